/*
 * Abstract base for drawable objects that keep a scrollable viewport, selection and fixed flags,
 * and point and cache arrays. Subclasses supply computeOffset, paint, init, update, collides and
 * contains. scrollIntoView maps the anchor through computeOffset and pans the viewport by half the
 * overshoot of a square of side size around it. panX and panY move the viewport by hand and switch
 * auto scrolling off, and nothing shown here switches it back on.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class Widget {
   public boolean visible = true;
   public int size;
   public int[] anchor;
   public int[] offset;
   public int limit = 10000;
   public int[][][] frames;
   public Container parent = null;
   public int redColor = 16711680;
   public int blueColor = 255;
   public int greenColor = 65280;
   public int yellowColor = 16776960;
   private Rect bounds = new Rect(0, 0, 0, 0);
   String name;
   String tooltip;
   protected int[] points;
   protected int width = 1;
   protected int height = 1;
   protected int scaleX = 1;
   protected int scaleY = 1;
   protected int[] mask = null;
   protected int[] cache;
   protected Rect clip = new Rect(0, 0, 0, 0);
   protected Rect viewport;
   protected boolean selected;
   protected boolean shown;
   protected boolean fixed;
   protected boolean dirty;
   protected boolean active;
   protected boolean pressed;
   boolean autoScroll;

   /**
    * init runs last, after width and height are set. As with any call made from a superclass
    * constructor, a subclass's own field initializers have not run yet when its init executes.
    */
   public Widget(int width, int height) {
      this.selected = false;
      this.shown = false;
      this.fixed = false;
      this.dirty = false;
      this.active = false;
      this.pressed = false;
      this.autoScroll = true;
      this.width = width;
      this.height = height;
      this.init();
   }

   /**
    * These accessors read and write shown, which starts false, not the public visible field.
    */
   public boolean isVisible() {
      return this.shown;
   }

   public void setVisible(boolean shown) {
      this.shown = shown;
   }

   public abstract int[] computeOffset(int x, int y);

   protected abstract void paint(Graphics g, int x, int y);

   protected abstract void init();

   public abstract void update();

   public abstract boolean collides(int[] first, int[] second);

   public abstract boolean contains(int[] first, int[] second);

   public boolean isSelected() {
      return this.selected;
   }

   public void setSelected(boolean selected) {
      this.selected = selected;
   }

   public void setName(String name) {
      this.name = name;
   }

   public String getTooltip() {
      return this.tooltip;
   }

   public void setTooltip(String tooltip) {
      this.tooltip = tooltip;
   }

   // Shifts the viewport by half the overflow when the anchor comes too close to its edges
   boolean scrollIntoView(int originX, int originY) {
      if (this.autoScroll) {
         // Needs anchor and viewport to be set. The box is size wide and centred on the anchor's
         // offset plus the origin. The viewport moves when the box comes within three widths of
         // the left or top edge, or four of the right or bottom.
         int[] position = this.computeOffset(this.anchor[0], this.anchor[1]);
         this.bounds.x = position[0] + originX - this.size / 2;
         this.bounds.y = position[1] + originY - this.size / 2;
         this.bounds.width = this.size;
         this.bounds.height = this.size;
         int dx = 0;
         int dy = 0;
         if (this.bounds.x - 3 * this.bounds.width < this.viewport.x) {
            // The viewport moves half the overshoot. With viewport x 0 and width 100 and size 10,
            // a box at x 20 gives 20 - 30 = -10, so dx = -5. A box at x 70 gives 70 + 40 = 110,
            // which is 10 past 100, so dx = 5.
            dx = (this.bounds.x - 3 * this.bounds.width - this.viewport.x) / 2;
         } else if (this.bounds.x + 4 * this.bounds.width > this.viewport.x + this.viewport.width) {
            dx = (this.bounds.x + 4 * this.bounds.width - (this.viewport.x + this.viewport.width)) / 2;
         }

         if (this.bounds.y - 3 * this.bounds.height < this.viewport.y) {
            dy = (this.bounds.y - 3 * this.bounds.height - this.viewport.y) / 2;
         } else if (this.bounds.y + 4 * this.bounds.height > this.viewport.y + this.viewport.height) {
            dy = (this.bounds.y + 4 * this.bounds.height - (this.viewport.y + this.viewport.height)) / 2;
         }

         this.shift(dx, dy);
         // True tells the caller the view moved.
         return dx != 0 || dy != 0;
      } else {
         return false;
      }
   }

   public void shift(int dx, int dy) {
      this.viewport.x += dx;
      this.viewport.y += dy;
   }

   public void panX(int dx) {
      // Manual panning turns auto scroll off, after which scrollIntoView returns false and never
      // moves the viewport.
      this.autoScroll = false;
      this.viewport.x += dx;
   }

   public void panY(int dy) {
      this.autoScroll = false;
      this.viewport.y += dy;
   }

   public boolean isFixed() {
      return this.fixed;
   }

   public void setFixed(boolean fixed) {
      this.fixed = fixed;
   }

   public int[] getPoints() {
      return this.points;
   }

   public void setPoints(int[] points) {
      this.points = points;
   }

   public int[] getCache() {
      return this.cache;
   }

   public void clearCache() {
      this.cache = null;
   }
}

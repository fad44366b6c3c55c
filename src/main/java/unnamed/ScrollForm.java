/*
 * Base for scrollable screens. Subclasses place their items in updateLayout from scrollOffset,
 * while update moves scrollOffset toward targetOffset each frame, then re-lays out and repaints.
 * keepFocusVisible shifts targetOffset so the focused item keeps a two-line margin at the bottom
 * or the top, depending on scrollingUp. clampOffset then holds targetOffset between maxScroll and
 * 0.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A scrollable screen with animated scrolling, a scroll indicator and
 * scrolling that keeps the focused item visible.
 */
public class ScrollForm extends BaseScreen {

	protected int selectedIndex;
	protected int scrollOffset = 0;
	protected int padding = Fonts.font.getHeight();
	protected int scrollPosition = 0;
	protected int targetOffset = 0;
	/**
	 * Static, so every ScrollForm shares one limit and the last screen to set it wins.
	 */
	protected static int maxScroll = -220;
	protected int spacing = 10;
	protected boolean scrollingUp = false;

	public void onSizeChanged(int w, int h) {
		this.updateLayout();
	}

	protected void updateLayout() { }

	public void updateScrollIndex() {
		if(maxScroll == 0) {
			scrollPosition = 0;
			return;
		}
		// Maps the offset to the indicator's Y. With scrollOffset -110, height 328 and maxScroll
		// -220, the result is -110 * 320 / -220 = 160.
		scrollPosition = ((scrollOffset * (height-8))/ (maxScroll));
	}

	protected void updateMaxScroll() {
		if(items == null || items.length == 0) {
			maxScroll = 0; 
		} else {
			// Height minus the content span, two font lines and the margin. The result is negative
			// when the content is taller than the screen.
			maxScroll = height -(items[items.length-1].top + items[items.length-1].height-
					items[0].top + 2*Fonts.font.getHeight()+margin);
		}
	}

	protected void paintContent(Graphics g) {	
		g.setColor(0xffffff);
		g.fillRect(0, 0, viewWidth,  height);
		MainCanvas.drawSnowAndMoon(g, 0);
		g.setColor(MainCanvas.shadeColors[colorIndex]);
		g.fillRect(viewWidth-4, scrollPosition+2, 6, 6);				
	}

	protected void update() {
		super.update();
		if(scrollOffset != targetOffset) {
			// Halves the remaining distance each frame and snaps when it is 1. Going from 0 to
			// -100 gives -50, -75, -87, -93, -96, -98, -99, then -100, so integer division never
			// stalls.
			if(!MainCanvas.smoothScroll || (targetOffset-scrollOffset) == -1 || (targetOffset-scrollOffset) == 1) {
				scrollOffset = targetOffset;
			} else {
				scrollOffset += (targetOffset - scrollOffset)/2;
			}
			this.updateLayout();
			this.requestRepaint();
		}
	}

	/**
	 * Going down, a focused item whose bottom enters the last two lines is lifted above them, or
	 * is aligned under the header when it is nearly a screen tall. Going up, the same is done at
	 * the top edge.
	 */
	protected void keepFocusVisible() {
		for(int i=0; i<this.getItems().length; i++) {
			if(items[i].isFocused()) {
				if(!scrollingUp) {					
					if(items[i].getY()+items[i].getHeight() >= height-Fonts.font.getHeight()*2) {
						if(items[i].getHeight() < height-padding-margin-Fonts.font.getHeight()) {
							targetOffset -= (items[i].getY()+items[i].getHeight()-height)+Fonts.font.getHeight()*2;
						} else {
							targetOffset -= items[i].getY()-(headerHeight+padding);
						}
						clampOffset();
						this.updateLayout();
					}
				} else {
					if(items[i].getY()-padding < Fonts.font.getHeight()*2) {
						if(items[i].getHeight() < height-padding-margin-Fonts.font.getHeight()) {
							targetOffset += padding-items[i].getY()+Fonts.font.getHeight()*2;
						} else {
							targetOffset += (height-Fonts.font.getHeight()*2)-(items[i].getY()+items[i].getHeight());
						}
						clampOffset();
						this.updateLayout();
					}
				}
			}
		}
	}

	public void keyPressed(int key) { 
		super.keyPressed(key);
		stepFocus(key);
	}

	protected void handleKey(int key) {
		super.keyPressed(key);
	}

	protected void onAfterKey(int key) {
		super.onAfterKey(key);
		keepFocusVisible();
	}

	/**
	 * Clears scrollingUp so keepFocusVisible checks the bottom edge; focusPrevious sets it again
	 * when focus moves up.
	 */
	public void stepFocus(int key) { 
		scrollingUp = false;
		super.stepFocus(key);
	}

	public void focusPrevious() {
		scrollingUp = true;
		super.focusPrevious();
	}

	protected void scrollBy(int relY) {
		super.scrollBy(relY);
		targetOffset += relY;			
		clampOffset();
		this.updateLayout();
	}

	/**
	 * 0 is the top of the content and maxScroll its bottom. When maxScroll is positive because the
	 * content fits, any positive target falls into the first branch and becomes 0.
	 */
	protected void clampOffset() {
		if(targetOffset > 0) {
			targetOffset = 0;
		} else if(targetOffset < maxScroll) {
			targetOffset = maxScroll;
		}
	}
}

package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The "Game" tab while the game list is on its way: a wait text and Close. showGameBox drops it
 * when the list arrives.
 */
public class GameBoxLoadingScreen extends BaseScreen {
	public GameBoxLoadingScreen() {
		addCommand(new ActionButton(Strings.getInstance().close, new Action() {
			public void execute() {
				MainCanvas.closeGameBoxLoading();
			}
		}));
	}

	protected void paintContent(Graphics g) {
		g.setColor(0xffffff);
		g.fillRect(0, 0, viewWidth, viewHeight - bottomBarHeight);
		Fonts.font.drawString(g, Strings.getInstance().pleaseWait, 4, 4, 0);
	}
}

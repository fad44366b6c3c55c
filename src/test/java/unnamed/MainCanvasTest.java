package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** MainCanvas's prompts, colour theme and busy indicator, driven on the headless device. */
public class MainCanvasTest {

	@Before
	public void start() {
		Emulator.start();
		Emulator.signOut();
		Emulator.show(MainCanvas.getInstance());
	}

	@After
	public void closeDialogs() {
		MainCanvas.showMainScreen();
	}

	@Test
	public void resetMenuOptionsShowsTheOptionsPrompt() {
		MainCanvas.showLuckyPick();
		LuckyPickScreen lucky = (LuckyPickScreen) MainCanvas.currentScreen();
		new ResetMenuAction(lucky).execute();
		assertTrue(lucky.isMenuOpen());
		Emulator.press(-5);
		assertNotNull(Emulator.dialog());
		assertEquals(1, Emulator.dialog().menuType);
	}

	@Test
	public void theEggRowGrowsWithTheCoinsAtAResizeAndItsRightEdgeSelectsNoCell() {
		int coins = MainCanvas.coinCount;
		try {
			MainCanvas.coinCount = 2;
			LuckyPickScreen lucky = new LuckyPickScreen();
			MainCanvas.coinCount = 20;
			lucky.resize(MainCanvas.screenWidth, MainCanvas.screenHeight);
			int cells = (MainCanvas.screenWidth - 5) / 32;
			assertEquals(cells, LuckyPickScreen.getCellState(lucky).length);
			// A tap just past the last cell keeps the selection on the row.
			lucky.onPointerPressed((lucky.viewWidth + cells * 32) / 2, (lucky.viewHeight - 30) / 2);
			assertEquals(0, LuckyPickScreen.getSelectedIndex(lucky));
		} finally {
			MainCanvas.coinCount = coins;
		}
	}

	@Test
	public void resetPromptAsksForANickAndTheSmsNeverCredits() {
		MainCanvas.resetAction.execute();
		DialogScreen d = Emulator.dialog();
		assertEquals(4, d.menuType);
		MainCanvas.inputBox.setText("somenick");
		int eggs = MainCanvas.coinCount;
		long ken = MainCanvas.kenBalance;
		boolean vip = Globals.W;
		new ResetConfirmAction(new ResetAction()).execute();
		// The host has no SMS: the send fails, says so, and the done message never comes.
		assertNotNull(Emulator.dialog());
		assertEquals(Strings.getInstance().notSent.replace(" ", ""), Emulator.dialogText().replace(" ", ""));
		assertEquals(eggs, MainCanvas.coinCount);
		assertEquals(ken, MainCanvas.kenBalance);
		assertEquals(vip, Globals.W);
	}

	@Test
	public void rightKeyInTheThemeDialogAppliesTheNextColour() {
		int next = (MainCanvas.colorIndex + 1) % MainCanvas.colorPalette.length;
		MainCanvas.showPrompt("theme", new String[] {"OK"}, new Action[] {MainCanvas.closeAction}, 9);
		DialogScreen theme = Emulator.dialog();
		Emulator.press(-4);
		assertEquals(next, MainCanvas.colorIndex);
		// The swatch slides one step per paint and the colour applies when it lands. The dialog
		// is painted here, as background network dialogs may cover it on the canvas.
		final Graphics g = Image.createImage(MainCanvas.screenWidth, MainCanvas.screenHeight).getGraphics();
		Emulator.serially(() -> {
			for (int i = 0; i < 10; i++)
				theme.paintFull(g);
		});
		assertEquals(MainCanvas.colorPalette[next], MainCanvas.baseColor);
	}

	@Test
	public void uploadShowsTheBusyDialogWithATimeout() {
		RecordScreen screen = new RecordScreen();
		screen.recordedData = new byte[] {1, 2, 3};
		UploadCallback upload = new UploadCallback(screen);
		MainCanvas.showPrompt("name", new String[] {"Send", "Cancel"}, new Action[] {upload, MainCanvas.closeAction}, 23);
		MainCanvas.inputBox.setText("clip");
		upload.execute();
		DialogScreen busy = Emulator.dialog();
		assertNotNull(busy);
		assertTrue(busy.showProgress);
		assertFalse(busy.showCancelButton);
		assertTrue(busy.closeDelay > 5000);
		assertTrue(RecordScreen.sendAfterSave);
		assertSame(MainCanvas.getInstance(), Emulator.current());
	}
}

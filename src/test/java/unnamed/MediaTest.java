package unnamed;

import static org.junit.Assert.*;


import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.RecordControl;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Voice clips through the stand-in microphone, a capture with no device or a failing one, and the
 * file chooser.
 */
public class MediaTest {
	private static File dir;

	@BeforeClass
	public static void start() throws Exception {
		dir = Files.createTempDirectory("media-test").toFile();
		Emulator.serve(new File(dir, "server"));
		System.setProperty("audio.encodings", "encoding=audio/x-wav");
		System.setProperty("video.encodings", "encoding=video/x-frames");
		System.setProperty("video.snapshot.encodings", "encoding=png");
		new File(dir, "phone/c").mkdirs();
		Map<String, String> fs = new HashMap<String, String>();
		fs.put("fsRoot", new File(dir, "phone").getAbsolutePath());
		new org.microemu.cldc.file.FileSystem().registerImplementation(fs);
		Emulator.start();
	}

	@Test
	public void recordsAVoiceClipAndTheServerStoresIt() throws Exception {
		NetworkManager.getInstance().login("mediatest", "secret");
		VoiceRecorderForm form = new VoiceRecorderForm();
		form.commandAction(VoiceRecorderForm.getStartCommand(form), form);
		for (int i = 0; i < 100 && VoiceRecorderForm.getRecordControl(form) == null; i++)
			Thread.sleep(20);
		Thread.sleep(300);
		form.commandAction(VoiceRecorderForm.getStopCommand(form), form);
		for (int i = 0; i < 100 && form.audioData == null; i++)
			Thread.sleep(20);
		assertNotNull(form.audioData);
		assertTrue(form.audioData.length > 1000);
		assertEquals("RIFF", new String(form.audioData, 0, 4, "ISO-8859-1"));
		// Play makes a new player and closes the one before it, here the microphone's.
		Player microphone = VoiceRecorderForm.getPlayer(form);
		form.commandAction(VoiceRecorderForm.getPlayCommand(form), form);
		assertEquals(Player.CLOSED, microphone.getState());

		form.commandAction(VoiceRecorderForm.getSaveCommand(form), form);
		File media = new File(dir, "server/media");
		for (int i = 0; i < 100; i++) {
			File[] stored = media.listFiles();
			for (int k = 0; stored != null && k < stored.length; k++)
				if (Arrays.equals(form.audioData, Files.readAllBytes(stored[k].toPath())))
					return;
			Thread.sleep(50);
		}
		fail("the server did not store the clip");
	}

	@Test
	public void captureWithoutADeviceShowsTheErrorText() throws Exception {
		String audio = System.getProperty("audio.encodings");
		String video = System.getProperty("video.encodings");
		System.clearProperty("audio.encodings");
		System.clearProperty("video.encodings");
		try {
			VoiceRecorderForm form = new VoiceRecorderForm();
			new RecordStartThread(form).run();
			assertEquals(1, form.size());
			assertEquals(Strings.getInstance().phoneNoRecord, ((StringItem) form.get(0)).getText());
			RecordScreen screen = new RecordScreen();
			new CaptureThread(screen).run();
			assertEquals(1, screen.size());
			assertEquals(Strings.getInstance().cameraNotReady, ((StringItem) screen.get(0)).getText());
		} finally {
			System.setProperty("audio.encodings", audio);
			System.setProperty("video.encodings", video);
		}
	}

	@Test
	public void aCaptureWhoseCommitFailsShowsTheErrorAndFreesTheCamera() throws Exception {
		RecordScreen camera = new RecordScreen();
		new CaptureThread(camera).run();
		Player capture = RecordScreen.getPlayer(camera);
		final RecordControl device = RecordScreen.getRecordControl(camera);
		RecordScreen.setRecordControl(camera, new RecordControl() {
			public void setRecordStream(OutputStream stream) {
				device.setRecordStream(stream);
			}

			public int setRecordSizeLimit(int size) throws MediaException {
				return device.setRecordSizeLimit(size);
			}

			public void startRecord() {
				device.startRecord();
			}

			public void stopRecord() {
				device.stopRecord();
			}

			public void commit() throws IOException {
				throw new IOException("the memory card is full");
			}
		});
		new StopRecordThread(camera).run();
		assertEquals(Player.CLOSED, capture.getState());
		assertEquals(1, camera.size());
		assertEquals(Strings.getInstance().cameraNotReady, ((StringItem) camera.get(0)).getText());
		assertEquals(Arrays.asList(Strings.getInstance().start, Strings.getInstance().backLabel), Emulator.commandLabels(camera));
	}

	@Test
	public void chooserListsAFolderAndLoadsTheChosenFile() throws Exception {
		File clips = new File(dir, "phone/c/clips");
		clips.mkdirs();
		byte[] tone = "RIFF-a-voice-clip".getBytes("ISO-8859-1");
		write(new File(clips, "tone.wav"), tone);
		write(new File(clips, "notes.txt"), new byte[] {1, 2});
		FileListScreen list = new FileListScreen(3);
		list.showChooser();
		open(list, "file:///c/");
		open(list, "file:///c/clips/");
		FileEntry[] entries = FileListScreen.getEntries(list);
		assertEquals(2, entries.length);
		assertEquals("..", entries[0].getName());
		assertEquals("tone.wav", entries[1].getName());
		assertEquals(3, entries[1].getType());
		assertArrayEquals(tone, ResourceStore.getInstance().load(entries[1]));
	}

	@Test
	public void thePlayerPlaysAVideoClipInTheFormatTheAppRecords() throws Exception {
		RecordScreen camera = new RecordScreen();
		new CaptureThread(camera).run();
		Thread.sleep(300);
		new StopRecordThread(camera).run();
		Globals.mediaData = camera.recordedData;
		PhotoViewScreen player = new PhotoViewScreen("clip", new Profile(2, "c.3gp", "c.3gp"), "c.3gp", Globals.mediaData.length, 0);
		Field play = PhotoViewScreen.class.getDeclaredField("playCommand");
		play.setAccessible(true);
		player.commandAction((Command) play.get(player), player);
		for (int i = 0; i < player.size(); i++)
			assertFalse(player.get(i) instanceof StringItem && ((StringItem) player.get(i)).getText().contains(Strings.getInstance().formatUnsupported));
		player.releasePlayer();
	}

	@Test
	public void aChosenPhotoOpensInThePhotoScreen() throws Exception {
		File pics = new File(dir, "phone/c/pics");
		pics.mkdirs();
		byte[] png = "photo bytes".getBytes("ISO-8859-1");
		write(new File(pics, "me.png"), png);
		FileListScreen list = new FileListScreen(1);
		list.showChooser();
		open(list, "file:///c/");
		open(list, "file:///c/pics/");
		open(list, "file:///c/pics/me.png");
		assertArrayEquals(png, Session.uploadData);
		assertSame(MainCanvas.photoScreen, MainCanvas.currentScreen());
	}

	private static void open(FileListScreen list, String path) {
		FileEntry[] entries = FileListScreen.getEntries(list);
		for (int i = 0; i < entries.length; i++) {
			if (path.equals(entries[i].getPath())) {
				list.setSelectedIndex(i, true);
				list.commandAction(List.SELECT_COMMAND, list);
				return;
			}
		}
		fail("not listed: " + path);
	}

	private static void write(File file, byte[] data) throws Exception {
		FileOutputStream out = new FileOutputStream(file);
		out.write(data);
		out.close();
	}
}

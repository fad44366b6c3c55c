package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;

import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.MicroEmulator;
import org.microemu.util.MemoryRecordStoreManager;

/**
 * Preference slots through the real Preferences and MicroEmulator's record stores: a save
 * survives a reload, and a first start fills the slots MainCanvas.initialize reads.
 */
public class PreferencesTest
{
	@BeforeClass
	public static void recordStores()
	{
		// Without a running MIDlet, give RecordStore an emulator that keeps stores in memory.
		if (MIDletBridge.getMicroEmulator() == null)
		{
			final MemoryRecordStoreManager rms = new MemoryRecordStoreManager();
			MIDletBridge.setMicroEmulator((MicroEmulator) Proxy.newProxyInstance(
					PreferencesTest.class.getClassLoader(), new Class[] { MicroEmulator.class },
					(proxy, method, args) -> method.getName().equals("getRecordStoreManager") ? rms : null));
		}
	}

	/** Puts the slots back as on a restart: defaults, then what the store holds. */
	private static void restart()
	{
		Preferences.setDefaults();
		Preferences.getInstance().load();
	}

	@Test
	public void firstStartGivesDefaults() throws Exception
	{
		try
		{
			RecordStore.deleteRecordStore(Preferences.STORE_NAME);
		}
		catch (Exception ignored)
		{
		}
		restart();
		for (int i = 0; i < Preferences.SLOT_COUNT; i++)
			assertNotNull("slot " + i, Preferences.values[i]);
		// initialize reads 24, 28 and 34 without a null check and parses 28, 29, 34, 50-52.
		assertEquals("0", Preferences.values[24]);
		assertEquals("", Preferences.values[28]);
		assertEquals(0, Integer.parseInt(Preferences.values[34]));
		assertEquals(0, Integer.parseInt(Preferences.values[51]));
		assertEquals("0", Preferences.values[20]);
		assertEquals("1", Preferences.values[41]);
		assertEquals("0", Preferences.values[44]);
		assertTrue(!Preferences.getInstance().hasBookmarks());
	}

	@Test
	public void savedSlotsSurviveRestart()
	{
		restart();
		Preferences.values[10] = "5";
		Preferences.values[37] = "2";
		Preferences.values[48] = "0";
		MainCanvas.coinCount = 7;
		Preferences.getInstance().save();
		Preferences.getInstance().addBookmark(" News ", "feed/1");
		Preferences.getInstance().a(true);

		Preferences.values[10] = "9";
		MainCanvas.coinCount = 0;
		restart();
		assertEquals("5", Preferences.values[10]);
		assertEquals("2", Preferences.values[37]);
		assertEquals("0", Preferences.values[48]);
		assertEquals("7", Preferences.values[51]);
		assertEquals("1" + Preferences.values[16], Preferences.values[46]);
		assertTrue(Preferences.getInstance().hasBookmarks());
		assertEquals("News", Preferences.getInstance().getBookmarks()[0][0]);

		Preferences.getInstance().removeBookmark("feed/1");
		Preferences.getInstance().a(false);
		restart();
		assertTrue(!Preferences.getInstance().hasBookmarks());
		assertEquals("", Preferences.values[46]);
	}
}

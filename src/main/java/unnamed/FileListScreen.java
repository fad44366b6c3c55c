package unnamed;

import com.mg.ola.me.main.OlaMEMIDlet;

import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.io.file.FileSystemRegistry;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

/**
 * The file chooser over the phone's file system (JSR-75): first the roots, then a folder's
 * subfolders and those of its files whose FileEntry type is the chooser's mode (1 image, 2 video,
 * 3 audio). Choosing a file opens the send dialog, whose OK action loads and sends that file.
 */
public class FileListScreen extends List implements CommandListener {
	private static final String ROOT = "file:///";
	private final int mode;
	private final Command backCommand;
	private FileEntry folder;
	private FileEntry[] entries = new FileEntry[0];
	private boolean loading;

	public FileListScreen(int mode) {
		super(Strings.getInstance().rootFolder, List.IMPLICIT);
		this.mode = mode;
		this.folder = new FileEntry(ROOT, Strings.getInstance().rootFolder, true);
		this.backCommand = new Command(Strings.getInstance().backLabel, Command.BACK, 0);
		this.addCommand(this.backCommand);
		this.setCommandListener(this);
	}

	/**
	 * Lists the current folder (the roots at first) and shows the chooser.
	 */
	public void showChooser() {
		this.loading = false;
		if (this.open(this.folder)) {
			OlaMEMIDlet.display.setCurrent(this);
		}
	}

	/**
	 * Reads a folder (or the roots) into the list. A folder's list starts with "..", its parent.
	 * On failure the list stays as it was and a message tells why.
	 */
	private boolean open(FileEntry dir) {
		try {
			Vector found = new Vector();
			if (dir.isRoot()) {
				for (Enumeration e = FileSystemRegistry.listRoots(); e.hasMoreElements();) {
					String root = (String) e.nextElement();
					FileEntry entry = new FileEntry(ROOT + root, null, true);
					if (entry.name == null || entry.name.length() == 0) {
						entry.name = root;
					}
					found.addElement(entry);
				}
			} else {
				found.addElement(new FileEntry(dir.getParentPath(), "..", true));
				FileConnection connection = (FileConnection) Connector.open(dir.getPath(), Connector.READ);
				try {
					for (Enumeration e = connection.list(); e.hasMoreElements();) {
						String name = (String) e.nextElement();
						boolean directory = name.endsWith("/");
						FileEntry entry = new FileEntry(dir.getPath() + name, directory ? name.substring(0, name.length() - 1) : name, directory);
						if (directory || entry.getType() == this.mode) {
							found.addElement(entry);
						}
					}
				} finally {
					connection.close();
				}
			}
			dir.children = new FileEntry[found.size()];
			found.copyInto(dir.children);
			this.folder = dir;
			this.entries = dir.children;
			this.deleteAll();
			for (int i = 0; i < this.entries.length; i++) {
				this.append(this.entries[i].isDirectory() && (i > 0 || dir.isRoot()) ? this.entries[i].getName() + "/" : this.entries[i].getName(), null);
			}
			this.setTitle(dir.isRoot() ? Strings.getInstance().rootFolder : dir.getPath().substring(ROOT.length()));
			return true;
		} catch (SecurityException e) {
			MainCanvas.showMessage(Strings.getInstance().permissionError);
		} catch (Throwable e) {
			MainCanvas.showMessage(Strings.getInstance().genericError);
		}
		return false;
	}

	/**
	 * Back leaves a folder for its parent, and the roots for the main canvas. Selecting a folder
	 * opens it; selecting a file opens the send dialog. Nothing is chosen while a file is sent.
	 */
	public void commandAction(Command command, Displayable displayable) {
		if (command == this.backCommand) {
			if (this.folder.isRoot()) {
				OlaMEMIDlet.display.setCurrent(MainCanvas.getInstance());
			} else {
				this.open(new FileEntry(this.folder.getParentPath(), null, true));
			}
		} else if (command == List.SELECT_COMMAND && !this.loading) {
			int index = this.getSelectedIndex();
			if (index < 0 || index >= this.entries.length) {
				return;
			}
			FileEntry entry = this.entries[index];
			if (entry.isDirectory()) {
				this.open(new FileEntry(entry.getPath(), entry.getName(), true));
			} else {
				this.choose(entry);
			}
		}
	}

	/**
	 * A photo opens in the photo screen. For other files it asks for the title: an audio file goes
	 * as a voice clip, a video file as a clip; a clip already uploaded from this path is posted
	 * again without sending its bytes.
	 */
	private void choose(FileEntry entry) {
		if (entry.getType() == 1) {
			// A photo opens in the photo screen, from which it can be sent on by SMS.
			try {
				Session.uploadData = ResourceStore.getInstance().load(entry);
				Session.uploadFromFile = true;
				Session.uploaded = Session.pending = false;
				OlaMEMIDlet.display.setCurrent(MainCanvas.getInstance());
				MainCanvas.showMediaFromBytes(Session.uploadData, true);
			} catch (Throwable e) {
				MainCanvas.showMessage(Strings.getInstance().genericError);
			}
			return;
		}
		Action send;
		if (entry.getType() == 3) {
			send = new SelectItemAndOpenAction(this);
		} else if (RecordScreen.hasSavedClip && entry.getPath().equals(Globals.currentPath)) {
			send = new ConfirmRemoveAction(this);
		} else {
			send = new SelectItemAndPlayAction(this);
		}
		String[] labels = new String[]{Strings.getInstance().send, Strings.getInstance().cancel};
		Action[] actions = new Action[]{send, MainCanvas.closeAction};
		MainCanvas.showPrompt(Strings.getInstance().sendMedia, labels, actions, 23);
		MainCanvas.inputBox.setMaxLength(300);
		OlaMEMIDlet.display.setCurrent(MainCanvas.getInstance());
	}

	/** The entries in list order (a folder's first entry is its parent). */
	static FileEntry[] getEntries(FileListScreen screen) {
		return screen.entries;
	}

	/** While loading, selections are ignored (a chosen file is being sent). */
	static void setLoading(FileListScreen screen, boolean loading) {
		screen.loading = loading;
	}

	/** Reads the current folder again. */
	static void refreshList(FileListScreen screen) {
		screen.open(screen.folder);
	}
}

/*
 * Records, plays back and hands off voice clips on a Form. It uses the mobile media API for
 * capture and playback, and MainCanvas prompts and NetworkManager for upload and sending. Capture
 * runs on RecordStartThread and RecordStopThread, which reach this form's private player, record
 * control, buffer and start time through the static accessors below; PlaybackListener uses them
 * after playback. Commands change with state: start and back at first, only stop while recording,
 * only pause while playing, and play, start, load, send, save, options and back once a clip
 * exists.
 */
package unnamed;

import com.mg.ola.me.main.OlaMEMIDlet;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.RecordControl;
import javax.microedition.media.control.VolumeControl;

public class VoiceRecorderForm extends Form implements CommandListener {

    public static boolean recordingActive = false;
    /**
     * hasRecording chooses the branch for send and load. When true, send goes to the chat with
     * recordedName and load posts through FileChooseAction; when false, send uploads and load asks
     * for a name through FileLoadAction. Each start clears it.
     */
    public static boolean hasRecording = false;
    /**
     * Written by FileLoadAction from the prompt text; the next field takes the slider value.
     */
    public static String selectedFileName = null;
    public static short selectedFileType = 0;
    /**
     * Set true only by send without a recording, just before the upload, and cleared by each
     * start. Save makes the same upload with this flag left false.
     */
    public static boolean playOnSave = false;
    /**
     * Set by FileLoadAction before it uploads and cleared by each start.
     */
    public static boolean fileReady;
    /**
     * Read by the send branch and FileChooseAction when hasRecording is true; it is not assigned
     * in this form.
     */
    public static String recordedName;
    /**
     * Holds the capture player while recording and later the playback player. It is replaced by
     * each start or play and closed by release.
     */
    private Player player;
    private Command backCommand;
    private Command stopCommand;
    private Command startCommand;
    private Command saveCommand;
    private Command sendCommand;
    private Command optionsCommand;
    private Command loadCommand;
    private Command playCommand;
    private Command stopPlayCommand;
    /**
     * Set just before recording starts; every size-and-time message shows now minus this value.
     */
    private long startTime;
    /**
     * The last committed clip. It is null until a stop succeeds and again after release; play does
     * nothing while it is null, and save also needs it non-empty.
     */
    public byte[] audioData = null;
    /**
     * Set by RecordStartThread and read by RecordStopThread; the control writes into the buffer
     * below.
     */
    private RecordControl recordControl;
    private ByteArrayOutputStream recordBuffer;
    /**
     * Decides whether send is included in every command set built once a clip exists.
     */
    public boolean canSend = true;
    public static boolean clipFromFile = false;
    /**
     * Taken from the playback player. It is null when none is offered and is set to full level at
     * play and at end of media.
     */
    private VolumeControl volumeControl;
    /**
     * The clip last recorded or chosen from a file; SubmitTextAction sends it again when the send
     * goes by SMS. Static, so reading it works before the form is first built.
     */
    public static byte[] clipData;


    /**
     * clipFromFile is cleared on every construction. At first only start and back are offered.
     */
    public VoiceRecorderForm() {
        super(Strings.getInstance().record);
        clipFromFile = false;
        // Start and stop use Command.OK (4). Play, load, send, save and options use Command.ITEM
        // (8) with priorities 1 to 5. Pause and back use Command.BACK (2).
        this.startCommand = new Command(Strings.getInstance().start, 4, 0);
        this.stopCommand = new Command(Strings.getInstance().stop, 4, 0);
        this.playCommand = new Command(Strings.getInstance().play, 8, 1);
        this.loadCommand = new Command(Strings.getInstance().loadLabel, 8, 2);
        this.sendCommand = new Command(Strings.getInstance().send, 8, 3);
        this.saveCommand = new Command(Strings.getInstance().save, 8, 4);
        this.optionsCommand = new Command(Strings.getInstance().optionsLabel, 8, 5);
        this.stopPlayCommand = new Command(Strings.getInstance().pause, 2, 0);
        this.backCommand = new Command(Strings.getInstance().backLabel, 2, 0);
        this.addCommand(this.startCommand);
        this.addCommand(this.backCommand);
        this.append(Strings.getInstance().pressStartRecord);
        this.setCommandListener(this);
    }

    /**
     * Stops, deallocates and closes any player, then drops the clip, buffer and control. A stop
     * failure is printed and the close still runs.
     */
    public void release() {
        if (this.player != null) {
            try {
                this.player.stop();
            } catch (Throwable e) {
                e.printStackTrace();
            }

            this.player.deallocate();
            this.player.close();
            this.player = null;
        }

        this.audioData = null;
        this.recordBuffer = null;
        this.recordControl = null;
        // Only a hint to the VM to reclaim the dropped clip buffers.
        System.gc();
    }

    /**
     * Dispatches on label text compared against the current Strings values rather than on the
     * Command object. Any command with a matching label takes that branch, and the first matching
     * branch wins.
     */
    public void commandAction(Command command, Displayable displayable) {
        if (command.getLabel().equals(Strings.getInstance().start)) {
            // A new recording discards the last one's state. After this, send uploads instead of
            // using recordedName, and load asks for a name through FileLoadAction.
            recordingActive = false;
            hasRecording = false;
            playOnSave = false;
            fileReady = false;
            (new RecordStartThread(this)).start();
        } else if (command.getLabel().equals(Strings.getInstance().stop)) {
            (new RecordStopThread(this)).start();
        } else if (command.getLabel().equals(Strings.getInstance().pause)) {
            // Pause stops playback, and a stop failure is only printed before the recorded-state
            // commands return. The player is kept, so the next play closes it and builds a new
            // one.
            try {
                this.player.stop();
            } catch (Throwable e) {
                e.printStackTrace();
            }
            this.removeAllCommands();
            this.addCommand(this.playCommand);
            this.addCommand(this.startCommand);
            this.addCommand(this.loadCommand);
            if (this.canSend) {
                this.addCommand(this.sendCommand);
            }

            this.addCommand(this.saveCommand);
            this.addCommand(this.optionsCommand);
            this.addCommand(this.backCommand);
        } else if (command.getLabel().equals(Strings.getInstance().play)) {
            // With no clip, play does nothing.
            if (this.audioData != null) {
                try {
                    // The content type comes from the same VOICE format used for the capture
                    // encoding.
                    String contentType = AudioFormats.getContentType(AudioFormats.VOICE);
                    // A fresh stream over the whole clip is built for each play.
                    ByteArrayInputStream stream = new ByteArrayInputStream(this.audioData, 0, this.audioData.length);
                    // The player of the last recording or playback goes before a new one is made.
                    if (this.player != null) {
                        this.player.close();
                    }

                    // fall back to letting the device detect the format
                    try {
                        this.player = Manager.createPlayer(stream, contentType);
                    } catch (Throwable e) {
                        this.player = Manager.createPlayer(stream, null);
                    }

                    // The player must be realized before getControl can return the VolumeControl;
                    // prefetch and then start begin playback.
                    this.player.realize();
                    // The listener restores the message and commands when playback reaches the
                    // end.
                    this.player.addPlayerListener(new PlaybackListener(this));
                    this.volumeControl = (VolumeControl) this.player.getControl("VolumeControl");
                    if (this.volumeControl != null) {
                        this.volumeControl.setLevel(100);
                    }

                    this.player.prefetch();
                    this.player.start();
                    // While playing, only pause is offered.
                    this.removeAllCommands();
                    this.addCommand(this.stopPlayCommand);
                } catch (Throwable e) {
                    // On any failure the half-built player is closed, and the recorded-state
                    // message and commands come back as they do at the end of playback.
                    if (this.player != null) {
                        this.player.close();
                        this.player = null;
                    }
                    this.deleteAll();
                    this.append((new StringBuffer(String.valueOf(Strings.getInstance().fileRecorded))).append(" ").append(this.audioData.length / 1024).append("KB").append(Strings.getInstance().recordedLength).append(" ").append(String.valueOf(System.currentTimeMillis() - this.startTime)).append(" ms").toString());
                    this.removeAllCommands();
                    this.addCommand(this.playCommand);
                    this.addCommand(this.startCommand);
                    this.addCommand(this.loadCommand);
                    if (this.canSend) {
                        this.addCommand(this.sendCommand);
                    }

                    this.addCommand(this.saveCommand);
                    this.addCommand(this.optionsCommand);
                    this.addCommand(this.backCommand);
                }
            }
        } else if (command.getLabel().equals(Strings.getInstance().backLabel)) {
            // The canvas is shown before release drops the player and the clip.
            OlaMEMIDlet.display.setCurrent(MainCanvas.getInstance());
            this.release();
        } else if (command.getLabel().equals(Strings.getInstance().save)) {
            // Save needs a non-empty clip. It shows the canvas with a cancellable wait, calls
            // idleMediumTimeout, and uploads with false as the second argument.
            if (this.audioData != null && this.audioData.length > 0) {
                OlaMEMIDlet.display.setCurrent(MainCanvas.getInstance());
                MainCanvas.showWaitWithCancel(true);
                MainCanvas.idleMediumTimeout();
                NetworkManager.getInstance().uploadVoice(this.audioData, false);
            }
        } else if (command.getLabel().equals(Strings.getInstance().send)) {
            // With a recording name, send goes straight to the current chat window. Without one,
            // it makes the same upload as save after setting playOnSave.
            if (hasRecording) {
                OlaMEMIDlet.display.setCurrent(MainCanvas.getInstance());
                MainCanvas.showMainScreen();
                MainCanvas.sendToChat(MainCanvas.chatWindow.chat, recordedName);
            } else {
                playOnSave = true;
                OlaMEMIDlet.display.setCurrent(MainCanvas.getInstance());
                MainCanvas.showWaitWithCancel(true);
                MainCanvas.idleMediumTimeout();
                NetworkManager.getInstance().uploadVoice(this.audioData, false);
            }
        } else if (command.getLabel().equals(Strings.getInstance().loadLabel)) {
            if (hasRecording) {
                // Both load branches show the same prompt of kind 23 with a 300-character input
                // limit and differ only in the send action. Cancel uses the shared close action.
                String[] labels = new String[]{Strings.getInstance().send, Strings.getInstance().cancel};
                Action[] actions = new Action[]{new FileChooseAction(this), MainCanvas.closeAction};
                MainCanvas.showPrompt(Strings.getInstance().meMessage, labels, actions, 23);
                MainCanvas.inputBox.setMaxLength(300);
                OlaMEMIDlet.display.setCurrent(MainCanvas.getInstance());
            } else {
                String[] labels = new String[]{Strings.getInstance().send, Strings.getInstance().cancel};
                Action[] actions = new Action[]{new FileLoadAction(this), MainCanvas.closeAction};
                MainCanvas.showPrompt(Strings.getInstance().meMessage, labels, actions, 23);
                MainCanvas.inputBox.setMaxLength(300);
                OlaMEMIDlet.display.setCurrent(MainCanvas.getInstance());
            }
        } else if (command.getLabel().equals(Strings.getInstance().optionsLabel)) {
            // Options shows the canvas first, then an OK/close prompt. OK returns to main and asks
            // for a recipient phone; close only returns to main.
            OlaMEMIDlet.display.setCurrent(MainCanvas.getInstance());
            String[] labels = new String[]{Strings.getInstance().ok, Strings.getInstance().close};
            Action[] actions = new Action[]{new CloseMenuResetAction(this), new CloseMenuAction(this)};
            MainCanvas.showPrompt(Strings.getInstance().optionsTitle, labels, actions, 1);
        }

    }

    /**
     * Removes every command this form creates. removeCommand ignores a command that is not
     * present, so this works from any state before a new set is added.
     */
    private void removeAllCommands() {
        this.removeCommand(this.stopCommand);
        this.removeCommand(this.startCommand);
        this.removeCommand(this.saveCommand);
        this.removeCommand(this.sendCommand);
        this.removeCommand(this.saveCommand);
        this.removeCommand(this.optionsCommand);
        this.removeCommand(this.loadCommand);
        this.removeCommand(this.playCommand);
        this.removeCommand(this.stopPlayCommand);
        this.removeCommand(this.backCommand);
    }

    /**
     * The static accessors below let the thread and listener classes in this package read and
     * write this form's private state.
     */
    static void setPlayer(VoiceRecorderForm form, Player player) {
        form.player = player;
    }

    static Player getPlayer(VoiceRecorderForm form) {
        return form.player;
    }

    static void setRecordControl(VoiceRecorderForm form, RecordControl control) {
        form.recordControl = control;
    }

    static void setRecordBuffer(VoiceRecorderForm form, ByteArrayOutputStream buffer) {
        form.recordBuffer = buffer;
    }

    static RecordControl getRecordControl(VoiceRecorderForm form) {
        return form.recordControl;
    }

    static ByteArrayOutputStream getRecordBuffer(VoiceRecorderForm form) {
        return form.recordBuffer;
    }

    static void setStartTime(VoiceRecorderForm form, long time) {
        form.startTime = time;
    }

    static void removeCommandsOf(VoiceRecorderForm form) {
        form.removeAllCommands();
    }

    static Command getStopCommand(VoiceRecorderForm form) {
        return form.stopCommand;
    }

    static Command getStartCommand(VoiceRecorderForm form) {
        return form.startCommand;
    }

    static long getStartTime(VoiceRecorderForm form) {
        return form.startTime;
    }

    static Command getPlayCommand(VoiceRecorderForm form) {
        return form.playCommand;
    }

    static Command getLoadCommand(VoiceRecorderForm form) {
        return form.loadCommand;
    }

    static Command getSendCommand(VoiceRecorderForm form) {
        return form.sendCommand;
    }

    static Command getSaveCommand(VoiceRecorderForm form) {
        return form.saveCommand;
    }

    static Command getOptionsCommand(VoiceRecorderForm form) {
        return form.optionsCommand;
    }

    static Command getBackCommand(VoiceRecorderForm form) {
        return form.backCommand;
    }

    static VolumeControl getVolumeControl(VoiceRecorderForm form) {
        return form.volumeControl;
    }

    /**
     * ConfirmSaveYesAction stores preference slot 19 from getCurrentPlayer().getState() == 1: with
     * nothing recorded the read fails and the slot stays, otherwise the player's state (100 to 400)
     * is never 1 and the slot reads "0".
     */
    Player getCurrentPlayer() {
        return this.player;
    }

}

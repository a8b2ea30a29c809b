/*
 * Holds app-wide static flags and constants, picks an audio MIME type from the first bytes of a
 * sound file, and turns the OK and Cancel commands into soft key presses. setCurrentCanvas creates
 * the two commands once, adds them to the given canvas and hooks up the single shared
 * CommandHandler. On each command, the handler checks the platform once, then starts a thread that
 * presses and releases key code -6 or -7 on whichever canvas is current when that thread runs.
 * SoundPlayer.createPlayer calls detectAudioMimeType with the bytes it loaded.
 */
import com.hellomoto.fullscreen.FullCn;

import java.util.Hashtable;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

/**
 * Application state holder.
 *
 */
public class AppState {

	public static boolean initialized = false;

	public static boolean started = false;

	public static boolean flagH = false;
	/** Whether the platform check is still pending */
	public static boolean firstRun = true;
	/** Whether phone is supported (not GX25/GX15) */
	public static boolean phoneSupported = true;

	/** Main canvas instance */
	public static FullScreenCanvas mainCanvas = null;
	/**
	 * Set only by setCurrentCanvas. Commands are added only there, so it is already set when a
	 * command fires, but it may be a later canvas than the one that raised it.
	 */
	private static FullScreenCanvas currentCanvas;

	/** Set when a soft key press is simulated */
	public static boolean firstPending = false;
	/**
	 * Set only on the OK path, while firstPending is set only on the Cancel path; neither is
	 * cleared here.
	 */
	public static boolean secondPending = false;

	/**
	 * SoundManager.playEffect compares Game.state with this and with stateLevel to decide whether
	 * the theme or an effect may play.
	 */
	public static int stateMain = 4;
	public static int stateLevel = 2;
	public static int soundModeHigh = 3;
	/** The actions the key thread maps to key codes -7 and -6 */
	public static int actionOk = 2;
	/**
	 * handleAction picks the key by comparing with actionOk and actionCancel, so these two must
	 * differ.
	 */
	public static int actionCancel = 1;
	public static int defaultWidth = 220;
	public static int stateFive = 5;
	public static int minHeightValue = 176;
	public static int stateP = 5;

	public static Displayable currentDisplayable = null;

	/** Status text */
	public static String statusText = "";



	/**
	 * Detects audio MIME type from file header.
	 */
	public static String detectAudioMimeType(byte[] data) {
		// data must hold enough bytes for every index the chosen branch reads. A header that
		// starts with 82 but has neither value at index 8 falls through to the default return.
		if (data[0] == 82) { // 'R': RIFF container
			if (data[8] == 87) {
				return "audio/x-wav";
			}
			if (data[8] == 81) {
				return "audio/vnd.qcelp";
			}
		} else if (data[0] == 77 && data[1] == 84) {
			return "audio/midi";
		} else if (data[0] == 35) {
			return "audio/amr";
		} else if (data[0] == 77 && data[1] == 77) {
			// For example, data[15] = 4 gives i = 20, so bytes 20 to 22 are tested.
			int i = 16 + data[15];
			if (data[i] == 65 && data[i + 1] == 84 && data[i + 2] == 82) {
				return "audio/adpcm";
			}
			if (data[i] == 77 && data[i + 1] == 84 && data[i + 2] == 82) {
				return "audio/adpcm";
			}
			if (data[i] == 77 && data[i + 1] == 77 && data[i + 2] == 77) {
				return "audio/smaf-phrase";
			}
		} else if ((data[0] & 0xff) == 255) {
			return "audio/mp3";
		}
		// Any unmatched header, including the partial matches above, is treated as MIDI.
		return "audio/midi";
	}

	private static Hashtable soundCache = new Hashtable();

	private static Hashtable streamCache = new Hashtable();

	/** Command listener for OK and Cancel buttons */
	private static CommandHandler listener = new CommandHandler();

	/**
	 * One instance of each command is shared by every canvas, and commandAction matches them by
	 * identity.
	 */
	private static Command okCommand;
	private static Command cancelCommand;

	public static Command getOkCommand() {
		return okCommand;
	}

	public static Command getCancelCommand() {
		return cancelCommand;
	}

	public static FullScreenCanvas getCurrentCanvas() {
		return currentCanvas;
	}

	/**
	 * Makes the canvas current: the OK and Cancel commands on it become soft key presses.
	 */
	public static void setCurrentCanvas(FullScreenCanvas canvas) {
		if (okCommand == null) {
			okCommand = new Command("OK", Command.OK, 1);
			cancelCommand = new Command("Cancel", Command.CANCEL, 1);
		}
		currentCanvas = canvas;
		canvas.addCommand(okCommand);
		canvas.addCommand(cancelCommand);
		canvas.setCommandListener(listener);
	}

	/**
	 * It extends FullCn, but its paint draws nothing; here it serves as the command listener.
	 */
	private static class CommandHandler extends FullCn implements CommandListener {
		public static int pendingAction;

		private CommandHandler() {
		}

		/**
		 * The lock covers only the check and the thread start, not the 200 ms key press, so quick
		 * commands can overlap.
		 */
		public synchronized void commandAction(Command cmd, Displayable displayable) {
			try {
				if (cmd == getOkCommand()) {
					handleAction(actionOk);
				} else if (cmd == getCancelCommand()) {
					handleAction(actionCancel);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		/**
		 * Simulates a soft key press and release on the current canvas in a new thread.
		 */
		public void handleAction(final int action) {
			// The platform check runs once. A null property or any Throwable leaves phoneSupported
			// true.
			if (firstRun) {
				try {
					String platform = System.getProperty("microedition.platform");
					if (platform != null && (platform.equals("GX25") || platform.equals("GX15"))) {
						phoneSupported = false;
					}
				} catch (Throwable _ex) {
				}
				firstRun = false;
			}
			
			// On an unsupported platform, commands have no effect.
			if (phoneSupported) {
				pendingAction = action;
				Runnable r = new Runnable() {
					public void run() {
						FullScreenCanvas canvas = getCurrentCanvas();
						
						if (action == actionCancel) {
							firstPending = true;
							// Press, 200 ms pause, then release, so the canvas sees a held key.
							// The pause runs on the new thread, so commandAction never sleeps.
							canvas.handleKeyPress(-6);
							try {
								Thread.sleep(200L);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							canvas.handleKeyRelease(-6);
						} else if (action == actionOk) {
							secondPending = true;
							canvas.handleKeyPress(-7);
							try {
								Thread.sleep(200L);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							canvas.handleKeyRelease(-7);
						}
					}
				};
				Thread t = new Thread(r);
				t.start();
			}
		}

		@Override
		public void paint(Graphics graphics) {
			
		}
	}

}

import com.hellomoto.fullscreen.FullCn;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * Global Display instance holder for MIDP UI.
 *
 */
public final class DisplayHolder {

	/** The main MIDP Display instance */
	public static Display display;

	/** Main FullCn canvas */
	public static FullCn fullScreenCanvas = null;

	public static GameView canvasInstance = null;

	/**
	 * Initializes the display from MIDlet.
	 */
	public static void initDisplay(MIDlet midlet) {
		// Display.getDisplay returns the single Display of this MIDlet; display stays null until
		// this runs.
		display = Display.getDisplay(midlet);
	}

	public static boolean isActive = false;
	public static boolean isPaused = false;
	public static boolean isReady = false;
	private static long startTime = 0;
	private static long lastTick = 0;

	/** Supported status */
	public static Boolean cachedFlag = null;
}

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

/**
 * MIDlet entry point.
 *
 * <p>This class is the main entry point for the J2ME application.
 * It manages the application lifecycle (startApp, pauseApp, destroyApp)
 * and delegates to the Game class for actual game logic.
 *
 */
public class msmiiplay extends MIDlet {

	/** Game instance */
	public static Game game = null;

	/** MIDP Display instance */
	public static Display display = null;

	public static boolean launched = false;
	public boolean started = false;
    
    /**
	 * Initializes instance variables.
	 */
	public msmiiplay() {
		launched = false;
	}

	/**
	 * Creates the game on first call and starts it.
	 *
	 * @throws MIDletStateChangeException if the game cannot be started
	 */
	public void startGame() throws MIDletStateChangeException {
		// Game and display are created once; later calls only start the existing game.
		if (game == null) {
			display = Display.getDisplay(this);
			game = new Game(this);
		}
		game.start();
	}
	
	/**
	 * Pauses the application.
	 */
    public void pauseApp() {}
    
	/**
	 * Destroys the application.
	 *
	 * @param unconditional unconditional destroy flag
	 */
	public void destroyApp(boolean unconditional) {
		if (game != null) {
			// The static teardown runs before the reference is dropped, so a later startGame
			// builds a new Game.
			Game.destroy();
			game = null;
		}
		// Called in every case, even when no game was created.
		notifyDestroyed();
	}

	/**
	 * Starts the application.
	 * Called when the application is shown.
	 *
	 */
    public void startApp() throws MIDletStateChangeException {
        // startApp runs again after a pause; this guard keeps startGame to the first call.
        if (started) {
            return;
        }
        started = true;
        // Initialize the global display instance
        DisplayHolder.initDisplay(this);
        // DisplayHolder already holds the display when the Game is constructed here.
        startGame();
    }
}

/*
 * Starts and stops the game's tick. start puts a new GameView on the display and in the holders
 * other classes read, loads the sounds, and has a Timer run this object every TICK_MS
 * milliseconds; destroy cancels that Timer and releases the sounds. The statics are shared state:
 * SoundManager reads state, audioMode and themeAllowed, and AnimatedSprite converts positions with
 * scrollX and scrollY.
 */
import java.util.Timer;

/**
 * The game: its state, its canvas and its tick.
 *
 * <p>Each tick plays the theme, which SoundManager's cooldown paces, and repaints the canvas.
 */
public class Game implements Runnable {

	/** Milliseconds between two ticks */
	public static final int TICK_MS = 100;

	/** Whether sounds are loaded and played */
	public static boolean soundEnabled = true;

	/** Game state; SoundManager plays the theme in AppState.stateMain with audioMode 1 */
	public static int state = AppState.stateMain;

	/** 1 lets the theme play in AppState.stateMain, 2 the effects */
	public static int audioMode = 1;

	/** Whether the theme plays in AppState.stateLevel */
	public static boolean themeAllowed = false;

	/** Scroll offset of the screen in the world */
	public static int scrollX = 0;
	public static int scrollY = 0;

	/** Runs the tick; null while no game runs */
	static Timer timer = null;

	private GameView view;

	public Game(msmiiplay midlet) {
	}

	/**
	 * Shows the game's canvas, loads the sounds and starts the tick.
	 */
	public void start() {
		view = new GameView();
		DisplayHolder.canvasInstance = view;
		AppState.mainCanvas = view;
		AppState.setCurrentCanvas(view);
		DisplayHolder.display.setCurrent(view);
		SoundManager.loadAll();
		timer = new Timer();
		// Delay 0, so the first tick comes at once and then one follows every TICK_MS.
		timer.schedule(new ThreadTimerTask(new Thread(this)), 0, TICK_MS);
	}

	/**
	 * One tick.
	 */
	public void run() {
		SoundManager.playEffect(0);
		view.repaint();
	}

	/**
	 * Stops the tick and releases the sounds.
	 */
	public static void destroy() {
		// The null check lets destroy run before any start or twice in a row; nulling timer marks
		// that no game runs.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		SoundManager.releaseAll();
	}
}

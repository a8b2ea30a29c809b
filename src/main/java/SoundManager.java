import java.io.InputStream;

/**
 * Sound effect manager.
 * Loads the theme, pickup and explosion sounds and plays them depending on the game state.
 *
 * <p>Sound types:
 * <ul>
 *   <li><b>theme</b> - Background music</li>
 *   <li><b>pickup</b> - Pickup sound</li>
 *   <li><b>explosion</b> - Explosion sound</li>
 * </ul>
 *
 * <p>All sounds are loaded from OTT files.
 */
public class SoundManager implements SoundStateListener {
	private static final int THEME = 0;
	private static final int PICKUP = 1;
	private static final int EXPLOSION = 2;
	private static final int NUM_TRACKS = 3;
	/**
	 * Indexed by THEME, PICKUP and EXPLOSION. A slot is null before loadAll, after releaseAll, or
	 * when its resource failed to load.
	 */
	private static SoundPlayer soundPlayers[] = new SoundPlayer[NUM_TRACKS];

	/**
	 * Milliseconds before which no effect starts; -1 lets the next playEffect start one. All
	 * tracks share this one value.
	 */
	private static long nextPlayTime = -1;

	private static boolean soundsLoaded = false;

	/**
	 * A stopped player clears the cooldown, so the next effect need not wait for it to run out.
	 */
	public void onStateChanged(SoundPlayer sp, int state) {
		if (state == SoundPlayer.STATE_STOPPED) {
			nextPlayTime = -1;
		}
	}

	private static SoundPlayer loadSound(String path, int priority) {
		// Only the first 500 bytes of a resource are kept, taken by a single read call.
		byte[] data = new byte[500];
		try {
			System.out.println("A");
			// A missing resource yields null. The exception from the read below is caught, and the
			// slot is left null.
			InputStream is = ("").getClass().getResourceAsStream(path);
			System.out.println("B");
			is.read(data, 0, data.length);
			System.out
					.println("C");
			is.close();
			System.out.println("D");
			SoundPlayer player = new SoundPlayer(data, priority);
			player.setListener(new SoundManager());
			return player;
		} catch (Exception e) {
			System.out.println("Failed to load sound");
			e.printStackTrace();
			return null;
		}
	}

	public static final void loadAll() {
		// Loads only once; releaseAll or reset must run before a second call reloads anything.
		if (!Game.soundEnabled)
			return;
		else if (soundsLoaded)
			return;
		try {
			soundPlayers[THEME] = loadSound("/theme.ott", 1);
			soundPlayers[PICKUP] = loadSound("/pickup.ott", 1);
			soundPlayers[EXPLOSION] = loadSound("/explosion.ott", 5);
			nextPlayTime = -1;
			soundsLoaded = true;
		} catch (Throwable e) {
		}

	}

	/**
	 * Plays a sound effect unless the previous one is still within its cooldown.
	 * @param id Sound effect ID (0 = theme, 1 = explosion, others = pickup)
	 */
	public static final void playEffect(int id) {
		if (!Game.soundEnabled)
			return;
		// Once the cooldown has passed it is cleared, so the cases below only test for -1.
		if (System.currentTimeMillis() > nextPlayTime)
			nextPlayTime = -1;
		try {
			// Effect ids are not track indices. Id 1 plays the EXPLOSION track, ids 2 to 7 and 10
			// play the PICKUP track, and other ids play nothing.
			switch (id) {
			case THEME:// Theme
				if ((Game.state == AppState.stateMain && Game.audioMode == 1) || (Game.state == AppState.stateLevel && Game.themeAllowed)) {
					if (nextPlayTime == -1) {
						soundPlayers[THEME].playLooped(1);
						// While this 22000 ms window runs, no other effect starts either.
						nextPlayTime = System.currentTimeMillis() + 22000L;
					}
				}
				break;
			case 1: // Explosion
				if (Game.state == AppState.stateMain && Game.audioMode == 2) {
					if (nextPlayTime == -1) {
						soundPlayers[EXPLOSION].playLooped(1);
						nextPlayTime = System.currentTimeMillis() + 1000L;
					}
				}
				break;
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 10:
				if (Game.state == AppState.stateMain && Game.audioMode == 2) {
					if (nextPlayTime == -1) {
						soundPlayers[PICKUP].playLooped(1);
						nextPlayTime = System.currentTimeMillis() + 1000L;
					}
				}
				break;
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Stops all currently playing sound effects.
	 */
	public static final void stopAll() {
		// Cleared even when sound is disabled.
		nextPlayTime = -1;
		if (!Game.soundEnabled)
			return;
		try {
			for (int j = 0; j < NUM_TRACKS; j++)
				if (soundPlayers[j] != null)
					soundPlayers[j].stopSound();
		} catch (Exception _ex) {
		}
	}

	/**
	 * Releases all sound resources and frees memory.
	 */
	public static final void releaseAll() {
		nextPlayTime = -1;
		if (!Game.soundEnabled)
			return;
		try {
			for (int i = 0; i < NUM_TRACKS; i++) {
				if (soundPlayers[i] != null) {
					soundPlayers[i].stopSound();
					soundPlayers[i].release();
					// Null slots are skipped by stopAll and refilled by the next loadAll.
					soundPlayers[i] = null;
				}
			}
			// Reached only when every slot was released without an exception.
			soundsLoaded = false;
		} catch (Exception _ex) {
		}
	}

	/**
	 * Stops all sounds and marks them as not loaded
	 */
	public static final void reset() {
		if (!Game.soundEnabled)
			return;
		// Players are stopped and released; the next loadAll fills the slots again.
		releaseAll();
		soundsLoaded = false;
	}

	/**
	 * Stop all sounds (alias for stopAll)
	 */
	public static final void silence() {
		if (!Game.soundEnabled)
			return;
		stopAll();
	}
    
}

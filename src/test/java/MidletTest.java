/*
 * Checks the MIDlet's lifecycle in the headless emulator: start shows a GameView sized to
 * GameConfig and runs a tick that soon starts a sound player, pauseApp then startApp reuses both,
 * destroyApp clears the game and cancels the tick, and a new start builds a new canvas.
 */
import static org.junit.Assert.*;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.media.Player;

import org.junit.Test;

public class MidletTest {

	@Test
	public void startShowsTheGamePauseKeepsItDestroyStopsIt() throws Exception {
		msmiiplay midlet = Phone.start();
		GameView view = DisplayHolder.canvasInstance;
		assertSame(view, DisplayHolder.display.getCurrent());
		assertTrue(view.isShown());
		assertEquals(view.getWidth(), GameConfig.screenWidth);
		assertEquals(view.getHeight(), GameConfig.screenHeight);
		// The first tick plays the theme.
		for (int i = 0; i < 40 && SoundPlayer.activePlayer == null; i++) {
			Thread.sleep(50);
		}
		assertEquals(Player.STARTED, SoundPlayer.activePlayer.getState());
		Timer tick = Game.timer;
		assertNotNull(tick);

		// After a pause, startApp starts nothing twice.
		midlet.pauseApp();
		midlet.startApp();
		assertSame(tick, Game.timer);
		assertSame(view, DisplayHolder.display.getCurrent());

		midlet.destroyApp(true);
		assertNull(msmiiplay.game);
		assertNull(Game.timer);
		try {
			// A cancelled Timer throws IllegalStateException on schedule, which proves the old
			// tick stopped.
			tick.schedule(new TimerTask() {
				public void run() {
				}
			}, 0);
			fail("the tick still runs");
		} catch (IllegalStateException expected) {
		}

		Phone.start();
		assertNotNull(msmiiplay.game);
		assertNotSame(view, DisplayHolder.display.getCurrent());
		assertTrue(DisplayHolder.display.getCurrent() instanceof GameView);
	}
}

import static org.junit.Assert.*;

import java.util.Timer;
import java.util.TimerTask;

import org.junit.Test;

public class MidletTest {

	@Test
	public void startShowsTheGameAndDestroyStopsIt() throws Exception {
		msmiiplay midlet = Phone.start();
		GameView view = DisplayHolder.canvasInstance;
		assertSame(view, DisplayHolder.display.getCurrent());
		assertTrue(view.isShown());
		assertEquals(view.getWidth(), GameConfig.screenWidth);
		assertEquals(view.getHeight(), GameConfig.screenHeight);
		Timer tick = Game.timer;
		assertNotNull(tick);

		midlet.destroyApp(true);
		assertNull(msmiiplay.game);
		assertNull(Game.timer);
		try {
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

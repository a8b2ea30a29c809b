/*
 * Checks that choosing the OK and Cancel commands makes the game simulate a soft key, -7 and -6,
 * as a press followed by a release at least 190 ms later, on a KeyCanvas that records each key
 * with its time; with microedition.platform set to GX25, no key comes.
 */
import static org.junit.Assert.*;

import java.util.Vector;

import javax.microedition.lcdui.Command;

import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;

public class SoftKeyTest {

	/** A game canvas that notes each key it is given, and when. */
	static class KeyCanvas extends GameView {
		final Vector keys = new Vector();

		protected synchronized void keyPressed(int keyCode) {
			// A press is stored as the code and a release as its negation, each with the time in
			// ms; notifyAll wakes choose.
			keys.addElement(new long[] { keyCode, System.currentTimeMillis() });
			notifyAll();
		}

		protected synchronized void keyReleased(int keyCode) {
			keys.addElement(new long[] { -keyCode, System.currentTimeMillis() });
			notifyAll();
		}

		/** Chooses the command as the phone's soft key does; returns the keys that follow. */
		synchronized Vector choose(Command command, long wait) throws InterruptedException {
			keys.removeAllElements();
			DisplayAccess display = MIDletBridge.getMIDletAccess().getDisplayAccess();
			display.commandAction(command, this);
			long end = System.currentTimeMillis() + wait;
			// Waits for a press and a release or the deadline; wait gives up the canvas's lock, so
			// the synchronized key handlers can record meanwhile.
			while (keys.size() < 2 && System.currentTimeMillis() < end) {
				wait(end - System.currentTimeMillis());
			}
			return new Vector(keys);
		}
	}

	private static void assertPressAndRelease(int keyCode, Vector keys) {
		assertEquals(2, keys.size());
		long[] press = (long[]) keys.elementAt(0);
		long[] release = (long[]) keys.elementAt(1);
		assertEquals(keyCode, press[0]);
		assertEquals(-keyCode, release[0]);
		assertTrue(release[1] - press[1] >= 190);
	}

	@Test
	public void okAndCancelPressAndReleaseSoftKeys() throws Exception {
		Phone.start();
		assertSame(DisplayHolder.canvasInstance, AppState.getCurrentCanvas());

		KeyCanvas canvas = new KeyCanvas();
		// The recording canvas is made current both in AppState and on the display, so the
		// commands' keys reach it.
		AppState.setCurrentCanvas(canvas);
		DisplayHolder.display.setCurrent(canvas);
		assertPressAndRelease(-7, canvas.choose(AppState.getOkCommand(), 2000));
		assertPressAndRelease(-6, canvas.choose(AppState.getCancelCommand(), 2000));

		// On the GX25 no key is simulated.
		System.setProperty("microedition.platform", "GX25");
		AppState.firstRun = true;
		// A shorter wait suffices here, since no key is expected.
		assertEquals(0, canvas.choose(AppState.getOkCommand(), 500).size());
	}
}

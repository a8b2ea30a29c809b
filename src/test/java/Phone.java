/*
 * start launches the emulator only while msmiiplay.game is null, then polls up to 100 times 50 ms
 * for a GameView to be current, so every test may call it and share one running game.
 */
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Launches the MIDlet in the headless MicroEmulator, unless its game runs already. The JVM's own
 * class loader loads it, so that tests reach its classes and statics.
 */
public class Phone {

	public static msmiiplay start() throws InterruptedException {
		if (msmiiplay.game == null) {
			System.setProperty("java.awt.headless", "true");
			Headless.main(new String[] { "--appclassloader", "system", "--rms", "memory",
					"msmiiplay" });
		}
		for (int i = 0; i < 100 && !(DisplayHolder.display != null
				&& DisplayHolder.display.getCurrent() instanceof GameView); i++) {
			Thread.sleep(50);
		}
		return (msmiiplay) MIDletBridge.getCurrentMIDlet();
	}
}

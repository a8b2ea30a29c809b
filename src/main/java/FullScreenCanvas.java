/*
 * A screen that turns on full-screen mode when built and passes each pressed or released key code
 * to inherited handlers.
 */
import com.hellomoto.fullscreen.FullCn;

import javax.microedition.lcdui.Graphics;

public class FullScreenCanvas extends FullCn {

    public FullScreenCanvas() {
        setFullScreenMode(true);
    }

    public void paint(Graphics g) {
    }

    public void handleKeyPress(int keyCode) {
        KEYPRESSED(keyCode);
    }

    public void handleKeyRelease(int keyCode) {
        KEYRELEASED(keyCode);
    }
}

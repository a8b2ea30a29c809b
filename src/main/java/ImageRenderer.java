/*
 * A single-method contract for drawing an image at a position with an anchor value and extra
 * flags.
 */
import javax.microedition.lcdui.Image;

/**
 * Image drawing abstraction.
 */
public interface ImageRenderer {
    void drawImage(Image img, int x, int y, int anchor, int flags);
}

/*
 * Builds a new GraphicsRenderer around a given Graphics context on every call, returning it as an
 * ImageRenderer.
 */
import javax.microedition.lcdui.Graphics;

public class RendererFactory {
    public static ImageRenderer create(Graphics g) {
        return new GraphicsRenderer(g);
    }
}

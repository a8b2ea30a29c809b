import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GraphicsRenderer implements ImageRenderer {
    public Graphics graphics;

    public GraphicsRenderer(Graphics graphics) {
        this.graphics = graphics;
    }

    /**
     * mirrorFlags combines 90, 180 or 270 for rotation with 8192 for a horizontal flip and 16384
     * for a vertical flip. The result is a Sprite TRANS_ value for drawRegion.
     */
    public void drawImage(Image img, int x, int y, int anchor, int mirrorFlags) {
        byte srcX = 0;
        byte transform = 0;
        // Rejects any two rotations at once; each mask is tested as a subset of the flags, not by
        // equality.
        if (((mirrorFlags & 90) != 90 || (mirrorFlags & 180) != 180) && ((mirrorFlags & 90) != 90 || (mirrorFlags & 270) != 270) && ((mirrorFlags & 180) != 180 || (mirrorFlags & 270) != 270)) {
            if ((mirrorFlags & 90) != 90) {
                // 90 maps to 6, 180 to 3 and 270 to 5; no rotation keeps 0.
                transform = (mirrorFlags & 180) == 180 ? (byte)3 : (byte)((mirrorFlags & 270) == 270 ? 5 : 0);
            } else {
                transform = 6;
            }
            // Adds the horizontal flip. Plain 8192, as AnimatedSprite passes, gives 2, the mirror
            // transform.
            if ((mirrorFlags & 8192) == 8192) {
                switch (transform) {
                case 0: {
                    transform = 2;
                    break;
                }
                case 3: {
                    transform = 1;
                    break;
                }
                case 5: {
                    transform = 4;
                    break;
                }
                case 6: {
                    transform = 7;
                }
                }
            }
            if ((mirrorFlags & 16384) == 16384) {
                switch (transform) {
                case 0: {
                    transform = 1;
                    break;
                }
                case 1: {
                    transform = 0;
                    break;
                }
                case 2: {
                    transform = 3;
                    break;
                }
                case 3: {
                    transform = 2;
                    break;
                }
                case 4: {
                    transform = 6;
                    break;
                }
                case 5: {
                    transform = 7;
                    break;
                }
                case 6: {
                    transform = 4;
                    break;
                }
                case 7: {
                    transform = 5;
                }
                }
            }
            // Zero flags always draw untransformed.
            if (mirrorFlags == 0) {
                transform = 0;
            }
            // The whole image is drawn; the caller's clip selects the frame.
            this.graphics.drawRegion(img, srcX, 0, img.getWidth(), img.getHeight(), transform, x, y, anchor);
            return;
        }
        throw new IllegalArgumentException("Can only have at most one rotation, at most one horizontal flip, and at most one vertical flip");
    }
}

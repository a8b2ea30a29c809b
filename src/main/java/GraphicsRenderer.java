/*
 * Implements ImageRenderer on a MIDP Graphics. drawImage turns the rotation and flip bits in its
 * flags into one Sprite transform, then draws the whole image with drawRegion at the given point
 * and anchor. AnimatedSprite passes flags of 0, or 8192 when mirrored.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class GraphicsRenderer implements ImageRenderer {
    public Graphics graphics;

    public GraphicsRenderer(Graphics graphics) {
        this.graphics = graphics;
    }

    /**
     * flags combines 90, 180 or 270 for rotation with 8192 for a horizontal flip and 16384
     * for a vertical flip. The result is a Sprite TRANS_ value for drawRegion.
     */
    public void drawImage(Image img, int x, int y, int anchor, int flags) {
        int transform = Sprite.TRANS_NONE;
        // Each rotation test needs every bit of 90, 180 or 270 set in flags. The method throws if
        // two of these tests pass. Flags of 8192 share no bits with any of them, so they pass.
        if (((flags & 90) != 90 || (flags & 180) != 180) && ((flags & 90) != 90 || (flags & 270) != 270) && ((flags & 180) != 180 || (flags & 270) != 270)) {
            if ((flags & 90) != 90) {
                // The flags turn counter-clockwise and Sprite's transforms clockwise, so 90 maps to
                // TRANS_ROT270 and 270 to TRANS_ROT90.
                transform = (flags & 180) == 180 ? Sprite.TRANS_ROT180 : ((flags & 270) == 270 ? Sprite.TRANS_ROT90 : Sprite.TRANS_NONE);
            } else {
                // For example, flags 90|8192 become TRANS_ROT270 here and TRANS_MIRROR_ROT90 after
                // the mirror switch.
                transform = Sprite.TRANS_ROT270;
            }
            // Adds the horizontal flip. Plain 8192, as AnimatedSprite passes, gives TRANS_MIRROR.
            if ((flags & 8192) == 8192) {
                switch (transform) {
                case Sprite.TRANS_NONE: {
                    transform = Sprite.TRANS_MIRROR;
                    break;
                }
                case Sprite.TRANS_ROT180: {
                    transform = Sprite.TRANS_MIRROR_ROT180;
                    break;
                }
                case Sprite.TRANS_ROT90: {
                    transform = Sprite.TRANS_MIRROR_ROT270;
                    break;
                }
                case Sprite.TRANS_ROT270: {
                    transform = Sprite.TRANS_MIRROR_ROT90;
                }
                }
            }
            // Applies a vertical flip after the current transform. Flags of 16384 alone give
            // TRANS_MIRROR_ROT180; 8192|16384 go TRANS_MIRROR, then TRANS_ROT180, so the two flips
            // together make a half turn.
            if ((flags & 16384) == 16384) {
                switch (transform) {
                case Sprite.TRANS_NONE: {
                    transform = Sprite.TRANS_MIRROR_ROT180;
                    break;
                }
                case Sprite.TRANS_MIRROR_ROT180: {
                    transform = Sprite.TRANS_NONE;
                    break;
                }
                case Sprite.TRANS_MIRROR: {
                    transform = Sprite.TRANS_ROT180;
                    break;
                }
                case Sprite.TRANS_ROT180: {
                    transform = Sprite.TRANS_MIRROR;
                    break;
                }
                case Sprite.TRANS_MIRROR_ROT270: {
                    transform = Sprite.TRANS_ROT270;
                    break;
                }
                case Sprite.TRANS_ROT90: {
                    transform = Sprite.TRANS_MIRROR_ROT90;
                    break;
                }
                case Sprite.TRANS_ROT270: {
                    transform = Sprite.TRANS_MIRROR_ROT270;
                    break;
                }
                case Sprite.TRANS_MIRROR_ROT90: {
                    transform = Sprite.TRANS_ROT90;
                }
                }
            }
            if (flags == 0) {
                transform = Sprite.TRANS_NONE;
            }
            // drawRegion places the anchor against the transformed region, which is why
            // AnimatedSprite anchors mirrored frames at TOP|RIGHT.
            this.graphics.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), transform, x, y, anchor);
            return;
        }
        // Reached when flags contain more than one rotation.
        throw new IllegalArgumentException("Can only have at most one rotation, at most one horizontal flip, and at most one vertical flip");
    }
}

/*
 * Checks drawing in the headless emulator: GraphicsRenderer's flip and rotation flags on a 2 by 2
 * image, AnimatedSprite's frame-set table, its frame sequences, its screen and world coordinates,
 * and the clip and region its draw hands to Graphics. Images are built and read back pixel by
 * pixel, and Recorder takes the place of Graphics where only the arguments of drawRegion matter.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import org.junit.BeforeClass;
import org.junit.Test;

public class DrawTest {

	/**
	 * Four distinct opaque colours, so any rearranged 2 by 2 image shows where each pixel went.
	 */
	private static final int A = 0xffff0000, B = 0xff00ff00, C = 0xff0000ff, D = 0xffffff00;
	private static final int BLANK = 0xffffffff;

	/** Images need the phone. */
	@BeforeClass
	public static void startPhone() throws Exception {
		Phone.start();
	}

	/** A mutable image whose pixels, row by row, are the given colours. */
	private static Image image(int width, int[] pixels) {
		// Height is pixels.length / width, so the array's length must be a multiple of width; each
		// pixel is then filled as a 1 by 1 rectangle.
		Image image = Image.createImage(width, pixels.length / width);
		Graphics g = image.getGraphics();
		for (int i = 0; i < pixels.length; i++) {
			g.setColor(pixels[i]);
			g.fillRect(i % width, i / width, 1, 1);
		}
		return image;
	}

	private static int[] pixels(Image image) {
		int[] rgb = new int[image.getWidth() * image.getHeight()];
		// Scan length equals the width, so rgb holds the rows one after another, in the order
		// image takes them.
		image.getRGB(rgb, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
		return rgb;
	}

	private static int[] drawn(int flags) {
		Image target = image(2, new int[] { BLANK, BLANK, BLANK, BLANK });
		// The 2 by 2 source A B over C D is drawn anchored top-left at 0, 0, covering the whole
		// blank target, with flags as the transform.
		new GraphicsRenderer(target.getGraphics()).drawImage(image(2, new int[] { A, B, C, D }),
				0, 0, Graphics.TOP | Graphics.LEFT, flags);
		return pixels(target);
	}

	@Test
	public void drawImageRotatesCounterClockwiseThenFlips() {
		// 8192 swaps left and right, 16384 top and bottom, and 90 turns counter-clockwise, so the
		// right column B D becomes the top row.
		assertArrayEquals(new int[] { A, B, C, D }, drawn(0));
		assertArrayEquals(new int[] { B, A, D, C }, drawn(8192));
		assertArrayEquals(new int[] { C, D, A, B }, drawn(16384));
		assertArrayEquals(new int[] { D, C, B, A }, drawn(8192 | 16384));
		assertArrayEquals(new int[] { B, D, A, C }, drawn(90));
		assertArrayEquals(new int[] { D, C, B, A }, drawn(180));
		assertArrayEquals(new int[] { C, A, D, B }, drawn(270));
		// Rotation comes first, then the flip: 90 gives B D over A C, and 8192 then mirrors each
		// row to D B over C A.
		assertArrayEquals(new int[] { D, B, C, A }, drawn(90 | 8192));
		assertArrayEquals(new int[] { A, C, B, D }, drawn(270 | 8192));
		// Here 90 gives B D over A C and 16384 then swaps the rows to A C over B D.
		assertArrayEquals(new int[] { A, C, B, D }, drawn(90 | 16384));
		assertArrayEquals(new int[] { C, D, A, B }, drawn(180 | 8192));
		assertArrayEquals(new int[] { C, A, D, B }, drawn(90 | 8192 | 16384));
		assertArrayEquals(new int[] { B, D, A, C }, drawn(270 | 8192 | 16384));
		// Any two rotation values combined are rejected with IllegalArgumentException.
		for (int both : new int[] { 90 | 180, 90 | 270, 180 | 270 }) {
			try {
				drawn(both);
				fail("two rotations at once: " + both);
			} catch (IllegalArgumentException expected) {
			}
		}
	}

	/** Frame 0 is 4 by 1 at the sheet's left; frame 1 is 2 by 2 at its right, offset by 4. */
	private static final short[] FRAMES = { 0, 0, 0, 0, 4, 1, 4, 2, 4, 0, 2, 2 };

	@Test
	public void frameSetsAreAddedRemovedReusedAndGrown() {
		for (int id = 0; id < 15; id++) {
			// Each set has one frame whose width is id + 1, so a sprite's frame width tells which
			// set it was given.
			AnimatedSprite.addFrameSet(id, null, new short[] { 0, 0, 0, 0, (short) (id + 1), 1 }, false);
		}
		// A second add under id 4 is ignored: set 4 still reports width 5, not 99.
		AnimatedSprite.addFrameSet(4, null, new short[] { 0, 0, 0, 0, 99, 1 }, false);
		AnimatedSprite.removeFrameSet(3);
		// A sprite built on a removed id is not visible.
		assertFalse(new AnimatedSprite(3).visible);
		// The freed slot takes the next set; two more grow the table past 15.
		for (int id = 20; id < 23; id++) {
			AnimatedSprite.addFrameSet(id, null, new short[] { 0, 0, 0, 0, (short) id, 1 }, false);
		}
		for (int id = 0; id < 23; id++) {
			AnimatedSprite sprite = new AnimatedSprite(id);
			assertEquals(id != 3 && (id < 15 || id >= 20), sprite.visible);
			if (sprite.visible) {
				assertEquals(id < 15 ? id + 1 : id, sprite.getFrameWidth());
			}
		}
		AnimatedSprite sprite = new AnimatedSprite(0);
		sprite.selectFrameSet(21);
		assertEquals(21, sprite.getFrameWidth());
		// Selecting the removed id 3 leaves the sprite on set 21.
		sprite.selectFrameSet(3);
		assertEquals(21, sprite.getFrameWidth());
	}

	@Test
	public void sequencesLoopOrEnd() {
		AnimatedSprite.addFrameSet(40, null, FRAMES, false);
		AnimatedSprite sprite = new AnimatedSprite(40);
		// Frame values are taken as given, even 99, which FRAMES lacks; with looping on, the
		// fourth advance returns to the first frame.
		sprite.setSequence(1, new byte[] { 0, 1, 99 }, 3, true);
		int[] frames = new int[4];
		for (int i = 0; i < frames.length; i++) {
			sprite.advanceSequence();
			frames[i] = sprite.currentFrame;
		}
		assertArrayEquals(new int[] { 0, 1, 99, 0 }, frames);
		// Without looping, the last frame stays once the end is passed and sequenceId becomes -1.
		sprite.setSequence(2, new byte[] { 1, 0 }, 2, false);
		for (int i = 0; i < frames.length; i++) {
			sprite.advanceSequence();
			frames[i] = sprite.currentFrame;
		}
		assertArrayEquals(new int[] { 1, 0, 0, 0 }, frames);
		assertEquals(-1, sprite.sequenceId);
	}

	@Test
	public void positionsKeepScreenAndWorldApart() {
		AnimatedSprite.addFrameSet(41, null, FRAMES, false);
		AnimatedSprite sprite = new AnimatedSprite(41);
		Game.scrollX = 100;
		Game.scrollY = 50;
		// setAnchorX takes a world x and keeps the screen x, 130 - 100 = 30; setY takes a screen y
		// and keeps the world y, 5 + 50 = 55.
		sprite.setAnchorX(130);
		sprite.setY(5);
		assertEquals(30, sprite.posX);
		assertEquals(55, sprite.logicalY);
		// Both bottoms add frame 0's height of 1.
		assertEquals(6, sprite.getBottom());
		assertEquals(56, sprite.getLogicalBottom());
		sprite.currentFrame = 1;
		// Frame 1's offsets 4 and 2 are added: 30 + 4 and 5 + 2.
		assertEquals(34, sprite.getScreenX());
		assertEquals(7, sprite.getScreenY());
		sprite.mirrored = true;
		// Placed against frame 0's width: 30 + (4 - 2) - 4.
		assertEquals(28, sprite.getScreenX());
		assertEquals(2, sprite.getFrameHeight());
		// With frame 99, which FRAMES lacks, getScreenX gives 0 and getFrameHeight gives 1.
		sprite.currentFrame = 99;
		assertEquals(0, sprite.getScreenX());
		assertEquals(1, sprite.getFrameHeight());
		// Scroll offsets are shared statics, so they are put back for the other tests.
		Game.scrollX = 0;
		Game.scrollY = 0;
	}

	/** Notes the clip and the region drawn. */
	static class Recorder extends Graphics {
		int[] clip;
		int[] region;

		public void setClip(int x, int y, int width, int height) {
			clip = new int[] { x, y, width, height };
		}

		public void drawRegion(Image image, int x, int y, int width, int height, int transform,
				int destX, int destY, int anchor) {
			region = new int[] { x, y, width, height, transform, destX, destY, anchor };
		}
	}

	@Test
	public void drawPutsTheFramesPixelsAtThePosition() {
		// E is opaque black on the sheet; W is the target's blank.
		int E = 0xff000000, W = BLANK;
		// The 6 by 2 sheet holds A B over C D at columns 4 and 5; frame 1 takes them with offsets
		// 3 and 2.
		AnimatedSprite.addFrameSet(42, image(6, new int[] { E, E, E, E, A, B, E, E, E, E, C, D }),
				new short[] { 0, 0, 0, 0, 4, 1, 3, 2, 4, 0, 2, 2 }, false);
		AnimatedSprite sprite = new AnimatedSprite(42);
		sprite.currentFrame = 1;
		sprite.posX = 1;
		sprite.posY = 1;
		Image target = image(4, new int[] { W, W, W, W, W, W, W, W, W, W, W, W });
		// draw places frame 1 at posX and posY without its offsets, so A B lands on row 1 at
		// columns 1 and 2.
		sprite.draw(target.getGraphics());
		assertArrayEquals(new int[] { W, W, W, W, W, A, B, W, W, C, D, W }, pixels(target));

		// Mirrored, the sheet's right edge stands at 7, so that its columns 5 and 4 fall on 1 and 2.
		// (The emulator's drawRegion places a right-anchored region one pixel to the right.)
		sprite.mirrored = true;
		Recorder g = new Recorder();
		sprite.draw(g);
		// The clip is the frame's rectangle at the position, and the whole 6 by 2 sheet is drawn
		// through it.
		assertArrayEquals(new int[] { 1, 1, 2, 2 }, g.clip);
		assertArrayEquals(new int[] { 0, 0, 6, 2, Sprite.TRANS_MIRROR, 7, 1, Graphics.TOP | Graphics.RIGHT }, g.region);

		// drawAt adds the frame's offsets, mirrored against frame 0's width: 10 + (4 - 2) - 3.
		sprite.drawAt(g, 10, 20);
		assertArrayEquals(new int[] { 9, 22, 2, 2 }, g.clip);
		// The sheet's right edge again lies the sheet's width past the clip: 9 + 6 = 15.
		assertArrayEquals(new int[] { 0, 0, 6, 2, Sprite.TRANS_MIRROR, 15, 22, Graphics.TOP | Graphics.RIGHT }, g.region);
	}
}

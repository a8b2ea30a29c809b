import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Animated sprite system for rendering character animations.
 * Manages frame sets (sprite sheets), sequence playback, and frame timing.
 *
 * <p>Sprite sheet format:
 * <ul>
 *   <li>Frame sets are stored in arrays that grow as needed</li>
 *   <li>Frame indices of 99 and above are not drawn</li>
 *   <li>6 values per frame: offsetX, offsetY, sheetX, sheetY, width, height</li>
 * </ul>
 *
 * <p>Animation sequences are byte arrays defining frame indices and timing.
 *
 */
public final class AnimatedSprite {
    /**
     * Parallel arrays indexed by slot. An imageIds entry of -1 marks a slot freed by
     * removeFrameSet.
     */
    private static byte imageIds[];
    private static Image images[];
    private static short sprites[][];
    private static byte anchorDx[];
    private static byte anchorDy[];
    /**
     * Slots in use, counting freed slots; it never decreases.
     */
    private static int frameSetCount;
    /**
     * Slot index into the static arrays, not the frame set id.
     */
    private int spriteIndex;
    private byte sequence[];
    private boolean looping;
    private int sequenceLength;
    /**
     * Index of the next sequence entry that advanceSequence reads.
     */
    public int frameCounter;
    public int sequenceId;
    /**
     * Index into the frame data. A value of 99 or more hides the sprite and makes getScreenX and
     * getScreenY return 0.
     */
    public int currentFrame;
    public boolean enabled;
    public boolean mirrored;
    public boolean paused;
    /**
     * Screen position; setX and setAnchorX keep posX equal to logicalX minus Game.scrollX.
     */
    public int posX;
    public int posY;
    /** Anchor point X coordinate in world space */
    public int logicalX;
    /** Anchor point Y coordinate in world space */
    public int logicalY;
    public boolean visible;
    public boolean dirty;
    public int animTime;
    public int delay;
    public boolean finished;
    public int phase;
    public int step;
    public int velocityX;
    public int velocityY;
    public int timer;
    public int cycleCount;
    public int loopIndex;
    public int hitCount;
    public int waitTicks;
    public int repeatCount;
    public int pivot;
    public int subFrame;
    public int lastFrame;
    /** Whether the screen X/Y position is stored multiplied by 100 */
    public boolean scaled;

    /**
     * Adds a new sprite sheet to the sprite system.
     * Multiple sprites can be loaded and switched between using selectFrameSet().
     *
     * @param id Frame set ID
     * @param img Sprite sheet image
     * @param frameData Frame data (offsetX, offsetY, sheetX, sheetY, width, height per frame)
     * @param flag Unused flag
     */
    public static final void addFrameSet(int id, Image img, short frameData[], boolean flag) {
        // The first call allocates 15 slots.
        if (imageIds == null) {
            imageIds = new byte[15];
            images = new Image[15];
            anchorDx = new byte[15];
            anchorDy = new byte[15];
            sprites = new short[15][];
            frameSetCount = 0;
        }
        // A repeated id is ignored, and the earlier image and frame data stay.
        for (int i = 0; i < frameSetCount; i++)
            if (id == imageIds[i])
                return;

        // Reuses the first slot freed by removeFrameSet, otherwise appends.
        int nextSlot = frameSetCount;
        for (int i = 0; i < frameSetCount; i++) {
            if (imageIds[i] != -1)
                continue;
            nextSlot = i;
            break;
        }

        // Grows by 5 only when appending to a full table, e.g. 15 slots become 20.
        if (nextSlot == frameSetCount && frameSetCount >= imageIds.length) {
            byte oldImageIds[] = imageIds;
            imageIds = new byte[frameSetCount + 5];
            System.arraycopy(oldImageIds, 0, imageIds, 0, frameSetCount);
            oldImageIds = null;
            Image oldImages[] = images;
            images = new Image[frameSetCount + 5];
            System.arraycopy(oldImages, 0, images, 0, frameSetCount);
            oldImages = null;
            byte oldDx[] = anchorDx;
            anchorDx = new byte[frameSetCount + 5];
            System.arraycopy(oldDx, 0, anchorDx, 0, frameSetCount);
            oldDx = null;
            byte oldDy[] = anchorDy;
            anchorDy = new byte[frameSetCount + 5];
            System.arraycopy(oldDy, 0, anchorDy, 0, frameSetCount);
            oldDy = null;
            short oldSprites[][] = sprites;
            sprites = new short[frameSetCount + 5][];
            // No slot is free when growth runs, so every old frame array is non-null here.
            for (int i = 0; i < frameSetCount; i++) {
                sprites[i] = new short[oldSprites[i].length];
                System.arraycopy(oldSprites[i], 0, sprites[i], 0, oldSprites[i].length);
            }
            oldSprites = null;
        }

        // Ids are stored as bytes, so they must fit in -128..127. They must not be -1, which marks
        // a free slot.
        imageIds[nextSlot] = (byte) id;
        images[nextSlot] = img;
        sprites[nextSlot] = frameData;
        // The set's anchor offsets are the width and height of frame 0, and they must fit in a
        // byte.
        anchorDx[nextSlot] = (byte) sprites[nextSlot][4];
        anchorDy[nextSlot] = (byte) sprites[nextSlot][5];
        if (nextSlot == frameSetCount)
            frameSetCount++;
    }
    
    /**
     * Removes a sprite set from memory.
     */
    public static final void removeFrameSet(int id) {
        int slot = -1;
        try {
            for (int i = 0; i < frameSetCount; i++) {
                if (id == imageIds[i]) {
                    slot = i;
                    break;
                }
            }

            if (slot != -1) {
                // The slot stays counted and is reused by the next addFrameSet. Sprites still
                // pointing at it must not draw.
                imageIds[slot] = -1;
                images[slot] = null;
                anchorDx[slot] = 0;
                anchorDy[slot] = 0;
                sprites[slot] = null;
            }
        } catch (Exception _ex) {
        }
    }

    /**
     * Creates animated sprite using the specified sprite set
     */
    public AnimatedSprite(int spriteType) {
        // If no slot matches, resetState is skipped. spriteIndex stays 0 and every field keeps its
        // Java default, so visible is false.
        for (int i = 0; i < frameSetCount; i++) {
            if (spriteType == imageIds[i]) {
                spriteIndex = i;
                resetState();
                break;
            }
        }
    }

    /**
     * Switches to a different sprite set
     */
    public final void selectFrameSet(int spriteType) {
        // An unknown id keeps the current set. Frame and sequence state are kept, so currentFrame
        // must exist in the new set.
        for (int i = 0; i < frameSetCount; i++) {
            if (spriteType == imageIds[i]) {
                spriteIndex = i;
                break;
            }
        }
    }

    /**
     * Resets all sprite state to default values
     */
    private final void resetState() {
        currentFrame = 0;
        animTime = 0;
        posX = 0;
        posY = 0;
        finished = false;
        delay = 0;
        paused = false;
        sequenceId = -1;
        frameCounter = 0;
        looping = false;
        sequenceLength = 0;
        step = 0;
        visible = true;
        dirty = false;
        enabled = true;
        velocityX = 0;
        velocityY = 0;
        timer = 0;
        loopIndex = 0;
        phase = 0;
        hitCount = 0;
        cycleCount = 0;
        waitTicks = 0;
        repeatCount = 0;
        subFrame = 0;
        lastFrame = -1;
        scaled = false;
    }

    /**
     * Returns sprite's screen X coordinate (accounting for mirroring and anchor)
     */
    public final int getScreenX() {
        // Mirrored frames are placed against frame 0's width. With frame 0 width 40, frame width
        // 30 and offsetX 4, the result is x + 6.
        if (currentFrame < 99) {
            int x = posX;
            if (scaled) {
                // X is divided before the offset is added, as in getScreenY.
                x /= 100;
            }
            int frame = currentFrame * 6;
            int drawX;
            if (mirrored)
                drawX = x + (sprites[spriteIndex][4] - sprites[spriteIndex][frame + 4]) - sprites[spriteIndex][frame + 0];
            else
                drawX = x + sprites[spriteIndex][frame + 0];
            return drawX;
        }
        return 0;
    }

    /**
     * Returns sprite's screen Y coordinate (accounting for anchor)
     */
    public final int getScreenY() {
        if (currentFrame < 99) {
            // With scaled set, only the position is divided: posY 5000 and offset 20 give 70.
            int y = posY;
            if (scaled) {
                y /= 100;
            }
            return y + sprites[spriteIndex][currentFrame * 6 + 1];
        }
        return 0;
    }

    /**
     * Draws current sprite frame at its position
     */
    public final void draw(Graphics g) {
        // The whole sheet is drawn shifted so the frame's sheet region lands at posX/posY, and the
        // clip cuts away the rest. Frame offsets and scaled are not applied.
        if (visible && currentFrame < 99) {
            ImageRenderer r = RendererFactory.create(g);

            int x = posX;
            int y = posY;

            int frame = currentFrame * 6;
            // Set clipping region
            g.setClip(x, y, sprites[spriteIndex][frame + 4], sprites[spriteIndex][frame + 5]);

            // Calculate rendering parameters
            int transform = 0;
            int anchor = Graphics.TOP | Graphics.LEFT;
            int drawX;

            if (mirrored) {
                transform = 8192; // horizontal flip
                anchor = Graphics.TOP | Graphics.RIGHT;
                // When flipped, the sheet's right edge is anchored at x + width + sheetX, which
                // puts the frame's columns at x..x + width - 1.
                drawX = x + sprites[spriteIndex][frame + 4] + sprites[spriteIndex][frame + 2];
            } else {
                drawX = x - sprites[spriteIndex][frame + 2];
            }

            int drawY = y - sprites[spriteIndex][frame + 3];

            r.drawImage(images[spriteIndex], drawX, drawY, anchor, transform);

        }
    }

    /**
     * Draws current sprite frame at its position shifted by the frame offsets
     */
    public final void drawWithOffsets(Graphics graphics) {
        // Like draw, but it first adds the frame offsets the way getScreenX does. posX is used
        // without the scaled division.
        if (visible && this.currentFrame < 99) {
            ImageRenderer renderer = RendererFactory.create(graphics);
            int x = this.posX;
            int y = this.posY;
            int frame = this.currentFrame * 6;
            if (this.mirrored) {
                x += (sprites[this.spriteIndex][4] - sprites[this.spriteIndex][frame + 4]) - sprites[this.spriteIndex][frame + 0];
            } else {
                x += sprites[this.spriteIndex][frame + 0];
            }
            y += sprites[this.spriteIndex][(this.currentFrame * 6) + 1];
            graphics.setClip(x, y, sprites[this.spriteIndex][frame + 4], sprites[this.spriteIndex][frame + 5]);
            int flags = 0;
            int anchor = Graphics.TOP | Graphics.LEFT;
            if (this.mirrored) {
                flags = 0x2000;
                anchor = Graphics.TOP | Graphics.RIGHT;
                x += sprites[this.spriteIndex][frame + 4] + sprites[this.spriteIndex][frame + 2];
            } else {
                x -= sprites[this.spriteIndex][frame + 2];
            }
            y -= sprites[this.spriteIndex][frame + 3];
            renderer.drawImage(images[this.spriteIndex], x, y, anchor, flags);
        }
    }

    /**
     * Draws sprite at specific position (offset from normal position)
     */
    public final void drawAt(Graphics gra, int x, int y) {
        // Like drawWithOffsets, with x and y used in place of posX and posY.
        if (visible && currentFrame < 99) {
            ImageRenderer renderer = RendererFactory.create(gra);
            int offset = currentFrame * 6;
            int drawX;

            if (mirrored)
                drawX = x + (sprites[spriteIndex][4] - sprites[spriteIndex][offset + 4]) - sprites[spriteIndex][offset + 0];
            else
                drawX = x + sprites[spriteIndex][offset + 0];

            int drawY = y + sprites[spriteIndex][currentFrame * 6 + 1];
            gra.setClip(drawX, drawY, sprites[spriteIndex][offset + 4], sprites[spriteIndex][offset + 5]);

            int transform = 0;
            int anchor = Graphics.TOP | Graphics.LEFT;
            int actualY;

            if (mirrored) {
                transform = 0x2000; // horizontal flip
                anchor = Graphics.TOP | Graphics.RIGHT;
                drawX = drawX + sprites[spriteIndex][offset + 4] + sprites[spriteIndex][offset + 2];
            } else {
                drawX = drawX - sprites[spriteIndex][offset + 2];
            }

            actualY = drawY - sprites[spriteIndex][offset + 3];

            renderer.drawImage(images[spriteIndex], drawX, actualY, anchor, transform);
        }
    }

    /**
     * Starts playing an animation sequence
     *
     * @param id Sequence identifier (to check if already playing)
     * @param seq Frame number array
     * @param length Number of frames in sequence
     * @param loop Whether to loop the sequence
     */
    public final void setSequence(int id, byte seq[], int length, boolean loop) {
        // The same id keeps the current position. After a non-looping sequence ends, sequenceId is
        // -1, so the same id starts it again.
        if (id == this.sequenceId)
            return;
        this.looping = loop;
        sequenceId = id;
        frameCounter = 0;
        sequence = seq;
        // Cast to byte, so lengths above 127 wrap.
        sequenceLength = ((byte) length);
    }
    
    /**
     * Advances to next frame in sequence
     * Updates currentFrame from sequence array
     */
    public final void advanceSequence() {
        // The end is checked before reading. For length 3, the fourth call ends a non-looping
        // sequence and currentFrame keeps seq[2].
        if (sequenceId != -1 && frameCounter >= sequenceLength) {
            if (looping)
                frameCounter = 0;
            else
                sequenceId = -1;
        }
        if (sequenceId != -1) {
            // Entries are frame indices; an entry of 99 or more hides the sprite for that step.
            currentFrame = sequence[frameCounter];
            frameCounter++;
        }
    }

    /**
     * Returns width of current frame
     */
    public final int getFrameWidth() {
        int frame = currentFrame;
        // Hidden frames report frame 0's size.
        if (currentFrame >= 99)
            frame = 0;
        return sprites[spriteIndex][frame * 6 + 4];
    }

    /**
     * Returns height of current frame
     */
    public final int getFrameHeight() {
        int frame = currentFrame;
        if (currentFrame >= 99)
            frame = 0;
        return sprites[spriteIndex][frame * 6 + 5];
    }
    
    /**
     * Returns bottom Y coordinate for collision detection
     */
    public final int getBottom() {
        // The bottom edge comes from the set's frame 0 height, not the current frame's.
        return anchorDy[spriteIndex] + posY;
    }
    
    /**
     * Returns logical bottom Y coordinate (world space)
     */
    public final int getLogicalBottom() {
        return anchorDy[spriteIndex] + logicalY;
    }
    
    /**
     * Returns vertical anchor offset for spriteIndex
     */
    public final int getFrameOffsetY() {
        return anchorDy[spriteIndex];
    }
    
    /**
     * Sets X position to specific world coordinate
     * Converts world space to screen space by subtracting the scroll offset
     */
    public final void setAnchorX(int x) {
        logicalX = x;
        posX = x - Game.scrollX;
    }

    /**
     * Sets Y position to specific world coordinate
     * Converts world space to screen space by subtracting the scroll offset
     */
    public final void setAnchorY(int y) {
        logicalY = y;
        posY = y - Game.scrollY;
    }
    
    /**
     * Sets X position directly in screen space
     * Also updates logical X coordinate (adds scroll offset)
     */
    public final void setX(int x) {
        posX = x;
        logicalX = x + Game.scrollX;
    }

    /**
     * Sets Y position directly in screen space
     * Also updates logical Y coordinate (adds scroll offset)
     */
    public final void setY(int y) {
        posY = y;
        logicalY = y + Game.scrollY;
    }

    /**
     * Returns anchor X offset for spriteIndex
     */
    public final int getFrameOffsetX() {
        return anchorDx[spriteIndex];
    }

    /**
     * Clears current animation sequence
     */
    public final void clearSequence() {
        // sequenceId is kept, so a sequence must be set again before advanceSequence unless the
        // previous one has ended.
        sequence = null;
    }
}

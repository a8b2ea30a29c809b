package com.hellomoto.fullscreen;

import javax.microedition.lcdui.Canvas;

/**
 * Stand-in for the handset maker's full-screen canvas, which no registry serves.
 *
 * <p>Only the members the game calls beside Canvas's own: KEYPRESSED and KEYRELEASED hand a
 * key to the canvas's keyPressed and keyReleased, so a simulated key arrives as the platform's
 * own would.
 */
public abstract class FullCn extends Canvas {

	public void KEYPRESSED(int keyCode) {
		keyPressed(keyCode);
	}

	public void KEYRELEASED(int keyCode) {
		keyReleased(keyCode);
	}
}

/*
 * Paints the whole canvas black; Game repaints it on every tick.
 */
import javax.microedition.lcdui.Graphics;

/**
 * The game's full-screen canvas.
 */
public class GameView extends BaseScreen {

	public GameView() {
		super(true);
	}

	/**
	 * Clears the canvas.
	 */
	public void paint(Graphics g) {
		g.setColor(0);
		g.fillRect(0, 0, getWidth(), getHeight());
	}
}

/**
 * Abstract canvas base whose constructor copies the canvas width and height into
 * GameConfig.screenWidth and screenHeight; the two static hooks have empty bodies.
 */
public abstract class BaseScreen extends FullScreenCanvas {

	/**
	 * Stores the canvas size in GameConfig.
	 */
	public BaseScreen(boolean fullscreen) {
		GameConfig.screenWidth = getWidth();
		GameConfig.screenHeight = getHeight();
	}
    
    public static final void onStart() {
    }
    
	public static final void onFocusChanged(boolean focused) {
	}

}

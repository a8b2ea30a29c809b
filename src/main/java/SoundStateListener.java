/**
 * Callback that gets a SoundPlayer and its playState after each player event.
 */
public interface SoundStateListener {
    void onStateChanged(SoundPlayer player, int newState);
}

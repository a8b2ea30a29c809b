/*
 * Wraps one MIDP Player built from a byte array, using the MIME type that
 * AppState.detectAudioMimeType reads from its header. playLooped rewinds, sets the loop count and
 * calls playSound. The static activePlayer lets only one player sound at a time: starting a
 * different one stops and deallocates the previous one. Player events update playState, and each
 * event is forwarded to the SoundStateListener. When toneFrequency is non-zero, playback uses
 * Manager.playTone instead of the player.
 */
import java.io.ByteArrayInputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

public class SoundPlayer implements PlayerListener {
	private Player player;
	private byte[] soundData = null;
	private int volume = 255;
	private int playState = STATE_CLOSED;
	/**
	 * Set by playLooped, where 0 becomes -1. A Player given -1 loops without end.
	 */
	private int loopCount = 1;
	private int toneFrequency = 0;
	private int toneDuration;
	private SoundStateListener listener;
	/**
	 * Shared by all instances: the player most recently started by playSound.
	 */
	public static Player activePlayer;

    private final int[][] noteTable = {
        { 28, 21 }, { 31, 23 }, { 33, 24 }, { 37, 26 }, { 41, 28 }, 
        { 44, 29 }, { 49, 31 }, { 55, 33 }, { 62, 35 }, { 65, 36 }, 
        { 73, 38 }, { 82, 40 }, { 87, 41 }, { 98, 43 }, { 110, 45 }, 
        { 123, 47 }, { 131, 48 }, { 147, 50 }, { 165, 52 }, { 175, 53 }, 
        { 196, 55 }, { 220, 57 }, { 247, 59 }, { 262, 60 }, { 294, 62 },
        { 330, 64 }, { 349, 65 }, { 392, 67 }, { 440, 69 }, { 494, 71 },
        { 523, 72 }, { 587, 74 }, { 659, 76 }, { 698, 77 }, { 784, 79 },
        { 880, 81 }, { 988, 83 }, { 1047, 84 }, { 1175, 86 }, { 1319, 88 },
        { 1397, 89 }, { 1568, 91 }, { 1760, 93 }, { 1976, 95 }, { 2093, 96 },
        { 2349, 98 }, { 2637, 100}, { 2793, 101}, { 3136, 103}, { 3520, 105},
        { 3951, 107}, { 4186, 108}
    };

	/**
	 * SoundManager clears its cooldown when a listener call carries STATE_STOPPED.
	 */
	public static final int STATE_PLAYING = 0;
	public static final int STATE_STOPPED = 1;
	public static final int STATE_CLOSED = 3;

	public SoundPlayer(byte[] data, int priority) {
		load(data, priority);
	}

	/**
	 * Exceptions are printed and swallowed, so player can stay null; playSound tries again when it
	 * finds it null.
	 */
	private void createPlayer() {
		try {
			String mimeType = AppState.detectAudioMimeType(soundData);
			ByteArrayInputStream bistream = new ByteArrayInputStream(soundData);
			player = Manager.createPlayer(bistream, mimeType);
			player.addPlayerListener(this);
			player.realize();
			// This is only the initial count; playSound sets loopCount again before each start.
			player.setLoopCount(1);
			bistream.close();
		} catch (Exception e1) {
			System.out.println(e1.toString());
		}
	}

	public void setListener(SoundStateListener listener) {
		this.listener = listener;
	}

	public void load(byte[] data, int priority) throws IllegalArgumentException {
		soundData = data;
		createPlayer();
		// Set even when createPlayer failed.
		playState = STATE_STOPPED;
	}

    public synchronized void playLooped(int loops) throws IllegalArgumentException {
        try {
            // Rewinds so a repeated effect starts from the beginning. The check skips setMediaTime
            // when already at zero.
            if ((player != null) && (player.getMediaTime() != 0L))
                player.setMediaTime(0L);
        }
        catch (MediaException _ex) {
            System.out.println(_ex.toString());
        }
        catch (Exception e) {
            System.out.println(e.toString());
        }
        loopCount = loops == 0 ? -1 : loops;
        playSound();
    }

	public synchronized void playSound() {
		try {
			if (toneFrequency != 0)
				Manager.playTone(toneFrequency, toneDuration, 100);
			else {
				if (player == null)
					createPlayer();
				// Switching to another SoundPlayer frees the previous player's media resources and
				// then prefetches this one.
				if (activePlayer != null && activePlayer != player) {
					if (activePlayer.getState() != Player.CLOSED) {
						activePlayer.stop();
						activePlayer.deallocate();
					}
					player.prefetch();
				}
				// A Player rejects setLoopCount while started or closed, hence the state checks.
				if (player.getState() != Player.STARTED
						&& player.getState() != Player.CLOSED)
					player.setLoopCount(loopCount);
				if (player.getState() != Player.CLOSED)
					player.start();
				// Recorded even when the player is closed and was not started.
				activePlayer = player;
				playState = STATE_PLAYING;
			}
		} catch (MediaException _ex) {
			System.out.println(_ex.toString());
		} catch (Exception e) {
			System.out.println(e.toString());
		}
	}

	public synchronized void stopSound() {
		try {
			if (toneFrequency == 0 && player != null
					&& player.getState() != Player.CLOSED) {
				player.stop();
				playState = STATE_STOPPED;
			}
		} catch (MediaException _ex) {
			System.out.println(_ex.toString());
		} catch (Exception e) {
			System.out.println(e.toString());
		}
	}

	/**
	 * The player is closed, so its media resources are freed; a released SoundPlayer plays no more.
	 */
	public void release() {
		try {
			if (toneFrequency == 0 && player != null
					&& player.getState() != Player.CLOSED)
				player.stop();
		} catch (MediaException _ex) {
			System.out.println(_ex.toString());
		}
		// A null player throws here, and the generic catch absorbs it.
		try {
			player.close();
		} catch (Exception e) {
			System.out.println(e.toString());
		}
		playState = STATE_CLOSED;
	}

	public void playerUpdate(Player player, String event, Object eventData) {
		// Other events leave playState unchanged.
		if (event == PlayerListener.STARTED)
			playState = STATE_PLAYING;
		else if (event == PlayerListener.STOPPED || event == PlayerListener.END_OF_MEDIA)
			playState = STATE_STOPPED;
		else if (event == PlayerListener.CLOSED)
			playState = STATE_CLOSED;
		// The listener is told about every event, even one that leaves playState as it was. On
		// END_OF_MEDIA, SoundManager resets nextPlayTime, so the next effect can play at once.
		if (listener != null)
			listener.onStateChanged(this, playState);
	}
}

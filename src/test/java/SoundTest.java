/*
 * Checks SoundManager.playEffect against Game.state, Game.audioMode, Game.themeAllowed and the
 * cooldown, reading each track's Player out of private fields by reflection, and checks how
 * AppState.detectAudioMimeType names a format from the first bytes of the data.
 */
import static org.junit.Assert.*;

import java.lang.reflect.Field;

import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

import org.junit.BeforeClass;
import org.junit.Test;

public class SoundTest {

	/**
	 * Indexes into SoundManager's soundPlayers: as the test shows, effect 0 plays index 0, effects
	 * 2, 7 and 10 index 1, and effect 1 index 2.
	 */
	private static final int THEME = 0;
	private static final int PICKUP = 1;
	private static final int EXPLOSION = 2;

	/** The Player of one of SoundManager's tracks; null while the track is not loaded. */
	private static Player track(int index) throws Exception {
		// Reflection reaches SoundManager's private static array and SoundPlayer's private player
		// field, so renaming either breaks this helper.
		Field players = SoundManager.class.getDeclaredField("soundPlayers");
		players.setAccessible(true);
		SoundPlayer sound = ((SoundPlayer[]) players.get(null))[index];
		Field player = SoundPlayer.class.getDeclaredField("player");
		player.setAccessible(true);
		return sound == null ? null : (Player) player.get(sound);
	}

	private static void assertPlays(int track) throws Exception {
		assertSame(track(track), SoundPlayer.activePlayer);
		assertEquals(Player.STARTED, track(track).getState());
	}

	/** AppState and the players need the phone. */
	@BeforeClass
	public static void startPhone() throws Exception {
		Phone.start();
	}

	@Test
	public void playEffectFollowsStateModeAndCooldown() throws Exception {
		// The tick stops and the sounds are released; loadAll loads them again.
		Game.destroy();
		assertNull(track(THEME));
		SoundManager.loadAll();
		assertNotNull(track(THEME));

		Game.state = AppState.stateMain;
		Game.audioMode = 2;
		// With audioMode 2 in stateMain, effect 0 does not start the theme.
		SoundManager.playEffect(0);
		assertNotEquals(Player.STARTED, track(THEME).getState());
		SoundManager.playEffect(1);
		assertPlays(EXPLOSION);
		// Within the cooldown no other effect starts.
		SoundManager.playEffect(3);
		assertPlays(EXPLOSION);
		for (int id : new int[] { 2, 7, 10 }) {
			// stopAll lets the next effect start despite the cooldown, as each pass of this loop
			// shows.
			SoundManager.stopAll();
			SoundManager.playEffect(id);
			assertPlays(PICKUP);
			assertNotEquals(Player.STARTED, track(EXPLOSION).getState());
		}
		SoundManager.stopAll();
		SoundManager.playEffect(8);
		SoundManager.playEffect(1);
		assertPlays(EXPLOSION);

		SoundManager.stopAll();
		Game.state = AppState.stateLevel;
		// In stateLevel effect 1 does not start, and effect 0 starts the theme only once
		// themeAllowed is true.
		SoundManager.playEffect(1);
		SoundManager.playEffect(0);
		assertNotEquals(Player.STARTED, track(EXPLOSION).getState());
		assertNotEquals(Player.STARTED, track(THEME).getState());
		Game.themeAllowed = true;
		SoundManager.playEffect(0);
		assertPlays(THEME);

		// The theme's cooldown lasts until its player stops at the end of the track.
		final Object ended = new Object();
		// Any player event wakes the test; wait(3000) caps the wait, so the test does not hang if
		// none comes.
		track(THEME).addPlayerListener(new PlayerListener() {
			public void playerUpdate(Player player, String event, Object data) {
				synchronized (ended) {
					ended.notify();
				}
			}
		});
		Game.state = AppState.stateMain;
		// Back in stateMain, effect 1 is still held off while the theme plays.
		SoundManager.playEffect(1);
		assertPlays(THEME);
		synchronized (ended) {
			ended.wait(3000);
		}
		SoundManager.playEffect(1);
		assertPlays(EXPLOSION);
	}

	@Test
	public void detectAudioMimeTypeReadsTheHeader() {
		// A zeroed 24-byte header changed one byte at a time: R at 0 with W at 8 is WAV, with Q at
		// 8 QCELP, otherwise MIDI, which is also the answer for anything unmatched.
		byte[] data = new byte[24];
		data[0] = 'R';
		data[8] = 'W';
		assertEquals("audio/x-wav", AppState.detectAudioMimeType(data));
		data[8] = 'Q';
		assertEquals("audio/vnd.qcelp", AppState.detectAudioMimeType(data));
		data[8] = 0;
		assertEquals("audio/midi", AppState.detectAudioMimeType(data));
		data[0] = 'M';
		data[1] = 'T';
		assertEquals("audio/midi", AppState.detectAudioMimeType(data));
		// M M at 0 with 4 at byte 15 and A or M followed by T R at 20 gives ADPCM; M M M at 20
		// gives a SMAF phrase.
		data[1] = 'M';
		data[15] = 4;
		data[20] = 'A';
		data[21] = 'T';
		data[22] = 'R';
		assertEquals("audio/adpcm", AppState.detectAudioMimeType(data));
		data[20] = 'M';
		assertEquals("audio/adpcm", AppState.detectAudioMimeType(data));
		data[21] = 'M';
		data[22] = 'M';
		assertEquals("audio/smaf-phrase", AppState.detectAudioMimeType(data));
		data[22] = 0;
		assertEquals("audio/midi", AppState.detectAudioMimeType(data));
		// With # at byte 0 the result is AMR, and with 0xff MP3, whatever follows.
		data[0] = '#';
		assertEquals("audio/amr", AppState.detectAudioMimeType(data));
		data[0] = (byte) 0xff;
		assertEquals("audio/mp3", AppState.detectAudioMimeType(data));
		data[0] = 0;
		assertEquals("audio/midi", AppState.detectAudioMimeType(data));
	}
}

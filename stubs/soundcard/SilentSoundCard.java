/*
 * Offers Java Sound one mixer whose source lines take 16-bit signed little-endian PCM and drop it,
 * while pacing writes and advancing the frame position by the clock at the format's frame rate, as
 * a real output line would.
 */
package soundcard;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Control;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.SourceDataLine;
import javax.sound.sampled.spi.MixerProvider;

/**
 * Stand-in for a sound card, for machines that have none.
 *
 * <p>A Java Sound mixer provider with one mixer, whose SourceDataLine takes 16-bit PCM at the pace
 * of its format and drops it, so that the emulator's MIDI player can open its synthesizer and
 * play. It is registered in META-INF/services and must be on the JVM's own classpath.
 */
public class SilentSoundCard extends MixerProvider {

	static final Mixer.Info MIXER_INFO = new Mixer.Info("Silent sound card", "msmiiplay",
			"Takes PCM at the pace of its format and drops it", "1.0") {
	};

	static final DataLine.Info LINE_INFO = new DataLine.Info(SourceDataLine.class,
			new AudioFormat[] { new AudioFormat(AudioFormat.Encoding.PCM_SIGNED,
					AudioSystem.NOT_SPECIFIED, 16, AudioSystem.NOT_SPECIFIED,
					AudioSystem.NOT_SPECIFIED, AudioSystem.NOT_SPECIFIED, false) },
			AudioSystem.NOT_SPECIFIED, AudioSystem.NOT_SPECIFIED);

	private static final Mixer MIXER = new SilentMixer();

	public Mixer.Info[] getMixerInfo() {
		return new Mixer.Info[] { MIXER_INFO };
	}

	public Mixer getMixer(Mixer.Info info) {
		if (info == null || info == MIXER_INFO) {
			return MIXER;
		}
		throw new IllegalArgumentException("Not this provider's mixer: " + info);
	}

	/** Members every Line has: no controls, no listeners. */
	abstract static class SilentLineBase implements Line {
		boolean open;

		public boolean isOpen() {
			return open;
		}

		public Control[] getControls() {
			return new Control[0];
		}

		public boolean isControlSupported(Control.Type control) {
			return false;
		}

		public Control getControl(Control.Type control) {
			throw new IllegalArgumentException("No controls: " + control);
		}

		/**
		 * Listeners are ignored, so no OPEN, START or STOP LineEvent ever arrives, unlike Java
		 * Sound's lines, which send them.
		 */
		public void addLineListener(LineListener listener) {
		}

		public void removeLineListener(LineListener listener) {
		}
	}

	/** The one mixer: hands out a new silent line for each request. */
	static class SilentMixer extends SilentLineBase implements Mixer {

		public Mixer.Info getMixerInfo() {
			return MIXER_INFO;
		}

		public Line.Info getLineInfo() {
			return new Line.Info(Mixer.class);
		}

		public void open() {
			open = true;
		}

		public void close() {
			open = false;
		}

		public Line.Info[] getSourceLineInfo() {
			return new Line.Info[] { LINE_INFO };
		}

		public Line.Info[] getTargetLineInfo() {
			return new Line.Info[0];
		}

		public Line.Info[] getSourceLineInfo(Line.Info info) {
			return isLineSupported(info) ? getSourceLineInfo() : new Line.Info[0];
		}

		public Line.Info[] getTargetLineInfo(Line.Info info) {
			return new Line.Info[0];
		}

		public boolean isLineSupported(Line.Info info) {
			return info.matches(LINE_INFO);
		}

		public Line getLine(Line.Info info) throws LineUnavailableException {
			if (!isLineSupported(info)) {
				throw new IllegalArgumentException("Not supported: " + info);
			}
			return new SilentLine();
		}

		public int getMaxLines(Line.Info info) {
			return isLineSupported(info) ? AudioSystem.NOT_SPECIFIED : 0;
		}

		/**
		 * Always empty, even while lines from getLine are open, unlike a Java Sound mixer, which
		 * lists its open source lines.
		 */
		public Line[] getSourceLines() {
			return new Line[0];
		}

		public Line[] getTargetLines() {
			return new Line[0];
		}

		public void synchronize(Line[] lines, boolean maintainSync) {
			throw new IllegalArgumentException("Synchronization is not supported");
		}

		public void unsynchronize(Line[] lines) {
		}

		public boolean isSynchronizationSupported(Line[] lines, boolean maintainSync) {
			return false;
		}
	}

	/**
	 * A line that plays nothing: write returns once the frames written would have been played,
	 * less one buffer, and the position follows the clock while the line runs.
	 */
	static class SilentLine extends SilentLineBase implements SourceDataLine {
		private AudioFormat format;
		private int bufferSize;
		private boolean running;
		/** Frames played before the last start, and the time of that start */
		private long playedBefore;
		private long startNanos;
		private long written;

		public Line.Info getLineInfo() {
			return LINE_INFO;
		}

		public void open(AudioFormat format, int bufferSize) throws LineUnavailableException {
			if (!LINE_INFO.isFormatSupported(format)) {
				throw new IllegalArgumentException("Not supported: " + format);
			}
			this.format = format;
			// Half a second unless the caller asks for another size.
			this.bufferSize = bufferSize > 0 ? bufferSize
					: format.getFrameSize() * (int) format.getFrameRate() / 2;
			open = true;
		}

		public void open(AudioFormat format) throws LineUnavailableException {
			open(format, AudioSystem.NOT_SPECIFIED);
		}

		public void open() throws LineUnavailableException {
			open(new AudioFormat(44100, 16, 2, true, false));
		}

		public synchronized void close() {
			stop();
			open = false;
			written = 0;
			playedBefore = 0;
		}

		public synchronized void start() {
			if (!running) {
				startNanos = System.nanoTime();
				running = true;
			}
		}

		public synchronized void stop() {
			playedBefore = getLongFramePosition();
			running = false;
		}

		public boolean isRunning() {
			return running;
		}

		public boolean isActive() {
			return running;
		}

		public int write(byte[] data, int offset, int length) {
			int frameSize = format.getFrameSize();
			// A partial frame is silently cut off here, whereas SourceDataLine.write throws
			// IllegalArgumentException for a length that is not a whole number of frames.
			length -= length % frameSize;
			synchronized (this) {
				written += length / frameSize;
			}
			long ahead = written - getLongFramePosition() - bufferSize / frameSize;
			while (running && ahead > 0) {
				try {
					Thread.sleep(Math.max(1, (long) (ahead * 1000 / format.getFrameRate())));
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
					break;
				}
				ahead = written - getLongFramePosition() - bufferSize / frameSize;
			}
			return length;
		}

		public void drain() {
			while (running && getLongFramePosition() < written) {
				try {
					Thread.sleep(1);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
					return;
				}
			}
		}

		public synchronized void flush() {
			written = getLongFramePosition();
		}

		public AudioFormat getFormat() {
			return format;
		}

		public int getBufferSize() {
			return bufferSize;
		}

		public int available() {
			long queued = (written - getLongFramePosition()) * format.getFrameSize();
			return (int) Math.max(0, bufferSize - queued);
		}

		public int getFramePosition() {
			return (int) getLongFramePosition();
		}

		public synchronized long getLongFramePosition() {
			long played = playedBefore;
			if (running) {
				played += (long) ((System.nanoTime() - startNanos) / 1e9 * format.getFrameRate());
			}
			return Math.min(played, written);
		}

		public long getMicrosecondPosition() {
			return (long) (getLongFramePosition() * 1e6 / format.getFrameRate());
		}

		public float getLevel() {
			return AudioSystem.NOT_SPECIFIED;
		}
	}
}

/*
 * Timer task that calls the wrapped thread's run method on the Timer's own thread, without
 * starting that thread.
 */
import java.util.TimerTask;

public class ThreadTimerTask extends TimerTask {
	private Thread thread;

	public ThreadTimerTask(Thread thread) {
		this.thread = thread;
	}

	public void run() {
		thread.run();
	}

}

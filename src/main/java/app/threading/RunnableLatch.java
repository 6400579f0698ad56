package app.threading;

import android.os.Handler;
import android.os.SystemClock;

/**
 * Runs the wrapped task on a Handler's thread and lets another thread block until it finishes. A
 * latch is single-use: once done is set it is never cleared.
 */
public final class RunnableLatch implements Runnable {
    public final Runnable task;
    public boolean done;

    public RunnableLatch(Runnable task) {
        this.task = task;
    }

    /**
     * Posts the task to the Handler and waits for it to complete. Returns false if posting fails or the timeout is reached.
     */
    public boolean await(Handler handler, long timeout) {
        // Posting fails when the looper is quitting; the task then never runs, so there is nothing
        // to wait for.
        if (!handler.post(this)) {
            return false;
        }
        synchronized (this) {
            if (timeout > 0) {
                // The remaining time is recomputed on each pass, so spurious wakeups and
                // interrupts never stretch the total wait past the timeout.
                long deadline = SystemClock.uptimeMillis() + timeout;
                while (!done) {
                    long delay = deadline - SystemClock.uptimeMillis();
                    if (delay <= 0) {
                        // The task is still queued and may run later; only the waiting stops.
                        return false;
                    }
                    try {
                        wait(delay);
                    } catch (InterruptedException e) {
                        // If interrupted, go ahead and loop.
                    }
                }
            } else {
                // A timeout of zero or less waits without limit. Interrupts are swallowed and the
                // interrupt status is not restored.
                while (!done) {
                    try {
                        wait();
                    } catch (InterruptedException e) {
                        // If interrupted, go ahead and loop.
                    }
                }
            }
        }
        return true;
    }

    @Override
    public void run() {
        try {
            task.run();
        } finally {
            // This runs in finally, so waiters are released even when the task throws.
            synchronized (this) {
                done = true;
                notifyAll();
            }
        }
    }
}

package app.threading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class LooperExecutorTest {

    /**
     * JUnit builds a new instance per test, so each test gets its own executor and worker thread.
     */
    public final LooperExecutor executor = LooperExecutor.create("worker");
    public final Thread worker = executor.getLooper().getThread();

    @Test
    public void postedTasksRunOnTheLooperThread() throws Exception {
        BlockingQueue<Thread> ran = new LinkedBlockingQueue<>();
        Runnable task = () -> ran.add(Thread.currentThread());
        executor.execute(task);
        executor.dispatch(task);
        executor.runOrPost(task);
        // A delay of 0 still posts the task rather than running it inline.
        executor.postWithDelay(task, 0);
        for (int i = 0; i < 4; i++) {
            assertSame(worker, ran.poll(5, TimeUnit.SECONDS));
        }
        executor.postWithDelay(task, 1000);
        // Robolectric's clock stands still, so the task delayed by 1 s stays queued until the
        // clock is advanced.
        assertNull(ran.poll(200, TimeUnit.MILLISECONDS));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        assertSame(worker, ran.poll(5, TimeUnit.SECONDS));
    }

    @Test
    public void runOrWaitRunsInlineOnTheLooperAndWaitsElsewhere() throws Exception {
        AtomicReference<Thread> ran = new AtomicReference<>();
        // Called from the test thread, so the task runs on the worker and this call returns only
        // after it has run.
        executor.runOrWaitForever(() -> ran.set(Thread.currentThread()));
        assertSame(worker, ran.get());
        // On the looper's own thread the task runs inline, where posting and waiting would hang.
        assertEquals(Boolean.TRUE, executor.call(() -> {
            executor.runOrWait(() -> ran.set(null), 1000);
            return ran.get() == null;
        }));

        CountDownLatch gate = new CountDownLatch(1);
        // Keeps the looper busy, so runOrWait below cannot get its task run.
        executor.dispatch(() -> awaitQuietly(gate));
        Thread waiter = new Thread(() -> executor.runOrWait(() -> ran.set(Thread.currentThread()), 500));
        waiter.start();
        // The wait is measured on Robolectric's clock, which moves only when advanced.
        for (int i = 0; i < 50 && waiter.isAlive(); i++) {
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            waiter.join(100);
        }
        assertFalse("the bounded wait ends while the looper is busy", waiter.isAlive());
        // The task never ran. Giving up the wait does not make it run inline instead.
        assertNull(ran.get());
        // Releases the worker thread.
        gate.countDown();
    }

    @Test
    public void callAndSubmitReturnTheResult() throws Exception {
        assertEquals(Integer.valueOf(42), executor.call(() -> 42));
        // submit() hands back an exchanger, and exchange(null) waits for the result.
        assertEquals("off", executor.submit(() -> "off").exchange(null));
        // A nested call on the looper thread runs inline; a posted task would wait behind the
        // running one.
        assertEquals("inline", executor.call(() -> executor.call(() -> "inline", 100)));
        assertEquals("inline", executor.call(() -> executor.submit(() -> "inline").exchange(null)));
    }

    @Test
    public void throwingCallableGivesNull() throws Exception {
        // A thrown exception comes back as null, both with a timeout and without.
        assertNull(executor.call(() -> {
            throw new IllegalStateException("broken");
        }, 1000));
        assertNull(executor.call(() -> executor.call(() -> {
            throw new IllegalStateException("broken");
        })));
    }

    @Test
    public void timedCallOnASlowCallableTimesOut() throws Exception {
        // Kept short so the looper, left holding "late", is free again well within the 5000 ms
        // call below.
        executor.timeoutMs = 300;
        CountDownLatch gate = new CountDownLatch(1);
        try {
            // Times out after 100 ms, because the gate stays closed until after the catch.
            executor.call(() -> awaitQuietly(gate) ? "late" : null, 100);
            fail("expected a timeout");
        } catch (TimeoutException expected) {
            // The caller gave up; the looper is released below and then waits to hand over "late".
        }
        gate.countDown();
        assertEquals("next", executor.call(() -> "next", 5000));
    }

    @Test
    public void exchangeFromAnotherThreadThrows() throws Exception {
        // The exchanger is tied to the thread that created it. Exchanging from any other thread
        // throws.
        ThreadBoundExchanger<String> exchanger = new ThreadBoundExchanger<>();
        AtomicReference<Throwable> thrown = new AtomicReference<>();
        Thread other = new Thread(() -> {
            try {
                exchanger.exchange("x", 10, TimeUnit.MILLISECONDS);
            } catch (Throwable t) {
                thrown.set(t);
            }
        });
        other.start();
        other.join();
        assertTrue(thrown.get() instanceof RuntimeException);
        // The trailing space keeps an id such as 1 from matching 12 in the message.
        assertTrue(thrown.get().getMessage(), thrown.get().getMessage()
                .contains("thread id:" + Thread.currentThread().getId() + " "));
    }

    @Test
    public void mainExecutorIsOneOnTheMainLooper() {
        LooperExecutor main = MainExecutorHolder.getInstance();
        // The same instance on every call.
        assertSame(main, MainExecutorHolder.getInstance());
        assertSame(Looper.getMainLooper(), main.getLooper());
    }

    /**
     * Gives false on interrupt or after the 10 s limit instead of throwing, so lambdas can call
     * it.
     */
    public static boolean awaitQuietly(CountDownLatch gate) {
        try {
            return gate.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            return false;
        }
    }
}

package app.threading;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;

import java.util.concurrent.Callable;
import java.util.concurrent.Exchanger;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * An Executor bound to a single Looper. It can post work, run work inline when already on that
 * looper's thread, or block for a result.
 */
public class LooperExecutor implements Executor {

    /**
     * A placeholder the caller hands over in call(). The looper side never reads what it receives.
     */
    public static final Object token = new Object();

    /**
     * Each calling thread gets its own exchanger. Its thread check therefore always passes for
     * that caller.
     */
    public static final ThreadLocal<Exchanger<Object>> exchangerLocal = new ThreadLocal<Exchanger<Object>>() {
        @Override
        public Exchanger<Object> initialValue() {
            return new ThreadBoundExchanger<Object>();
        }
    };

    public final Looper looper;
    public final Handler handler;
    /**
     * This is how long the looper thread waits for the caller to collect a result. A negative
     * value waits without limit. With the default, an uncollected result blocks the looper for up
     * to 5000 ms.
     */
    public long timeoutMs = 5000;

    public final ValueExchanger<Object> valueSlot = new ValueExchanger<>();

    public LooperExecutor() {
        // Throws NullPointerException on a thread that has no Looper.
        this(Looper.myLooper());
    }

    public LooperExecutor(Looper looper) {
        this.looper = requireNonNull(looper);
        this.handler = new Handler(looper);
    }

    public static LooperExecutor create(String name) {
        return create(name, Process.THREAD_PRIORITY_DEFAULT);
    }

    @SuppressWarnings("SameParameterValue")
    public static LooperExecutor create(String name, int priority) {
        HandlerThread thread = new HandlerThread(name, priority);
        thread.start();
        // getLooper blocks until the new thread has prepared its Looper.
        return new LooperExecutor(thread.getLooper());
    }

    @Override
    public void execute(Runnable task) {
        dispatch(task);
    }

    /**
     * Fire-and-forget.
     */
    public void dispatch(Runnable task) {
        postWithDelay(task, 0);
    }

    /**
     * Equivalent to runOrWait(task, -1).
     */
    public void runOrWaitForever(Runnable task) {
        runOrWait(task, -1);
    }

    /**
     * Runs the task directly on the looper thread, otherwise posts it and waits until it has run
     * or the timeout elapses; a timeout that is not positive waits without limit.
     */
    public void runOrWait(Runnable task, long keepWaitingMills) {
        // Running inline avoids posting to our own queue and then blocking on it, which would
        // never finish.
        if (Looper.myLooper() == looper) {
            task.run();
        } else {
            // The boolean result is dropped, so callers cannot tell a timeout from completion.
            new RunnableLatch(task).await(handler, keepWaitingMills);
        }
    }

    /**
     * A negative timeout waits without limit. Otherwise the call waits up to keepWaitingMills and
     * throws TimeoutException. Returns null if interrupted, with the interrupt flag set again, or
     * if the callable threw. After a timeout or an interrupt the looper may still hold the earlier
     * result, so this thread's exchanger is dropped and the next call gets a fresh one.
     */
    public <T> T call(Callable<T> callable, long keepWaitingMills) throws TimeoutException {
        Exchanger<T> future = submit(callable);
        try {
            if (keepWaitingMills < 0) {
                return future.exchange((T) token);
            } else {
                return future.exchange((T) token, keepWaitingMills, TimeUnit.MILLISECONDS);
            }
        } catch (TimeoutException e) {
            exchangerLocal.remove();
            throw e;
        } catch (InterruptedException e) {
            e.printStackTrace();
            exchangerLocal.remove();
            Thread.currentThread().interrupt();
        }
        return null;
    }


    public static <T> T requireNonNull(T object) {
        if (object == null) {
            throw new NullPointerException();
        }
        return object;
    }

    public <T> T call(Callable<T> callable) {
        try {
            return call(callable, -1L);
        } catch (TimeoutException e) {
            e.printStackTrace();
        }
        // Reached only if the untimed path reports a TimeoutException.
        throw new UnknownError("UnknownError exchange error ");
    }

    public <T> Exchanger<T> submit(Callable<T> callable) {

        try {
            // On the looper thread the callable runs inline. Its result goes into the shared
            // valueSlot, which hands it out once and then clears it.
            if (Looper.myLooper() == looper) {
                T result = null;
                try {
                    result = callable.call();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                valueSlot.setValue(result);
                return (Exchanger<T>) valueSlot;
            } else {
                // The posted task exchanges through the caller's exchanger. It must use the
                // unchecked methods because it runs on the looper thread, not on the creator's
                // thread.
                ThreadBoundExchanger<T> future = (ThreadBoundExchanger<T>) exchangerLocal.get();
                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        // An exception from the callable is printed, and null is handed back in
                        // place of a result.
                        T result = null;
                        try {
                            result = callable.call();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            if (timeoutMs < 0) {
                                future.exchangeUnchecked(result);
                            } else {
                                future.exchangeUnchecked(result, timeoutMs, TimeUnit.MILLISECONDS);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                });
                return future;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        throw new UnknownError("UnknownError exchange error ");
    }


    /**
     * Runs the Runnable directly if the current thread is the looper thread, otherwise posts it.
     */
    public void runOrPost(Runnable task) {
        if (Looper.myLooper() == looper) {
            task.run();
        } else {
            dispatch(task);
        }
    }

    /**
     * delayMillis <= 0, no delay.
     */
    public void postWithDelay(Runnable task, long delayMillis) {
        if (delayMillis <= 0) {
            handler.post(task);
        } else {
            handler.postDelayed(task, delayMillis);
        }
    }

    public Looper getLooper() {
        return looper;
    }
}

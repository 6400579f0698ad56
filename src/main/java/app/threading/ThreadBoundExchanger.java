/*
 * An Exchanger that records the id and name of the thread that constructed it. The checked
 * exchange overloads throw a RuntimeException naming that thread when called from any other
 * thread. The Unchecked variants skip the check, so a partner thread can pair with the creator.
 */
package app.threading;

import java.util.concurrent.Exchanger;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class ThreadBoundExchanger<V> extends Exchanger<V> {
    public final long creatorThreadId;
    public final String creatorThreadName;

    public ThreadBoundExchanger() {
        super();
        creatorThreadId = Thread.currentThread().getId();
        creatorThreadName = Thread.currentThread().getName();

    }

    /**
     * Goes straight to Exchanger without the thread check, letting a non-creator thread meet the
     * creator's checked exchange.
     */
    public V exchangeUnchecked(V x) throws InterruptedException {
        return super.exchange(x);
    }

    @Override
    public V exchange(V x) throws InterruptedException {
        long currentId = Thread.currentThread().getId();
        // Compares thread ids, not names; for example, if the exchanger was created on thread 12,
        // a call from thread 7 throws before any exchange.
        if (currentId != this.creatorThreadId) {
            throw new RuntimeException("you must call exchange in the thread id:" + creatorThreadId + " thread name:" + creatorThreadName);
        }
        return super.exchange(x);
    }

    public V exchangeUnchecked(V x, long timeout, TimeUnit unit) throws InterruptedException, TimeoutException {
        return super.exchange(x, timeout, unit);
    }

    @Override
    public V exchange(V x, long timeout, TimeUnit unit) throws InterruptedException, TimeoutException {
        long currentId = Thread.currentThread().getId();
        if (currentId != this.creatorThreadId) {
            throw new RuntimeException("you must call exchange in the thread id:" + creatorThreadId + " thread name:" + creatorThreadName);
        }
        return super.exchange(x, timeout, unit);
    }
}

/*
 * An Exchanger that never blocks: both exchange overloads ignore the argument and timeout, return
 * the stored value and clear it, so a second read yields null.
 */
package app.threading;

import java.util.concurrent.Exchanger;
import java.util.concurrent.TimeUnit;

public class ValueExchanger<V> extends Exchanger<V> {
    public V value;

    public void setValue(V value) {
        this.value = value;
    }

    @Override
    public V exchange(V x, long timeout, TimeUnit unit) {
        return exchange(x);
    }

    @Override
    public V exchange(V x) {
        try {
            return this.value;
        } finally {
            this.value = null;
        }
    }

}

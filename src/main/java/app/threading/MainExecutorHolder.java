/*
 * Lazily creates one LooperExecutor on the main looper, using double-checked locking on the
 * volatile field so concurrent first calls share one instance.
 */
package app.threading;

import android.os.Looper;

public final class MainExecutorHolder {

    public static volatile LooperExecutor instance = null;

    public static LooperExecutor getInstance() {
        if (instance == null) {
            synchronized (MainExecutorHolder.class) {
                if (instance == null) {
                    instance = new LooperExecutor(Looper.getMainLooper());
                }
            }
        }
        return instance;
    }

}

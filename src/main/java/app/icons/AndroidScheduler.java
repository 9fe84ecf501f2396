/*
 * Runs work on two kinds of threads: background tasks go to a fixed pool of two threads, and
 * main-thread tasks are posted to a handler on the main looper that is created on first use.
 * isMainThread compares the current thread with the main looper's thread.
 */
package app.icons;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.annotation.RestrictTo;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public final class AndroidScheduler extends Scheduler {
    // Two threads, so at most two background tasks run at once and later ones wait in the pool's
    // queue.
    private ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Object handlerLock = new Object();
    @Nullable
    private volatile Handler mainHandler;

    @Override public void executeBackground(Runnable runnable) {
        executor.execute(runnable);
    }

    @Override public void executeMain(Runnable runnable) {
        // The volatile read skips the lock once the handler exists, and the second check under the
        // lock stops two threads from each creating one.
        if (mainHandler == null) {
            synchronized (handlerLock) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        mainHandler.post(runnable);
    }

    @Override public boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }
}

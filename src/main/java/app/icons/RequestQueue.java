/*
 * Global queue that sends API requests on one background worker. initListener stores the
 * application context and the connectivity service. enqueue then fails a request at once when
 * there is no network; otherwise it adds the request to the shared pending list and either starts
 * a worker or wakes the waiting one. All state is static and shared with QueueWorker and
 * RequestCallback.
 */
package app.icons;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Hashtable;
import java.util.Vector;

public final class RequestQueue {
    /**
     * Set by callers; the worker calls it once, when it exits.
     */
    static IdleListener idleListener;
    /**
     * Application context, not the caller's, passed to uploads.
     */
    static Context appContext;
    private static ConnectivityManager connectivityManager;
    /**
     * Guards both the worker's wait and the notify in enqueue.
     */
    static Object lock = new Object();
    static Vector<ApiRequest> pendingRequests = new Vector<>();
    static boolean running = false;
    static boolean stopRequested = false;
    private static Thread worker;

    public interface IdleListener {
        void onIdle();
    }

    /**
     * A null context leaves both fields as they were.
     */
    public static void initListener(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext();
            connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        }
    }

    public static void enqueue(ApiRequest request) {
        if (request != null) {
            boolean hasConnection;
            // Without initListener no check is made, and every non-null request is queued.
            if (connectivityManager != null) {
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                hasConnection = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
            } else {
                hasConnection = true;
            }
            // Without a network the request fails right away with status -500.
            if (!hasConnection) {
                if (request.callback != null) {
                    request.callback.onFailure(-500, new Exception("no connection"), "", new Hashtable<String, String>());
                }
                return;
            }
            pendingRequests.add(request);
            if (!running) {
                // Set here, not only when the worker starts, so a second enqueue right after
                // starts no second worker.
                running = true;
                worker = new QueueWorker();
                worker.start();
                return;
            }
            // Wakes the worker if it is waiting on the lock for an empty list.
            synchronized (lock) {
                lock.notify();
            }
        }
    }
}

/*
 * Runs on its own thread and sends queued requests one at a time until a stop is requested. It
 * works on RequestQueue's static state: it sets the running flag and sleeps on the shared lock
 * while the pending list is empty. It then takes the oldest request, adds the shared extra headers
 * and a bearer token, and hands the request to the client call that matches its kind. On exit it
 * clears running and tells the idle listener.
 */
package app.icons;

import com.dradatro.android.webservice.Webservice;

final class QueueWorker extends Thread {
    QueueWorker() {
    }

    public final void run() {
        // enqueue also sets this before start, and only the end of this run clears it.
        RequestQueue.running = true;

        // Clears a stop left over from an earlier worker so that this loop runs.
        RequestQueue.stopRequested = false;

        // Waits on RequestQueue.lock only while the queue is empty, checked under the lock, and
        // enqueue notifies under it after adding, so no notify is lost before the wait. An
        // interrupt just ends the wait and the loop checks again.
        while (!RequestQueue.stopRequested) {
            synchronized (RequestQueue.lock) {
                if (RequestQueue.pendingRequests.isEmpty()) {
                    try {
                        RequestQueue.lock.wait();
                    } catch (InterruptedException ignored) {
                    }
                }
            }
            // A stop set during the wait ends the loop before another request is sent.
            if (RequestQueue.stopRequested) {
                break;
            }

            // The wait can end while the list is still empty, for example on an interrupt, so the
            // list is checked again.
            if (!RequestQueue.pendingRequests.isEmpty()) {
                // Oldest first: the head of the Vector is taken and then removed.
                ApiRequest request = RequestQueue.pendingRequests.firstElement();
                RequestQueue.pendingRequests.remove(request);
                // Each send gets a new callback, which ties the response to this request and sends
                // its follow-up on success.
                request.internalCallback = new RequestCallback(request);
                request.headers.putAll(Webservice.getAdditionalHeaders());
                // An Authorization header set by the caller is kept; the token is added only when
                // a token exists and no such header is present.
                if (Webservice.getAccessToken() != null && !request.headers.containsKey("Authorization")) {
                    request.headers.put("Authorization", "Bearer " + Webservice.getAccessToken());
                }

                // The upload check comes before the method checks, so an upload request always
                // goes through upload whatever its method.
                if (request instanceof UploadRequest) {
                    UploadRequest uploadRequest = (UploadRequest) request;
                    WebServiceClient.upload(RequestQueue.appContext, uploadRequest.url, uploadRequest.filePath, uploadRequest.contentType, uploadRequest.fieldName, uploadRequest.headers, uploadRequest.formFields, uploadRequest.internalCallback);
                } else if (request.method.equals("POST")) {
                    WebServiceClient.post(request.url, request.headers, request.body, request.internalCallback);
                } else if (request.method.equals("GET")) {
                    WebServiceClient.get(request.url, request.headers, request.internalCallback);
                } else if (request.method.equals("DELETE")) {
                    WebServiceClient.delete(request.url, request.headers, request.internalCallback);
                } else if (request.method.equals("PUT")) {
                    WebServiceClient.put(request.url, request.headers, request.body, request.internalCallback);
                }
            }
        }

        RequestQueue.running = false;

        // Called only after running is cleared, so the listener sees the queue as stopped.
        if (RequestQueue.idleListener != null) {
            RequestQueue.idleListener.onIdle();
        }
    }
}

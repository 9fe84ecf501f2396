/*
 * Carries a client response back to the request that caused it. Failures are logged under a fixed
 * tag and passed to the request's own callback. Successes go to that callback, and then any
 * follow-up request is sent at once, with the same header and token rules the queue worker uses.
 * Each follow-up gets its own instance, so a chain of follow-ups runs in order, each only after
 * the one before it succeeds.
 */
package app.icons;

import com.dradatro.android.webservice.Webservice;

import java.util.Hashtable;

final class RequestCallback implements ResponseCallback {
    final ApiRequest request;

    RequestCallback(ApiRequest request) {
        this.request = request;
    }

    public final void onFailure(int statusCode, Exception exception, String response, Hashtable<String, String> headers) {
        // Logs first, so the failure is recorded even when the caller set no callback; no
        // follow-up is sent after a failure.
        Log.withTag("WebService_lib").error(exception, this.request.url + " failed with status " + statusCode + " response " + response);
        if (this.request.callback != null) {
            this.request.callback.onFailure(statusCode, exception, response, headers);
        }
    }

    public final void onSuccess(int statusCode, String response, Hashtable<String, String> headers) {
        // The caller learns of success before the follow-up starts.
        if (this.request.callback != null) {
            this.request.callback.onSuccess(statusCode, response, headers);
        }

        // The follow-up goes straight to the client from this callback rather than through the
        // pending list, so it skips the connection check that enqueue makes.
        if (this.request.followUp != null) {
            ApiRequest followUp = this.request.followUp;
            followUp.internalCallback = new RequestCallback(followUp);
            // Headers and token are read when the follow-up is sent, not when it was built.
            followUp.headers.putAll(Webservice.getAdditionalHeaders());
            if (Webservice.getAccessToken() != null && !followUp.headers.containsKey("Authorization")) {
                followUp.headers.put("Authorization", "Bearer " + Webservice.getAccessToken());
            }

            if (followUp instanceof UploadRequest) {
                UploadRequest uploadRequest = (UploadRequest) followUp;
                WebServiceClient.upload(RequestQueue.appContext, uploadRequest.url, uploadRequest.filePath, uploadRequest.contentType, uploadRequest.fieldName, uploadRequest.headers, uploadRequest.formFields, uploadRequest.internalCallback);
            } else if (followUp.method.equals("POST")) {
                WebServiceClient.post(followUp.url, followUp.headers, followUp.body, followUp.internalCallback);
            } else if (followUp.method.equals("GET")) {
                WebServiceClient.get(followUp.url, followUp.headers, followUp.internalCallback);
            } else if (followUp.method.equals("DELETE")) {
                WebServiceClient.delete(followUp.url, followUp.headers, followUp.internalCallback);
            } else if (followUp.method.equals("PUT")) {
                WebServiceClient.put(followUp.url, followUp.headers, followUp.body, followUp.internalCallback);
            }

        }
    }
}

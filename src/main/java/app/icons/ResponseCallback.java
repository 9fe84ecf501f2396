/*
 * Receives the result of a web request: status code, response text and headers, plus an exception
 * on failure.
 */
package app.icons;

import java.util.Hashtable;

public interface ResponseCallback {
    void onSuccess(int statusCode, String response, Hashtable<String, String> headers);

    void onFailure(int statusCode, Exception exception, String response, Hashtable<String, String> headers);
}

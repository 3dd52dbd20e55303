/*
 * Receives an operation's result data, or its type, error code and message.
 */
package app.callback;

public interface ResultCallback {
    void onSuccess(Object data);

    void onFailure(String operationType, int errorCode, String errorMessage);
}

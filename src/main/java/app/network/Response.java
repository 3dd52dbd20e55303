/*
 * Read-only view of a finished exchange: status, headers, raw body bytes, any Throwable, a
 * description and connection header info.
 */
package app.network;

import app.response.ResponseHeaders;

import java.util.List;
import java.util.Map;

public interface Response {
    int getStatusCode();
    ResponseHeaders getConnectionInfo();
    Map<String, List<String>> getHeaders();
    byte[] getBytes();
    Throwable getError();
    String getDescription();
}

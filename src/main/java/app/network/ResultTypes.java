/*
 * Nests two read-only views: BodyChunk, an indexed piece of body data with its offset, size and
 * type, and ResultInfo, a code with headers and a message.
 */
package app.network;

import app.response.ResponseHeaders;

public class ResultTypes {
    public static interface BodyChunk {
        int getIndex();
        int getSize();
        byte[] getData();
        String getContentType();
        int getOffset();
    }

    public static interface ResultInfo {
        int getResultCode();
        ResponseHeaders getHeaderInfo();
        String getMessage();
    }
}

/*
 * Groups response views: status with connection info, code and message, and data chunks with
 * bytes, offset, name, index and size.
 */
package app.network;

import statistics.ConnectionInfo;

public class ResponseParts {

    public interface StatusInfo {
        ConnectionInfo getStatus();

        int getCode();

        String getMessage();
    }

    public interface DataChunk {
        byte[] getData();

        int getOffset();

        String getName();

        int getIndex();

        int getSize();
    }
}

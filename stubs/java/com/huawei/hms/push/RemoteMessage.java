/* Stand-in for a Huawei push message (vendor push can't run here): the fields the app logs and reads. */
package com.huawei.hms.push;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final String data;

    public RemoteMessage(String data) {
        this.data = data;
    }

    public String getData() { return data; }
    public Map<String, String> getDataOfMap() { return new HashMap<>(); }
    public String getCollapseKey() { return null; }
    public String getFrom() { return null; }
    public String getTo() { return null; }
    public String getMessageId() { return null; }
    public long getSentTime() { return 0L; }
    public int getMessageType() { return 0; }
    public int getTtl() { return 0; }
    public String getToken() { return null; }
}

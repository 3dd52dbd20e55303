/* Stand-in for the Umeng push message (push can't run here): the raw JSON, its extras and custom text. */
package com.umeng.message.entity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UMessage {
    public Map<String, String> extra = new HashMap<>();
    public String custom;
    private final JSONObject raw;

    public UMessage(JSONObject raw) {
        this.raw = raw;
    }

    public JSONObject getRaw() {
        return raw;
    }
}

/*
 * Holds an envelope string and a body string that LetterCodec packs or unpacks, and parses the
 * body as JSON on demand.
 */
package letter;

import android.text.TextUtils;

import org.json.JSONObject;

import pay.sdk.ErrorLogger;

public final class Letter {

    public final String envelope;
    public final String body;

    public Letter(String envelope, String body) {
        this.envelope = envelope;
        this.body = body;
    }

    public String getEnvelope() {
        return envelope;
    }

    public String getBody() {
        return body;
    }

    public JSONObject getBodyJson() {
        // A null or empty body and a body that is not a JSON object both return null, so callers
        // can't tell them apart.
        if (TextUtils.isEmpty(body)) return null;
        JSONObject json = null;
        try {
            json = new JSONObject(body);
        } catch (Exception e) {
            ErrorLogger.logThrowable(e);
        }
        return json;
    }

    @Override
    public String toString() {
        return String.format("<Letter envelop=%s body=%s>", this.envelope, this.body);
    }

}

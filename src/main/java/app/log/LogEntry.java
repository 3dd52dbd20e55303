/*
 * Holds seven text fields describing an SDK, app, user and device plus three free extras, and
 * renders them as one comma-separated line stamped with the current time. The fields are public
 * and mutable, so toString reflects their values at the moment it is called.
 */
package app.log;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import app.util.StringUtils;

public final class LogEntry {
    public String appId;
    public String deviceId;
    public String extraOne;
    public String extraThree;
    public String extraTwo;
    public String sdkName;
    public String userId;

    public LogEntry(
            String sdkName,
            String appId,
            String userId,
            String deviceId,
            String extraOne,
            String extraTwo,
            String extraThree) {
        this.sdkName = sdkName;
        this.appId = appId;
        this.userId = userId;
        this.deviceId = deviceId;
        this.extraOne = extraOne;
        this.extraTwo = extraTwo;
        this.extraThree = extraThree;
    }

    // Comma-separated line with a timestamp; the extra fields are cut to 20 characters.
    @Override
    public final String toString() {
        String shownExtraOne;
        String shownExtraTwo;
        String shownExtraThree;
        // The 17-digit stamp runs from year down to milliseconds, so lines sort by time as text; a
        // new formatter is built on each call.
        DateFormat simpleDateFormat =
                new SimpleDateFormat("yyyyMMddHHmmssSSS");
        // The first four fields go in untruncated, and a null one appears as the text null.
        StringBuffer stringBuffer =
                new StringBuffer(simpleDateFormat.format(Calendar.getInstance().getTime()))
                        .append("," + this.sdkName)
                        .append("," + this.appId)
                        .append("," + this.userId)
                        .append("," + this.deviceId);
        StringBuilder sb = new StringBuilder(",");
        // Only values of 20 or more characters are cut: a 25-char value keeps its first 20, a
        // 20-char value is unchanged, and shorter or blank values pass through as they are.
        if (!StringUtils.isBlank(this.extraOne) && this.extraOne.length() >= 20) {
            shownExtraOne = this.extraOne.substring(0, 20);
        } else {
            shownExtraOne = this.extraOne;
        }
        stringBuffer.append(sb.append(shownExtraOne).toString());
        StringBuilder sb2 = new StringBuilder(",");
        if (!StringUtils.isBlank(this.extraTwo) && this.extraTwo.length() >= 20) {
            shownExtraTwo = this.extraTwo.substring(0, 20);
        } else {
            shownExtraTwo = this.extraTwo;
        }
        stringBuffer.append(sb2.append(shownExtraTwo).toString());
        StringBuilder sb3 = new StringBuilder(",");
        if (!StringUtils.isBlank(this.extraThree) && this.extraThree.length() >= 20) {
            shownExtraThree = this.extraThree.substring(0, 20);
        } else {
            shownExtraThree = this.extraThree;
        }
        return stringBuffer.append(sb3.append(shownExtraThree).toString()).toString();
    }
}

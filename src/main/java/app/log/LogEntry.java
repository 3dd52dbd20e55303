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
            String str,
            String str2,
            String str3,
            String str4,
            String str5,
            String str6,
            String str7) {
        this.sdkName = str;
        this.appId = str2;
        this.userId = str3;
        this.deviceId = str4;
        this.extraOne = str5;
        this.extraTwo = str6;
        this.extraThree = str7;
    }

    // Comma-separated line with a timestamp; the extra fields are cut to 20 characters.
    @Override
    public final String toString() {
        String str;
        String str2;
        String str3;
        DateFormat simpleDateFormat =
                new SimpleDateFormat("yyyyMMddHHmmssSSS");
        // The line begins with a timestamp such as 20240101123000123 and then has the
        // comma-separated fields in this order.
        StringBuffer stringBuffer =
                new StringBuffer(simpleDateFormat.format(Calendar.getInstance().getTime()))
                        .append("," + this.sdkName)
                        .append("," + this.appId)
                        .append("," + this.userId)
                        .append("," + this.deviceId);
        StringBuilder sb = new StringBuilder(",");
        // Values of 20 or more characters are cut to the first 20; blank or null values are
        // written as they are, and null appears as "null".
        if (!StringUtils.isBlank(this.extraOne) && this.extraOne.length() >= 20) {
            str = this.extraOne.substring(0, 20);
        } else {
            str = this.extraOne;
        }
        stringBuffer.append(sb.append(str).toString());
        StringBuilder sb2 = new StringBuilder(",");
        if (!StringUtils.isBlank(this.extraTwo) && this.extraTwo.length() >= 20) {
            str2 = this.extraTwo.substring(0, 20);
        } else {
            str2 = this.extraTwo;
        }
        stringBuffer.append(sb2.append(str2).toString());
        StringBuilder sb3 = new StringBuilder(",");
        if (!StringUtils.isBlank(this.extraThree) && this.extraThree.length() >= 20) {
            str3 = this.extraThree.substring(0, 20);
        } else {
            str3 = this.extraThree;
        }
        return stringBuffer.append(sb3.append(str3).toString()).toString();
    }
}

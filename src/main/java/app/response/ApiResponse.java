/*
 * Holds response fields and maps the inherited enabled flag and message onto one of three state
 * codes: 1 pending, 2 retry, 3 failed.
 */
package app.response;

import app.util.StringUtils;

public class ApiResponse extends BaseStatus {

    public static final int STATE_PENDING = 1;
    public static final int STATE_RETRY = 1 << 1;
    /**
     * Evaluates to 3, because the shift binds tighter than the OR: (1 << 1) | 1 = 2 | 1.
     */
    public static final int STATE_FAILED = 1 << 1 | 1;
    public static final String ERROR_APPKEY = "APPKEY_ERROR";
    public static final String SUCCESS_MESSAGE = "SUCCESS";
	
    public String caseLabel;
    public String pageId;

    public String elseLabel;
    public String flag;

    public String gotoTarget;
    public String ifLabel;
    public String newValue;
    public String tryLabel;

    public String thisValue = "";

    /**
     * When enabled, a blank pageId gives 2 and any other pageId gives 1. When disabled, only a
     * message equal to APPKEY_ERROR gives 3, and anything else gives 2.
     */
    public int resolveStatus() {
        if (enabled) {
            if (StringUtils.isBlank(pageId)) {
                return STATE_RETRY;
            }
            return STATE_PENDING;
        }
        if (ERROR_APPKEY.equals(message)) {
            return STATE_FAILED;
        }
        return STATE_RETRY;
    }

    public boolean isSelected() {
        // Only the exact string "1" counts as selected; null or any other value gives false.
        return "1".equals(flag);
    }

    public String getNewValue() {
        // A null newValue reads as "0".
        return newValue == null ? "0" : newValue;
    }
}

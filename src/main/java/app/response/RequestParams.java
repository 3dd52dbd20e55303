/*
 * Plain holder of request fields, including a map of extra string entries; it has no behaviour.
 */
package app.response;

import java.util.Map;

public class RequestParams {

	public String caseLabel;

	public String dataId;

	public String elseLabel;
	public String flagValue;
	public String gotoTarget;
	public String ifLabel;
	public String message;
	public Map<String, String> extras;
    public String status;

    public String tryLabel;
}

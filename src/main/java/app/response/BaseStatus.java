/*
 * Base status fields used by ApiResponse: enabled starts false and message starts empty.
 */
package app.response;

public class BaseStatus {

    public boolean enabled = false;

    public String message = "";

}

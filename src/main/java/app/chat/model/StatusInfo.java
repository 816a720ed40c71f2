/*
 * Pairs an integer code with a message. ChatItemWrapper reports the code through getStatusCode.
 */
package app.chat.model;

public class StatusInfo {

    public StatusInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int code;

    public String message;

}

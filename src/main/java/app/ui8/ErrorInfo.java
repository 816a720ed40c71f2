/*
 * Plain holder for an error code and its message.
 */
package app.ui8;

public class ErrorInfo {
    public int code;
    public String message;
}

/*
 * A chat list item for an error: an error of 1 sets the user's followCount to -10, any other value
 * sets it to -7, and rank is fixed at 100002.
 */
package app.model;

import util.strings.StringDecoder;
import app.userlist2.ChatItem;

public class ErrorResponse extends ChatItem {
    public String message;
    public int errorType;
    
    public ErrorResponse(int error) {
        user.userId = StringDecoder.decode("", "");
        user.followCount = error == 1 ? -10 : -7;
        rank = 100002;
        errorType = error;
    }
}

/*
 * Public fields that the user-info requests fill while parsing a reply.
 */
package app.ui8;

public class UserInfoResult {

    public String avatar;
    public int code;
    public String message;
    public String nickname;
    public int type;
    public String url;

    public UserInfoResult() {
        super();
    }
}

/*
 * Gson-mapped invite code and share link, read from the JSON keys invite_code and share_link or
 * set by the constructor.
 */
package app.share;

import com.google.gson.annotations.SerializedName;

public class InviteInfo {

    @SerializedName("share_link")
    public String shareLink;

    @SerializedName("invite_code")
    public String inviteCode;

    public InviteInfo(String ico, String ic, String sl) {
        inviteCode = ic;
        shareLink = sl;
    }
}

/*
 * Plain holder for share text and links; every field starts as an empty string rather than null.
 */
package app.audio2;

import app.strings.StringLookup;

public class ShareInfo {
    public String title = "";
    public String url = "";
    public String content = "";
    public String imageUrl = "";

    static {
        StringLookup.get("", "");
        StringLookup.get("", "");
        StringLookup.get("", "");
    }
}

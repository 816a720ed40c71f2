/*
 * Reads a link's url and title from a JSON object, and missing keys give empty strings. A null
 * object throws inside the try, so the returned link keeps null fields.
 */
package app.userlist2;

import org.json.JSONObject;

import util.strings.StringDecoder;

public class Link {

    public String title;
    public String url;

    public static Link parse(JSONObject data) {

        Link link = new Link();

        try {
            link.url = data.optString(StringDecoder.decode("", ""));
            link.title = data.optString(StringDecoder.decode("", ""));

            data.optString(StringDecoder.decode("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return link;
    }
}

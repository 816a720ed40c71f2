/*
 * Parses a JSON string into media metadata. It builds link from a base path under the cache
 * directory plus a value and a suffix, and splits width and height strings into number and unit.
 * Any failure gives null.
 */
package app.userlist2;

import keys.KeyJoiner;
import app.widget5.StoragePaths;

import org.json.JSONObject;

public class MediaInfo {

    /**
     * Both base paths are computed once, when the class loads, from StoragePaths.
     */
    public final static String IMAGE_BASE_URL = StoragePaths.getCacheDir() + KeyJoiner.join("", "");
    public final static String VIDEO_BASE_URL = StoragePaths.getCacheDir() + KeyJoiner.join("", "");

    /**
     * Defaults to -1, and parse does not set it.
     */
    public int position = -1;

    public String title;
    public String link;
    public String poster;
    public String cover;

    public String originUrl;

    public String width;
    public String widthUnit;
    public String height;
    public String heightUnit;
    public String date;
    public String size;
    public String format;
    public String duration;


    /**
     * Returns null on invalid JSON or a malformed size string. Keys that are missing give empty
     * strings.
     */
    public static MediaInfo parse(String json) {

        MediaInfo mediaInfo = new MediaInfo();
        try {
            JSONObject obj = new JSONObject(json);

            mediaInfo.title = obj.optString(KeyJoiner.join("", ""));
            mediaInfo.link = IMAGE_BASE_URL + obj.optString(KeyJoiner.join("", "")) + KeyJoiner.join("", "");

            String widthTemp = obj.optString(KeyJoiner.join("", ""));
            String heightTemp = obj.optString(KeyJoiner.join("", ""));

            // each value holds a number and a unit separated by a space
            mediaInfo.width = widthTemp.split(" ")[0].replace(KeyJoiner.join("", ""), KeyJoiner.join("", ""));
            // A value without a space has no index 1, so the exception is caught and parse returns
            // null. Example: "640 px" gives widthUnit "px", and width is "640" before the replace.
            mediaInfo.widthUnit = widthTemp.split(" ")[1];

            mediaInfo.height = heightTemp.split(" ")[0].replace(KeyJoiner.join("", ""), KeyJoiner.join("", ""));
            mediaInfo.heightUnit = heightTemp.split(" ")[1];

            mediaInfo.date = obj.optString(KeyJoiner.join("", ""));
            mediaInfo.size = obj.optString(KeyJoiner.join("", ""));
            mediaInfo.format = obj.optString(KeyJoiner.join("", ""));

            mediaInfo.cover = obj.optString(KeyJoiner.join("", ""));
            mediaInfo.poster = obj.optString(KeyJoiner.join("", ""));
            mediaInfo.duration = obj.optString(KeyJoiner.join("", ""));

        } catch (Exception e) {
            e.printStackTrace();
            mediaInfo = null;
        }

        return mediaInfo;
    }
}

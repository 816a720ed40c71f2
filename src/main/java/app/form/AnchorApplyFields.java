/*
 * Read-only view of a JSON-backed property record. getInnerJSONObject exposes the underlying
 * JSONObject, and each access_ method takes a String and an int whose use is left to the
 * implementing class. The six String constants are produced by StringDecoder.decode once, when the
 * interface is initialized, and serve as the expected status and type values.
 */
package app.form;

import com.dotwater.propertydynimic.data.PropertyObject;

import org.json.JSONObject;

import util.strings.StringDecoder;

public interface AnchorApplyFields extends PropertyObject {
    String VERIFIED = StringDecoder.decode("", "");
    String TALENT = StringDecoder.decode("", "");
    String STATUS_NOT_APPLY = StringDecoder.decode("", "");
    String STATUS_APPLYING = StringDecoder.decode("", "");
    String STATUS_APPLY_APPROVED = StringDecoder.decode("", "");
    String STATUS_APPLY_REFUSED = StringDecoder.decode("", "");

    /** The JSON record whose properties this reads. */
    JSONObject getInnerJSONObject();

    String access_full_name(String str, int i);

    String access_area(String str, int i);

    String access_email(String str, int i);

    String access_address(String str, int i);

    String access_social_pic(String str, int i);

    String access_phone(String str, int i);

    String access_remark(String str, int i);

    String access_apply_type(String str, int i);

    String access_t_status(String str, int i);

    String access_v_status(String str, int i);

    String access_t_video_url(String str, int i);

    String access_verified_anchor_level(String str, int i);

    String access_talent_anchor_level(String str, int i);

    String access_tuid(String str, int i);
}

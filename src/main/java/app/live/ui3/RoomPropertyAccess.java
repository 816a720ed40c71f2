/*
 * Property accessors for a room record backed by a JSONObject, extending PropertyObject. Each
 * access_ method takes a value of the property's type plus an int mode, and returns the same type.
 * Strings, ints, longs, doubles and one list are covered, each named after its property as it
 * stands. BitmapSaveTask, for example, passes a saved image path with mode 2 to
 * access_videocapture and then reloads the record.
 */
package app.live.ui3;

import app.net3.RoomInfo;

import com.dotwater.propertydynimic.data.PropertyObject;

import java.util.List;

import org.json.JSONObject;

public interface RoomPropertyAccess extends PropertyObject {
    /** The JSON record whose properties this reads. */
    JSONObject getInnerJSONObject();

    /**
     * String-typed properties such as this one take a String and return a String; callers also
     * supply the mode.
     */
    String access_TCRoomId(String value, int mode);

    String access_addr(String value, int mode);

    String access_area(String value, int mode);

    String access_c(String value, int mode);

    int access_charades(int value, int mode);

    int access_chatSystem(int value, int mode);

    int access_coin_task(int value, int mode);

    String access_countryCode(String value, int mode);

    /**
     * One of four long-typed properties, with access_level, access_next_exp and access_vtime.
     * Values beyond int range stay intact here.
     */
    long access_cur_exp(long value, int mode);

    String access_d(String value, int mode);

    String access_distance(String value, int mode);

    int access_expire_time(int value, int mode);

    int access_gscreen(int value, int mode);

    String access_gzip_msgfile(String value, int mode);

    int access_hasSendCastleGift(int value, int mode);

    int access_heat(int value, int mode);

    String access_hot_label_v2(String value, int mode);

    String access_idscore(String value, int mode);

    String access_impression(String value, int mode);

    int access_isOfficalLive(int value, int mode);

    int access_isParticipant(int value, int mode);

    int access_isTCLine(int value, int mode);

    int access_is_verified(int value, int mode);

    int access_is_vidcon(int value, int mode);

    int access_ispvt(int value, int mode);

    int access_istop(int value, int mode);

    /**
     * access_lat and access_lnt are the only double-typed properties.
     */
    double access_lat(double value, int mode);

    long access_level(long value, int mode);

    int access_likenum(int value, int mode);

    int access_livebptype(int value, int mode);

    String access_liveflag(String value, int mode);

    double access_lnt(double value, int mode);

    long access_next_exp(long value, int mode);

    /**
     * The only list-valued property: it takes and returns a List of RoomInfo.
     */
    List<RoomInfo> access_niceuser(List<RoomInfo> value, int mode);

    int access_playMode(int value, int mode);

    int access_playnumber(int value, int mode);

    String access_programme_border(String value, int mode);

    int access_programme_id(int value, int mode);

    String access_programme_name(String value, int mode);

    int access_programme_simulate(int value, int mode);

    String access_rankgame_id(String value, int mode);

    /**
     * Int-typed properties like this one take and return a primitive int, so they cannot carry
     * null; a caller must pick a default value to pass.
     */
    int access_roomstate(int value, int mode);

    String access_sdkstreamid(String value, int mode);

    int access_server_agent(int value, int mode);

    String access_sex(String value, int mode);

    String access_shareVideoUrl(String value, int mode);

    int access_sharenum(int value, int mode);

    String access_shareurl(String value, int mode);

    int access_shareuv(int value, int mode);

    String access_shopEntryDec(String value, int mode);

    String access_shopIcon(String value, int mode);

    int access_shopMsgInterval(int value, int mode);

    int access_shopOrH5(int value, int mode);

    int access_shopType(int value, int mode);

    String access_shop_app_android_url(String value, int mode);

    String access_shop_entry_dec(String value, int mode);

    String access_shop_h5_android_url(String value, int mode);

    String access_shop_icon(String value, int mode);

    String access_smallcover(String value, int mode);

    String access_smallsource(String value, int mode);

    int access_status(int value, int mode);

    int access_subtype(int value, int mode);

    String access_title(String value, int mode);

    String access_topic(String value, int mode);

    String access_topicid(String value, int mode);

    String access_tqavtype(String value, int mode);

    int access_trivia(int value, int mode);

    String access_uface(String value, int mode);

    String access_uname(String value, int mode);

    String access_union_room(String value, int mode);

    String access_userid(String value, int mode);

    String access_vid(String value, int mode);

    /**
     * The accessor BitmapSaveTask calls with the gallery path returned by the bitmap save and mode
     * 2.
     */
    String access_videocapture(String value, int mode);

    int access_videolength(int value, int mode);

    String access_videosource(String value, int mode);

    long access_vtime(long value, int mode);

    int access_vtype(int value, int mode);

    int access_watchnumber(int value, int mode);

    String access_worn_badge(String value, int mode);
}

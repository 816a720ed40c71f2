/*
 * Builds the form parameters for a location-tagged post request and parses its JSON reply.
 * getParams collects the user and session values, the URL-encoded text and mention names,
 * coordinates, district, city, category, title and extra text. It also adds a seat layout split
 * into two strings, and two fixed values when flagged. Most optional fields are added only when
 * non-empty. parseResponse stores the parsed object in body and returns 1 on valid JSON and 2
 * otherwise.
 */
package app.live.ui;

import android.location.Location;
import android.text.TextUtils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.format.TextHelper;
import app.homefeed.MentionParser;
import app.homefeed.MentionRange;
import app.listener2.Callback;
import app.net3.ApiManager;
import app.vcall.ninebeam.VcallUtils;
import util.strings.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationFormRequest extends ApiManager.BaseRequest {
  public String userId;
  public String sessionKey;
  public String keyword;
  public Location location;
  public String district;
  public String city;
  public String title;
  public String category;
  public String extra;
  public String seats;

  public boolean flagged;
  public LocationFormRequest(String userId, String sessionKey, String keyword, Location location, String district, String city, String title, String category, String extra, String seats, boolean flagged, Callback listener) {
    super(false);
    this.userId = userId;
    this.sessionKey = sessionKey;
    this.keyword = keyword;
    this.location = location;
    this.district = district;
    this.city = city;
    this.title = title;
    this.category = category;
    this.extra = extra;
    this.seats = seats;
    this.flagged = flagged;
    this.listener = listener;
  }
  @Override public String getPath() {
    return VcallUtils.buildPath(new StringBuilder(), "", "");
  }
  @Override public Map<String, String> getParams() {
    Map<String, String> params = new HashMap<>();

    // 基本信息
    params.put(StringDecoder.decode("", ""), userId);
    params.put(StringDecoder.decode("", ""), sessionKey);
    if (!TextUtils.isEmpty(keyword)) {
      params.put(StringDecoder.decode("", ""), URLEncoder.encode(keyword));
    }
    // 提及用户
    String mentionKey = StringDecoder.decode("", "");
    List<MentionRange> mentions = MentionParser.parseMentions(keyword);
    String mentionNames;
    // Each mention name is trimmed and followed by a separator, so two mentions give name,
    // separator, name, separator. With no mentions the value is an empty string, and the key is
    // still sent.
    if (null != mentions && mentions.size() > 0) {
      mentionNames = "";
      for (MentionRange mention : mentions) {
        mentionNames = TextHelper.newBuilder(mentionNames).append(mention.userName.trim()).append(StringDecoder.decode("", "")).toString();
      }
    } else {
      mentionNames = "";
    }
    params.put(mentionKey, URLEncoder.encode(mentionNames));

    // 位置
    if (null != location) {
      // Latitude and longitude are sent as plain decimal strings, without URL encoding.
      params.put(StringDecoder.decode("", ""), location.getLatitude() + "");
      params.put(StringDecoder.decode("", ""), location.getLongitude() + "");
    }
    if (!TextUtils.isEmpty(district)) {
      params.put(StringDecoder.decode("", ""), URLEncoder.encode(district));
    }
    if (!TextUtils.isEmpty(city)) {
      params.put(StringDecoder.decode("", ""), URLEncoder.encode(city));
    }

    // A category equal to the decoded marker is sent as an empty value; any other category is sent
    // URL-encoded.
    if (category.equals(StringDecoder.decode("", ""))) {
      params.put(StringDecoder.decode("", ""), URLEncoder.encode(""));
    } else {
      params.put(StringDecoder.decode("", ""), URLEncoder.encode(category));
    }

    // 标题
    if (!TextUtils.isEmpty(title)) {
      params.put(StringDecoder.decode("", ""), URLEncoder.encode(title));
    }
    if (!TextUtils.isEmpty(extra)) {
      params.put(StringDecoder.decode("", ""), URLEncoder.encode(extra));
    }

    // 座位信息
    if (!TextUtils.isEmpty(seats)) {
      try {
        // Seats is split into entries, and each entry into two integers: status first, then role.
        String[] seatArray = seats.split(StringDecoder.decode("", ""));
        StringBuilder micStatus = new StringBuilder();
        StringBuilder micRole = new StringBuilder();
        for (int i = 0; i < seatArray.length; i++) {
          String[] seatStatus = seatArray[i].split(StringDecoder.decode("", ""));
          int status = Integer.parseInt(seatStatus[0]);
          int role = Integer.parseInt(seatStatus[1]);
          // A role of 0 puts the status into micStatus and 0 into micRole; any other role puts the
          // role into micStatus and the status into micRole. For example, entries (2,0) and (1,3)
          // give micStatus 2 and 3, and micRole 0 and 1, each pair joined by the separator.
          if (role == 0) {
            micStatus.append(status);
            micRole.append(0);
          } else {
            micStatus.append(role);
            micRole.append(status);
          }
          // The separator goes only between entries, never after the last one.
          if (i != seatArray.length - 1) {
            micStatus.append(StringDecoder.decode("", ""));
            micRole.append(StringDecoder.decode("", ""));
          }
        }
        params.put(StringDecoder.decode("", ""), micStatus.toString());
        params.put(StringDecoder.decode("", ""), micRole.toString());
      } catch (Exception e) {
        // A malformed entry, such as a non-number or a missing second part, drops both seat
        // parameters, because they are put only after the loop completes.
        e.printStackTrace();
      }
    }

    if (flagged) {
      params.put(StringDecoder.decode("", ""), String.valueOf(1));
      params.put(StringDecoder.decode("", ""), String.valueOf(7));
    }
    return params;
  }
  @Override public int parseResponse(String response) {
    JSONObject json = null;
    // An empty or null response keeps state 2 and sets body to null.
    int parseState = 2;
    if (!TextUtils.isEmpty(response)) {
      try {
        json = new JSONObject(response);
        parseState = 1;
      } catch (JSONException e) {
        json = null;
        parseState = 2;
      }
    }
    body = json;
    return parseState;
  }

  @Override public String getExtraParams() {
    return null;
  }
}

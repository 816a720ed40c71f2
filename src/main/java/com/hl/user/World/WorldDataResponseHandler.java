/*
 * Parses a JSON feed response into a flat, ordered list of FeedItem rows, writes version, count
 * and expiry details to the country repository's cache, and hands the list to a ResultCallback.
 * handleResponse always resets the DataListener first. For a success code with a JSON object, it
 * unwraps one nested object and appends, in order: an optional country-choice block, an optional
 * tag-group snapshot, the first video with its extended info, the remaining videos, an optional
 * placeholder row, and a header followed by a second video list. The items field is shared state:
 * it is cleared at the start of each successful parse and passed by reference to the callback,
 * while any other result delivers a fresh empty list.
 */
package com.hl.user.World;

import android.text.TextUtils;

import app.AppRuntime;
import app.settings3.PrefsStore;
import app.logging.FileLogger;
import app.net3.UserManager;
import app.home.cache.DataListener;

import com.hl.user.World.bean.CountryBean;
import com.hl.user.World.bean.VideoDataExtendInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import live.room.GameItem;

import app.country.data.ChoiceOption;
import app.country.data.CountryChoice;
import app.country.data.CountryGroup;
import app.country.data.CountryInfo;
import app.country.data.CountryListResponse;
import app.country.data.CountryOption;
import app.country.data.CountryRepository;
import app.country.data.CountrySnapshot;
import app.country.data.RetryCounter;

import feed.FeedItem;

import util.strings.StringDecoder;

public class WorldDataResponseHandler  {

    /**
     * Used as the log tag when the nested response object is missing.
     */
    public static final String TAG = StringDecoder.decode("", "");
    /**
     * This list is reused across calls and handed to the callback itself, so a callback that keeps
     * the reference will see it cleared and refilled by the next successful parse.
     */
    public ArrayList<FeedItem> items = new ArrayList<>();
    /**
     * Set only when the response has a data object; other responses leave the previous value in
     * place.
     */
    public boolean hasMore;
    /**
     * Reset at the start of every call, whatever the outcome.
     */
    public DataListener loadingView;
    public String lastRequestId;

    /**
     * A code of 1 with a JSONObject payload is parsed; isClear is not used for parsing and is
     * passed unchanged to the callback as its refresh flag.
     */
    public final void handleResponse(int code, Object data, boolean isClear) {
        // The reset runs before any checks, so failed and malformed responses also clear the
        // loading state.
        if ( this.loadingView != null) {
            this.loadingView.onReset();
        }
        // Any other code or payload type skips to the end and delivers an empty list with a null
        // country.
        if (code == 1 && data instanceof JSONObject) {
            JSONObject resObject = ((JSONObject) data).optJSONObject(StringDecoder.decode("", ""));
            // When the wrapper object is missing, the method logs and returns without calling the
            // listener and without clearing items, so the previous list is kept.
            if (resObject ==  null) {
                FileLogger.logMessage(TAG,StringDecoder.decode("", ""));
                return;
            }
            // Clearing happens only after the wrapper is found, so everything below rebuilds the
            // list from scratch.
            items.clear();

            // The parsed country is used later to choose the cache name and is also handed to the
            // callback.
            CountryInfo countryInfo = CountryInfo.parseCountries(resObject.optJSONObject(StringDecoder.decode("", "")));


            // Each entry of this array becomes one CountryListResponse holding a code and its list
            // of choices.
            JSONArray countrylistArray = resObject.optJSONArray(StringDecoder.decode("", ""));
            List<CountryListResponse> countryListResponses = null;
            if (countrylistArray != null) {
                countryListResponses = new ArrayList<CountryListResponse>();
                if (countrylistArray.length() > 0) {
                    for (int i4 = 0; i4 < countrylistArray.length(); i4++) {
                        CountryListResponse entity = new CountryListResponse();
                        JSONObject imgItem = countrylistArray.optJSONObject(i4);
                        entity.code = imgItem.optInt(StringDecoder.decode("", ""));
                        JSONArray item5 = imgItem.optJSONArray(StringDecoder.decode("", ""));
                        ArrayList<CountryChoice>  countryChoices = new ArrayList<>();
                        if (item5 != null && item5.length() > 0) {
                            for (int i5 =0; i5 < item5.length(); i5++) {
                                JSONObject item6 = item5.optJSONObject(i5);
                                CountryChoice choice;
                                // A null entry is stored as a null choice instead of being
                                // skipped, so each position in countryChoices matches the same
                                // index in the JSON array.
                                if (item6 == null) {
                                    choice = null;
                                } else {
                                    choice = new CountryChoice();
                                    choice.name = item6.optString(StringDecoder.decode("", ""));
                                    item6.optString(StringDecoder.decode("", ""));
                                    item6.optString(StringDecoder.decode("", ""));
                                    choice.icon = item6.optString(StringDecoder.decode("", ""));
                                    JSONArray optionArray = item6.optJSONArray(StringDecoder.decode("", ""));
                                    ArrayList<ChoiceOption> options = new ArrayList<>();
                                    if (optionArray != null && optionArray.length() > 0) {
                                        for (int i6 = 0; i6 < optionArray.length(); i6++) {
                                            // An option is added even when its JSON object is
                                            // null, keeping its default fields, so positions again
                                            // match the source array.
                                            ChoiceOption option = new ChoiceOption();
                                            JSONObject optionObject = optionArray.optJSONObject(i6);
                                            if (optionObject != null) {
                                                option.label = optionObject.optString(StringDecoder.decode("", ""));
                                                optionObject.optString(StringDecoder.decode("", ""));
                                                optionObject.optString(StringDecoder.decode("", ""));
                                                // Only a value of exactly 1 counts as checked; a
                                                // missing field reads as 0 and gives false.
                                                option.checked = optionObject.optInt(StringDecoder.decode("", "")) == 1;
                                            }
                                            options.add(option);
                                        }
                                    }
                                    choice.options = options;
                                }
                                countryChoices.add(choice);
                            }
                        }
                        entity.items = countryChoices;
                        countryListResponses.add(entity);
                    }
                }

            }

            // All parsed entries go into a single row of type 1064; for example, an array of two
            // entries yields one row whose data holds both responses. An empty or missing array
            // adds no row.
            if (countryListResponses !=null &&  ! countryListResponses.isEmpty() ) {
                FeedItem item5 = new FeedItem();
                item5.type = 1064;
                item5.data = countryListResponses;
                items.add(item5);
            }

            // The tags object becomes a CountrySnapshot made of groups, and each group holds
            // selectable options.
            JSONObject tagsObject = resObject.optJSONObject(StringDecoder.decode("", ""));
            CountrySnapshot snapshot;
            if (tagsObject == null) {
                snapshot = null;
            } else {
                snapshot = new CountrySnapshot();
                snapshot.id = tagsObject.optLong(StringDecoder.decode("", ""));
                snapshot.name = tagsObject.optString(StringDecoder.decode("", ""));
                JSONArray groupArray = tagsObject.optJSONArray(StringDecoder.decode("", ""));
                ArrayList<CountryGroup> groups = new ArrayList<>();
                if (groupArray != null && groupArray.length() > 0) {
                    for (int g = 0; g < groupArray.length(); g++) {
                        JSONObject groupObject = groupArray.optJSONObject(g);
                        // Unlike the choices above, null group entries are dropped, so group
                        // positions can shift relative to the JSON array.
                        if (groupObject != null) {
                            CountryGroup group = new CountryGroup();
                            groupObject.optString(StringDecoder.decode("", ""));
                            groupObject.optString(StringDecoder.decode("", ""));
                            groupObject.optString(StringDecoder.decode("", ""));
                            group.name = groupObject.optString(StringDecoder.decode("", ""));
                            group.key = twitter4j.c_2.f("", "", groupObject, "", "");
                            // A group counts as selected only when the field equals 1; a missing
                            // field defaults to 0.
                            group.selected = groupObject.optInt(StringDecoder.decode("", ""), 0) == 1;
                            JSONArray optionArray = groupObject.optJSONArray(StringDecoder.decode("", ""));
                            ArrayList<CountryOption> options = new ArrayList<>();
                            if (optionArray != null && optionArray.length() > 0) {
                                for (int o = 0; o < optionArray.length(); o++) {
                                    JSONObject optionObject = optionArray.optJSONObject(o);
                                    // Null option entries are skipped here as well.
                                    if (optionObject != null) {
                                        CountryOption option = new CountryOption();
                                        optionObject.optString(StringDecoder.decode("", ""));
                                        optionObject.optString(StringDecoder.decode("", ""));
                                        option.text = optionObject.optString(StringDecoder.decode("", ""));
                                        optionObject.optString(StringDecoder.decode("", ""));
                                        optionObject.optString(StringDecoder.decode("", ""));
                                        optionObject.optString(StringDecoder.decode("", ""));
                                        optionObject.optString(StringDecoder.decode("", ""));
                                        optionObject.optString(StringDecoder.decode("", ""));
                                        option.selected = optionObject.optInt(StringDecoder.decode("", ""), 0) == 1;
                                        options.add(option);
                                    }
                                }
                            }
                            group.items = options;
                            groups.add(group);
                        }
                    }
                }
                snapshot.groups = groups;
            }

            // A tags object whose groups are all null, missing or empty adds no row, even though a
            // snapshot was built.
            if (snapshot != null && snapshot.groups != null && !snapshot.groups.isEmpty()) {
                FeedItem itemTags = new FeedItem();
                itemTags.type = 1074;
                itemTags.data = snapshot;
                items.add(itemTags);
            }





            // These lists start empty so the emptiness checks below work when the data object is
            // absent.
            ArrayList<FeedItem> interestedItems = new ArrayList<>();
            ArrayList<FeedItem> startItems = new ArrayList<>();
            ArrayList<FeedItem> endItems = new ArrayList<>();
            JSONObject dataObject = resObject.optJSONObject(StringDecoder.decode("", ""));
            // When the data object is missing, these defaults of 0 are still written to the cache
            // below.
            int version = 0;
            int total = 0;
            int expires = 0;
            if (dataObject != null) {
                JSONArray jsonArray = dataObject.optJSONArray(StringDecoder.decode("", ""));

                version = dataObject.optInt(StringDecoder.decode("", ""));
                total = dataObject.optInt(StringDecoder.decode("", ""));
                expires = dataObject.optInt(StringDecoder.decode("", ""));
                // The same tip text is copied into the remark of every video in the first array,
                // but not into the second array.
                String clienttip = dataObject.optString(StringDecoder.decode("", ""));
                if (jsonArray != null) {
                    interestedItems = new ArrayList<>();
                    startItems = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject item = jsonArray.optJSONObject(i);

                        GameItem object2 = GameItem.fromJson(item);
                        object2.remark = clienttip;
                        FeedItem line = null;

                        // Only the first video carries the extended info block
                        if (i == 0) {
                            // The first video is put in its own row of type 1066 in
                            // interestedItems, separate from the rest.
                            line = new FeedItem();
                            line.type = 1066;
                            // Positions are 1-based: the first video gets 1, and the video at
                            // index 2 gets 3.
                            object2.parcelInt3 = i + 1;
                            JSONObject extendObject = item.optJSONObject(StringDecoder.decode("", ""));
                            // The info object is attached even when the extend block is missing,
                            // and keeps whatever defaults VideoDataExtendInfo gives it.
                            VideoDataExtendInfo info = new VideoDataExtendInfo();
                            if (extendObject != null) {
                                info.score = extendObject.optInt(StringDecoder.decode("", ""));
                                JSONArray outlayArray = extendObject.optJSONArray(StringDecoder.decode("", ""));
                                ArrayList<VideoDataExtendInfo.OutlayListBean> outlayList = new ArrayList<>();
                                if (outlayArray != null && outlayArray.length() > 0) {
                                    for (int j = 0; j < outlayArray.length(); j++) {
                                        VideoDataExtendInfo.OutlayListBean bean = new VideoDataExtendInfo.OutlayListBean();
                                        JSONObject outlayObject = outlayArray.optJSONObject(j);
                                        // A bean is created for every index, but only those backed
                                        // by a non-null object are added to the list.
                                        if (outlayObject != null) {
                                            bean.uid = outlayObject.optString(StringDecoder.decode("", ""));
                                            bean.nickname = outlayObject.optString(StringDecoder.decode("", ""));
                                            bean.avatarUrl = outlayObject.optString(StringDecoder.decode("", ""));
                                            bean.id = outlayObject.optString(StringDecoder.decode("", ""));
                                            bean.title = outlayObject.optString(StringDecoder.decode("", ""));
                                            bean.amount = outlayObject.optString(StringDecoder.decode("", ""));
                                            bean.icon = outlayObject.optString(StringDecoder.decode("", ""));
                                            bean.link = outlayObject.optString(StringDecoder.decode("", ""));
                                            // hiveAvatar is true only when the field is exactly 1.
                                            bean.hiveAvatar = outlayObject.optInt(StringDecoder.decode("", ""), 0) == 1;
                                            outlayList.add(bean);
                                        }
                                    }
                                }
                                info.outlayList = outlayList;
                            }
                            line.videoList.add(object2);
                            line.data = info;
                            interestedItems.add(line);
                        } else {
                            // Every later video becomes its own row of type 1, with one video per
                            // row.
                            line = new FeedItem();
                            line.type = 1;
                            object2.parcelInt3 = i + 1;
                            line.videoList.add(object2);
                            startItems.add(line);
                        }


                    }
                }

                // The second array fills endItems as rows of type 1078, and its position numbering
                // restarts at 1.
                jsonArray = dataObject.optJSONArray(StringDecoder.decode("", ""));
                endItems = new ArrayList<>();
                FeedItem line = null;
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i2 = 0; i2 < jsonArray.length(); i2++) {
                        JSONObject item2 = jsonArray.optJSONObject(i2);

                        GameItem object3 = GameItem.fromJson(item2);
                        line = new FeedItem();
                        line.type = 1078;
                        object3.parcelInt3 = i2 + 1;
                        line.videoList.add(object3);
                        endItems.add(line);
                    }
                }

                // hasMore is true only when the flag is exactly 1; a missing flag gives false.
                this.hasMore = (dataObject.optInt(StringDecoder.decode("", ""), 0) == 1);
            }

            // Rows are appended in a fixed order: the first-video row, then the remaining videos,
            // then the optional placeholder and the second list below.
            if (!interestedItems.isEmpty()) {
                this.items.addAll(interestedItems);
            }
            if (!startItems.isEmpty()) {
                this.items.addAll(startItems);
            }
            // The repository's cache object is updated in place with this response's metadata and
            // then stored back on the repository.
            CountryRepository.CountryCache cache = CountryRepository.getInstance().getCache();

            // The name defaults to the country code stored for the current user and is replaced by
            // the parsed country's code when that code is non-empty.
            String groupName = PrefsStore.getInstance(AppRuntime.application).getCountryCode(UserManager.instance.getUserId());
            if (countryInfo != null){
                CountryBean country = countryInfo.getCountry();
                if (country != null && !TextUtils.isEmpty(country.code)) {
                    groupName = country.code;
                }
            }
            cache.cacheName = groupName;
            cache.version = version;
            cache.count = total;
            cache.expireTime = expires;

            CountryRepository.getInstance().cache = cache;


            // A placeholder row of type 1076 is added only when the first array produced no videos
            // but the second did. For example, an empty first array and three videos in the second
            // give: placeholder, header 1067, and three rows of type 1078.
            if (startItems.size() + interestedItems.size() == 0 && !endItems.isEmpty()) {
                FeedItem item = new FeedItem();
                item.type = 1076;
                item.data = new Object();
                this.items.add(item);
            }

            if (!endItems.isEmpty()) {
                // A header row of type 1067 comes before the second list and carries a new
                // RetryCounter on each parse.
                RetryCounter state = new RetryCounter(6);
                FeedItem itemStart = new FeedItem();
                itemStart.type = 1067;
                itemStart.data = state;
                this.items.add(itemStart);

                this.items.addAll(endItems);
            }

            // With no listener set, the parsed list is built but delivered to no one.
            if (this.listener != null) {
                ArrayList<FeedItem> items = this.items;
                this.listener.onLoaded(items, countryInfo, isClear);
            }
            return;
        }
        // The failure path builds a new empty list, so the items field keeps whatever the last
        // successful parse left in it.
        if (this.listener != null) {

            ArrayList<FeedItem> items = new ArrayList<>();
            this.listener.onLoaded(items, null, isClear);
        }
    }
    /** Takes the loaded list (and the country it is of, when known); refresh: the list replaces the old one. */
    public interface ResultCallback {
        void onLoaded(ArrayList<FeedItem> response, CountryInfo country, boolean refresh);
    }

    /** The region the next request asks for. */
    public String regionCode;

    /**
     * Receives the results on both the success and failure paths; when it is null, results are
     * dropped.
     */
    public ResultCallback listener;
}

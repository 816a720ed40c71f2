/*
 * Holds the network results and parsing helpers for the pet feature. Five NetworkLiveData fields
 * carry ActionResult values for the list, detail, feed, rank and action requests, and petId names
 * the pet being sent. The nested PetDetail, PetRecord and PetItem classes turn org.json objects
 * and arrays into plain field holders. Missing keys fall back to the opt* defaults of 0 or an
 * empty value.
 */
package com.valnelor.video.chat.presenter.pet.viewmodel;

import androidx.lifecycle.ViewModel;

import app.core.ActionResult;

import util.strings.StringDecoder;

import com.hl.network.NetworkLiveData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PetViewModel extends ViewModel {

    /**
     * The LiveData fields belong to this ViewModel, so their last results outlive configuration
     * changes of the observing screen.
     */
    public NetworkLiveData<ActionResult> petListLiveData = new NetworkLiveData<>();

    public NetworkLiveData<ActionResult> petDetailLiveData = new NetworkLiveData<>();

    public NetworkLiveData<ActionResult> petFeedLiveData = new NetworkLiveData<>();

    public NetworkLiveData<ActionResult> petRankLiveData = new NetworkLiveData<>();

    public NetworkLiveData<ActionResult> petActionLiveData = new NetworkLiveData<>();

    // The pet the send dialog (app.pet.ui.PetDialog) sends with its PetSendRequest.
    public String petId;

    /**
     * Flat holder for one pet. parse never fills rank, records, items, coins, background or
     * selected, so they keep their Java defaults unless assigned by other code.
     */
    public static class PetDetail {
        public String title;
        public String subtitle;
        public String tip;

        public int rank;
        public List<PetRecord> records;
        public List<PetItem> items;

        public String skin;
        public String note;
        public String background;
        public String link;
        public String remark;
        public String extra;

        public int level;
        public String name;
        public int coins;
        public int exp;
        public int energy;
        public int mood;
        public String avatarUrl;
        public long createTime;
        public boolean selected;
        public String ownerId;

        /**
         * A null object still yields a non-null PetDetail with default fields, so the result needs
         * no null check. Every value is read with opt*, so absent keys give 0, 0L or an empty
         * value and never throw.
         */
        public static PetDetail parse(JSONObject petJo) {
            PetDetail petDetail = new PetDetail();
            if (petJo != null) {
                petDetail.ownerId = twitter4j.c_2.f("", "", petJo, "", "");
                petDetail.level = petJo.optInt(StringDecoder.decode("", ""));
                petDetail.exp = petJo.optInt(StringDecoder.decode("", ""));
                petDetail.energy = petJo.optInt(StringDecoder.decode("", ""));
                petDetail.mood = petJo.optInt(StringDecoder.decode("", ""));
                petDetail.name = petJo.optString(StringDecoder.decode("", ""));
                petDetail.avatarUrl = petJo.optString(StringDecoder.decode("", ""));
                petDetail.createTime = petJo.optLong(StringDecoder.decode("", ""));
                petDetail.skin = petJo.optString(StringDecoder.decode("", ""));

                petDetail.subtitle = petJo.optString(StringDecoder.decode("", ""));
                petDetail.title = petJo.optString(StringDecoder.decode("", ""));
                petDetail.tip = petJo.optString(StringDecoder.decode("", ""));
                petDetail.note = petJo.optString(StringDecoder.decode("", ""));
                petDetail.link = petJo.optString(StringDecoder.decode("", ""));
                petDetail.extra = petJo.optString(StringDecoder.decode("", ""));
                petDetail.remark = petJo.optString(StringDecoder.decode("", ""));
            }
            return petDetail;
        }
    }

    public static class PetRecord {
        public String title;
        public String subtitle;
        public int level;
        public int count;
        public String iconUrl;
        public int price;
        public int status;
        public String description;
        public int expireTime;

        /**
         * Null or empty input returns a new empty list. Each element is read with getJSONObject,
         * which throws when the entry is not an object; that entry is logged and skipped. For
         * example, a three-entry array with one bad entry yields two records, in array order.
         */
        public static List<PetRecord> parseList(JSONArray recordArray) {
            if (recordArray == null || recordArray.length() <= 0) {
                return new ArrayList<>();
            }
            List<PetRecord> records = new ArrayList<>();
            for (int i = 0; i < recordArray.length(); i++) {
                PetRecord record = new PetRecord();
                try {
                    JSONObject recordJo = recordArray.getJSONObject(i);
                    record.title = recordJo.optString(StringDecoder.decode("", ""));
                    record.subtitle = recordJo.optString(StringDecoder.decode("", ""));
                    record.iconUrl = recordJo.optString(StringDecoder.decode("", ""));
                    record.description = recordJo.optString(StringDecoder.decode("", ""));
                    record.level = recordJo.optInt(StringDecoder.decode("", ""));
                    record.count = recordJo.optInt(StringDecoder.decode("", ""));
                    record.price = recordJo.optInt(StringDecoder.decode("", ""));
                    record.expireTime = recordJo.optInt(StringDecoder.decode("", ""));
                    record.status = recordJo.optInt(StringDecoder.decode("", ""));
                } catch (JSONException e) {
                    e.printStackTrace();
                    // continue skips the add, so a partly built record never reaches the list.
                    continue;
                }

                records.add(record);
            }
            return records;
        }
    }

    /**
     * Same fields and parsing rules as PetRecord, kept as a separate type for the item list.
     */
    public static class PetItem {
        public String title;
        public String subtitle;
        public int level;
        public int count;
        public String iconUrl;
        public int price;
        public int status;
        public String description;
        public int expireTime;

        /**
         * Behaves like PetRecord.parseList: an empty list on null or empty input, and non-object
         * entries are skipped.
         */
        public static List<PetItem> parseList(JSONArray itemArray) {
            if (itemArray == null || itemArray.length() <= 0) {
                return new ArrayList<>();
            }
            List<PetItem> items = new ArrayList<>();
            for (int i = 0; i < itemArray.length(); i++) {
                PetItem item = new PetItem();
                try {
                    JSONObject itemJo = itemArray.getJSONObject(i);
                    item.title = itemJo.optString(StringDecoder.decode("", ""));
                    item.subtitle = itemJo.optString(StringDecoder.decode("", ""));
                    item.iconUrl = itemJo.optString(StringDecoder.decode("", ""));
                    item.description = itemJo.optString(StringDecoder.decode("", ""));
                    item.level = itemJo.optInt(StringDecoder.decode("", ""));
                    item.count = itemJo.optInt(StringDecoder.decode("", ""));
                    item.price = itemJo.optInt(StringDecoder.decode("", ""));
                    item.expireTime = itemJo.optInt(StringDecoder.decode("", ""));
                    item.status = itemJo.optInt(StringDecoder.decode("", ""));
                } catch (JSONException e) {
                    e.printStackTrace();
                    continue;
                }

                items.add(item);
            }
            return items;
        }
    }

}

/*
 * Builds a purchasable-item record from one JSON object. fromJson reads the required and optional
 * keys, then passes each element of the optional gift array to parseGift, which copies its keys
 * into a LocalizedInfo. A missing required key throws JSONException, which fromJson catches, so
 * callers get either a filled Commodity or null. toString prints every field for logging.
 */
package app.commodity;

import app.ad.model.LocalizedInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class Commodity {

    public String productId; // SKU id
    public String money;
    public String gold;
    public String containFree;
    public String moneyDesc;
    /**
     * fromJson never sets this flag, so a parsed object keeps false until a caller assigns it.
     */
    public boolean refreshMoneyDesc;
    public String firstCharge; // 首次
    /**
     * Starts as "0", but fromJson overwrites it with whatever optString returns, including when
     * the key is absent.
     */
    public String freezeCardBonus = "0";
    public JSONObject info;
    public ArrayList<LocalizedInfo> giftList; // account:type , id:title, name:message, img:link, status:sort_order, gold:status

    public static Commodity fromJson(JSONObject object) {
        Commodity cm = new Commodity();
        try {
            // product_id, money, gold and moneydesc use getString, so any one of them missing
            // makes the whole parse return null; the other keys use opt methods and tolerate
            // absence.
            cm.productId = object.getString("product_id");
            cm.money = object.getString("money");
            cm.gold = object.getString("gold");
            cm.containFree = object.optString("contain_free");
            cm.moneyDesc = object.getString("moneydesc");
            cm.freezeCardBonus = object.optString("freeze_card_bonus");
            cm.firstCharge = object.optString("f");
            cm.info = object.optJSONObject("infos");
            JSONArray giftArr = object.optJSONArray("gift");
            ArrayList<LocalizedInfo> giftList = new ArrayList<LocalizedInfo>();
            // giftList stays null when the gift array is absent or empty. Elements that are not
            // objects are skipped, so an array of [object, null] gives a list of one.
            if (giftArr != null && giftArr.length() > 0) {
                for (int i = 0; i < giftArr.length(); i++) {
                    LocalizedInfo info = parseGift(giftArr.optJSONObject(i));
                    if (info != null) {
                        giftList.add(info);
                    }
                }
                cm.giftList = giftList;
            }
            return cm;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns null only for a null object; missing keys become 0 or empty strings rather than
     * errors.
     */
    public static LocalizedInfo parseGift(JSONObject obj) {
        if (obj == null) {
            return null;
        }
        LocalizedInfo localizedInfo = new LocalizedInfo();
        localizedInfo.type = obj.optInt("account");
        localizedInfo.title = obj.optString("id");
        localizedInfo.message = obj.optString("name");
        localizedInfo.link = obj.optString("img");
        localizedInfo.sortOrder = obj.optInt("status");
        localizedInfo.status = obj.optInt("gold");
        return localizedInfo;
    }

    @Override
    public String toString() {
        // The labels differ from the field names, for example mSkuId for productId and mPresent
        // for containFree.
        return "Commodity{" +
                "mSkuId='" + productId + '\'' +
                ", mMoney='" + money + '\'' +
                ", mGold='" + gold + '\'' +
                ", mPresent='" + containFree + '\'' +
                ", mMoneyDesc='" + moneyDesc + '\'' +
                ", mFirstCharge='" + firstCharge + '\'' +
                ", mInfo=" + info +
                ", refreshMoneyDesc=" + refreshMoneyDesc +
                ", freeze_card_bonus=" + freezeCardBonus +
                ", mGiftList=" + giftList +
                '}';
    }
}

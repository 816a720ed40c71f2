/*
 * Loads a two-part listing in one unsigned request with no parameters and builds a ListResult.
 * parseResponse requires code 200 and a data object. It reads a flat array into BannerInfo objects
 * stored in items. A second array of sections, each holding ItemDetail entries with an id list and
 * nested ProductInfo list, is appended to extras. PurchaseHelper prices an ItemDetail from these
 * fields.
 */
package api.request2;

import android.text.TextUtils;

import app.follow.entity.BannerInfo;
import app.follow.entity.ItemDetail;
import app.follow.entity.ProductInfo;
import app.follow.entity.SectionInfo;
import app.common.util.StringHelper;
import app.format2.UiHelper;
import app.listener2.Callback;
import app.net3.ApiManager;
import app.util2.ChatUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RechargeListRequest extends ApiManager.BaseRequest {
    public RechargeListRequest(Callback pCallback) {
        super(false);
        listener = pCallback;
    }

    @Override
    public String getBaseUrl() {
        StringBuilder sb = new StringBuilder();
        return UiHelper.buildUrl(sb, "", "");
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String getExtraParams() {
        // No entries are added, so the request carries no query parameters of its own.
        Map<String, String> params = new HashMap<>();
        return ChatUtils.buildQueryString(params);
    }
    @Override
    public int parseResponse(String json) {
        if(TextUtils.isEmpty(json)) return 2;
        try {
            JSONObject result = new JSONObject(json);
            JSONObject data = result.optJSONObject(StringHelper.convert("", ""));
            int code = result.optInt(StringHelper.convert("", ""));
            if(code!=200||data==null) return 2;
            // The local variable shadows the class name: from here on ListResult means this
            // instance, not the type.
            ListResult ListResult = new ListResult();

            JSONArray items = data.optJSONArray(StringHelper.convert("", ""));
            // A missing array leaves items null rather than empty, so readers must null-check it.
            // Null elements inside the array are skipped.
            if(items!=null){
                List<BannerInfo> banners = new ArrayList<>();
                for (int i = 0; i < items.length(); i++) {
                    JSONObject it = items.optJSONObject(i);
                    if(it==null) continue;
                    BannerInfo b = new BannerInfo();
                    b.title = it.optString(StringHelper.convert("", ""));
                    // Missing keys fall back to 0 for optInt and an empty string for optString, so
                    // partly filled banners are still kept.
                    b.sortOrder = it.optInt(StringHelper.convert("", ""));
                    b.imageUrl = it.optString(StringHelper.convert("", ""));
                    b.link = it.optString(StringHelper.convert("", ""));
                    banners.add(b);
                }
                ListResult.items = banners;
            }
            JSONArray groups = data.optJSONArray(StringHelper.convert("", ""));
            if(groups!=null){
                List<SectionInfo> sections = new ArrayList<>();
                for (int i = 0; i < groups.length(); i++) {
                    SectionInfo section = new SectionInfo();
                    JSONObject it = groups.optJSONObject(i);
                    section.title = it.optString(StringHelper.convert("", ""));
                    section.style = it.optInt(StringHelper.convert("", ""));
                    section.subtitle = it.optString(StringHelper.convert("", ""));
                    it.optString(StringHelper.convert("", ""));
                    // If a section has no detail array, section.items keeps whatever SectionInfo
                    // sets by default.
                    JSONArray ittt = it.optJSONArray(StringHelper.convert("", ""));
                    if(ittt!=null){
                        List<ItemDetail> details = new ArrayList<>();
                        for (int j = 0; j < ittt.length(); j++) {
                            JSONObject jo = ittt.optJSONObject(j);
                            ItemDetail detail = new ItemDetail();
                            detail.title = jo.optString(StringHelper.convert("", ""));
                            detail.subtitle = jo.optString(StringHelper.convert("", ""));
                            detail.iconUrl = jo.optString(StringHelper.convert("", ""));
                            // optDouble yields NaN for a missing key, unlike the integer fields,
                            // which fall back to 0.
                            detail.ratio = jo.optDouble(StringHelper.convert("", ""));
                            detail.text = jo.optString(StringHelper.convert("", ""));
                            detail.width = jo.optInt(StringHelper.convert("", ""));
                            detail.count = jo.optInt(StringHelper.convert("", ""));
                            // depth is the base that PurchaseHelper multiplies into an item's
                            // cost.
                            detail.depth = jo.optInt(StringHelper.convert("", ""));
                            detail.height = jo.optInt(StringHelper.convert("", ""));
                            detail.type = jo.optInt(StringHelper.convert("", ""));
                            // Ids are copied one by one. optInt turns a non-numeric entry into 0
                            // instead of dropping it, so the list length matches the array.
                            JSONArray jarray = jo.optJSONArray(StringHelper.convert("", ""));
                            if(jarray!=null){
                                List<Integer> integers = new ArrayList<>();
                                for (int n = 0; n < jarray.length(); n++) {
                                    Integer it2 = jarray.optInt(n);
                                    integers.add(it2);
                                }
                                detail.ids = integers;
                            }
                            // Products are parsed one level deeper; each entry fills ten
                            // ProductInfo fields, with price read as a double.
                            JSONArray jArray2 = jo.optJSONArray(StringHelper.convert("", ""));
                            if(jArray2!=null){
                                List<ProductInfo> infos = new ArrayList<>();
                                for (int n = 0; n < jArray2.length(); n++) {
                                    JSONObject jo2 = jArray2.optJSONObject(n);
                                    ProductInfo pi = new ProductInfo();
                                    pi.name = jo2.optString(StringHelper.convert("", ""));
                                    pi.path = jo2.optString(StringHelper.convert("", ""));
                                    pi.format = jo2.optString(StringHelper.convert("", ""));
                                    pi.price = jo2.optDouble(StringHelper.convert("", ""));
                                    pi.width = jo2.optInt(StringHelper.convert("", ""));
                                    pi.sku = jo2.optString(StringHelper.convert("", ""));
                                    pi.stock = jo2.optInt(StringHelper.convert("", ""));
                                    pi.height = jo2.optInt(StringHelper.convert("", ""));
                                    pi.sold = jo2.optInt(StringHelper.convert("", ""));
                                    pi.description = jo2.optString(StringHelper.convert("", ""));
                                    infos.add(pi);
                                }
                                detail.items = infos;
                            }
                            details.add(detail);
                        }
                        section.items = details;
                    }
                    sections.add(section);
                }
                // addAll appends to the list the field already holds. Because extras is typed
                // List<Object>, readers must cast its entries back to SectionInfo.
                ListResult.extras.addAll(sections);
            }
            // body is set only after both arrays are parsed, so a JSONException leaves it unset by
            // this method and returns 2.
            this.body=ListResult;
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
        return 1;
    }
    /**
     * items stays null until a banner array is parsed; extras starts as an empty list and is never
     * null.
     */
    public static class ListResult{
        public List<BannerInfo> items;
        public List<Object> extras=new ArrayList<>();
    }
}

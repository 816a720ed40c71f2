/*
 * Builds a paged list query from a category, page index, keyword and sort order, and parses the
 * JSON reply into name/value items plus a total. getParams supplies no map, so all four fields
 * travel in the URL-encoded string from getExtraParams. parseResponse stores the parsed ListResult
 * in the inherited body field and returns 1 on success or 2 otherwise.
 */
package app.media3;

import android.text.TextUtils;

import app.listener2.Callback;
import app.net3.ApiManager;
import app.vcall.ninebeam.VcallUtils;
import util.strings.StringDecoder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListRequest extends ApiManager.BaseRequest {
   public int categoryId;
   public int pageIndex;
   public String keyword;
   public String sortOrder;

   public ListRequest(int cat, int page, String kw, String sort, Callback listener) {
      super(true);
      this.categoryId = cat;
      this.pageIndex = page;
      this.keyword = kw;
      this.sortOrder = sort;
      this.listener = listener;
   }

   @Override
   public String getUrl() {
      return VcallUtils.appendPath(new StringBuilder(), "", "");
   }

   @Override
   public Map<String, String> getParams() {
      // No map parameters are sent; the four fields go only through getExtraParams.
      return null;
   }

   @Override
   public String getExtraParams() {
      StringBuilder sb = new StringBuilder();

      try {
         // Each value is joined with "" before encoding, so a null keyword or sortOrder is sent as
         // the text "null" instead of throwing.
         sb.append(StringDecoder.a("", "")).append(URLEncoder.encode(this.categoryId + "", StringDecoder.a("", ""))).append(StringDecoder.a("", "")).append(URLEncoder.encode(this.pageIndex + "", StringDecoder.a("", ""))).append(StringDecoder.a("", "")).append(URLEncoder.encode(this.keyword + "", StringDecoder.a("", ""))).append(StringDecoder.a("", "")).append(URLEncoder.encode(this.sortOrder + "", StringDecoder.a("", "")));
      } catch (UnsupportedEncodingException e) {
         e.printStackTrace();
         // An unsupported charset name yields an empty query rather than a partly built one.
         return "";
      }

      return sb.toString().trim();
   }

   @Override
   public int parseResponse(String response) {
      // State 2 stays unless the code field is 200 and the data object is present. Bad JSON, a
      // missing field and a non-200 code all leave body null.
      int state = 2;
      ListRequest.ListResult result = null;
      if(!TextUtils.isEmpty(response)) {
         try {
            JSONObject e = new JSONObject(response);
            int code = e.getInt(StringDecoder.a("", ""));
            if(code == 200) {
               JSONObject data = e.getJSONObject(StringDecoder.a("", ""));
               result = this.parseResult(data);
               state = 1;
            }
         } catch (JSONException ignored) {
         }
      }

      // body is overwritten on every call, so a failed parse clears any earlier result.
      this.body = result;
      return state;
   }

   public final ListRequest.ListResult parseResult(JSONObject json) {
      // A missing or non-array items field leaves items null rather than empty; total is still
      // read and defaults to 0.
      JSONArray items = json.optJSONArray(StringDecoder.a("", ""));
      ListRequest.ListResult result = new ListRequest.ListResult();
      if(items != null) {
         result.items = new ArrayList<>();

         for(int i = 0; i < items.length(); ++i) {
            JSONObject obj = items.optJSONObject(i);
            // Entries that are not objects are skipped, so items can be shorter than the array.
            // Missing name or value fields become empty strings through optString.
            if(obj != null) {
               ListRequest.ListItem item = new ListRequest.ListItem();
               item.name = obj.optString(StringDecoder.a("", ""));
               item.value = obj.optString(StringDecoder.a("", ""));
               result.items.add(item);
            }
         }
      }

      result.total = json.optInt(StringDecoder.a("", ""));
      return result;
   }

   /**
    * As a non-static inner class, each ListResult keeps a reference to the ListRequest that parsed
    * it.
    */
   public class ListResult {
      public List<ListRequest.ListItem> items;
      public int total;
   }

   public static class ListItem {
      public String name;
      public String value;
   }
}

/*
 * Builds an API request whose body is a decoded prefix followed by a URL-encoded query parameter.
 * parseResponse reads the JSON reply and, on a 200 code, fills a GameItem from a nested object and
 * publishes it as the request body. mode selects whether a second field may override the item's
 * vid.
 */
package login.request;

import android.text.TextUtils;

import app.listener2.Callback;
import app.net3.ApiManager;
import util.strings.StringDecoder;
import app.vcall.ninebeam.VcallUtils;
import live.room.GameItem;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginRequest extends ApiManager.BaseRequest {
   /**
    * Raw, unencoded value that getExtraParams encodes into the body.
    */
   public String queryParam;
   /**
    * Only the value 1 changes parsing, by enabling the vid override.
    */
   public int mode;

   public LoginRequest(String p, int m, Callback l) {
       super(true);
       this.queryParam = p;
       this.mode = m;
       this.listener = l;
   }

    @Override
    public Map<String, String> getParams() {
         // No key-value parameters are supplied by this request.
         return null;
        }

    @Override
    public String getPath() {
       return VcallUtils.appendPath(new StringBuilder(), "", "") ;
    }

    @Override
    public String getExtraParams() {
       StringBuilder body = new StringBuilder();

        try {
            // The charset name passed to URLEncoder is itself decoded at run time.
            body.append(StringDecoder.decode("", "")).
                    append(URLEncoder.encode(this.queryParam,StringDecoder.decode("","")));
        } catch (UnsupportedEncodingException ignored) {
           ignored.printStackTrace();
           return "";
        }
        return body.toString().trim();
        }

    // Returns 1 when the response code is 200, 2 otherwise
    @Override
    public int parseResponse(String json) {
       try {

           JSONObject rawRes = new JSONObject(json);
           if ((Integer.parseInt(rawRes.optString(StringDecoder.decode(""
                   ,""))) == 200)) {

               JSONObject r = rawRes.optJSONObject(StringDecoder.decode("", ""));
               // If the nested object is missing the result is still 1, but body stays unset.
               if (r != null) {
                   GameItem one = new GameItem("");
                   one.rawJson.access_vid(r.optString(StringDecoder.decode("",""))
                           ,2);
                   if (this.mode == 1) {
                       if (!TextUtils.isEmpty((r.optString(StringDecoder.decode("","")
                      )))) {
                           one.rawJson.access_vid(r.optString(StringDecoder.decode("",""))
                                   ,2);
                           // Sets vtype to 8 only together with a non-empty override vid.
                           one.rawJson.access_vtype(8,2);
                       }
                   }
                   // reload runs after every field is set and before the item becomes visible as
                   // body.
                   one.reload();
                   this.body = one;
               }
              return 1;
           }
       } catch (JSONException e) {
           // Malformed JSON is logged and reported as 2.
           e.printStackTrace();
       }
       return 2;
        }
}

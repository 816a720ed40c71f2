/*
 * Fills a caller-supplied list with addresses parsed from a JSON HTTP response; of the callbacks,
 * only onResponse does any work. It reads an array under one decoded key and walks its elements.
 * For each element whose host name is contained in a decoded string, it parses the address field
 * with InetAddress.getByName and appends the result.
 */
package app.dns;

import android.text.TextUtils;

import com.hl.common.http.HttpMsg;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.strings.StringDecoder;

public class DnsResponseHandler implements HttpMsg.RequestCallback {

    /**
     * Raw list owned by the caller and changed in place; the handler only appends InetAddress
     * objects to it.
     */
    public final List addresses;

    public DnsResponseHandler(List addresses) {
        this.addresses = addresses;
    }

    @Override
    public void onSocketTimeOut(Exception e) {

    }

    @Override
    public void onResponse(int code, HashMap<String, String> reponseHeaders, int ttl, String response, int letency) {
        try {
            JSONObject jsonRet = new JSONObject(response);
            JSONArray array = (JSONArray) jsonRet.get(StringDecoder.decode("", ""));
            // An empty array leaves the list unchanged.
            if (array == null || array.length() == 0) return;
            for (int i = 0, length = array.length(); i < length; i++) {
                JSONObject obj = (JSONObject) array.get(i);
                String hostname = obj.getString(StringDecoder.decode("", ""));
                if (!TextUtils.isEmpty(hostname) && StringDecoder.decode("", "").contains(hostname)) {
                    // These two values are read and discarded, so an element missing either field
                    // throws JSONException and ends the parsing.
                    obj.getString(StringDecoder.decode("", ""));
                    obj.getInt(StringDecoder.decode("", ""));
                    String address = obj.getString(StringDecoder.decode("", ""));
                    if (!TextUtils.isEmpty(address)) {
                        addresses.add(InetAddress.getByName(address));
                    }
                }
            }
        } catch (JSONException e) {
            // A parse or address failure stops the loop; addresses already added for earlier
            // elements stay in the list.
            e.printStackTrace();
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {

    }


    @Override
    public void onCancel() {

    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onFinish() {

    }


    @Override
    public void onRetry() {

    }
}

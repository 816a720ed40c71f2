/*
 * Parses a raw JSON account list into SnsAccountBO objects and forwards them to the wrapped
 * callback. It does not touch the database, serverCode or the repository's parser. Code 1 with a
 * parsable, non-empty array reports 1 with the list. An empty array, a JSONException or any other
 * incoming code reports 2 with null.
 */
package sns.binding;

import com.hl.user.account.social.presenter.util.SnsNameUtils;
import com.hl.user.account.social.view.BO.SnsAccountBO;

import app.lang.KeyCombiner;
import app.listener2.Callback;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SnsJsonListCallback implements Callback {
    public final SnsAccountRepository repo;
    public final Callback callback;

    public SnsJsonListCallback(SnsAccountRepository repo, Callback callback) {
        this.repo = repo;
        this.callback = callback;
    }

    @Override
    public void onResult(int what, Object value) {
        if (what == 1) {
            SnsAccountRepository repo = this.repo;
            // A non-string value throws ClassCastException here, before the try, so the caller
            // gets an exception rather than code 2.
            String rawJson = (String) value;
            Callback callback = this.callback;
            // requireNonNull throws NullPointerException before any parsing when repo is null;
            // this is also outside the try.
            Objects.requireNonNull(repo);
            try {
                List<SnsAccountBO> rst = new ArrayList<>();
                JSONObject jsonObj = new JSONObject(rawJson);
                JSONObject jsonData = jsonObj.getJSONObject(KeyCombiner.combine("", ""));
                JSONArray userArr = jsonData.getJSONArray(KeyCombiner.combine("", ""));
                if (userArr != null) {
                    for (int i = 0; i < userArr.length(); i++) {
                        JSONObject subJsonData = userArr.getJSONObject(i);
                        String nickName = subJsonData.optString(KeyCombiner.combine("", ""));
                        String headImg = subJsonData.optString(KeyCombiner.combine("", ""));
                        String accessToken = subJsonData.optString(KeyCombiner.combine("", ""));
                        String expireIn = subJsonData.optString(KeyCombiner.combine("", ""));
                        String snsName = subJsonData.optString(KeyCombiner.combine("", ""));
                        String scope = subJsonData.optString(KeyCombiner.combine("", ""));
                        String extend = subJsonData.optString(KeyCombiner.combine("", ""));
                        // The value read here is stored as openId. Unlike parseSnsList, no
                        // platform type is read, so every object keeps its default platformType.
                        String snsType = subJsonData.optString(KeyCombiner.combine("", ""));
                        SnsAccountBO tmp = new SnsAccountBO();
                        tmp.nickname = nickName;
                        tmp.avatarUrl = headImg;
                        tmp.accessToken = accessToken;
                        tmp.expireTime = expireIn;
                        tmp.accountId = SnsNameUtils.parseSnsName(snsName);
                        tmp.scope = scope;
                        tmp.extraInfo = extend;
                        tmp.openId = snsType;
                        rst.add(tmp);
                    }
                    // An array with zero elements is treated as failure, so callers never receive
                    // an empty list with code 1.
                    if(rst.size() != 0){
                        callback.onResult(1, rst);
                    }else{
                        callback.onResult(2, null);
                    }
                } else {
                    callback.onResult(2, null);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                callback.onResult(2, null);
            }
        } else {
            callback.onResult(2, null);
        }
    }
}

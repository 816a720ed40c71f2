package homeflow;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import app.account.store.AccountDbProvider;
import app.listener2.Callback;
import com.hl.user.account.social.model.db.DBSnsAcPo;
import com.hl.user.account.social.model.db.SnsAcDbManager;
import live.room.HomeActivity;
import util.strings.StringDecoder;

/**
 * The answer of account.BindRequests.fetch: the social accounts bound to the user. Each account in the answer
 * replaces the local row of the same account kind (snsName) in the social-account table that the home page's
 * initSnsAccountsTask fills with empty rows, so the profile's social links show what the server holds.
 * A failed request leaves the table as it is.
 */
public class BindInfoCallback implements Callback {
    public final HomeActivity activity;

    public BindInfoCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, Object data) {
        if (code != 1 || !(data instanceof JSONObject)) {
            return;
        }
        JSONArray list = ((JSONObject) data).optJSONArray(StringDecoder.decode("", ""));
        if (list == null || list.length() == 0) {
            return;
        }
        SnsAcDbManager dao = AccountDbProvider.getAccountManager();
        if (dao == null) {
            return;
        }
        String uid = app.net3.UserManager.instance.getUserId();
        ArrayList<DBSnsAcPo> rows = dao.loadAccounts();
        for (int i = 0; i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            if (item == null) {
                continue;
            }
            String snsName = item.optString(StringDecoder.decode("", ""));
            if (TextUtils.isEmpty(snsName)) {
                continue;
            }
            if (rows != null) {
                for (DBSnsAcPo row : rows) {
                    if (TextUtils.equals(row.getSnsName(), snsName)) {
                        dao.deleteAccount(row);
                    }
                }
            }
            dao.insertAccount(new DBSnsAcPo(snsName, uid,
                    item.optString(StringDecoder.decode("", "")),
                    item.optString(StringDecoder.decode("", "")),
                    item.optString(StringDecoder.decode("", "")),
                    item.optString(StringDecoder.decode("", "")),
                    item.optString(StringDecoder.decode("", "")),
                    item.optString(StringDecoder.decode("", ""))));
        }
    }
}

/*
 * Keeps bound social accounts in step between the server and the local account database. Each of
 * the three request methods enqueues an SnsApi request through HttpManager and reports code 3 to
 * its caller right after queuing. On a success response it hands the raw JSON to parseSnsList,
 * while any other response code reports 2. parseSnsList writes recognised accounts to the
 * database, fills serverCode from the response, and reports the database contents with code 1.
 * loadLocalAccounts reads the database alone and filters entries for display.
 */
package sns.binding;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.net3.RoomInfo;

import app.lang.KeyCombiner;
import app.listener2.Callback;
import app.sns.SnsApi;
import app.stats3.ReportUtils;
import app.account.store.AccountDbProvider;

import com.hl.common.http.HttpManager;
import com.hl.live.utils.CommonsSDK;
import com.hl.user.account.social.model.db.DBSnsAcPo;
import com.hl.user.account.social.presenter.util.SnsNameUtils;
import com.hl.user.account.social.presenter.util.SocialConst;
import com.hl.user.account.social.view.BO.SnsAccountBO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SnsAccountRepository {

    /**
     * Set by parseSnsList from the response's meta object. It keeps its previous value when a
     * response carries no meta object.
     */
    public int serverCode;

    /**
     * Holds the one shared repository, created on first access by class initialisation. It is
     * built with a null callback, which the constructor does not keep.
     */
    public static final class SingletonHolder {
        public static final SnsAccountRepository instance = new SnsAccountRepository((SnsAccountListCallback) null);
    }

    /** The same single repository, under the name most callers use. */
    public static final class Holder {
        public static final SnsAccountRepository INSTANCE = SingletonHolder.instance;
    }

    /**
     * Returns a fresh list that is empty when the database gives null, so callers never need a
     * null check.
     */
    public ArrayList<SnsAccountBO> loadLocalAccounts() {
        ArrayList<DBSnsAcPo> dbSnsAcList = AccountDbProvider.getAccountManager().loadAccounts();
        ArrayList<SnsAccountBO> snsAcList = new ArrayList<SnsAccountBO>();
        if (dbSnsAcList == null) {
            return snsAcList;
        }

        // Entries named SnsName.Instagram are always skipped. SnsName.Facebook entries are skipped
        // only when the region or channel is restricted. For example, in a restricted region,
        // stored Phone, Facebook and Email entries yield Phone and Email.
        for (int i = 0; i < dbSnsAcList.size(); ++i) {
            // instagram 账号不在展示
            // 如果是facebook的账号不在展示
            if (TextUtils.equals(dbSnsAcList.get(i).getSnsName(), SocialConst.SnsName.Instagram.name)
                    || ((CommonsSDK.isRestrictedRegion() || CommonsSDK.isRestrictedChannel())
                    && TextUtils.equals(dbSnsAcList.get(i).getSnsName(), SocialConst.SnsName.Facebook.name))) {
                continue;
            }
            SnsAccountBO snsAc = new SnsAccountBO(
                    dbSnsAcList.get(i).getSnsName(),
                    dbSnsAcList.get(i).getUid(),
                    dbSnsAcList.get(i).getSnsUid(),
                    dbSnsAcList.get(i).getUserName(),
                    dbSnsAcList.get(i).getSnsLink(),
                    dbSnsAcList.get(i).getSnsAccessToken(),
                    dbSnsAcList.get(i).getBindStatus(),
                    dbSnsAcList.get(i).getIsPublic(),
                    ""
            );
            snsAcList.add(snsAc);
        }
        return snsAcList;
    }

    /**
     * The callback argument is not stored; an instance carries only serverCode.
     */
    public SnsAccountRepository(SnsAccountListCallback cb) {
    }

    /**
     * All JSON reading happens before the database inserts, so a JSONException, such as a missing
     * data object or array, reports code 2 with nothing written.
     */
    public static void parseSnsList(SnsAccountRepository repo, String rawJson, Callback callback) {
        try {
            List<SnsAccountBO> rst = new ArrayList<>();
            List<SnsAccountBO> cacheResult = new ArrayList<>();
            JSONObject jsonObj = new JSONObject(rawJson);
            JSONObject jsonData = jsonObj.getJSONObject(KeyCombiner.combine("", ""));
            JSONArray userArr = jsonData.getJSONArray(KeyCombiner.combine("", ""));
            // Each array element becomes an account object. optString and optInt give an empty
            // string or 0 for missing keys, so an element without the type key counts as
            // platformType 0.
            for (int i = 0; i < userArr.length(); i++) {
                JSONObject subJsonData = userArr.getJSONObject(i);
                String nickName = subJsonData.optString(KeyCombiner.combine("", ""));
                String headImg = subJsonData.optString(KeyCombiner.combine("", ""));
                String accessToken = subJsonData.optString(KeyCombiner.combine("", ""));
                String expireIn = subJsonData.optString(KeyCombiner.combine("", ""));
                String snsName = subJsonData.optString(KeyCombiner.combine("", ""));
                String scope = subJsonData.optString(KeyCombiner.combine("", ""));
                String extend = subJsonData.optString(KeyCombiner.combine("", ""));
                String openId = subJsonData.optString(KeyCombiner.combine("", ""));
                int type = subJsonData.optInt(KeyCombiner.combine("", ""));

                SnsAccountBO tmp = new SnsAccountBO();
                tmp.nickname = nickName;
                tmp.avatarUrl = headImg;
                tmp.accessToken = accessToken;
                tmp.expireTime = expireIn;
                tmp.accountId = SnsNameUtils.parseSnsName(snsName);
                tmp.scope = scope;
                tmp.extraInfo = extend;
                tmp.openId = openId;
                tmp.platformType = type;
                cacheResult.add(tmp);
            }

            JSONObject jsonMeta = jsonObj.optJSONObject(KeyCombiner.combine("", ""));
            if (jsonMeta != null) {
                repo.serverCode = jsonMeta.optInt(KeyCombiner.combine("", ""));
            }

            // Keep the phone entry with type 1; otherwise relabel the remaining phone entry
            SnsAccountBO lobbyPhone = null;
            SnsAccountBO gamePhone = null;
            // Only the last phone entry of each kind is remembered. For example, [Phone type 1,
            // Phone type 2] leaves just the type 1 entry, while [Phone type 2] alone is kept with
            // its scope replaced.
            for (int i = 0; i < cacheResult.size(); i++) {
                SnsAccountBO snsAccountBO = cacheResult.get(i);
                if (TextUtils.equals(SocialConst.SnsName.Phone.name, snsAccountBO.accountId)) {
                    if (snsAccountBO.platformType == 1) {
                        lobbyPhone = snsAccountBO;
                    } else {
                        gamePhone = snsAccountBO;
                    }
                }
            }

            if (lobbyPhone != null) {
                if (gamePhone != null) {
                    cacheResult.remove(gamePhone);
                }
            } else if (gamePhone != null) {
                gamePhone.scope = KeyCombiner.combine("", "");
            }

            // The allow list holds getSnsName for indices 0 to 5. Parsed accounts whose accountId
            // is not among them are never inserted and so never reach the callback.
            List<String> cacheList = new ArrayList<>();
            for (int i = 0; i < 6; i++) {
                cacheList.add(SocialConst.getSnsName(i));
            }

            for (int i = 0; i < cacheResult.size(); i++) {
                SnsAccountBO bo = cacheResult.get(i);
                if (cacheList.contains(bo.accountId)) {
                    //同步服务器信息到游戏数据库
                    AccountDbProvider.getAccountManager().insertAccount(ReportUtils.toDBSnsAcPo(bo));
                }
            }

            // The reported list is read back from the database after the inserts. It therefore
            // also holds accounts stored earlier that were absent from this response, and unlike
            // loadLocalAccounts it applies no display filtering.
            List<DBSnsAcPo> list = AccountDbProvider.getAccountManager().loadAccounts();
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    DBSnsAcPo bo = list.get(i);
                    rst.add(ReportUtils.toSnsAccountBO(bo));
                }
            }
            callback.onResult(1, rst);
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onResult(2, null);
        }
    }

    public void requestLogin(@NonNull String code, @NonNull String state, @NonNull SnsAccountBO bo,
                      @NonNull final Callback callback) {
        if(bo == null || callback == null){
            KeyCombiner.combine("", "");
        }
        Callback cb = new Callback() {
            @Override
            public void onResult(int what, Object value) {
                if (what == 1) {
                    // The success value is cast to String. A non-string value throws
                    // ClassCastException here instead of reporting code 2.
                    parseSnsList(SnsAccountRepository.this, (String) value, callback);
                } else {
                    callback.onResult(2, null);
                }
            }
        };

        SnsApi.SnsLoginRequest req = new SnsApi.SnsLoginRequest(true, code, state, bo, cb);
        HttpManager.getInstance().enqueue(req);
        callback.onResult(3, null);
    }

    /**
     * Follows the same flow as requestLogin, but sends the room info in an SnsBindingRequest.
     */
    public void requestBind(@NonNull RoomInfo roomInfo, @NonNull final Callback callback) {
        if(roomInfo == null){
            KeyCombiner.combine("", "");
        }
        Callback cb = new Callback() {
            @Override
            public void onResult(int what, Object value) {
                if (what == 1) {
                    parseSnsList(SnsAccountRepository.this, (String) value, callback);
                } else {
                    callback.onResult(2, null);
                }
            }
        };

        SnsApi.SnsBindingRequest req = new SnsApi.SnsBindingRequest(true, roomInfo, cb);
        HttpManager.getInstance().enqueue(req);
        callback.onResult(3, null);
    }

    public void requestPhoneBind(@NonNull final RoomInfo roomInfo, @NonNull SnsAccountBO bo, @NonNull final Callback callback) {
        if(roomInfo == null || bo == null || callback == null){
            KeyCombiner.combine("", "");
        }
        Callback cb = new Callback() {
            @Override
            public void onResult(int what, Object value) {
                if (what == 1) {
                    // roomInfo is read when the response arrives, not when the request is made.
                    // The login type code picks the first argument of putIntValues, always with 1
                    // as the second; for example, code 103 calls putIntValues(1, 1). Codes outside
                    // 101 to 105 skip this step and go straight to parsing.
                    int cls = roomInfo.loginType.typeCode;
                    if (cls == 101) {
                        SnsBinder.putIntValues(4, 1);
                    } else if (cls == 102) {
                        SnsBinder.putIntValues(2, 1);
                    } else if (cls == 103) {
                        SnsBinder.putIntValues(1, 1);
                    } else if (cls == 104) {
                        SnsBinder.putIntValues(5, 1);
                    } else if (cls == 105) {
                        SnsBinder.putIntValues(3, 1);
                    }
                    parseSnsList(SnsAccountRepository.this, (String) value, callback);
                } else {
                    callback.onResult(2, null);
                }
            }
        };

        // SnsProfileRequest carries both the room info and the account being bound.
        SnsApi.SnsProfileRequest req = new SnsApi.SnsProfileRequest(true, roomInfo, bo, cb);
        HttpManager.getInstance().enqueue(req);
        callback.onResult(3, null);
    }

    /**
     * Empty base type; SnsPlaceholder is its only subtype here.
     */
    public static class Marker {}

    /** Posted on the event bus when the bound accounts changed, so the account list reloads. */
    public static class SnsPlaceholder extends Marker {}
}

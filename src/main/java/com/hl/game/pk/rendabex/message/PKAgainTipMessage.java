/*
 * Parses a PK rematch tip from a JSON string into an action code, the uid that triggered it and
 * the other host's uid, then decides how the current user sees it. isReceiveBroadcast and
 * isAddToMessageList split the messages: an ACTION_1 aimed at the current user is treated as a
 * broadcast and kept out of the list. getShowToMessageListText picks a string resource by
 * comparing the current user, the triggering uid, the stored other host and a host uid passed in
 * by the caller.
 */
package com.hl.game.pk.rendabex.message;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import app.dispatch.ChatHelper;

import app.msgtag.ModuleTag;

import app.net3.UserManager;

import app.assets.ResourceHelper;

import util.strings.StringDecoder;

import com.highlive.live.R;
import com.tallavik.immsgmodel.AbsBaseMsgContent;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ParcelCreator")
@ModuleTag("live:pkAgainTipMessage")
public class PKAgainTipMessage extends AbsBaseMsgContent {
    /**
     * These are the only action values that map to display text. A missing or unparseable action
     * becomes 0 and matches none of them.
     */
    public static final int ACTION_1 = 1;
    public static final int ACTION_2 = 2;
    public static final int ACTION_3 = 3;

    private int action;
    private String actionUid; //action状态是哪一方触发
    private String otherHostUid;


    public PKAgainTipMessage() {
    }

    /**
     * Only the JSONObject constructor can throw here, since optInt and optString return defaults
     * for absent keys. Malformed content therefore leaves action at 0 and both uids null.
     */
    public PKAgainTipMessage(String content) {
        try {
            JSONObject jsonObject = new JSONObject(content);
            action = jsonObject.optInt(StringDecoder.decode("", ""), 0);
            actionUid = jsonObject.optString(StringDecoder.decode("", ""));
            otherHostUid = jsonObject.optString(StringDecoder.decode("", ""));
        } catch (JSONException e) {
            StringDecoder.decode("", "");
            e.getMessage();
        }
    }

    public int getAction() {
        return action;
    }

    public String getActionUid() {
        return actionUid;
    }

    public String getOtherHostUid() {
        return otherHostUid;
    }
    public boolean isReceiveBroadcast() {
        String currentUid = UserManager.instance.getUserId();
        // TextUtils.equals accepts nulls, so a null current uid and a null otherHostUid count as
        // equal.
        if (ACTION_1 == action && TextUtils.equals(currentUid, otherHostUid)) {
            return true;
        }
        return false;
    }

    public boolean isAddToMessageList() {
        //是否加入到消息列表 便于展示
        return !isReceiveBroadcast();
    }

    /**
     * The parameter shadows the field: this.otherHostUid is the host stored in the message, and
     * otherHostUid is the host the caller passes. The branches are tried in order and the first
     * match wins. For example, if the current user equals actionUid and action is 2, the result is
     * ffwwyy even when the passed host also matches.
     */
    public String getShowToMessageListText(String otherHostUid) {
        String currentUid = UserManager.instance.getUserId();
        //本地用户触发
        int resId = -1;
        if (TextUtils.equals(actionUid, currentUid)) {
            switch (action) {
                case ACTION_1:
                    resId = R.string.ffwwww;
                    break;
                case ACTION_2:
                    resId = R.string.ffwwyy;
                    break;
                case ACTION_3:
                    resId = R.string.ffwwxx;
                    break;
                default:
                    break;
            }
        } else if (TextUtils.equals(this.otherHostUid, currentUid)) {
            //本地用户是另一方主播
            switch (action) {
                case ACTION_1:
                    // The other host gets no text for its own ACTION_1, which matches
                    // isAddToMessageList returning false for that case.
                    resId = -1;
                    break;
                case ACTION_2:
                    resId = R.string.ffxxaa;
                    break;
                case ACTION_3:
                    resId = R.string.ffwwzz;
                    break;
                default:
                    break;
            }
        } else if (TextUtils.equals(actionUid, otherHostUid)) {
            //传入的主播触发
            switch (action) {
                case ACTION_1:
                    resId = R.string.ffwwmm;
                    break;
                case ACTION_2:
                    resId = R.string.ffwwoo;
                    break;
                case ACTION_3:
                    resId = R.string.ffwwnn;
                    break;
                default:
                    break;
            }
        } else if (TextUtils.equals(this.otherHostUid, otherHostUid)) {
            //传入的主播是另一方主播
            switch (action) {
                case ACTION_1:
                    resId = R.string.ffwwpp;
                    break;
                case ACTION_2:
                    resId = R.string.ffwwrr;
                    break;
                case ACTION_3:
                    resId = R.string.ffwwqq;
                    break;
                default:
                    break;
            }
        }
        // Unknown actions, ACTION_1 for the other host, and uids that match no branch all end here
        // and return an empty string.
        if (resId == -1) {
            return "";
        }
        String moneyString = ResourceHelper.getInstance().getString(resId);
        return moneyString;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setActionUid(String actionUid) {
        this.actionUid = actionUid;
    }

    public void setOtherHostUid(String otherHostUid) {
        this.otherHostUid = otherHostUid;
    }


    @Override
    public String toString() {
        StringBuilder params = new StringBuilder("");
        params.append(StringDecoder.decode("", ""));
        twitter4j.c_2.r(params, action, "", "");
        twitter4j.c_2.A(params, actionUid, '\'', "", "");
        return ChatHelper.appendStringAndChars(params, otherHostUid, '\'', '}');
    }


}

/*
 * Message content built from a JSON string holding a video id and an array of wishes. The
 * constructor keeps only the wishes the current user may see, judged against AppBridge.getToken().
 * getWishList exposes the result, and toString renders the id and list through helper calls.
 */
package com.valnelor.video.chat.presenter.wishlist.message;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import app.bridge3.AppBridge;
import app.dispatch.ChatHelper;
import app.msgtag.ModuleTag;

import util.strings.StringDecoder;

import com.valnelor.video.chat.presenter.wishlist.bean.WishBean;
import com.tallavik.immsgmodel.AbsBaseMsgContent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@ModuleTag("liveme:wish_list_update")
@SuppressLint("ParcelCreator")
public class WishListMessageContent extends AbsBaseMsgContent {
    public static final String TAG = StringDecoder.decode("", "");
    private List<WishBean> mWishList = new ArrayList<>();
    private String mVid;

    /**
     * A null or empty string leaves mVid null and the list empty. Any exception, such as malformed
     * JSON or a missing array key, is caught and printed, and wishes already added before the
     * failure stay in the list.
     */
    public WishListMessageContent(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(jsonStr);
            mVid = json.optString(StringDecoder.decode("", ""));
            JSONArray wishArr = json.getJSONArray(StringDecoder.decode("", ""));

            for (int i = 0, len = wishArr.length(); i < len; i++) {
                JSONObject item = wishArr.getJSONObject(i);
                WishBean wishBean = WishBean.fromJson(item);
                if (wishBean != null) {
                    // A wish is kept when its allowed list is empty or contains the token. For
                    // example, with allowed ["a","b"], token "b" keeps it and token "c" drops it.
                    List<String> allowedUids = wishBean.allowedUids;
                    // 如果列表为空，则所有人可见
                    if (allowedUids == null || allowedUids.size() <= 0 ||
                            (allowedUids.size() > 0 && allowedUids.contains(AppBridge.getToken() ))) {
                        mWishList.add(wishBean);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns the field itself, so changes made by the caller affect this message.
     */
    public List<WishBean> getWishList() {
        return mWishList;
    }

    @Override
    public String toString() {
        StringBuilder buf = new StringBuilder();
        buf.append(StringDecoder.decode("", ""));
        twitter4j.c_2.A(buf, mVid, '\'', "", "");
        return ChatHelper.appendListAndSuffix(buf, mWishList, '}');
    }
}

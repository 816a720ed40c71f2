/*
 * Turns taps on @mentions in a feed item's text into opening that user's profile. MentionTextView
 * passes a key to both methods, and each one looks the key up in the bean's mention map to reach a
 * DynamicAtBean and its user id.
 */
package com.hl.follow.adapter;

import android.content.Context;
import android.text.TextUtils;

import app.net3.UserManager;

import com.hl.follow.bean.DynamicAtBean;
import com.hl.follow.bean.DynamicBean;

import java.util.Objects;

import app.ui7.UserProfileLauncher;

import app.net.json.DialogFactoryProvider;
import app.net.json.SessionHolder;

import app.util2.DialogLauncher;

import app.widget5.MentionTextView;

public class AtUserClickListener implements MentionTextView.MentionListener {
    public final VideoViewpager2Adapter.ViewHolder holder;
    public final DynamicBean bean;

    public AtUserClickListener(VideoViewpager2Adapter.ViewHolder holder, DynamicBean bean) {
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onMentionClick(String key) {
        // A missing map, a missing key or a null entry ends the tap without any action.
        if (bean.getmAtMap() == null || !bean.getmAtMap().containsKey(key) || bean.getmAtMap().get(key) == null) {
            return;
        }

        String uid = ((DynamicAtBean) bean.getmAtMap().get(key)).getUser_id();
        DialogFactoryProvider provider = SessionHolder.getInstance().session;
        Context context = holder.outerAdapter().context;
        // The session must be a non-null DialogLauncher. A null session throws
        // NullPointerException and any other type throws ClassCastException, both before the
        // profile opens.
        Objects.requireNonNull((DialogLauncher) provider);
        UserProfileLauncher.open(context, uid, null, 0, true);
    }

    @Override
    public boolean isValidMention(String key) {
        if (bean.getmAtMap() == null || !bean.getmAtMap().containsKey(key) || bean.getmAtMap().get(key) == null) {
            return false;
        }
        // Returns true only when the mention's user id equals the signed-in user's id. An unknown
        // key gives false.
        return TextUtils.equals(((DynamicAtBean) bean.getmAtMap().get(key)).getUser_id(), UserManager.instance.getUserId());
    }


}

/*
 * Opens a user's profile when an @mention inside a hot comment is tapped, looking the tapped key
 * up in the comment bean's mention map. It mirrors the feed-item mention listener, but opens the
 * profile from the application context and skips mentions whose user id is empty.
 */
package com.hl.follow.adapter;

import android.app.Application;
import android.text.TextUtils;

import app.net3.UserManager;

import app.AppRuntime;

import com.hl.follow.bean.DynamicAtBean;
import com.hl.follow.bean.DynamicHotCommentBean;

import java.util.Objects;

import app.ui7.UserProfileLauncher;

import app.net.json.DialogFactoryProvider;
import app.net.json.SessionHolder;

import app.util2.DialogLauncher;

import app.widget5.MentionTextView;

public class HotCommentAtUserListener implements MentionTextView.MentionListener {
    public final DynamicHotCommentBean bean;

    public HotCommentAtUserListener(DynamicHotCommentAdapter outerAdapter, DynamicHotCommentBean bean) {
        this.bean = bean;
    }

    @Override
    public void onMentionClick(String key) {
        // A missing map, a missing key or a null entry means the tap is ignored.
        if (bean.getmAtMap() == null || !bean.getmAtMap().containsKey(key) || bean.getmAtMap().get(key) == null) {
            return;
        }
        String uid = ((DynamicAtBean) bean.getmAtMap().get(key)).getUser_id();
        // An empty or null id ends the tap here, before the session is touched.
        if (TextUtils.isEmpty(uid)) return;
        DialogFactoryProvider provider = SessionHolder.getInstance().session;
        // The profile opens from the application context held in AppRuntime, because this listener
        // keeps no view or activity.
        Application application = AppRuntime.application;
        Objects.requireNonNull((DialogLauncher) provider);
        UserProfileLauncher.open(application, uid, null, 0, true);

    }

    @Override
    public boolean isValidMention(String key) {
        if (bean.getmAtMap() == null || !bean.getmAtMap().containsKey(key) || bean.getmAtMap().get(key) == null) {
            return false;
        }
        // Returns true only for mentions of the signed-in user, and false for unknown keys.
        return TextUtils.equals(((DynamicAtBean) bean.getmAtMap().get(key)).getUser_id(), UserManager.instance.getUserId());
    }


}

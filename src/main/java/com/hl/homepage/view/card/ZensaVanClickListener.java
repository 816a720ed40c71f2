/*
 * Handles a tap on an operation banner item of a VideoFeatureOperationCard. When the context is an
 * Activity, it first reports a click through the card's operation listener, which must be a
 * VideoCardListener. It then dispatches an OperationGotoTarget for the banner through the app's
 * lifecycle tracker and, for a banner with an id, reports a task with an order value. A context
 * that is not an Activity makes the tap do nothing.
 */
package com.hl.homepage.view.card;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.valnelor.tasksystem.banner.TaskSystemBannerItemData;

import app.util2.Analytics;

import app.feed.handlers.VideoCardListener;

import live.room.GameItem;

import app.AppRuntime;

import app.util2.ActivityLifecycleTracker2;

import app.group.ui.OperationGotoTarget;

import app.analytics2.TaskReporter;

import app.common.util.StringHelper;

import app.util6.StringCodec;

import app.net3.UserManager;

public class ZensaVanClickListener implements View.OnClickListener {
    public final VideoFeatureOperationCard card;
    public final Context context;
    public final TaskSystemBannerItemData data;
    public final int position;

    public ZensaVanClickListener(
            VideoFeatureOperationCard card,
            Context context,
            TaskSystemBannerItemData data,
            int position
    ) {
        this.card = card;
        this.context = context;
        this.data = data;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The dispatch below takes the context as an Activity, so any other context skips the
        // whole handler.
        if(context instanceof Activity){
            VideoFeatureOperationCard.OperationListener listener = card.operationListener;
            if (listener != null) {
                GameItem item = TaskSystemBannerItemData.castToVideoDataInfo(data);
                // The cast requires the operation listener to be a VideoCardListener; any other
                // implementation throws ClassCastException.
                VideoCardListener handler = (VideoCardListener) listener;
                // A banner that cannot be converted to a GameItem skips only the click report; the
                // dispatch below still runs.
                if (item != null) {
                    byte sourceType = handler.host.reporter.getSourceType(item, (byte) 0);
                    handler.host.reporter.reportClick(StringHelper.convert("", ""), 1, item.gameKey, item.appId,
                            Analytics.formatPosition(StringHelper.convert("", ""), position), (byte) 2,
                            Analytics.getVideoType(item), Analytics.getVideoSource(item), sourceType,
                            item.kind, (byte) 2);
                }
            }
            // The dispatch runs whether or not an operation listener was set, and it needs the
            // tracker to be an ActivityLifecycleTracker2.
            AppRuntime.Tracker tracker = AppRuntime.tracker;
            ((ActivityLifecycleTracker2) tracker).dispatchCallback((Activity) context, new OperationGotoTarget(data), data);
            // A banner with a null or empty id gets no task report.
            if(!TextUtils.isEmpty(data.id)){

                // The fallback order comes from the position: positions 0 and 1 give 1, and
                // position 4 gives 3.
                int order = 1;
                if(position > 1){
                    order = position - 1;
                }

                // A numeric data.order replaces the fallback, so "5" gives 5, while null or
                // non-numeric text throws and keeps the position-based value.
                try {
                    order = Integer.parseInt(data.order);
                } catch (Exception e) {
                    // order 不是数字时保留按位置计算的值
                }

                // A second OperationGotoTarget is built here only to supply its page to the
                // report.
                TaskReporter.reportTask(data.url, data.title, order, 2, data.id, data.img,new OperationGotoTarget(data).getPage());

                StringHelper.convert("", "");
                ContentValues values = new ContentValues();
                values.put(StringHelper.convert("", ""),2);
                String userKey = StringHelper.convert("", "");
                String userId = UserManager.instance.getUserId();
                if (userId == null) {
                    userId = "";
                }
                values.put(userKey, !TextUtils.isEmpty(userId) ? userId.replace(StringCodec.decode("", ""), StringCodec.decode("", "")) : userId);
                String idKey = StringHelper.convert("", "");
                String id = data.id != null ? data.id : "";
                values.put(idKey, !TextUtils.isEmpty(id) ? id.replace(StringCodec.decode("", ""), StringCodec.decode("", "")) : id);
            }
        }
    }


}

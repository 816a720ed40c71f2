/*
 * Handles clicks on two views by resource id. One opens the app's package settings screen through
 * PermissionUtils and reports the pair (3, 2). The other increments a counter kept in PrefsStore
 * and reports (3, 3). Clicks on any other view, or on a null view, do nothing.
 */
package app.feed.handlers;

import android.app.Activity;
import android.view.View;

import com.highlive.live.R;

import java.util.Objects;

import app.AppRuntime;
import app.settings3.PrefsStore;
import app.bridge2.PermissionUtils;

public class ActionClickListener implements View.OnClickListener {
    public final ReportHelper owner;
    public final Activity activity;

    public ActionClickListener(ReportHelper owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (view == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.aayyoo) {// 设置权限
            PermissionUtils.launchPackageUri(activity);
            Objects.requireNonNull(owner);
            ReportHelper.reportTwoValues(3, 2);
        } else if (id == R.id.aayyqq) {
            PrefsStore store = PrefsStore.getInstance(AppRuntime.application);
            String key = PrefsStore.keyCount;
            // A missing key reads as 0, so the first click stores 1.
            int count = store.getInt(key, 0);
            PrefsStore.getInstance(AppRuntime.application).putInt(key, ++count);
            Objects.requireNonNull(owner);
            ReportHelper.reportTwoValues(3, 3);
        }
    }
};

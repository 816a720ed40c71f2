/*
 * Shows a timed tip popup on the home screen at most once, driven by lifecycle events. On resume
 * it reads a delay, a display duration and a JSON array of title/content objects from
 * RemoteConfig, picks one entry at random and posts showPopupTask after the delay. Pause and
 * destroy remove the pending task, and destroy also drops the activity and handler. The task
 * anchors a TipPopupWindow under a view in HomeActivity's bottom navigation, posts a TaskRunnable
 * after the duration, sets the static popupShown flag and reports an analytics event.
 */
package com.hl.user.home;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.highlive.live.R;

import app.util2.Analytics;
import app.util2.DialogLauncher;

import app.tabs2.TabNavigator;

import java.util.Objects;
import java.util.Random;

import app.tip.TipPopupWindow;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import live.room.HomeActivity;

import app.net.json.SessionHolder;
import app.net.json.DialogFactoryProvider;

import app.dispatch5.TaskRunnable;
import app.codec.TextHelper;
import app.config10.RemoteConfig;
import app.common.util.StringHelper;

public class HomePageFraLifecycleObserver implements LifecycleEventObserver
{

    public Activity activity;
    public Handler handler;

    public String title;
    public String content;

    /**
     * Static, so it is shared by every instance; once set, no observer schedules another popup
     * while the class stays loaded.
     */
    public static boolean popupShown;

    public int durationSeconds;
    public int delaySeconds;
    public boolean finished = false;

    public HomePageFraLifecycleObserver(Activity activity, Handler handler)
    {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event)
    {
        switch (event)
        {
            case ON_RESUME:
                scheduleRandomPopup();
                break;
            case ON_PAUSE:
                if (handler != null)
                {
                    handler.removeCallbacks(showPopupTask);
                }
                break;
            case ON_DESTROY:
                activity = null;
                if (handler != null)
                {
                    handler.removeCallbacks(showPopupTask);
                }
                handler = null;
                break;
            default:
                break;
        }
    }

    public final void scheduleRandomPopup()
    {
        if (popupShown || finished)
        {
            return;
        }
        delaySeconds = RemoteConfig.getInt(TextHelper.combine("", ""), TextHelper.combine("", ""), 0);
        durationSeconds = RemoteConfig.getInt(TextHelper.combine("", ""), TextHelper.combine("", ""), 0);
        // A negative delay or a duration of zero or less disables the popup; a delay of 0 posts
        // the task to run as soon as possible.
        if (delaySeconds < 0 || durationSeconds <= 0)
        {
            return;
        }
        String stringArrayText = RemoteConfig.getString(TextHelper.combine("", ""), TextHelper.combine("", ""), "");
        if (TextUtils.isEmpty(stringArrayText))
        {
            return;
        }
        try
        {
            JSONArray array = new JSONArray(stringArrayText.trim());
            int length = array.length();
            if (length > 0)
            {
                Random random = new Random();
                // Example: with 3 entries and n = 742, index = 742 % 3 = 1, so the second object
                // is used.
                int n = random.nextInt(1000);
                int index = n % length;
                if (index < length)
                {
                    JSONObject object = array.getJSONObject(index);
                    // optString returns an empty string for a missing key, so an entry without
                    // content leaves content empty and nothing is posted.
                    title = object.optString(StringHelper.convert("", ""));
                    content = object.optString(StringHelper.convert("", ""));
                }
            }
            if (!TextUtils.isEmpty(content) && handler != null)
            {
                // Removing first means repeated resumes leave only one pending task.
                handler.removeCallbacks(showPopupTask);
                // Converts seconds to milliseconds; for example, a delay of 5 becomes 5000.
                handler.postDelayed(showPopupTask, delaySeconds * 1000);
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public Runnable showPopupTask = new Runnable()
    {
        @Override
        public void run()
        {
            if (durationSeconds <= 0 || TextUtils.isEmpty(content))
            {
                return;
            }
            // Trims the title only when it is non-empty; an empty or null title passes through
            // unchanged.
            String titleStr = TextUtils.isEmpty(title) ? title : title.trim();
            String contentStr = content.trim();

            // Set before the activity checks, so even when no popup is displayed, later scheduling
            // is blocked.
            popupShown = true;
            DialogFactoryProvider provider = SessionHolder.getInstance().session;
            Activity currentActivity = activity;
            int duration = durationSeconds;
            // The cast stops the task with an exception if the session is not a DialogLauncher,
            // and requireNonNull stops it if the session is null.
            Objects.requireNonNull((DialogLauncher) provider);
            if (currentActivity != null && currentActivity instanceof HomeActivity)
            {
                HomeActivity homeActivity = (HomeActivity) currentActivity;
                View tabNavigator = homeActivity.bottomNav;
                if (tabNavigator != null && tabNavigator instanceof View)
                {
                    // Anchor the tip popup below the tab view
                    View anchor = ((View) tabNavigator).findViewById(R.id.jjlloo);
                    if (anchor != null)
                    {
                        homeActivity.tipPopupWindow = new TipPopupWindow(homeActivity, titleStr, contentStr);
                        // The popup is stored on the activity even when canShowDialogs is false;
                        // it is shown, and the follow-up task posted, only when that returns true.
                        if (homeActivity.canShowDialogs())
                        {
                            homeActivity.tipPopupWindow.showAsDropDown(anchor);
                            homeActivity.mainHandler.postDelayed(new TaskRunnable(homeActivity, 21), duration * 1000);
                        }
                    }
                }
            }
            // Reported whenever the task gets past its early checks, whether or not the popup was
            // displayed.
            Analytics.reportEvent(130105);
        }
    };

}

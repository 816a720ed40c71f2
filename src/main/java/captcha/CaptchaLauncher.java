/*
 * Runnable that shows a captcha for its CaptchaInfo. When the tracked top activity is a
 * FragmentActivity that is not destroyed, it shows a CaptchaDialog through that activity's support
 * fragment manager. Otherwise it starts CaptchaActivity with the info as an extra. Either path
 * sets CaptchaState.shown to true.
 */
package captcha;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.hl.common.captcha.CaptchaInfo;

import app.AppRuntime;
import app.util2.ActivityLifecycleTracker2;
import captcha.ui.CaptchaActivity;
import captcha.ui.CaptchaDialog;

public class CaptchaLauncher implements Runnable {
    public final CaptchaInfo captchaInfo;

    public CaptchaLauncher(CaptchaInfo captchaInfo) {
        this.captchaInfo = captchaInfo;
    }

    @Override
    public void run() {
        Activity activity = ((ActivityLifecycleTracker2) AppRuntime.tracker).getTopActivity();
        if (activity instanceof FragmentActivity && !activity.isDestroyed()) {
            new CaptchaDialog(this.captchaInfo).showDialog(((FragmentActivity) activity).getSupportFragmentManager(), CaptchaStrings.decode("", ""));
            CaptchaState.shown.set(true);
        } else {
            // No usable foreground activity: open the captcha screen in a new task.
            CaptchaInfo info = this.captchaInfo;
            Context context = AppRuntime.getContext();
            Intent intent = new Intent(context, CaptchaActivity.class);
            intent.putExtra(CaptchaActivity.EXTRA_CAPTCHA_INFO, info);
            // The context may not be an Activity, and Android requires FLAG_ACTIVITY_NEW_TASK to
            // start an activity from outside one.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(CaptchaStrings.decode("", ""), false);
            context.startActivity(intent);
            CaptchaState.shown.set(true);
        }
    }
}

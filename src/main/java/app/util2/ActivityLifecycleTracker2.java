package app.util2;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.hl.common.captcha.CaptchaInfo;
import com.hl.common.listener.QRCardUserFaceLoadLis;
import com.valnelor.money.RechargeBaseDialogFragment;

import org.json.JSONException;

import java.util.ArrayList;

import app.AppRuntime;
import common.PayRouter;

/**
 * The app's activity-lifecycle tracker, held as {@link AppRuntime#tracker}: the activities report their
 * life to it (created, resumed, paused, destroyed) and the rest of the app asks it about the activity
 * stack and hands it the app-wide actions (dialogs, the QR card, sign-in counts, captcha). The app's
 * implementation fills in the abstract members.
 */
public abstract class ActivityLifecycleTracker2 implements AppRuntime.Tracker, DefaultTracker, TrackerImpl, PayRouter {
  public static ActivityLifecycleTracker2 instance;
  public static String currentPage;

  public abstract void onActivityCreated(Activity activity, int pageType);

  public abstract void onActivityDestroyed(Activity activity, int pageType);

  public abstract void onActivityResumed(Activity activity);

  public abstract void onActivityPaused(Activity activity);

  public abstract void postActivityExit(Activity activity);

  public abstract int getActivityCount();

  public abstract int countActivitiesInState(int state);

  public abstract ArrayList<Activity> getActivitiesByName(String simpleName);

  public abstract Activity getTopActivity();

  public abstract String getTopActivityName();

  public abstract int getActivityState(Activity activity);

  public abstract boolean isTargetActivityOpen();

  public abstract boolean isLoginActivityOpen();

  public abstract boolean isPrivacyAccepted();

  public abstract Object showDialog(Activity activity, FragmentManager fragmentManager,
      DialogInterface.OnDismissListener listener);

  /** The chat page's recharge dialog (ChatFragment asks AppRuntime.services for it): the one showDialog shows. */
  @Override
  public RechargeBaseDialogFragment showRechargeDialog(FragmentActivity activity, FragmentManager fragmentManager,
      DialogInterface.OnDismissListener listener) {
    return (RechargeBaseDialogFragment) showDialog(activity, fragmentManager, listener);
  }

  public abstract Object showDialogWithTag(Activity activity, FragmentManager fragmentManager,
      DialogInterface.OnDismissListener listener, String tag);

  public abstract void showQRCard(String qrInfo, String imageUrl, QRCardUserFaceLoadLis.QRCardType cardType,
      QRCardUserFaceLoadLis loadListener);

  public abstract void showToast(Activity activity, int page, int requestCode);

  public abstract void startDetailActivity(Activity activity, int nameResId, int imageResId, String routeName, int id);

  public abstract void dispatchCallback(Activity activity, Object target, Object payload);

  public abstract void clearStoredAccount(String accountId);

  public abstract String getSdkInfo();

  public abstract String getCachedToken();

  public abstract String getLoginToken();

  public abstract String getDisplayText(String key);

  public abstract long getLastLaunchTime();

  public abstract void initTwitter(Context context);

  public abstract void recordDailyEvent(String userId, boolean isSignedIn);

  public abstract void parseDispatchJson(String userId, String configJson) throws JSONException;

  public abstract void postCaptchaEvent(CaptchaInfo captchaInfo);

  /** Called when the chat with the given user closes; the app's tracker may override it. */
  public void onChatClosed(String uid) {
  }
}

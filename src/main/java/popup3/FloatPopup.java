/*
 * Builds one of two floating banners around a SafePopupWindow and lets the user swipe it away. The
 * first constructor fills a banner with a thumbnail, a formatted title and a close control and
 * reports through AppUtils; the second fills a compact banner with a description and an action
 * button and reports through StatsReporter. Both finish in setPopupHeight, which creates the
 * window and the gesture detector that onTouch feeds, and onFling calls dismiss on an upward
 * swipe. After dismiss, the window and activity references are gone and isShowing returns false.
 */
package popup3;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.AppRuntime;
import app.assets.ResourceHelper;
import app.net3.UserManager;
import app.report4.AppUtils;
import app.util8.DisplayUtils;
import app.widget5.LabelImageView;
import app.widget5.LoadingImageView;
import app.widget5.SafePopupWindow;
import analytics.StatsReporter;
import util.strings.StringDecoder;

public class FloatPopup implements GestureDetector.OnGestureListener, View.OnTouchListener{
    public interface FloatPopupListener {
    }

    public PopupWindow popupWindow;
    public View contentView;
    public GestureDetector gestureDetector;
    public float touchSlop;
    public float downX;
    public Activity activity;

    public FloatPopup(Activity activity, String thumb, String exploreFlag, String dataparams, String title, FloatPopupListener floatPopupListener) {
        this.activity = activity;
        // Only this constructor sets touchSlop; the other leaves it at 0.
        touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
        LayoutInflater inflater = (LayoutInflater) AppRuntime.application.getSystemService(StringDecoder.decode("", ""));
        contentView = inflater.inflate(R.layout.bbaahh, null);

        // Touches on this sub-view go to a Badge built around this popup, apart from the
        // whole-banner swipe listener set further down.
        contentView.findViewById(R.id.hhbbss).setOnTouchListener(new Badge(this));
        // The layout must hold a LabelImageView under this id, or the cast throws.
        LoadingImageView imageView = (LabelImageView) contentView.findViewById(R.id.hhbbyy);
        LMTextView descTextView = (LMTextView) contentView.findViewById(R.id.hhbbww);
        TextView descTextView2=(LMTextView) contentView.findViewById(R.id.hhbbvv);
        TextView closeTextView = (LMTextView) contentView.findViewById(R.id.hhbbuu);
        // The report goes out at construction time, with the user's uid, dataparams and
        // exploreFlag.
        AppUtils.reportBytesAndText((byte) 1,
                (byte) 1,
                (byte) 0,
                UserManager.instance.getUser().getUid(), dataparams,
                exploreFlag,4);
        // The close control's ChatHistoryCache listener gets the same dataparams and exploreFlag
        // plus the caller's listener.
        closeTextView.setOnClickListener(new ChatHistoryCache(this, dataparams, exploreFlag, floatPopupListener));
        imageView.loadWithCallback(thumb, R.drawable.aawwnn,null);
        descTextView.setAppText(ResourceHelper.getInstance().getFormattedString(R.string.jjbbyy, title));
        descTextView2.setText(ResourceHelper.getInstance().getString(R.string.cczzrr));
        contentView.setOnTouchListener(this);
        // Height 0 selects the wrap-content window with a transparent ColorDrawable background.
        setPopupHeight(0);
    }

    public FloatPopup(Activity activity, String thumb, String desc, String floatableId) {
        LayoutInflater inflater = (LayoutInflater) AppRuntime.application.getSystemService(StringDecoder.decode("", ""));
        View contentView = inflater.inflate(R.layout.bbaagg, null);
        this.contentView = contentView;
        LoadingImageView imageView = (LabelImageView) contentView.findViewById(R.id.ccwwqq);
        LMTextView descTextView = (LMTextView) contentView.findViewById(R.id.jjhhcc);
        ((LMTextView) contentView.findViewById(R.id.jjhhnn)).setOnClickListener(new ChargeLauncherListener(this, floatableId));
        imageView.loadWithCallback(thumb, R.drawable.aawwnn,null);
        descTextView.setAppText(desc);
        contentView.setOnClickListener(new AvatarClickListener(this));
        contentView.setOnTouchListener(this);

        StatsReporter reporter = StatsReporter.fromName(StringDecoder.decode("", ""));
        // Null ids are reported as "", so the reporter never gets null values.
        reporter.put(StringDecoder.decode("", ""), floatableId != null ? floatableId : "");
        String userIdKey = StringDecoder.decode("", "");
        String userId = UserManager.instance.getUserId();
        reporter.put(userIdKey, userId != null ? userId : "");
        StatsReporter.report(1, reporter.params, StringDecoder.decode("", ""), reporter);

        // activity is assigned only after the report, just before the window is built.
        this.activity = activity;
        // A positive height gives a fixed 58dp window with an empty BitmapDrawable background.
        setPopupHeight(DisplayUtils.dpToPx(58.0F));
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            // The window is dismissed only while it is showing and its activity is still alive,
            // and an exception there is caught and printed. The references below are cleared in
            // every case, so a later dismiss or isShowing finds nothing to act on.
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                try {
                    popupWindow.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        this.popupWindow = null;
        this.activity=null;
    }

    public final void setPopupHeight(int popupHeight) {
        // The detector is built here, not in the constructors, so onTouch relies on this method
        // having run; both constructors call it last.
        gestureDetector = new GestureDetector(this);

        if (popupHeight > 0) {
            popupWindow = new SafePopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, popupHeight, true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
        } else {
            popupWindow = new SafePopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            ColorDrawable dw = new ColorDrawable(0);
            popupWindow.setBackgroundDrawable(dw);
        }

        popupWindow.setTouchable(true);
        // Touches inside the window are delivered and outside touches don't dismiss it; as it is
        // not focusable, input focus stays with the activity.
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(false);

        // update applies these settings at once if the window is already showing; otherwise they
        // take effect when it is shown.
        popupWindow.update();
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {

    }

    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        // Only an upward swipe dismisses: vertical travel must exceed horizontal travel and the
        // end must be more than 70 pixels above the start. A fling 100px up and 30px sideways
        // dismisses, while one 60px up does not.
        float distanceX = motionEvent1.getX() - motionEvent.getX();
        float distanceY = motionEvent1.getY() - motionEvent.getY();
        if (Math.abs(distanceY) > Math.abs(distanceX) && distanceY < -70) {
            dismiss();
            return true;
        }
        return false;

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }
}

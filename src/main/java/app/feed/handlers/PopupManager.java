/*
 * Shows a message popup near the bottom of an activity and dismisses it after a delay. A lazily
 * created singleton reads the screen size once. show moves creation onto the context's handler
 * when it is called off the main thread. createPopup inflates and displays the window, and
 * DismissPopupTask closes it later unless the activity is finishing. Tapping the popup body runs
 * the caller's listener and closes the popup at once.
 */
package app.feed.handlers;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.AppRuntime;
import app.report4.AppUtils;
import app.task5.MainHandler;
import util.strings.StringDecoder;
import app.widget5.SafePopupWindow;

public class PopupManager {
    public int screenHeight = 0;// 适配手机屏幕高度
    public int screenWidth = 0;// 适配手机屏幕宽度

    /**
     * Double-checked locking. The volatile field makes the fully constructed instance visible to
     * other threads once it is published.
     */
    public static volatile PopupManager instance = null;

    public static PopupManager getInstance() {
        if (instance == null) {
            synchronized (PopupManager.class) {
                if (instance == null) {
                    instance = new PopupManager();
                }
            }
        }
        return instance;
    }

    public PopupManager() {

        WindowManager systemService = (WindowManager) AppRuntime.application.getSystemService(StringDecoder.decode("", ""));
        // Measured only in the constructor, so later rotation or resizing does not change the
        // popup's width or offset.
        screenHeight = systemService.getDefaultDisplay().getHeight();
        screenWidth = systemService.getDefaultDisplay().getWidth();
    }

    public void show(final Context context, final CharSequence msg, final long delay, final View.OnClickListener listener) {
        // Only Activity contexts are accepted, because both the popup and its dismissal cast the
        // context to call isFinishing.
        if (!(context instanceof Activity)) {
            throw new IllegalArgumentException(StringDecoder.decode("", ""));
        }
        if (MainHandler.isMainThread()) {
            PopupWindow pop = createPopup(context, msg, listener);
            // A null popup means the activity was finishing or showing it threw, so no dismissal
            // is scheduled.
            if (pop == null) return;
            DismissPopupTask task = new DismissPopupTask(context, pop);
            AppUtils.getHandler(context).postDelayed(task, delay);
        } else {
            AppUtils.getHandler(context).post(new Runnable() {
                @Override
                public void run() {
                    final PopupWindow pop = createPopup(context, msg, listener);
                    if (pop == null) return;
                    DismissPopupTask task = new DismissPopupTask(context, pop);
                    AppUtils.getHandler(context).postDelayed(task, delay);
                }
            });
        }
    }

    /**
     * 创建弹窗
     */
    public final PopupWindow createPopup(final Context context, CharSequence msg, final View.OnClickListener listener) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.bbrrxx, null);
        LMTextView tv = (LMTextView) view.findViewById(R.id.aappnn);

        tv.setText(msg);

        // Width is four fifths of the screen, for example 864 px on a 1080 px wide screen, and
        // height wraps the content.
        final PopupWindow window = new SafePopupWindow(view, screenWidth * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        window.setAnimationStyle(R.style.kkii);
        RelativeLayout linearLayout = (RelativeLayout) view.findViewById(R.id.yyvv);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The caller's listener receives the inflated root view, not the clicked
                    // layout.
                    listener.onClick(view);
                }
                if (context != null) {
                    try {
                        if (!((Activity) context).isFinishing() && window.isShowing()) {
                            window.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // Nothing is shown for a finishing activity, and any exception while showing returns null
        // instead of propagating.
        try {
            if (((Activity) context).isFinishing()) {
                return null;
            }
            // The y offset from the bottom is one seventh of the screen height, for example 320 px
            // on a 2240 px tall screen.
            window.showAtLocation(view, Gravity.BOTTOM, 0, screenHeight * 1 / 7);
            window.setTouchable(true);
            window.setOutsideTouchable(true);
            return window;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 弹窗消失定时任务
     */
    public static class DismissPopupTask implements Runnable {
        public Context context = null;
        public PopupWindow popup = null;

        public DismissPopupTask(Context context, PopupWindow popup) {
            this.context = context;
            this.popup = popup;
        }

        @Override
        public void run() {
            if (context != null) {
                try {
                    // The finishing and isShowing checks skip a popup that a tap already
                    // dismissed, or one whose activity is closing.
                    if (!((Activity) context).isFinishing() && popup.isShowing()) {
                        popup.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 创建弹窗内容
     */
    public static SpannableStringBuilder buildMessage(String title, String content) {
        // Builds two lines: a decoded prefix and the title, a newline, then a second decoded
        // prefix and the content.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // 标题
        builder.append(StringDecoder.decode("", ""));
        builder.append(title);
        // 换行
        builder.append("\n");
        // 正文
        builder.append(StringDecoder.decode("", ""));
        builder.append(content);

        return builder;

    }
}

/*
 * Shows an emoji and GIF panel in a PopupWindow at the bottom edge of the activity's visible
 * frame, which is where the soft keyboard's top edge is. The panel is sized from the window's
 * bottom insets. show() focuses the EditText and asks the input method for the keyboard. A
 * decor-view insets listener then measures the keyboard height, resizes the popup to match, and,
 * while waitingForIme is set, posts the popup's display after animDelay. When the bottom inset
 * falls to 50dp or less, the listener resets state and hides the popup. Emoji clicks edit the
 * EditText directly, and GIF picks go to resultListener and to a network request.
 */
package com.hl.letter.view.emoji;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowInsets;
import android.view.autofill.AutofillManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

import app.AppRuntime;
import app.emoji.InputUtils;
import app.emoji.listener.EmojiBackspaceListener;
import app.emoji.listener.EmojiClickListener;
import app.emoji.listener.EmjCallback;
import app.emoji.listener.EventCallback;
import app.emoji.listener.OffsetCallback;
import app.emoji.listener.PlayStateListener;
import app.emoji.listener.RefreshCallback;
import app.emoji.listener.ResetCallback;
import provider.PlaybackController;
import app.bridge2.NotifyBridge;
import app.util2.Analytics;
import app.util8.DisplayUtils;

import com.hl.common.http.HttpManager;

import live.request.LocaleRequest;

import app.net3.UserManager;

import app.strings.StringLookup;

import java.lang.ref.WeakReference;
import java.util.Objects;

/**
 * A class, that manages popup window.
 * Default instance of EmojiPopup could be changed by {@link Builder} class.
 */
public final class EmojiPopup implements EmjResultReceiver.ReceiverCallback
{
    /**
     * -1 means nothing is saved. show() stores the EditText's original IME options here only while
     * the value is still -1, so a second show() cannot overwrite them with the already modified
     * options. hide() restores them whenever the value is not -1.
     */
    public int savedImeOptions = -1;
    public final Activity activity;
    public final View anchorView;
    public final PopupWindow popupWindow;
    public final EmjView emjView;
    public final EditText inputEditText;
    /**
     * Read once at construction and sent with each GIF request from gifSelectListener.
     */
    public final String sessionId= UserManager.instance.getUserId();

    public PlayStateListener dismissCallback;
    public RefreshCallback listener;
    public ResetCallback shownListener;
    public OffsetCallback heightListener;
    public EventCallback resultListener;

    /**
     * When positive, this replaces the measured keyboard height as the popup height and is added
     * to the y position in showAfterLayout(). build() sets it to 0, so the keyboard height is
     * used.
     */
    public int extraOffset;
    /**
     * Last keyboard height the popup was laid out for. A change sets animDelay to 250 ms; the same
     * height sets it to 0.
     */
    public int lastInsetBottom;
    /**
     * True once heightListener has received the keyboard height. It is cleared when the keyboard
     * closes, so each new opening reports the height once.
     */
    public boolean insetsApplied;
    /**
     * Set by show() and cleared by showAfterLayout(), so each show() leads to one display of the
     * popup rather than one per later insets pass.
     */
    public boolean waitingForIme;
    public int animDelay;

    /**
     * Bound to the main looper, so results of showSoftInput arrive on the UI thread. Its callback
     * points at this popup only from show() until hide().
     */
    public final EmjResultReceiver resultReceiver = new EmjResultReceiver(new Handler(Looper.getMainLooper()));
    /**
     * Walks the anchor context's ContextWrapper chain until it reaches an Activity. All final
     * fields are assigned only in that branch, which then returns.
     */
    public EmojiPopup(@NonNull Builder builder,@NonNull EditText editText, EmjCallback emjResplit, PlaybackController playbackController)
    {
        Context context = builder.anchorView.getContext();
        while(context instanceof ContextWrapper)
        {
            if(context instanceof Activity)
            {
                this.activity=(Activity)context;

                // The popup is anchored to the root view, so showAtLocation coordinates are
                // relative to the whole window.
                this.anchorView=builder.anchorView.getRootView();
                this.inputEditText=editText;
                this.popupWindow = new PopupWindow(this.activity);
                this.emjView = new EmjView(this.activity, emojiClickListener, gifSelectListener, builder, emjResplit, playbackController);
                this.emjView.setOnEmjBackspaceClickListener(backspaceListener);
                this.popupWindow.setContentView(this.emjView);

                this.popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
                // A BitmapDrawable with a null bitmap gives the window a non-null but empty
                // background.
                this.popupWindow.setBackgroundDrawable(new BitmapDrawable(this.activity.getResources(), (Bitmap) null));
                this.popupWindow.setOnDismissListener(popupDismissListener);
                if (builder.animationStyle != 0)
                {
                    this.popupWindow.setAnimationStyle(builder.animationStyle);
                }

                // If the root is already attached, the insets listener is installed now; otherwise
                // the attach listener installs it on attach.
                if (anchorView.getParent() != null)
                {
                    listenForInsets();
                }
                anchorView.addOnAttachStateChangeListener(new WeakAttachListener(this));
                return;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }

        // Reached only when no Activity is found anywhere in the wrapper chain.
        throw new IllegalArgumentException(StringLookup.get("", ""));
    }

    /**
     * Make sure to keep a weak reference despite using inner classes,
     * so the a leak of the popup will not cause a leak of the activity.
     */
    public static final class WeakAttachListener implements View.OnAttachStateChangeListener
    {
        public final WeakReference<EmojiPopup> popupRef;

        public WeakAttachListener(EmojiPopup popup)
        {
            this.popupRef = new WeakReference<>(popup);
        }

        @Override
        public void onViewAttachedToWindow(View v)
        {
            final EmojiPopup popup = this.popupRef.get();
            if (popup != null)
            {
                popup.listenForInsets();
            }
        }

        @Override
        public void onViewDetachedFromWindow(View v)
        {
            final EmojiPopup popup = this.popupRef.get();

            // hide() runs before the dismiss listener is cleared, so popupDismissListener still
            // clears focus and notifies dismissCallback one last time.
            if (popup != null)
            {
                popup.hide();
                popup.activity.getWindow().getDecorView().setOnApplyWindowInsetsListener(null);
                popup.popupWindow.setOnDismissListener(null);
            }

            // The reference is cleared and the listener removes itself, so a later re-attach of
            // the same root does not reinstall the insets listener.
            this.popupRef.clear();
            v.removeOnAttachStateChangeListener(this);
        }
    }

    public final EmojiClickListener emojiClickListener = new EmojiClickListener()
    {

        @Override
        public void onEmojiClick(@NonNull Object obj, @NonNull Emj emj)
        {
            final EditText editText = inputEditText;
            // A negative selection start means the EditText has no cursor, so the emoji is
            // appended. Otherwise min/max handle a backwards selection: start 5 and end 2 replace
            // the range 2..5 with the emoji's text.
            if (emj != null)
            {
                int startPos = editText.getSelectionStart();
                int endPos = editText.getSelectionEnd();
                if (startPos < 0)
                {
                    editText.append(emj.getUnicode());
                } else
                {
                    editText
                            .getText()
                            .replace(Math.min(startPos, endPos), Math.max(startPos, endPos), emj.getUnicode(), 0, emj.getUnicode().length());
                }
            }

        }
    };

    public final EventCallback gifSelectListener = new EventCallback(){
        @Override
        public void onEvent(String name, Object target)
        {
            // Nothing happens unless resultListener is set. When it is, the pick is forwarded
            // first; a String target is then also sent to the server with sessionId.
            if(resultListener!=null)
            {
                resultListener.onEvent(name,target);
                if(target instanceof  String)
                {
                    String gif=(String) target;
                    LocaleRequest req = new LocaleRequest(sessionId, gif);
                    HttpManager.b().c(req);
                }
                // Throws NullPointerException if AppRuntime.tracker is null, in which case the
                // analytics event is not reported.
                Objects.requireNonNull((NotifyBridge) AppRuntime.tracker);
                Analytics.reportEvent(8003);
            }
        }
    };
    public final EmojiBackspaceListener backspaceListener = new EmojiBackspaceListener()
    {
        @Override
        public void onBackspaceClick(View view)
        {
            // Only a down event is sent. An EditText deletes on the down event of KEYCODE_DEL, so
            // each click removes one character or the current selection.
            inputEditText.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0,
                    0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD|KeyEvent.FLAG_KEEP_TOUCH_MODE));
        }
    };
    public final PopupWindow.OnDismissListener popupDismissListener = new PopupWindow.OnDismissListener()
    {

        @Override
        public void onDismiss()
        {
            final EditText editText = inputEditText;
            if (editText != null)
            {
                // The EditText loses focus whenever the popup closes, whether through hide() or
                // through the window's own dismissal.
                editText.clearFocus();
            }

            if(dismissCallback!=null)
                dismissCallback.onPopupDismiss();
        }
    };

    /**
     * Show popup window
     */
    public void show()
    {
        // Saves the original options before the flag bit is ORed in below.
        if (InputUtils.isFullscreenInputBlocked(this.activity, inputEditText))
        {
            if(savedImeOptions == -1)
                savedImeOptions = inputEditText.getImeOptions();
        }
        this.inputEditText.setFocusableInTouchMode(true);
        this.inputEditText.requestFocus();
        // Set before the keyboard is requested, so the insets pass that reports the keyboard's
        // height also displays the popup.
        waitingForIme = true;
        InputMethodManager im =  (InputMethodManager) this.activity.getSystemService(StringLookup.get("", ""));
        if (InputUtils.isFullscreenInputBlocked(this.activity, inputEditText))
        {
            // ORs an extra flag bit into the IME options and restarts input, so the keyboard picks
            // up the changed options.
            inputEditText.setImeOptions(inputEditText.getImeOptions()|0x10000000);
            if(im != null)
                im.restartInput(inputEditText);
        }
        if (im != null)
        {
            // Assigned before showSoftInput, so the receiver's result reaches this popup.
            resultReceiver.callback=this;
            im.showSoftInput(inputEditText, 0, resultReceiver);
        }
    }
    /**
     * listener for insets to be sure that the soft keyboard is close.
     */
    public void listenForInsets()
    {
        // Each call replaces the decor view's single insets listener with a fresh one whose
        // previousInsetBottom starts at 0.
        this.activity
                .getWindow()
                .getDecorView().setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener()
        {
            private int previousInsetBottom;

            @Override
            public WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets)
            {
                final int bottom;
                // The keyboard height is the system-window inset minus the stable inset (for
                // example 900 - 126 = 774px). When the system inset is smaller, as with a closed
                // keyboard (0 < 126), the raw system inset is used, so the result is 0.
                if (windowInsets.getSystemWindowInsetBottom() >= windowInsets.getStableInsetBottom())
                {
                    bottom = windowInsets.getSystemWindowInsetBottom() - windowInsets.getStableInsetBottom();
                } else
                {
                    bottom = windowInsets.getSystemWindowInsetBottom();
                }
                // A repeated nonzero height is only passed on. Zero is always processed, so a
                // closed keyboard always hides the popup.
                if (bottom == previousInsetBottom && bottom != 0)
                {
                    return activity.getWindow().getDecorView().onApplyWindowInsets(windowInsets);
                }
                previousInsetBottom = bottom;

                // The keyboard counts as open only above 50dp. At density 3 the threshold is
                // 150px, so 774 counts as open and 0 counts as closed.
                final boolean keyboardRecentlyShown = DisplayUtils.dpToPxWithContext(activity, 50) < bottom;
                if (!keyboardRecentlyShown)
                {
                    insetsApplied = false;
                    if(shownListener!=null)
                        shownListener.onReset3();
                    if (isShowing())
                    {
                        hide();
                    }
                }
                else
                {
                    // The popup height is extraOffset when it is positive; otherwise it is the
                    // measured keyboard height.
                    if (extraOffset > 0 && popupWindow.getHeight() != extraOffset)
                    {
                        popupWindow.setHeight(extraOffset);
                    } else if (extraOffset == 0 && popupWindow.getHeight() != bottom)
                    {
                        popupWindow.setHeight(bottom);
                    }
                    // A new height waits 250 ms, presumably for the keyboard to settle. The same
                    // height shows the popup at once.
                    if (lastInsetBottom != bottom)
                    {
                        lastInsetBottom = bottom;
                        animDelay = 250;
                    } else
                    {
                        animDelay = 0;
                    }
                    Rect r = new Rect();
                    activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                    // Width is the visible frame's right edge in portrait, and screenWidthDp
                    // converted to pixels in landscape.
                    int w = (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) ?
                            r.right : DisplayUtils.dpToPxWithContext(activity, activity.getResources().getConfiguration().screenWidthDp);
                    if (popupWindow.getWidth() != w)
                        popupWindow.setWidth(w);

                    if (!insetsApplied)
                    {
                        insetsApplied = true;
                        if (heightListener != null)
                        {
                            heightListener.onOffsetChanged(bottom);
                        }
                    }
                    // The popup is shown only after show(); plain keyboard openings just resize
                    // it.
                    if (waitingForIme)
                    {
                        showAfterLayout();
                    }}
                // Setting a listener replaces the decor view's default insets handling, so it is
                // invoked explicitly here to keep it.
                return activity.getWindow().getDecorView().onApplyWindowInsets(windowInsets);

            }
        });
    }
    public void showAfterLayout()
    {
        // Cleared before posting, so later insets passes do not queue further displays.
        waitingForIme = false;
        this.inputEditText.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                // The post is delayed, so the activity may have finished by the time it runs.
                // Showing a window then would fail.
                if (!activity.isDestroyed() && !activity.isFinishing())
                {
                    final Rect rect = new Rect();
                    activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                    popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, rect.bottom + extraOffset);
                }
            }
        }, animDelay);
        // Runs immediately, not after the delayed display.
        if (listener != null)
        {
            listener.onRefresh2();
        }
    }
    /**
     * Dismiss the popup
     */
    public void hide()
    {
        // dismiss() triggers popupDismissListener, which clears focus and calls dismissCallback.
        popupWindow.dismiss();

        resultReceiver.callback =null;
            if (-1 != savedImeOptions)
            {
                inputEditText.setImeOptions(savedImeOptions);
                InputMethodManager im = (InputMethodManager) activity.getSystemService(StringLookup.get("", ""));

                if(im != null)
                    im.restartInput(inputEditText);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                {
                    AutofillManager autofillManager = activity.getSystemService(AutofillManager.class);
                    if (autofillManager != null) {
                        autofillManager.cancel();
                    }
                }
            }
        }
    /**
     * Toggle state of the popup window
     */
    public void toggle()
    {
        // Installing a fresh listener resets previousInsetBottom to 0. The requested insets pass
        // is therefore not treated as a repeat, even when the keyboard is already up, and it can
        // display the popup.
        if (!popupWindow.isShowing())
        {
            listenForInsets();
            ViewCompat.requestApplyInsets(activity.getWindow().getDecorView());

            show();
            if(this.emjView!=null)
                emjView.reportPage(this.emjView.getCurrentItem());
        }
        else
        {
            hide();
        }
    }
    /**
     * Lays the open popup out again over the keyboard (ChatActivity's DelayedRefreshCallback, after the GIF search
     * dialog has closed and taken its keyboard with it).
     */
    public void refresh()
    {
        // hide() ends the showing state before toggle() runs, so toggle() takes the show path and
        // lays the popup out again.
        if (popupWindow.isShowing())
        {
            hide();
            toggle();
        }
    }
    /**
     * @return {@code true} if the popup is currently showing, {@code false} otherwise.
     */
    public boolean isShowing()
    {
        return popupWindow.isShowing();
    }

    /**
     * Collects the anchor, callbacks and options. The EmojiPopup constructor reads anchorView and
     * animationStyle and passes the builder to EmjView; build() then copies the five callbacks
     * onto the popup.
     */
    public static final class Builder
    {

        public final View anchorView;
        public ResetCallback shownListener;
        public EventCallback resultListener;
        public OffsetCallback heightListener;
        public PlayStateListener dismissCallback;
        public RefreshCallback listener;

        /**
         * Passed to the EmojiPopup constructor as emjResplit, and on to EmjView.
         */
        public EmjCallback configSource;
        public PlaybackController resourceProvider;
        public int animationStyle;
        public boolean focusable;
        public boolean touchable;
        public Builder(@NonNull View anchorView)
        {
            this.anchorView = anchorView;
        }



        /**
         * Build EmojiPopup instance.
         *
         * @param editText EditText to emit Emojis.
         * @return built EmojiPopup instance
         */
        public EmojiPopup build(@NonNull final EditText editText)
        {
            final EmojiPopup emojiPopup = new EmojiPopup(this, editText,this.configSource,resourceProvider);
            emojiPopup.shownListener=this.shownListener;
            emojiPopup.resultListener=this.resultListener;
            emojiPopup.heightListener=this.heightListener;
            emojiPopup.listener=this.listener;
            emojiPopup.dismissCallback=this.dismissCallback;

            // Always 0, so the insets listener sizes the popup to the keyboard height.
            emojiPopup.extraOffset =Math.max(0,0);
            return emojiPopup;
        }
    }
}

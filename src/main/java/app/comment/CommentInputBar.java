/*
 * Implements a comment entry bar with two modes. In idle mode the share and more buttons show and
 * the keyboard is hidden. In input mode those buttons are hidden, the send button follows whether
 * text is present, and the soft keyboard is shown. Touching the field enters input mode and fires
 * onInputFocus, while the send button or the keyboard's send action runs submitInput, which
 * filters and cleans the text, clears the field, returns to idle and hands the text to
 * CommentInputCallback.onSend. Text changes keep the send button in step and cap the content at
 * 140 characters, and delayed work goes through the handler created in initViews.
 */
package app.comment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.highlive.live.R;
import com.hl.dynamic.presenter.bo.CommentBO;
import com.lorbenix.lmviewcomponent.edittext.LMEditText;
import com.lorbenix.lmviewcomponent.textview.LMTextView;
import com.valnelor.video.chat.wordcheck.WordChecker;

import app.format.TextHelper;

import app.util2.RequestDebouncer;

import app.widget5.LabelImageView;
import app.widget5.BitmapSafeImageView;

import app.dialog10.DismissAndNotifyListener;

import app.stats3.ReportUtils;

import app.assets.ResourceHelper;

import app.util8.DisplayUtils;

import app.report4.AppUtils;

import app.AppRuntime;

import app.listener2.Callback;

import app.ui.dialog.SafeDialog;

import util.strings.StringDecoder;

public class CommentInputBar extends LinearLayout implements View.OnClickListener,
        TextWatcher {
    public static final int INITIAL_INDEX;
    /**
     * Current mode, where 0 is idle and 1 is input; setInputState ignores a request equal to it,
     * and the confirm callback of the dialog in showKeyboard writes 0 here directly.
     */
    public int inputState = 0;

    static {
        INITIAL_INDEX = 0;
    }

    /**
     * Handler from AppUtils, used for the 500 ms delayed entry into input mode and the 300 ms
     * delayed dialog, so it must exist before either is requested.
     */
    public Handler handler;

    /**
     * 评论输入框
     */
    public LMEditText inputView = null;

    /**
     * 发送按钮
     */
    public TextView sendView = null;

    public BitmapSafeImageView moreButton = null;

    public LabelImageView shareButton = null;

    public Context hostContext;
    public CommentInputCallback callback = null;
    /**
     * Only the value 1 makes showKeyboard open the notice dialog; the default 2 skips it.
     */
    public int dialogMode = 2;
    /**
     * Remembered so that returning to idle in setInputState restores the share button to the
     * visibility last chosen through setShareBtnShow.
     */
    public boolean isShareVisable = true;
    /**
     * Counts over the life of this view how many times onTextChanged has cut the text back to 140
     * characters; the limit toast appears from the fourth cut onward.
     */
    public int overLimitCount;

    public CommentInputBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The context is stored before initViews because that method and the keyboard helpers read
        // it.
        hostContext = context;
        initViews();
    }

    public CommentInputBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        hostContext = context;
        initViews();
    }

    public void setIsShowKeyBoard(boolean isFlag) {
    }

    @Override
    public void afterTextChanged(Editable arg0) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Synchronized so callers see one transition at a time. Returning to 0 restores share per
     * isShareVisable and the more button, hides send and the keyboard, then fires onInputReset; 1
     * enters input mode and opens the keyboard at once.
     */
    public synchronized void setInputState(int inputState) {
        if (this.inputState == inputState) {
            return;
        }
        switch (inputState) {
            case 0:
                this.inputState = 0;
                if (isShareVisable) {
                    shareButton.setVisibility(View.VISIBLE);
                } else {
                    shareButton.setVisibility(View.GONE);
                }
                moreButton.setVisibility(View.VISIBLE);
                sendView.setVisibility(View.GONE);
                hideKeyboard();
                if (callback != null) {
                    callback.onInputReset();
                }
                break;
            case 1:
                this.inputState = 1;
                enterInputMode();
                showKeyboard();
                break;
            case 2:
                // Mode 2 is a delayed entry: the state becomes 1 immediately, so a touch within
                // the next 500 ms is ignored as a repeat, while the layout change and keyboard
                // come after the delay.
                this.inputState = 1;
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        enterInputMode();
                        showKeyboard();
                    }

                }, 500);
                break;
        }
    }

    /**
     * Checks run in order and each can abort: the debouncer's tryAcquire refuses silently, while
     * its debounce check and the word checker show a toast and leave the text in the field.
     */
    public final void submitInput() {
        String text = inputView.getText().toString();
        if (!RequestDebouncer.getInstance().tryAcquire()) {
            return;
        }
        if (!RequestDebouncer.getInstance().debounce(text)) {
            TextHelper.showToast(R.string.hheeqq, hostContext, 1);
            return;
        }
        if (WordChecker.d().c(text)) {
            TextHelper.showToast(
                    R.string.aayyll,
                    hostContext,
                    1);
            return;
        }
        if (text != null) {
            // Newlines, then any matches of the pattern returned by StringDecoder, are replaced by
            // spaces and the result is trimmed.
            text = text.replace("\n", " ").replaceAll(StringDecoder.a("", ""), " ").trim();
        }
        // The field is cleared even when the cleaned text turns out empty, so whitespace-only
        // input is dropped without sending.
        inputView.setText("");
        if (TextUtils.isEmpty(text)) {
            return;
        }
        {
            // Going idle first hides the keyboard and fires onInputReset, then onSend receives the
            // text with no reply target, after which the default hint is put back.
            setInputState(0);
            if (callback != null) {
                callback.onSend(text, null);
            }
            inputView.setAppHint(ResourceHelper.getInstance().getString(R.string.aawwdd));
        }
    }

    /**
     * Exceptions from the service lookup or the hide call are printed and ignored so a keyboard
     * problem does not interrupt the state change.
     */
    public final void hideKeyboard() {
        //隐藏输入法
        try {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) hostContext.getSystemService(StringDecoder.a("", ""));

            inputMethodManager.hideSoftInputFromWindow(
                    inputView.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void initViews() {
        handler = AppUtils.getHandler(hostContext);

        setOrientation(HORIZONTAL);

        // Inflates with the application-wide context and attaches the children directly to this
        // bar.
        LayoutInflater inflater = LayoutInflater.from(AppRuntime.application);
        inflater.inflate(R.layout.aawwqq, this);

        inputView = (LMEditText) findViewById(R.id.iinnvv);
        sendView = (LMTextView) findViewById(R.id.iiwwpp);
        moreButton = (BitmapSafeImageView) findViewById(R.id.ddqqss);
        shareButton = (LabelImageView) findViewById(R.id.ddrryy);
        moreButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        sendView.setOnClickListener(this);
        inputView.addTextChangedListener(this);
        // On a down touch of the field the bar enters input mode and notifies the callback;
        // returning false lets the field still handle the touch for focus and cursor placement.
        inputView.setOnTouchListener(new
                                             OnTouchListener() {
                                                 @Override
                                                 public boolean onTouch(View view, MotionEvent motionEvent) {
                                                     if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                                                         setInputState(1);
                                                         if (callback != null) {
                                                             callback.onInputFocus();
                                                         }
                                                     }
                                                     return false;
                                                 }
                                             });
        inputView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // For the keyboard's send action an empty field is consumed with nothing sent;
                // otherwise submitInput runs and false is returned to the framework.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    String textSend = inputView.getText().toString();
                    if (textSend == null || textSend.length() == 0)
                        return true;
                    submitInput();
                    return false;
                }
                return false;
            }
        });
    }

    /**
     * Hides all three buttons, then brings send back only when the field already holds text, for
     * example text placed by setInputText before the field was touched.
     */
    public final void enterInputMode() {
        shareButton.setVisibility(View.GONE);
        moreButton.setVisibility(View.GONE);
        sendView.setVisibility(View.GONE);

        if (inputView.getText().length() > 0 && View.GONE == sendView.getVisibility()) {
            sendView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clicks and focuses the field, then forces the soft keyboard open; exceptions are printed and
     * ignored.
     */
    public final void showKeyboard() {
        inputView.performClick();
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) hostContext.
                    getSystemService(StringDecoder.a("", ""));
            inputView.requestFocus();
            inputMethodManager.showSoftInput(inputView, InputMethodManager.SHOW_FORCED);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // In dialog mode 1 a notice dialog follows 300 ms later, skipped if the bar has been
        // detached meanwhile; hostContext must be an Activity here because of the cast.
        if (1 == dialogMode) {
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (!isAttachedToWindow()) {
                        return;
                    }
                    Activity activity = (Activity) hostContext;
                    Callback callback = new Callback() {

                        @Override
                        public void onResult(int result, Object object) {
                            hideKeyboard();
                            // Sets the field directly instead of calling setInputState, so
                            // confirming changes no button visibility and fires no onInputReset.
                            inputState = 0;

                        }
                    };

                    final SafeDialog dialog =
                            new SafeDialog(activity,
                                    R.style.kkrr);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.ppcc);
                    // The dialog cannot be dismissed by back or an outside touch, only through its
                    // confirm button; it sits centered, 288 dp wide, with height fitted to
                    // content.
                    dialog.setCancelable(false);
                    Window win = dialog.getWindow();
                    WindowManager.LayoutParams lp = win.getAttributes();
                    win.setGravity(Gravity.CENTER);
                    lp.x = 0; // 新位置X坐标
                    lp.y = 0; // 新位置Y坐标
                    lp.width = (int) DisplayUtils.dpToPx(288); // 宽度
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
                    win.setAttributes(lp);
                    TextView tv_confirm_button = (LMTextView) dialog
                            .findViewById(R.id.eegg);

                    ((LMTextView) dialog.findViewById(R.id.iiyyxx)).setText(R.string.aawwbb);

                    tv_confirm_button.setOnClickListener(new DismissAndNotifyListener(
                            dialog, callback));

                    dialog.show();

                }
            }, 300);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == moreButton) {
            // Only the more button is guarded against rapid repeat clicks; share and send are not.
            if (ReportUtils.isRapidClick()) {
                return;
            }

            if (callback != null) {
                callback.onMoreClick();
            }
        } else if (v == shareButton) {
            if (callback != null) {
                callback.onShareClick();
            }
        } else if (v == sendView) {
            submitInput();
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s == null)
            return;

        if (s.length() > 0) {
            if (View.GONE == sendView.getVisibility()) {
                sendView.setVisibility(View.VISIBLE);
            }
        } else {
            if (sendView.getVisibility() == View.VISIBLE)
                sendView.setVisibility(View.GONE);
        }

        // Text over 140 characters is cut to its first 140, so a 150-character paste keeps
        // characters 0 to 139, and the cursor moves to the end. The setText call re-enters this
        // method with 140 characters, which passes the check, so it does not repeat.
        if (s.toString().length() > 140) {
            overLimitCount = overLimitCount + 1;
            if (overLimitCount > 3) {
                TextHelper.showToast(R.string.aawwcc, hostContext, 0);
            }
            inputView.setText(s.toString().substring(0, 140));
            inputView.setSelection(inputView.getText().toString().length());
        }
    }

    public void setCallback(@NonNull CommentInputCallback callback) {
        this.callback = callback;
    }

    public void setInputText(String content) {
        inputView.setText(content);
        // performClick does not go through the touch listener, so setting text or hint here leaves
        // inputState unchanged.
        inputView.performClick();
    }

    public void setInputTxtHint(String hint) {
        inputView.setAppHint(hint);
        inputView.performClick();
    }

    public void setShareBtnShow(boolean isShareVisable) {
        this.isShareVisable = isShareVisable;

        if (isShareVisable) {
            shareButton.setVisibility(View.VISIBLE);
        } else {
            shareButton.setVisibility(View.GONE);
        }
    }

    public interface CommentInputCallback {
        void onMoreClick();

        void onInputFocus();

        void onSend(String content, CommentBO reply);

        void onInputReset();

        void onShareClick();
    }

    /**
     * Only source 1 restyles the field and the bar background; any other value keeps the current
     * look.
     */
    public void setSource(int source) {
        if (source == 1) {
            if (inputView != null) {
                inputView.setBackgroundResource(R.drawable.aatthh);
                inputView.setHintTextColor(Color.parseColor(StringDecoder.a("", "")));
                inputView.setTextColor(Color.parseColor(StringDecoder.a("", "")));
            }
            setBackgroundResource(R.drawable.aattii);
        }
    }
}

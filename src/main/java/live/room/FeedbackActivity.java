/*
 * Collects written feedback with an optional contact line and uploads it. onCreate reads the
 * feedback type from the launching intent, binds the views and attaches two text watchers. On each
 * edit, the watchers store the latest text in contentText or contactText and ask
 * buttonStateListener to enable submit only while the content is non-empty. submit() sends both
 * texts, the type and the current user id as one multipart request. Its callback then returns to a
 * posted Runnable that hides the spinner and either finishes the page or re-enables the button. A
 * touch that starts outside the focused input hides the soft keyboard.
 */
package live.room;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import app.net3.UserManager;

import app.net3.RequestHelper;

import app.AppRuntime;

import app.format.TextHelper;

import app.banner4.ClickDispatcher;

import in.DispatchClickListener;

import app.task5.MainHandler;

import app.listener2.Callback;

import app.util8.ToastCompat;

import util.strings.StringDecoder;

import base.BaseActivity;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

public class FeedbackActivity extends BaseActivity {

/**
 * 请求常量
 */
public static String EXTRA_TYPE = StringDecoder.decode("", "");
/** The rating the vote dialog opens the page with: the one int extra the page reads (as feedbackType). */
public static String EXTRA_RATING = EXTRA_TYPE;

/**
 * 返回按钮
 */
public LinearLayout backButton;

/**
 * 标题
 */
public LMTextView headerText;

/**
 * 内容带输入框
 */
public EditText contentInput;

/**
 * 联系方式带输入框
 */
public EditText contactInput;

/**
 * 提交按钮
 */
public LMTextView submitButton;

/**
 * Bound to the title bar's center text view and hidden in onCreate; nothing on this page shows it
 * again.
 */
public LMTextView errorView;

/**
 * Bound to the title bar's right text view and likewise hidden in onCreate.
 */
public LMTextView hintView;

/**
 * 加载View
 */
public ProgressBar progressBar;
/**
 * 请求类型
 */
public int feedbackType;

/**
 * 联系方式
 */
public String contactText;

/**
 * 内容
 */
public String contentText;

/**
 * 输入框最大长度
 */
public int maxContentLength = 500;

/**
 * 页面初始化
 */
@Override
public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // A launch without the extra leaves the type at 0, and that 0 is what submit() sends.
        feedbackType = getIntent().getIntExtra(EXTRA_TYPE, 0);

        backButton = (LinearLayout) findViewById(R.id.title_back);
        headerText = (LMTextView) findViewById(R.id.title_left_text);
        LMTextView labelView = (LMTextView) findViewById(R.id.feedback_label);
        LMTextView tipView = (LMTextView) findViewById(R.id.feedback_tip);
        contentInput = (EditText) findViewById(R.id.content_input);
        contactInput = (EditText) findViewById(R.id.contact_input);
        submitButton = (LMTextView) findViewById(R.id.submit_button);
        errorView = (LMTextView) findViewById(R.id.title_text);
        hintView = (LMTextView) findViewById(R.id.title_right_text);
        progressBar = (ProgressBar) findViewById(R.id.progress);

        backButton.setOnClickListener(new DispatchClickListener(this, 25));
        headerText.setAppText(R.string.feedback_title);
        // The heading is set on the left title text only, so the center and right title views are
        // hidden.
        errorView.setVisibility(View.GONE);
        hintView.setVisibility(View.GONE);
        submitButton.setOnClickListener(new ClickDispatcher(this, 29));

/* 添加监听器 */
        contentInput.addTextChangedListener(contentWatcher);
        // updateButtonState first runs on the first edit, so until then the submit button keeps
        // whatever state the layout gives it.
        contactInput.addTextChangedListener(contactWatcher);
}

/**
 * 内容输入框监听
 */
public TextWatcher contentWatcher = new TextWatcher() {
    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        // Stored before the length check. If the text is then cut, setText fires this watcher
        // again and the stored value is replaced by the shortened text.
        contentText = s.toString();
        buttonStateListener.updateButtonState();
        int selectionStart = contentInput.getSelectionStart();
        int selectionEnd = contentInput.getSelectionEnd();
        // The cursor position serves as the length test. Typing the 501st character puts the
        // cursor at 501, which is more than 500, so the range from 500 to the selection end is
        // deleted. That leaves 500 characters, and the cursor is moved to the end.
        if (selectionStart > maxContentLength) {
            Editable editable = contentInput.getText();
            int newLen = selectionStart - 1;
            editable.delete(newLen, selectionEnd);
            contentInput.setText(editable);
            editable = contentInput.getText();
            contentInput.setSelection(editable.length());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
};

/**
 * 联系方式输入框监听
 */
public TextWatcher contactWatcher = new TextWatcher() {
    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        // The button state depends only on contentText, so calling it before storing the contact
        // text gives the same result; contact text never gates submission.
        buttonStateListener.updateButtonState();
        contactText = s.toString();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
};

/**
 * 按钮行为
 */
public ButtonStateListener buttonStateListener = new ButtonStateListener() {
    @Override
    public void updateButtonState() {
        // Null (before any typing) and an empty string both disable the button; a single space
        // counts as content.
        if (contentText != null && contentText.length() > 0) {
            submitButton.setEnabled(true);
        } else {
            submitButton.setEnabled(false);
        }
    }
};

/**
 * 提交
 */
public void submit() {
        // The button stays disabled for the whole request so repeated taps cannot queue duplicate
        // uploads; only the failure branch turns it back on.
        progressBar.setVisibility(View.VISIBLE);
        submitButton.setEnabled(false);
        // The request carries the contact text, which is still null if that field was never
        // edited. It also carries the content, a string built from feedbackType, the user id, the
        // constant 3 and feedbackType itself.
        RequestHelper.MultipartUploadRequest feedbackRequest = new RequestHelper.MultipartUploadRequest(
                new Callback() {
                    @Override
                    public void onResult(final int code, final Object data) {
                        // The result is handled in a posted Runnable, so the progress bar, button
                        // and toast are touched from the handler's thread, not from the request
                        // callback's thread, which need not be the UI thread.
                        MainHandler.post2(new Runnable() {
                            public void run() {
                                progressBar.setVisibility(View.GONE);
                                // Success needs both code 1 and a non-null payload. Code 1 with
                                // null data is treated as a failure, and the user can retry.
                                if (code == 1 && data != null) {
// 显示反馈成功
                                    ToastCompat.showResToast(AppRuntime.application,
                                            R.string.feedback_success, Toast.LENGTH_SHORT);
                                    FeedbackActivity.this.finish();
                                } else {
// 失败，提示
                                    submitButton.setEnabled(true);
                                    ToastCompat.showResToast(AppRuntime.application,
                                            R.string.feedback_failed, Toast.LENGTH_SHORT);
                                }
                            }
                        });
                    }
                }, contactText, contentText,
                TextHelper.appendIntAndString(new StringBuilder(), feedbackType, ""),
                UserManager.instance.getUserId(), 3, feedbackType);
        // Submission is asynchronous: this returns at once, and the spinner stays visible until
        // the callback runs.
        HttpManager.getInstance().submit(feedbackRequest);
}

    /**
     * Single-method hook that the watchers call after every edit to recompute whether submit is
     * allowed.
     */
    public interface ButtonStateListener {
        void updateButtonState();
    }

@Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Action 0 is ACTION_DOWN. Only the start of a touch decides whether to hide the keyboard,
        // and that event is then passed on through the normal Activity dispatch.
        if (event.getAction() == 0) {
// 点击空白隐藏键盘
            boolean shouldHideKeyboard = false;
            int keyboardHideFlag = 0;
            View v = getCurrentFocus();
            // Only a focused EditText is tested; with no focus, or focus on another kind of view,
            // the keyboard is left alone.
            if (v != null && (v instanceof EditText)) {
                int[] leftTop = {0, 0};
//获取输入框当前的location位置
                v.getLocationInWindow(leftTop);
                int left = leftTop[0];
                int top = leftTop[1];
                int bottom = top + v.getHeight();
                int right = left + v.getWidth();
                // The comparisons are strict, so a touch exactly on the input's edge counts as
                // outside and hides the keyboard.
                if (event.getX() > left && event.getX() < right
                        && event.getY() > top && event.getY() < bottom) {
// 点击的是输入框区域，保留点击EditText事件
                    shouldHideKeyboard = false;
                } else {
                    shouldHideKeyboard = true;
                }
            }
            if (shouldHideKeyboard) {
                InputMethodManager imm = (InputMethodManager) getSystemService(StringDecoder.decode("", ""));
                if (imm != null) {
                    // v is non-null here, because shouldHideKeyboard is only set to true inside
                    // the focused-EditText check.
                    imm.hideSoftInputFromWindow(v.getWindowToken(), keyboardHideFlag);
                }
            }
            return super.dispatchTouchEvent(event);
        }
// 必不可少，否则所有的组件都不会有touch事件了
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }
}

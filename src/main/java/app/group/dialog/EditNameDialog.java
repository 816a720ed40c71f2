/*
 * Full-screen dialog for editing a short name held in groupInfo.imageUrl. A watcher on inputView
 * keeps a remaining-character counter current and enables the confirm button only for non-empty
 * text that differs from the stored name. The bbppll click screens the stored name with
 * WordChecker, switches inputView to display mode and sends a UserInfoRequest, whose reply
 * EditNameResultHandler applies on the main thread. groupInfo must be assigned before the dialog
 * is first shown, because onCreate reads it once to fill the views.
 */
package app.group.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.AppRuntime;
import app.events.OptionsDialog;
import app.torribex.UserInfoRequest;
import app.model7.TimedInfo;
import app.net6.AppConfig;
import util.strings.StringDecoder;
import app.task5.MainHandler;
import app.util8.ToastCompat;
import app.widget5.LoadingImageView;
import app.assets.ResourceHelper;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.live.utils.CommonsSDK;
import com.valnelor.video.chat.wordcheck.WordChecker;

import java.util.HashMap;

public class EditNameDialog extends Dialog implements View.OnClickListener {
    public LoadingImageView confirmButton;
    public View progressView;
    public app.group.dialog.RankUserView inputView;
    public TextView counterView;
    /**
     * Last text passed to buildCounterText; the confirm click copies it into groupInfo.imageUrl.
     */
    public String inputText;
    public TimedInfo groupInfo;
    public Listener listener;
    public Activity activity;

    static {
        StringDecoder.decode("", "");
    }

    public EditNameDialog(Activity activity, int style) {
        super(activity, style);
        this.activity = activity;
    }

    /**
     * Each edit passes its check to MainHandler.post with the text already copied into a String,
     * so later edits to the Editable do not change what the posted check sees.
     */
    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            final String text = s.toString();
            MainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The views are null until onCreate has looked them up, so edits that arrive
                    // before then change nothing.
                    if (counterView != null && confirmButton != null) {
                        if (!TextUtils.isEmpty(text)) {
                            // Text equal to the stored name counts as no change, so confirm stays
                            // disabled; typing "abc" over a stored "abc" leaves it off, while
                            // "abd" turns it on.
                            if (TextUtils.equals(text, groupInfo.imageUrl)) {
                                confirmButton.setEnabled(false);
                            } else {
                                confirmButton.setEnabled(true);
                            }
                            counterView.setText(buildCounterText(text));
                        } else {
                            // Empty text disables confirm and resets the counter to the full 10.
                            confirmButton.setEnabled(false);
                            counterView.setText(buildCounterText(""));
                        }
                    }
                }
            });
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };

    /**
     * Formats R.string.bbttoo with the characters left under a 10-character limit and records the
     * text in inputText as a side effect; "abc" gives 7, empty or null gives 10, and 12 characters
     * give -2.
     */
    public final String buildCounterText(String text) {
        this.inputText = text;
        int remaining = TextUtils.isEmpty(text) ? 10 : 10 - text.length();
        return ResourceHelper.getInstance().getFormattedString(R.string.bbttoo, remaining);
    }

    @Override
    public void onClick(View v) {
        // wwyy closes the dialog without saving anything.
        if (v.getId() == R.id.wwyy) {
            this.dismiss();
        } else if (v.getId() == R.id.xxxx) {
            // Confirm writes the typed text into groupInfo.imageUrl before OptionsDialog opens, so
            // that dialog receives the edited value through info, and this dialog becomes its
            // closeListener.
            if (groupInfo == null) {
                return;
            }
            groupInfo.imageUrl = this.inputText;
            OptionsDialog dialog = new OptionsDialog(getContext(), R.style.aaeegg);
            dialog.info = groupInfo;
            dialog.closeListener = this;
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            dialog.show();
        } else if (v.getId() == R.id.bbppll) {
            // Submits the name that the confirm step stored in groupInfo.imageUrl, not the live
            // text in the field.
            if (groupInfo == null || inputView == null) {
                return;
            }
            // 然后判断是否有敏感词
            if (WordChecker.getInstance().containsSensitiveWord(groupInfo.imageUrl)) {
                // A rejected name leaves the field in edit mode, shows the bbttpp toast and hands
                // textWatcher back to inputView.
                ToastCompat.showResToast(AppRuntime.getContext(), R.string.bbttpp, Toast.LENGTH_SHORT);
                inputView.setTextChangeListener(textWatcher);
            } else {
                // Switches inputView to display mode, with contentText shown and inputEdit hidden,
                // unfocused and stripped of inputView's own watcher, so no edits arrive while the
                // request is pending; EditNameResultHandler re-attaches textWatcher for failure
                // codes and for fansCount 0, 2 and 3.
                inputView.bindInfo(groupInfo);
                TextView displayText = inputView.contentText;
                if (displayText != null) {
                    displayText.setVisibility(View.VISIBLE);
                }
                EditText editText = inputView.inputEdit;
                if (editText != null) {
                    editText.setVisibility(View.GONE);
                    inputView.inputEdit.clearFocus();
                    inputView.inputEdit.removeTextChangedListener(inputView.textWatcher);
                }
                // progressView stays visible until EditNameResultHandler hides it on the main
                // thread.
                progressView.setVisibility(View.VISIBLE);
                String name = groupInfo.imageUrl;
                EditNameResultHandler handler = new EditNameResultHandler(this);
                String baseUrl = AppConfig.baseUrl;
                UserInfoRequest request = new UserInfoRequest(handler);
                // The name goes in under a decoded key, then the shared parameters from CommonsSDK
                // are added before the request is sent.
                request.params.put(StringDecoder.decode("", ""), name);
                HashMap<String, String> commonParams = CommonsSDK.getCommonParams();
                request.params.putAll(commonParams);
                request.setRequestParams(request.requestParams);
                HttpManager.getInstance().send(request);
            }
        } else if (v.getId() == R.id.ffyyqq) {
            IBinder binder = v.getWindowToken();
            // The keyboard is hidden only while the activity is alive and the clicked view is
            // attached to a window; getWindowToken returns null for a detached view.
            if (activity == null || activity.isFinishing() || activity.isDestroyed() || binder == null) {
                return;
            }
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(StringDecoder.decode("", ""));
            // Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS.
            imm.hideSoftInputFromWindow(binder, 2);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.oott);

        Window window = getWindow();
        if (window != null) {
            // 0 is View.LAYOUT_DIRECTION_LTR, which forces left-to-right layout; -1 for both sizes
            // is MATCH_PARENT, so the dialog fills the window.
            window.getDecorView().setLayoutDirection(0);
            window.setLayout(-1, -1);
        }
        this.findViewById(R.id.wwyy).setOnClickListener(this);
        ((ViewGroup) findViewById(R.id.ffyyqq)).setOnClickListener(this);

        confirmButton = this.findViewById(R.id.xxxx);
        confirmButton.setOnClickListener(this);
        inputView = this.findViewById(R.id.bbppmm);
        inputView.setTextChangeListener(textWatcher);
        counterView = this.findViewById(R.id.hhzzee);
        progressView = this.findViewById(R.id.gglluu);

        // The stored name is shown, confirm starts disabled because nothing has changed yet, and
        // the counter reflects the stored name's length; without groupInfo the counter keeps its
        // layout text.
        if (groupInfo != null) {
            inputView.bindInfo(groupInfo);
            confirmButton.setEnabled(false);
            counterView.setText(buildCounterText(groupInfo.imageUrl));
        }
    }

    /**
     * Has no methods; EditNameResultHandler casts any non-null listener to
     * FeedListFragment.EditCallback, so an assigned listener must be of that type or the cast
     * throws ClassCastException.
     */
    public interface Listener {
    }

}

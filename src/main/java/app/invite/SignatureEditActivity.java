/*
 * Lets the user turn a signature on or off and edit its text. onCreate reads the stored on/off
 * value and the last text from PrefsStore under the user's signature key. refreshSaveState then
 * mirrors isOpen into the switch, the box, the icon and the save button. The save button sends a
 * SettingsSaveRequest tagged EVENT_SAVE. Turning the switch off sends one at once tagged
 * EVENT_CLOSE, while turning it on only re-enables editing. RequestResultListener receives the
 * state and text that were sent.
 */
package app.invite;

import app.AppRuntime;
import app.settings3.PrefsStore;
import app.handlers.InputWatcher;
import app.handlers.NoopClickableSpan;
import app.handlers.RequestResultListener;
import app.net3.UserManager;
import app.util2.Analytics;
import app.widget5.BitmapSafeImageView;
import app.widget5.LabelImageView;
import app.assets.ResourceHelper;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import util.strings.StringDecoder;

import base.BaseActivity;

import net.pelvorix.SettingsSaveRequest;

public class SignatureEditActivity extends BaseActivity implements View.OnClickListener {
    public static final int PAGE_ID = 0;
    public LabelImageView backBtn;
    public BitmapSafeImageView switchBtn;
    public LMTextView saveBtn;

    public BitmapSafeImageView ivSignature;
    public EditText edSignature;
    public TextView tvSignature;
    public ConstraintLayout clSignature;


    public boolean isOpen = false;
    public int mLength = 120;

    public String lastSignature;

    /**
     * Checked and set only on the save path; the close request sent by the switch ignores it.
     */
    public boolean isRequesting = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bbcc);

        backBtn = (LabelImageView) findViewById(R.id.ccuuzz);
        switchBtn = (BitmapSafeImageView) findViewById(R.id.iissii);
        saveBtn = (LMTextView) findViewById(R.id.tv_save);

        backBtn.setOnClickListener(this);
        saveBtn.setOnClickListener(this);
        switchBtn.setOnClickListener(this);

        TextView tvLanguage = (TextView) findViewById(R.id.iiyyxx);
        if (tvLanguage != null) {
            // The whole message is coloured first. When the tips string occurs inside it, that
            // span also gets a NoopClickableSpan; indexOf returning -1 skips that span.
            ForegroundColorSpan cfs = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("",
                    "")));
            String tips = ResourceHelper.getInstance().getString(R.string.eewwbb);
            String message = ResourceHelper.getInstance().getString(R.string.eewwaa);
            SpannableString ss = new SpannableString(message);
            ss.setSpan(cfs, 0, message.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            int index = message.indexOf(tips);
            if(index >= 0){
                ss.setSpan(new NoopClickableSpan(this), index, index + tips.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tvLanguage.setText(ss);
        }

        ivSignature = (BitmapSafeImageView) findViewById(R.id.ddkknn);
        edSignature = (EditText) findViewById(R.id.bbkkii);
        clSignature = (ConstraintLayout) findViewById(R.id.ddwwzz);
        tvSignature = (TextView) findViewById(R.id.iinnww);
        edSignature.addTextChangedListener(new InputWatcher(this));

        // A stored value of 0 means the signature is on; any other value means off. The text is
        // then read with the same key.
        isOpen = PrefsStore.getInstance(AppRuntime.application).getInt(UserManager.instance.getSignatureKey()) == 0;
        lastSignature = PrefsStore.getInstance(AppRuntime.application).getString(UserManager.instance.getSignatureKey());
        if (!TextUtils.isEmpty(lastSignature)) {
            edSignature.setText(lastSignature);
            // Puts the cursor at the end of the restored text.
            edSignature.setSelection(lastSignature.length());
        }

        if (!isOpen) {
            edSignature.setEnabled(false);
        } else {
            edSignature.setEnabled(true);
        }

        refreshSaveState();
    }

    /**
     * Enables save whenever the signature is on, even if the text is empty; the switch handler
     * narrows this afterwards.
     */
    public final void refreshSaveState() {
        switchBtn.setSelected(isOpen);
        clSignature.setSelected(isOpen);
        ivSignature.setSelected(isOpen);
        saveBtn.setEnabled(isOpen);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ccuuzz) {
            hideKeyboard();
            finish();
        } else if (id == R.id.tv_save) {
            if (isOpen) {
                String name = edSignature.getText().toString();
                // Empty text is ignored without feedback. The keyboard is hidden before the
                // request guard, so repeat taps still hide it.
                if (!TextUtils.isEmpty(name)) {
                    hideKeyboard();
                    if (isRequesting) return;
                    isRequesting = true;
                    // State and text are captured here and handed to the listener, so the result
                    // can be matched to what was sent.
                    boolean isOpenState = isOpen;
                    String signature = edSignature.getText().toString();
                    showLoading();
                    // 保存签名
                    SettingsSaveRequest request = new SettingsSaveRequest(isOpenState, signature, new RequestResultListener(this, EVENT_SAVE, isOpenState, signature));
                    HttpManager.b().c(request);
                }
            }
        } else if (id == R.id.iissii) {
            isOpen = !isOpen;
            // Logs event 1913 when switching on and 1914 when switching off.
            Analytics.trackEvent(isOpen ? 1913 : 1914);
            refreshSaveState();
            // refreshSaveState enabled save for the on state; this limits it to non-empty text.
            if (isOpen) {
                String name = edSignature.getText().toString();
                if (!TextUtils.isEmpty(name)) {
                    saveBtn.setEnabled(true);
                } else {
                    saveBtn.setEnabled(false);
                }
            } else {
                saveBtn.setEnabled(false);
            }
            // 保存签名
            if (!isOpen) {
                hideKeyboard();
                edSignature.setEnabled(false);
                boolean isOpenState = isOpen;
                String signature = edSignature.getText().toString();
                SettingsSaveRequest request = new SettingsSaveRequest(isOpenState, signature, new RequestResultListener(this, EVENT_CLOSE, isOpenState, signature));
                HttpManager.b().c(request);
            } else {
                edSignature.setEnabled(true);
            }
        }
    }

    /**
     * Codes passed to RequestResultListener to tell an explicit save from a switch-off.
     */
    private static final int EVENT_SAVE = 0;
    private static final int EVENT_CLOSE = 1;

}

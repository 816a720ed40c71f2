/*
 * Bottom-anchored dialog, two thirds of the screen tall, with agree and disagree buttons over
 * texts that hold tappable links. onCreate builds the layout and shows the extra info rows only
 * for China builds or domestic channels. It also turns parts of three texts into link spans:
 * UserAgreementSpan, PrivacyPolicySpan, AgreementSpan, plus an inline span from applyLinkSpan.
 * Agree sends index 1 to the callback and closes. Disagree opens a non-cancelable alert. Back and
 * outside taps can't close the dialog itself.
 */
package app.dialog14;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.highlive.live.R;
import com.hl.live.utils.CommonsSDK;
import com.hl.report.LoginRegisterNewReportUtils;
import com.hl.security.util.CustomAlertDialog;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.listener2.Callback;
import app.bootstrap.UrlUtils;
import app.assets.ResourceHelper;
import app.text.TextDecoder;
import app.ui.dialog.SafeDialog;
import app.util8.DisplayUtils;

public class PrivacyDialog extends SafeDialog implements View.OnClickListener {

    public Context context;

    /**
     * Alert built on a disagree tap; ClearConfirmDialogListener sets it back to null when the
     * alert's positive button is pressed.
     */
    public CustomAlertDialog confirmDialog;

    public LMTextView infoText;
    public LMTextView policyText;
    public LMTextView agreementText;

    /**
     * Gets onResult(1, null) when agree is tapped; may be null, and then only the dismiss and
     * report run.
     */
    public Callback callback;

    public LMTextView agreeButton;
    public LMTextView disagreeButton;

    public PrivacyDialog(@NonNull Context context, Callback callback) {
        super(context, R.style.aaeegg);
        this.context = context;
        this.callback = callback;
    }

    /**
     * Gives the whole text a decoded color. If UrlUtils' main host string occurs in the text, its
     * first occurrence gets an underlined ClickableSpan whose click does nothing. A null view or
     * empty text leaves the view unchanged.
     */
    public final void applyLinkSpan(TextView textView, String text) {
        if (textView == null || TextUtils.isEmpty(text)) {
            return;
        }
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor(TextDecoder.decode("", "")));
        String pattern = UrlUtils.getMainHost();
        TextDecoder.decode("", "");
        TextDecoder.decode("", "");
        SpannableString sString = new SpannableString(text);
        sString.setSpan(colorSpan, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Only the first occurrence is linked: for text "see host.com and host.com" and pattern
        // "host.com", start is 4 and the span covers indexes 4 to 12.
        int start = text.indexOf(pattern);
        if (start >= 0) {

            sString.setSpan(new ClickableSpan() {


                @Override
                public void onClick(View widget) {
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor(TextDecoder.decode("", "")));
                    ds.setUnderlineText(true);
                }
            }, start, start + pattern.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setHighlightColor(ResourceHelper.getInstance().getColor(R.color.yyww));
        textView.setText(sString);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // On agree, the callback runs before dismiss, and the report call comes last.
        if (id == R.id.eett) {
            if (callback != null) {
                callback.onResult(1, null);
            }
            dismiss();
            LoginRegisterNewReportUtils.report(LoginRegisterNewReportUtils.Position.LOGIN_SPLASH, LoginRegisterNewReportUtils.ButtonName.POLICY_AGREE);
        } else if (id == R.id.bbaarr) {
            // Stops alerts from stacking: a new one is built only when none exists or the last one
            // is no longer showing.
            if (confirmDialog == null || !confirmDialog.isShowing()) {
                final CustomAlertDialog.Builder alertDialogBuilder =
                        new CustomAlertDialog.Builder(context);
                alertDialogBuilder.setTitle2(R.string.gghhff);
                alertDialogBuilder.setPositiveButton(R.string.ffoocc, new ClearConfirmDialogListener(this));
                confirmDialog = alertDialogBuilder.create();

                // Back and outside taps are off, so the user must press the positive button to
                // close the alert.
                confirmDialog.setCancelable(false);
                confirmDialog.setCanceledOnTouchOutside(false);
                // dismissListener is a field of CustomAlertDialog and is assigned directly, not
                // through setOnDismissListener.
                confirmDialog.dismissListener = new ClearOnDismissListener(this);
                confirmDialog.show();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; requesting a window feature after the content is set
        // makes Android throw AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.wwyy);
        TextView tipInfoTextView = findViewById(R.id.hhppbb);
        infoText = findViewById(R.id.hhooxx);
        agreementText = findViewById(R.id.hhooyy);

        // Both the tip label and infoText follow the same build check, so the info row shows or
        // hides as one.
        if (CommonsSDK.isChinaBuild() || CommonsSDK.isDomesticChannel()) {
            tipInfoTextView.setVisibility(View.VISIBLE);
            infoText.setVisibility(View.VISIBLE);
        } else {
            tipInfoTextView.setVisibility(View.GONE);
            infoText.setVisibility(View.GONE);
        }

        agreeButton = findViewById(R.id.eett);
        disagreeButton = findViewById(R.id.bbaarr);
        policyText = findViewById(R.id.hhoozz);

        agreeButton.setOnClickListener(this);
        disagreeButton.setOnClickListener(this);
        // Only agree, among this dialog's own controls, closes it; disagree just opens the alert.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = PrivacyDialog.this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            window.setGravity(Gravity.BOTTOM);
            params.x = 0;
            params.y = 0;
            params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            // Multiplying before dividing keeps precision in integer math: a 2000 px screen gives
            // 4000 / 3 = 1333, while 2000 / 3 * 2 would give 1332.
            params.height = DisplayUtils.getScreenHeight() * 2 / 3;
            window.setAttributes(params);
        }
        if (policyText != null) {
            // The whole tip gets the base color, then the first occurrence of each of the two
            // titles gets its own link span. A title not found in the formatted string stays plain
            // text.
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor(TextDecoder.decode("", "")));
            String userAgreement = ResourceHelper.getInstance().getString(R.string.gghhcc);
            String privacyPolicy = ResourceHelper.getInstance().getString(R.string.gghhbb);
            String policyTip = ResourceHelper.getInstance().getFormattedString(R.string.bbfftt, userAgreement, privacyPolicy);
            SpannableString sString = new SpannableString(policyTip);
            sString.setSpan(colorSpan, 0, policyTip.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // For policyTip "Read A and B" with userAgreement "A", start is 5 and the span covers
            // index 5 to 6.
            int start = policyTip.indexOf(userAgreement);
            if (start >= 0) {
                sString.setSpan(new UserAgreementSpan(this), start, start + userAgreement.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            start = policyTip.indexOf(privacyPolicy);
            if (start >= 0) {

                sString.setSpan(new PrivacyPolicySpan(this), start, start + privacyPolicy.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // LinkMovementMethod makes the ClickableSpans respond to taps; without it the links
            // are only drawn.
            policyText.setMovementMethod(LinkMovementMethod.getInstance());
            policyText.setHighlightColor(ResourceHelper.getInstance().getColor(R.color.yyww));
            policyText.setText(sString);
        }


        // These checks use the same condition that made infoText visible. When both are true,
        // applyLinkSpan runs twice and the second setText replaces the first.
        if (CommonsSDK.isChinaBuild()) {
            String extra = TextDecoder.decode("", "");
            String info = ResourceHelper.getInstance().getFormattedString(R.string.bbffqq, extra);
            applyLinkSpan(infoText, info);
        }
        if (CommonsSDK.isDomesticChannel()) {
            String extra = TextDecoder.decode("", "");
            String info = ResourceHelper.getInstance().getFormattedString(R.string.bbffqq, extra);
            applyLinkSpan(infoText, info);
        }
        // Same pattern as the policy text: base color on all of it, then an AgreementSpan on the
        // first occurrence of the link text.
        if (agreementText != null) {
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor(TextDecoder.decode("", "")));
            final String linkText = ResourceHelper.getInstance().getString(R.string.bbffii);
            String agreementTip = ResourceHelper.getInstance().getString(R.string.bbffhh);
            SpannableString sString = new SpannableString(agreementTip);
            sString.setSpan(colorSpan, 0, agreementTip.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            int start = agreementTip.indexOf(linkText);
            if (start >= 0) {

                sString.setSpan(new AgreementSpan(this), start, start + linkText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            agreementText.setMovementMethod(LinkMovementMethod.getInstance());
            agreementText.setHighlightColor(ResourceHelper.getInstance().getColor(R.color.yyww));
            agreementText.setText(sString);
        }
    }

}

/*
 * Fills a dialog layout with a message, a link line and two buttons, and reports the user's
 * choices through an optional Callback. bindView sizes the window and sets the texts. It then
 * marks the first occurrence of linkKey inside linkText as a tappable span and wires the buttons.
 * The link reports code 2, confirm reports 3 or 1 depending on showAsConfirm, and cancel reports
 * nothing.
 */
package app.dialog10;

import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.highlive.live.R;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogWindow;
import com.lorbenix.lmdialogcomponent.DialogHolder;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.listener2.Callback;
import app.assets.ResourceHelper;
import app.util8.DisplayUtils;

public class LinkTextDialogBinder implements BaseDialog.ViewBinder {
    /**
     * Selects both the confirm button's label and the result code it reports: 3 when true, 1 when
     * false.
     */
    public final boolean showAsConfirm;
    public final String text;
    public final String linkText;
    public final String linkKey;
    public final Callback callback;

    public LinkTextDialogBinder(String text, String linkText, String linkKey, Callback callback, boolean showAsConfirm) {
        this.text = text;
        this.linkText = linkText;
        this.linkKey = linkKey;
        this.callback = callback;
        this.showAsConfirm = showAsConfirm;
    }

    @Override
    public void bindView(final BaseDialog dialog, View view) {
        LMDialogWindow dialogWindow = dialog.getDialogWindow();
        // Width is fixed at 303 dp converted to pixels, and -2 is the wrap-content height, so the
        // dialog grows with its text.
        int width = DisplayUtils.dpToPx(303.0F);
        ((DialogHolder) dialogWindow).setSize(width, -2);
        ( (LMTextView) view.findViewById(R.id.jjiikk)).setText(this.text);
        LMTextView textViewLink = (LMTextView) view.findViewById(R.id.jjjjss);
        // Without LinkMovementMethod, a ClickableSpan inside the TextView receives no taps.
        textViewLink.setMovementMethod(LinkMovementMethod.getInstance());
        textViewLink.setHighlightColor(ResourceHelper.getInstance().getColor(R.color.yyww));
        SpannableString spannableString = new SpannableString(this.linkText);
        // Only the first match is linked, and linkText and linkKey must be non-null because
        // indexOf would throw on them. Example: linkText "Read the terms" with linkKey "terms"
        // gives start 9 and a span end of 14.
        int start = this.linkText.indexOf(this.linkKey);
        if (start != -1) {
            ClickableSpan clickableSpan = new ClickableSpan() {
                // The link reports code 2 but leaves the dialog open.
                public void onClick(View widget) {
                    if (callback != null) {
                        callback.onResult(2, null);
                    }
                }

                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(-16736513);
                    ds.setUnderlineText(true);
                    ds.clearShadowLayer();
                }
            };
            // Flag 17 is SPAN_INCLUSIVE_EXCLUSIVE; with no match the line stays plain text.
            spannableString.setSpan(clickableSpan, start, LinkTextDialogBinder.this.linkKey.length() + start, 17);
        }
        textViewLink.setAppText(spannableString);
        TextView confirmView = (LMTextView) view.findViewById(R.id.jjhhnn);
        confirmView.setText(showAsConfirm ? R.string.iiccyy : R.string.iiddll);
        View cancelView = (LMTextView) view.findViewById(R.id.jjddii);
        confirmView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (LinkTextDialogBinder.this.callback != null) {
                    LinkTextDialogBinder.this.callback.onResult(showAsConfirm ? 3 : 1, null);
                }
                // The callback runs before dismissal; cancel below closes without any callback.
                dialog.dismiss();
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}

/*
 * Handles a date chosen in a date picker by first asking for confirmation in a custom centred
 * dialog, and writes the date into the host only once the user confirms. The chosen values are
 * captured by an inner callback that the dialog's confirm view triggers through
 * DismissConfirmListener, while the close image and the other text view only dismiss. On confirm
 * the host gets a date string, the numeric year, month and day, and a change mark. An invalid date
 * then calls showLoadingDialog.
 */
package app.poster.edit;

import android.app.DatePickerDialog;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;

import app.bridge2.FollowConstants;
import app.dialog10.DismissClickListener2;
import app.dialog10.DismissConfirmListener;
import app.dialog10.DismissOnlyClickListener;
import app.listener2.Callback;
import util.strings.StringDecoder;
import app.ui.dialog.SafeDialog;
import app.util8.DisplayUtils;
import app.widget5.BitmapSafeImageView;
import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;
import poster.PosterEditActivity;

public class DatePickListener implements DatePickerDialog.OnDateSetListener {
    public final PosterEditActivity host;

    public DatePickListener(final PosterEditActivity activity) {
        this.host = activity;
    }

    @Override
    public void onDateSet(final DatePicker datePicker, final int year, final int month, final int day) {
        // The callback runs later, after onDateSet has returned, and reads the final year, month
        // and day parameters captured here.
        final Callback callback = new Callback() {
            @Override
            public void onResult(final int n, final Object o) {
                // Only result code 1 applies the date; any other code leaves the host unchanged.
                if (n == 1) {
                    String databaseLogger;
                    // DatePicker months are zero-based, hence month + 1. For example, picker month
                    // 2 becomes 3, which is below 10 and gets a decoded prefix; month 10 becomes
                    // 11 and is used as is.
                    if (month + 1 < 10) {
                        databaseLogger = StringDecoder.decode("", "") + String.valueOf(month + 1);
                    }
                    else {
                        databaseLogger = String.valueOf(month + 1);
                    }
                    String string;
                    // The day is already 1-based, so it has no offset; days below 10 get the same
                    // kind of decoded prefix as single-digit months.
                    if (day < 10) {
                        string = StringDecoder.decode("", "") + day;
                    }
                    else {
                        string = String.valueOf(day);
                    }
                    // Builds draftText from the year, then the month and day strings, with decoded
                    // pieces between them; the same text is shown in the date view.
                    host.draftText = androidx.appcompat.widget.c_2.s(year).append(StringDecoder.decode("", "")).append(databaseLogger).append(StringDecoder.decode("", "")).append(string).toString();
                    host.dateText.setAppText(host.draftText);
                    host.birthYear = year;
                    // birthMonth stores the 1-based month so that it matches the text, not the
                    // picker's zero-based value.
                    host.birthMonth = month + 1;
                    host.birthDay = day;
                    // markChanged runs before validation, so even an invalid date counts as a
                    // change.
                    host.markChanged();
                    // An invalid date is still kept in the host fields; the check only adds the
                    // showLoadingDialog call.
                    if (!FollowConstants.isValidDate(host.birthYear, host.birthMonth, host.birthDay)) {
                        host.showLoadingDialog();
                    }
                }
            }
        };
        // A new dialog is built on every date pick; none is kept on the host.
        final SafeDialog dialog = new SafeDialog(this.host, R.style.kkrr);
        // Feature 1 is Window.FEATURE_NO_TITLE, which must be requested before setContentView.
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.mmww);
        dialog.setCancelable(true);
        final Window window = dialog.getWindow();
        final WindowManager.LayoutParams attributes = window.getAttributes();
        // Gravity 17 is Gravity.CENTER and the zero offsets keep the dialog centred; the width is
        // 288dp converted to pixels and height -2 is WRAP_CONTENT.
        window.setGravity(17);
        attributes.x = 0;
        attributes.y = 0;
        attributes.width = DisplayUtils.dpToPx(288.0f);
        attributes.height = -2;
        window.setAttributes(attributes);
        final LMTextView lmTextView = (LMTextView)dialog.findViewById(R.id.ffwwuu);
        final LMTextView lmTextView2 = (LMTextView)dialog.findViewById(R.id.aaaagg);
        ((BitmapSafeImageView)dialog.findViewById(R.id.ccvvjj)).setOnClickListener(new DismissOnlyClickListener(dialog));
        lmTextView2.setOnClickListener(new DismissClickListener2(dialog));
        // Only this view runs the callback, so the date reaches the host only on confirmation.
        lmTextView.setOnClickListener(new DismissConfirmListener(dialog, callback));
        dialog.show();
    }
}

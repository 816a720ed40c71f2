/*
 * Opens a date picker dialog for the poster edit page when a view is clicked, after first hiding
 * the soft keyboard attached to the title field. The dialog is stored on the page and starts on
 * the page's birthYear, birthMonth and birthDay. A DatePickListener receives the chosen date and a
 * DismissClearListener handles dismissal, and no date after the current moment can be picked.
 */
package app.poster.edit;

import android.app.DatePickerDialog;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;

import app.AppRuntime;

import com.highlive.live.R;

import app.format.TextHelper;

import app.net3.UserManager;

import poster.PosterEditActivity;

import util.strings.StringDecoder;

public class DatePickerClickListener implements View.OnClickListener {
    public final PosterEditActivity page;

    public DatePickerClickListener(PosterEditActivity page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        // Hide the soft keyboard before opening the picker
        try {
            ((InputMethodManager) this.page.getSystemService(StringDecoder.decode("", "")))
                    .hideSoftInputFromWindow(this.page.titleEdit.getWindowToken(), 0);
        } catch (Exception e) {}
        // When the current user's sendCount is exactly 1, a toast is shown instead and the picker
        // is not opened.
        if (UserManager.instance.getUser().sendCount == 1) {
            TextHelper.showToastApp(R.string.bbjjjj, AppRuntime.application, 0);
            return;
        }
        try {
            // Without a themed context no dialog is built and the click does nothing more.
            if (this.page.themeContext != null) {
                // DatePickerDialog takes a zero-based month, so birthMonth is treated as
                // one-based; birthMonth 3 opens on index 2, the third month.
                this.page.datePicker = new DatePickerDialog(this.page.themeContext, new DatePickListener(this.page), this.page.birthYear, this.page.birthMonth - 1, this.page.birthDay);
                DatePicker datePicker = this.page.datePicker.getDatePicker();
                datePicker.setMaxDate(System.currentTimeMillis());
                this.page.datePicker.setOnDismissListener(new DismissClearListener(this.page));
                this.page.datePicker.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

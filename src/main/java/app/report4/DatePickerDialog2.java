/*
 * Wraps a platform DatePicker in a borderless dialog for choosing a date from early 1900 up to the
 * current moment. The constructor inflates the layout and attaches DateChangeListener, which keeps
 * year, month and day current. It also gives click listeners to the confirm button and one other
 * view, each holding this object. show() sizes and centres the window. Cancelling reports
 * onDismissed to the callback, and any dismissal clears the dialog field through
 * DismissClearListener.
 */
package app.report4;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;

import app.assets.ResourceHelper;
import util.strings.StringDecoder;
import app.device.DeviceHardware;
import app.ui.dialog.SafeDialog;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.Calendar;

/**
 * The listener classes in this package read and write these public fields directly. dateChanged
 * stays false until the picker reports a change.
 */
public class DatePickerDialog2 implements DialogInterface.OnCancelListener {
    public Context context;
    public DatePickerCallback callback;
    // the date picker's title (BirthdayDialog hides it)
    public View title;
    public boolean optionFlag = true;
    public Dialog dialog;
    public DatePicker datePicker;
    public boolean dateChanged;
    public int year;
    public int month;
    public int day;
    public View confirmButton;
    public LMTextView yearText;
    public LMTextView monthText;
    public LMTextView dayText;
    /**
     * DialogDismissClickListener dismisses this dialog when the field is set. This class never
     * assigns it.
     */
    public Dialog dismissDialog;

    /**
     * onDismissed is called from onCancel when the dialog is cancelled.
     */
    public interface DatePickerCallback {
        void onDateSelected(String str);

        void onDismissed();
    }

    // the callers' names for the callback type
    public interface DateCallback extends DatePickerCallback {
    }

    public interface DateSelectListener extends DatePickerCallback {
    }

    /**
     * The month argument is one-based (1 to 12). On a matching manufacturer running API 22 the
     * given context is used as is; otherwise it is wrapped in a ContextThemeWrapper with a fixed
     * theme id.
     */
    public DatePickerDialog2(Context context, int i, int i2, int i3, boolean z) {
        if (!DeviceHardware.matchesManufacturer() || Build.VERSION.SDK_INT != 22) {
            this.context = new ContextThemeWrapper(context, 16973939);
        } else {
            this.context = context;
        }
        this.year = i;
        // The picker's months are zero-based
        this.month = i2 - 1;
        this.day = i3;
        this.optionFlag = z;
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.aazzff, null);
        this.dialog = new SafeDialog(this.context);
        // Feature 1 is Window.FEATURE_NO_TITLE, so the dialog has no system title bar.
        this.dialog.requestWindowFeature(1);
        this.dialog.setContentView(inflate);
        // Outside touches do not cancel, so onCancel runs only when the dialog is cancelled some
        // other way.
        this.dialog.setCanceledOnTouchOutside(false);
        this.dialog.setOnCancelListener(this);
        this.dialog.setOnDismissListener(new DismissClearListener(this));
        this.title = inflate.findViewById(R.id.date_picker_title);
        this.datePicker = (DatePicker)inflate.findViewById(R.id.aavvvv);
        // Any exception here is printed and swallowed. If it is thrown before init,
        // DateChangeListener is never attached and year, month and day keep their constructor
        // values.
        try {
            Calendar instance = Calendar.getInstance();
            // Calendar months are zero-based, so month 1 is February: the minimum is 1 February
            // 1900 at 23:00 local time.
            instance.set(1900, 1, 1, 23, 0, 0);
            this.datePicker.setMinDate(instance.getTimeInMillis());
            // The maximum is the moment of construction, so future dates cannot be chosen.
            this.datePicker.setMaxDate(System.currentTimeMillis());
            this.datePicker.init(this.year, this.month, this.day, new DateChangeListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.confirmButton = inflate.findViewById(R.id.aakkxx);
        this.confirmButton.setOnClickListener(new DismissClickListener(this));
        inflate.findViewById(R.id.xxxx).setOnClickListener(new ShowDialogClickListener(this));
    }

    /**
     * Shifts the month back to one-based, and prefixes month and day with a decoded string when
     * they are below 10. Example: month field 2 becomes 3, which gets the prefix, while day 17 is
     * used as is.
     */
    public String formatDate() {
        StringBuilder sb = new StringBuilder();
        int i = this.month + 1;
        String sb2 = i < 10 ? (StringDecoder.decode("", "") + String.valueOf(this.month + 1)) : String.valueOf(i);
        String sb3 = this.day < 10 ? (StringDecoder.decode("", "") + this.day) : String.valueOf(this.day);
        sb.append(this.year);
        sb.append(StringDecoder.decode("", ""));
        sb.append(sb2);
        sb.append(StringDecoder.decode("", ""));
        sb.append(sb3);
        return sb.toString();
    }

    /**
     * A second call while the dialog is showing does nothing. dialog must still be non-null, since
     * DismissClearListener nulls it on dismissal.
     */
    public void show() {
        if (this.dialog.isShowing()) {
            return;
        }
        this.dialog.show();
        Window window = this.dialog.getWindow();
        window.setBackgroundDrawable(new BitmapDrawable());
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Height uses one of two dimensions, chosen by the same manufacturer and API 22 test as
        // the constructor. Width is fixed, and gravity 17 is Gravity.CENTER.
        if (!DeviceHardware.matchesManufacturer() || Build.VERSION.SDK_INT != 22) {
            attributes.height = (int) ResourceHelper.getInstance().getDimension2(R.dimen.cckk);
        } else {
            attributes.height = (int) ResourceHelper.getInstance().getDimension2(R.dimen.eemm);
        }
        attributes.width = (int) ResourceHelper.getInstance().getDimension2(R.dimen.ccll);
        window.setGravity(17);
        window.setAttributes(attributes);
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        DatePickerCallback callback = this.callback;
        if (callback != null) {
            callback.onDismissed();
        }
    }
}

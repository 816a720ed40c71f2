/*
 * Builds and shows the time-range picker on a TimeSettingActivity. It creates label adapters for
 * hours and minutes, inflates the layout, and stores four wheel views and two text views on the
 * page. It then wraps the layout in a CustomAlertDialog with no title and shows it with a
 * content-wrapping width. The two text views are wired to handlers that each receive the dialog.
 * Every click rebuilds the adapters, views and dialog from scratch.
 */
package app.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.highlive.live.R;
import com.hl.security.util.CustomAlertDialog;
import com.hl.security.util.MyAlertController;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.launch.TimeSettingActivity;
import util.strings.StringDecoder;
import app.widget5.CenterGallery;
import app.util8.DisplayUtils;

public class LayoutDialogClickListener implements View.OnClickListener {

    public final TimeSettingActivity page;

    public LayoutDialogClickListener(TimeSettingActivity page) {
        this.page = page;
    }

    @Override
    public void onClick(View view) {
        TimeSettingActivity page = this.page;
        int INITIAL_INDEX2 = TimeSettingActivity.INITIAL_INDEX;
        // Fresh adapters replace any left from an earlier click; they are fed by the page's hour
        // and minute label lists.
        page.hourAdapter = page.new LabelAdapter(page.hourLabels, StringDecoder.decode("", ""));
        page.minuteAdapter = page.new LabelAdapter(page.minuteLabels, StringDecoder.decode("", ""));
        // The service name is decoded at run time and the result is cast to LayoutInflater, so a
        // name that yields another service type throws here. The layout is inflated without a
        // parent.
        View activityLayout = ((LayoutInflater) page.getSystemService(StringDecoder.decode("", "")))
                .inflate(R.layout.ccaaff, null);
        page.hourWheel = (CenterGallery) activityLayout.findViewById(R.id.hhmmuu);
        CenterGallery endHourWheel = page.endHourWheel = (CenterGallery) activityLayout.findViewById(R.id.hhmmxx);
        // The wheels are set up in pairs. The hour wheel and endHourWheel get startHour and
        // startMinute, and the minute wheel and endMinuteWheel get endHour and endMinute.
        page.setupWheels(page.hourWheel, endHourWheel, page.startHour, page.startMinute);
        page.minuteWheel = (CenterGallery) activityLayout.findViewById(R.id.bbiiww);
        CenterGallery endMinuteWheel = page.endMinuteWheel = (CenterGallery) activityLayout.findViewById(R.id.bbiixx);
        page.setupWheels(page.minuteWheel, endMinuteWheel, page.endHour, page.endMinute);
        page.endText = (LMTextView) activityLayout.findViewById(R.id.hhzzbb);
        page.startText = (LMTextView) activityLayout.findViewById(R.id.hhzzaa);
        CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(page);
        MyAlertController.AlertParams params = builder.params;
        params.customView = activityLayout;
        params.cancelable = false;
        CustomAlertDialog dialog = builder.create();
        // 20 dp is converted to pixels for the screen density, for example 60 px at density 3.0.
        int padding = DisplayUtils.dpToPx(20.0F);
        MyAlertController controller = dialog.controller;
        // the custom view's padding: CustomAlertDialog pads it with these four (start, top, end, bottom) when hideTitle is set
        controller.minHeight = controller.maxHeight = controller.iconId = controller.windowFlags = padding;
        controller.hideTitle = true;
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The width is set after show(), once the window has its attributes, so the dialog wraps
        // its content instead of keeping the default width.
        attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        // Both handlers receive the dialog so their clicks can act on it.
        page.startText.setOnClickListener(new DialogDismissClickListener(page, dialog));
        page.endText.setOnClickListener(new SaveSpinnerClickListener(page, dialog));
    }
}

/*
 * Opens the time range picker for the host TimeRangeActivity. It builds hour and minute adapters
 * and inflates the picker layout. It stores the four CenterGallery wheels on the activity and
 * positions them from the current startHour, startMinute, endHour and endMinute. The positive
 * button saves through SaveSelectionOnClickListener, the negative one does nothing, and the window
 * is sized from the display before it is shown.
 */
package app.listeners;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.launch.TimeRangeActivity;
import app.widget5.CenterGallery;
import app.text.TextDecoder;

import com.highlive.live.R;

import java.util.Objects;

public class ShowSpinnerDialogOnClickListener implements View.OnClickListener {

    public final TimeRangeActivity owner;

    public ShowSpinnerDialogOnClickListener(TimeRangeActivity target) {
        this.owner = target;
    }

    @Override
    public void onClick(View v) {
        Objects.requireNonNull(owner);
        // The adapters are rebuilt from hourLabels and minuteLabels on every click, so each dialog
        // gets new ones.
        owner.hourAdapter = owner.new WheelItemAdapter(owner.hourLabels, TextDecoder.decode("", ""));
        owner.minuteAdapter = owner.new WheelItemAdapter(owner.minuteLabels, TextDecoder.decode("", ""));

        LayoutInflater inflater = (LayoutInflater) owner.getSystemService(TextDecoder.decode("", ""));
        View layout = inflater.inflate(R.layout.ccaaff, null);
        // The wheels are kept on the activity because SaveSelectionOnClickListener reads their
        // positions when the dialog is confirmed.
        owner.startHourWheel = (CenterGallery) layout.findViewById(R.id.hhmmuu);
        owner.endHourWheel = (CenterGallery) layout.findViewById(R.id.hhmmxx);
        // Each setupWheelPair call takes two wheels and the two values that place them. The first
        // pair carries the start time and the second carries the end time.
        owner.setupWheelPair(owner.startHourWheel, owner.endHourWheel, owner.startHour, owner.startMinute);
        owner.startMinuteWheel = (CenterGallery) layout.findViewById(R.id.bbiiww);
        owner.endMinuteWheel = (CenterGallery) layout.findViewById(R.id.bbiixx);
        owner.setupWheelPair(owner.startMinuteWheel, owner.endMinuteWheel, owner.endHour, owner.endMinute);

        AlertDialog.Builder builder = new AlertDialog.Builder(owner);
        builder.setView(layout);
        builder.setPositiveButton(R.string.bbjjpp, new SaveSelectionOnClickListener(owner));
        builder.setNegativeButton(R.string.aallee, new NoOpDialogClickListener(owner));

        Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        Display display = owner.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        // The window takes 60% of the display height and 25% of its width. On a 1080 x 2400
        // display that is 1440 high by 270 wide, with fractions cut off by the int cast.
        params.height = (int) ((double) display.getHeight() * 0.6d);
        params.width = (int) ((double) display.getWidth() * 0.25d);
        window.setAttributes(params);
        dialog.show();
    }
}

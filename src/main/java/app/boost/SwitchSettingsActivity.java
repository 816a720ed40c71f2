/*
 * Settings screen with two image toggles. On creation it wires a back button that finishes through
 * FinishClickListener, hands this activity to a separate listener for each switch, and loads both
 * switch states for the current user from PrefsStore. The loaded states are kept in firstOn and
 * secondOn and shown by choosing drawable aaqqhh for on and aaqqgg for off.
 */
package app.boost;

import android.os.Bundle;

import app.AppRuntime;
import app.settings3.PrefsStore;
import app.dialogs.FinishClickListener;
import app.dialogs.FlagToggleListener;
import app.dialogs.SwitchToggleListener;
import app.net3.UserManager;

import app.widget5.BitmapSafeImageView;

import com.highlive.live.R;

import base.BaseActivity;

public class SwitchSettingsActivity extends BaseActivity {
    public boolean       firstOn;
    public boolean       secondOn;
    public static final int DEFAULT_MODE = 0;

    public BitmapSafeImageView firstSwitch;
    public BitmapSafeImageView secondSwitch;

    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.aagg);
        BitmapSafeImageView backBtn = findViewById(R.id.ccxxll);
        backBtn.setOnClickListener(new FinishClickListener(this));
        firstSwitch = findViewById(R.id.ttee);
        firstSwitch.setOnClickListener(new FlagToggleListener(this));
        secondSwitch = findViewById(R.id.ttff);
        secondSwitch.setOnClickListener(new SwitchToggleListener(this));
        // Both flags are keyed by UserManager's current user id, so each account sees its own
        // stored states.
        firstOn = PrefsStore.getInstance(AppRuntime.getContext()).isFirstSwitchOn(UserManager.instance.getUserId());
        secondOn = PrefsStore.getInstance(AppRuntime.getContext()).isSecondSwitchOn(UserManager.instance.getUserId());

        if (firstOn){
            firstSwitch.setImageResource(R.drawable.aaqqhh);
        } else {
            firstSwitch.setImageResource(R.drawable.aaqqgg);
        }
        if (secondOn){
            secondSwitch.setImageResource(R.drawable.aaqqhh);
        } else {
            secondSwitch.setImageResource(R.drawable.aaqqgg);
        }
    }
}

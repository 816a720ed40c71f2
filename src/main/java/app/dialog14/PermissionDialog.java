/*
 * Dialog with three controls, all handled by one onClick. The settings text builds an intent from
 * decoded strings plus this package name and starts it, but only on Android 6.0 and later. The
 * cancel view just closes the dialog. The agree button stores false under ConfigManager.settingKey
 * before closing. Every branch dismisses.
 */
package app.dialog14;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import util.strings.StringDecoder;
import context.ConfigManager;
import app.ui.dialog.SafeDialog;
import app.widget5.LoadingImageView;

public class PermissionDialog extends SafeDialog implements View.OnClickListener {

    public Context hostContext;
    public LoadingImageView cancelView;
    public Button agreeButton;
    public LMTextView settingsText;

    //初始化上下文
    public PermissionDialog(Context context) {
        super(context, R.style.aaeegg);
        hostContext = context;
    }


    @Override
    public void onClick(View v) {
        // Views are matched by identity against the fields set in onCreate; a click on any other
        // view does nothing.
        if (settingsText == v) {
            // Below API 23 no intent is sent, but the dialog still closes.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Intent intent = new Intent(StringDecoder.decode("", ""));
                intent.setData(Uri.parse(StringDecoder.decode("", "") + hostContext.getPackageName()));
                // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK,
                // or startActivity throws.
                if (!(hostContext instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                hostContext.startActivity(intent);
            }
            dismiss();
        } else if (cancelView == v) {
            dismiss();
        } else if (agreeButton == v) {
            ConfigManager.getInstance().putBoolean(ConfigManager.settingKey, false);
            dismiss();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ppzz);
        settingsText = (LMTextView) findViewById(R.id.iissll);
        settingsText.setOnClickListener(this);
        cancelView = findViewById(R.id.ddssww);
        cancelView.setOnClickListener(this);
        agreeButton = findViewById(R.id.xxvv);
        agreeButton.setOnClickListener(this);
    }
}

/*
 * Shows a screen with a close button and a two-state toggle image. At creation it reads a per-user
 * boolean from PrefsStore into enabled and picks one of two drawables from it. Clicks go to
 * CloseClickListener and FavoriteClickListener, which are each given this activity.
 */
package live.discover;

import app.settings3.PrefsStore;

import android.os.Bundle;

import app.net3.UserManager;

import app.AppRuntime;

import com.highlive.live.R;

import app.widget5.BitmapSafeImageView;

import base.BaseActivity;

import discovery.CloseClickListener;
import discovery.FavoriteClickListener;

public class SwitchActivity extends BaseActivity {

    public BitmapSafeImageView toggleView;
    public boolean enabled;

    public static final int DEFAULT_MODE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aaii);
        BitmapSafeImageView closeView = (BitmapSafeImageView) findViewById(R.id.ccxxll);
        closeView.setOnClickListener(new CloseClickListener(this));

        toggleView = (BitmapSafeImageView) findViewById(R.id.ttee);
        toggleView.setOnClickListener(new FavoriteClickListener(this));

        // The preference is keyed by the current user id, so each account keeps its own flag.
        boolean mode = PrefsStore.getInstance(AppRuntime.getContext()).getBoolean(UserManager.instance.getUserId());
        enabled = mode;
        if (enabled) {
            toggleView.setImageResource(R.drawable.aaqqhh);
        } else {
            toggleView.setImageResource(R.drawable.aaqqgg);
        }
    }
}

package app.login7;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.lang.KeyCombiner;

/**
 * The login page as the rest of the app opens it: the login home page (HomeActivity, whose
 * CLASS_NAME names this class) started with a mode, a launch source and, optionally, a text and
 * the page to go back to. The mode's bits are HomeActivity's pendingFlags (1: clear the old login,
 * 16/32/64: the dialogs init() shows, 256: return to EXTRA_CLASS_NAME, 512: the toast).
 */
public class LoginActivity2 extends HomeActivity {

    public static final String EXTRA_MODE = LoginActivity2.class.getName() + ".mode";
    public static final String EXTRA_CLASS_NAME = LoginActivity2.class.getName() + ".className";
    public static final String EXTRA_TEXT = LoginActivity2.class.getName() + ".text";

    /** the submit button's background (RegionPickCallback), and the views ClickViewsCallback clicks; null until set */
    public FrameLayout backgroundFrame;
    public ImageView clickImage;
    public ViewGroup clickGroup;

    public static void launchLogin(Context context, int mode, int source) {
        startLoginActivity(context, mode, source, null, null, null);
    }

    public static void launch(Context context, int mode, int source) {
        launchLogin(context, mode, source);
    }

    public static void startLoginActivity(Context context, int mode, int source, String text, String className, Bundle extras) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, LoginActivity2.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.putExtra(EXTRA_MODE, mode);
        // the launch source, under the key BaseLiveActivity.readPageType reads
        intent.putExtra(KeyCombiner.combine("", ""), source);
        if (text != null) {
            intent.putExtra(EXTRA_TEXT, text);
        }
        if (className != null) {
            intent.putExtra(EXTRA_CLASS_NAME, className);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    public boolean readPageType() {
        Intent intent = getIntent();
        if (intent != null) {
            pendingFlags = intent.getIntExtra(EXTRA_MODE, 0);
            pendingText = intent.getStringExtra(EXTRA_TEXT);
        }
        return super.readPageType();
    }
}

package promo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

import app.AppRuntime;

import util.strings.StringDecoder;

/**
 * Hands the home screen's promotions (a promotion page, a tip, a cover) to the screen's listener; the tip is shown
 * once.
 */
public class PromoLoader {

    public interface Listener {
        void onPromoDialog(String url);

        void onPromoTip(String title, String content);

        void onCover(String s1, String s2, String s3, String s4, String s5);
    }

    public final Activity activity;
    public Listener listener;

    public PromoLoader(Activity activity) {
        this.activity = activity;
    }

    public static SharedPreferences preferences() {
        Context context = AppRuntime.application != null ? AppRuntime.application : AppRuntime.appContext;
        return context.getSharedPreferences(StringDecoder.decode("", ""), Context.MODE_PRIVATE);
    }

    public static boolean isShown() {
        return preferences().getBoolean(StringDecoder.decode("", ""), false);
    }

    public static void markShown() {
        preferences().edit().putBoolean(StringDecoder.decode("", ""), true).apply();
    }

    /** The promotion's tip: its title and text, with a button that closes it. */
    public static class PromoTipDialog {
        public final AlertDialog dialog;

        public PromoTipDialog(Context context, String title, String content) {
            dialog = new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(content)
                    .setPositiveButton(android.R.string.ok, null)
                    .create();
        }

        public void show() {
            dialog.show();
        }
    }
}

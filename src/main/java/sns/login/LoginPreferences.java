/*
 * Stores one login result under four keys in an MmkvStore and exposes that store, so LoginDialog
 * can read the saved token back. The constructor opens the store and its editor once; saveLogin
 * writes all four values and applies them together.
 */
package sns.login;

import android.content.Context;
import android.content.SharedPreferences;

import app.login3.TextResolver;
import app.prefs.MmkvStore;

public class LoginPreferences {

    public static final String KEY_UID;
    public static final String KEY_EXTRA;
    public static final String KEY_TOKEN;
    public static final String KEY_NICKNAME;


    static {
        TextResolver.resolve("", "");
        KEY_NICKNAME = TextResolver.resolve("", "");
        KEY_UID = TextResolver.resolve("", "");
        KEY_EXTRA = TextResolver.resolve("", "");
        KEY_TOKEN = TextResolver.resolve("", "");
    }

    public MmkvStore prefStore = null;
    /**
     * One editor, obtained in the constructor, is reused for every save.
     */
    public SharedPreferences.Editor editor = null;

    public LoginPreferences(Context context) {
        prefStore = MmkvStore.create(context, TextResolver.resolve("", ""));
        editor = prefStore.edit();
    }

    public void saveLogin(String token, String uid, String nickname, String extra) {
        editor.putString(KEY_UID, uid);
        editor.putString(KEY_EXTRA, extra);
        editor.putString(KEY_TOKEN, token);
        editor.putString(KEY_NICKNAME, nickname);
        // All four values are applied in one step, so a later read sees either none of them or all
        // of them.
        editor.apply();
    }
}

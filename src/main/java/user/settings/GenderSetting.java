/*
 * Keeps the gender filter in static state that starts as ALL, and maps it to a numeric code:
 * FEMALE gives 3, MALE gives 2, and anything else gives 1.
 */
package user.settings;

import app.net.json.SessionHolder;
import util.strings.StringDecoder;
import app.ui7.GenderFilterDialog;

import java.util.Objects;

/**
 * 功能：性别过滤设置
 */
public class GenderSetting {
    public static boolean initialized;
    public static GenderFilterDialog.GENDER gender;

    static {
        StringDecoder.decode("", "");
        initialized = false;
        gender = GenderFilterDialog.GENDER.ALL;
    }

    public static GenderFilterDialog.GENDER getGender() {
        // Throws NullPointerException when the session holder has no session, before any state is
        // read.
        Objects.requireNonNull(SessionHolder.getInstance().session);
        if (initialized) {
            GenderFilterDialog.GENDER current = gender;
            return current == null ? GenderFilterDialog.GENDER.ALL : current;
        }
        // The first call always resets gender to ALL and marks it initialized, so a value assigned
        // before that call is overwritten once.
        GenderFilterDialog.GENDER result = GenderFilterDialog.GENDER.ALL;
        gender = result;
        initialized = true;
        return result;
    }

    public static int getGenderCode() {
        GenderFilterDialog.GENDER current = getGender();
        if (current == null) {
            return 1;
        }
        switch (current) {
            case FEMALE:
                return 3;
            case MALE:
                return 2;
            default:
                return 1;
        }
    }
}

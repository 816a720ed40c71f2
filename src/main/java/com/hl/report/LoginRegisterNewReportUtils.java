package com.hl.report;

import android.util.Log;

/**
 * Reports the steps of sign-in and registration: which page (position) and which control (button name)
 * a user acted on, and with what result.
 */
public class LoginRegisterNewReportUtils {

    public static final String TAG = "LoginRegisterReport";

    /** The page of the sign-in or registration flow. */
    public enum Position {
        LOGIN_SPLASH(1),
        LOGIN_HOME(2),
        LOGIN_PHONE_PWD(3),
        LOGIN_PHONE_VERIFI(4),
        LOGIN_EMAIL(5),
        REGISTER_PHONE(6),
        REGISTER_EMAIL(7),
        REGISTER_PROFILE(8),
        REGISTER_RECOMMEND_FOLLOW(9);

        public final int value;

        Position(int value) {
            this.value = value;
        }
    }

    /** The control acted on. */
    public enum ButtonName {
        LOGIN(1),
        LOGIN_HOME_JUMP(2),
        LOGIN_HELP(3),
        LOGIN_EMAIL_NEXT(4),
        LOST_PWD(5),
        SELECT_PHONE_VERIFI(6),
        PHONE_VERIFI_CODE(7),
        OTHER_LOGIN_METHODS(8),
        CHOOSE_COUNTRY(9),
        ENTER_NUMBER(10),
        ENTER_EMAIL(11),
        UPDATE_EMAIL(12),
        RE_EMAIL_CODE(13),
        ACTIVATE(14),
        PWD(15),
        SET_PWD(16),
        SET_PWD_NEXT(17),
        TERMS_PRIVACY(18),
        POLICY_AGREE(19),
        NEXT(20),
        ADD_PHOTO(21),
        UPDATE_NAME(22),
        UPDATE_BIRTH(23),
        SELECT_GENDER(24),
        SELECT_ANCHOR(25),
        CHANGE_RECOMMEND(26),
        TURN_OFF_RECOMMEND(27),
        JUMP_HOME(28);

        public final int value;

        ButtonName(int value) {
            this.value = value;
        }
    }

    /** Where the reports go; the log, unless the app sets another sink. */
    public interface Sink {
        void onReport(Position position, ButtonName button, String result);
    }

    public static volatile Sink sink;

    public static void send(Position position, ButtonName button, String result) {
        Sink target = sink;
        if (target != null) {
            target.onReport(position, button, result);
            return;
        }
        Log.i(TAG, "position=" + (position != null ? position.value : 0)
                + " button=" + (button != null ? button.value : 0)
                + (result != null ? " result=" + result : ""));
    }

    /** A click on the page's control. */
    public static void reportClick(Position position, ButtonName button) {
        send(position, button, null);
    }

    public static void report(Position position, ButtonName button) {
        reportClick(position, button);
    }

    public static void a(Position position, ButtonName button) {
        reportClick(position, button);
    }

    /** The result (a code or a word) that the control's action came to. */
    public static void reportResult(Position position, ButtonName button, String result) {
        send(position, button, result != null ? result : "");
    }

    public static void b(Position position, ButtonName button, String result) {
        reportResult(position, button, result);
    }
}

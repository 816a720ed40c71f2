/*
 * Stand-in for the customer-service chat SDK's base screen. On create it sets the layout the
 * subclass names (U), reads its start data (Z), builds its views (b0) and loads its data (a0).
 * c0 tells whether the screen is wide enough for the two-pane form. d0 and e0 take the clicks
 * of the title bar's buttons; a subclass handles them. No server here.
 */
package com.sobot.chat.activity.base;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

public abstract class SobotBaseActivity extends FragmentActivity {
    /** Smallest screen width, in dp, from which the two-pane form is used. */
    private static final int TWO_PANE_MIN_WIDTH_DP = 600;

    /** The layout resource of the screen. */
    public abstract int U();

    /** Reads the start data, from the intent or from the saved state. */
    public abstract void Z(Bundle savedInstanceState);

    /** Loads the screen's data, once its views stand. */
    public abstract void a0();

    /** Builds the screen's views. */
    public abstract void b0();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(U());
        Z(savedInstanceState);
        b0();
        a0();
    }

    /** Whether the screen is wide enough to use the two-pane form. */
    public boolean c0() {
        return getResources().getConfiguration().smallestScreenWidthDp >= TWO_PANE_MIN_WIDTH_DP;
    }

    /** A click on the title bar's left button. */
    public void d0(View view) {
    }

    /** A click on the title bar's right button. */
    public void e0(View view) {
    }
}

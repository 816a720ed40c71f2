/*
 * Stand-in for the customer-service chat SDK's page of the "more" panel: a grid of the panel's
 * items, laid out by android.widget.GridView.
 */
package com.sobot.chat.widget.kpswitch.view.plus;

import android.content.Context;
import android.widget.GridView;

public class SobotPlusPageView extends GridView {
    public SobotPlusPageView(Context context) {
        super(context);
    }
}

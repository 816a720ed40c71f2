/*
 * Stand-in for the customer-service chat SDK's emoticon table (the text code of each emoticon
 * to its picture). The SDK's emoticon pictures do not ship here, so the table is empty and the
 * app shows the codes as text.
 */
package com.sobot.chat.widget.emoji;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class DisplayRules {
    /** Each emoticon code to its drawable resource id. */
    public static Map<String, Integer> getMapAll(Context context) {
        return new HashMap<>();
    }
}

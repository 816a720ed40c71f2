package com.twitter.sdk.android.core.internal.scribe;

import org.json.JSONObject;

import util.strings.StringDecoder;

/**
 * The app's own pair of texts that sits in this package (not part of the Twitter kit): an item's action
 * (app.data2.ItemSummary: a = its picture, b = its value, as app.coindialog.GoldDialog shows them) and a wallet
 * request's answer (app.walletconnect.SessionResponseHandler: a = the request id, b = the result, with the
 * error's code and message when the wallet answered with one).
 */
public class k_2 {
    public String a;
    public String b;
    public int c;
    public String d;

    public k_2() {
    }

    public k_2(String a, String b) {
        this.a = a;
        this.b = b;
    }

    public k_2(String a, String b, int code, String message) {
        this(a, b);
        this.c = code;
        this.d = message;
    }

    /** The action that the object describes; null when there is none. */
    public static k_2 a(JSONObject json) {
        if (json == null) {
            return null;
        }
        return new k_2(json.optString(StringDecoder.decode("", "")), json.optString(StringDecoder.decode("", "")));
    }
}

/*
 * A ResultReceiver without a Handler whose onReceiveResult, for any result code, ends by throwing
 * NullPointerException from Objects.requireNonNull(null). On code 1 it first reads a parcelable
 * list from the bundle.
 */
package com.hl.letter.data;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import util.strings.StringDecoder;

import java.util.Objects;

class ThrowingArrayListReceiver extends ResultReceiver {
    protected ThrowingArrayListReceiver() {
        super((Handler) null);
    }

    @Override
    public void onReceiveResult(int i, Bundle bundle) {
        if (i == 1) {
            bundle.getParcelableArrayList(StringDecoder.a("", ""));
            Objects.requireNonNull(null);
            throw null;
        }
        Objects.requireNonNull(null);
        throw null;
    }
}

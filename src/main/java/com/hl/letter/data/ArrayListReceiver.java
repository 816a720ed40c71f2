/*
 * A ResultReceiver without a Handler, so onReceiveResult runs on the thread that sends the result.
 * On result code 1 it reads a parcelable list from the bundle and keeps nothing.
 */
package com.hl.letter.data;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import util.strings.StringDecoder;

class ArrayListReceiver extends ResultReceiver {
    protected ArrayListReceiver() {
        super((Handler) null);
    }

    @Override
    public void onReceiveResult(int i, Bundle bundle) {
        super.onReceiveResult(i, bundle);
        if (i == 1) {
            bundle.getParcelableArrayList(StringDecoder.a("", ""));
        }
    }
}

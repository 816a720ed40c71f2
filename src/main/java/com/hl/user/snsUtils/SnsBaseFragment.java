/*
 * Base fragment for social SDK screens. Before the normal fragment creation, it runs a
 * ShareHandler action in the default mode, then keeps the host activity in hostActivity7.
 * Subclasses report which platform they serve through getPlatformType.
 */
package com.hl.user.snsUtils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.hl.user.fra.BaseFra;

import app.net6.ShareHandler;
import util.strings.StringDecoder;

/**
 * Fragment实现 sns sdk 基类
 */

public abstract class SnsBaseFragment extends BaseFra {

    public Activity hostActivity7;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public static final int defaultMode = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        (new ShareHandler(this, defaultMode)).onAction(StringDecoder.decode("",""));

        // The ShareHandler action runs before this call, so it acts on the fragment before the
        // base onCreate has run.
        super.onCreate(savedInstanceState);

        hostActivity7 = getActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public abstract int getPlatformType();

    public interface SnsCallback {
        // the outcome of a sign-in: the login type and whether it succeeded (ShareManager.bindFragment reports it)
        void onResult(int loginType, boolean successful);
    }
}

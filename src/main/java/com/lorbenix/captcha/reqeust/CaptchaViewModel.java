package com.lorbenix.captcha.reqeust;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.ViewModel;

/**
 * The captcha page's view model (CaptchaFragment creates it): the check's answer
 * (CaptchaResultCallback) reaches the page on the main thread through its handler,
 * and not at all once the model is cleared.
 */
public class CaptchaViewModel extends ViewModel {

    public final Handler handler = new Handler(Looper.getMainLooper());

    public boolean cleared;

    @Override
    protected void onCleared() {
        super.onCleared();
        cleared = true;
        handler.removeCallbacksAndMessages(null);
    }
}

/*
 * Recovery step whose run hands a c_2 task, built with this runnable and the selector 6, to
 * ThreadHandlers.postPrimary and returns at once. mainHandler runs on the main looper and finishes
 * the step with complete(null).
 */
package com.app.message.recovery.runnable;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.c_2;

import com.app.message.recovery.MessageRecoveryRunnable;
import com.app.message.recovery.MessageRecoveryType;

import app.cache.CacheManager;

import app.util8.ThreadHandlers;

public class ClearInvalidCahceRunnable extends MessageRecoveryRunnable {
    public CacheManager dataHelper = new CacheManager();

    public Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Any message, whatever its what value, ends the step.
            complete(null);
        }
    };

    public ClearInvalidCahceRunnable(MessageRecoveryType type) {
        super(type);
    }

    @Override
    public void run() {

        ThreadHandlers.postPrimary(new c_2(this, 6));
    }
}

/*
 * Binds an activity to a callback and delegates payment handling to MiroVan.impl. onStart launches
 * the payment flow for the stored activity, onActivityResult forwards every result to the same
 * object unchanged, and onFinish does nothing.
 */
package ui.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import sns.binding.SnsBinder;

import app.listener2.Callback;
import app.util2.EventMarker;
import app.mirovan.MiroVan;

public class ActivityLauncher extends SnsBinder {
    public Activity activity = null;

    public ActivityLauncher(@NonNull Activity activity, int screenOrientation, @NonNull Callback callback) {
        this.activity = activity;
        this.view = callback;
    }

    @Override
    public void onStart() {
        MiroVan.impl
            .startActivityPay(activity, new EventMarker() {});
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        MiroVan.impl.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onFinish() {

    }
}

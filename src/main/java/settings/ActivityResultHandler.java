/*
 * SnsBinder that launches BindActivity for a result and shows a SimpleDialog when the returned
 * extras carry a particular key with a matching value. It is built either from an Activity, which
 * onStart needs, or from a Callback stored in the inherited view field.
 */
package settings;

import android.app.Activity;
import android.content.Intent;

import account.social.activity.BindActivity;

import app.bind.SimpleDialog;

import sns.binding.SnsBinder;

import app.listener2.Callback;

import app.AppRuntime;

import app.lang.KeyCombiner;

import java.util.Objects;

public class ActivityResultHandler extends SnsBinder {
    public Activity activity;

    public ActivityResultHandler(Activity activity) {
        this.activity = activity;
    }

    /**
     * activity stays null in this form, so onStart launches nothing.
     */
    public ActivityResultHandler(Callback callback) {
        this.view = callback;
    }

    @Override
    public void onStart() {
        if (activity != null) {
            // request code 3 is matched again in onActivityResult
            activity.startActivityForResult(new Intent(activity, BindActivity.class), 3);
        }
    }

    @Override
    public void onFinish() {

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // resultCode is not consulted; only request code 3, a present extras bundle, the key and
        // its value decide.
        if (requestCode == 3) {
            if (intent != null && intent.getExtras() != null) {
                if (intent.getExtras().containsKey(KeyCombiner.combine("", ""))) {
                    if (Objects.equals(intent.getExtras().get(KeyCombiner.combine("","")), KeyCombiner.combine("",""))) {
                        // The dialog is given the application context, not the activity.
                        new SimpleDialog(AppRuntime.application.getApplicationContext()).show();
                    }
                }
            }
        }
    }
}

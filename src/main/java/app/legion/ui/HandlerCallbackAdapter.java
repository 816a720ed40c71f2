/*
 * Moves image-upload callbacks onto the create-or-modify screen's main thread. Each callback posts
 * a runnable to the activity's mainHandler and does not touch the UI from the thread that called
 * it.
 */
package app.legion.ui;

import app.nav.ImageUploader;
import app.ad.model.DispatchRunnable;
import app.topic.ui.LegionCreateOrModifyActivity;

import base.BaseActivity;

public class HandlerCallbackAdapter implements ImageUploader.UploadCallback {
    public final LegionCreateOrModifyActivity host;

    public HandlerCallbackAdapter(LegionCreateOrModifyActivity legionCreateOrModifyActivity) {
        this.host = legionCreateOrModifyActivity;
    }

    @Override
    public void onResult(int i, Object obj) {
        ((BaseActivity) this.host).mainHandler.post(new DispatchRunnable(this, i, obj, 13));
    }

    @Override
    public void onFinished() {
        ((BaseActivity) this.host).mainHandler.post(new androidx.constraintlayout.helper.widget.c_2(this, 26));
    }
}

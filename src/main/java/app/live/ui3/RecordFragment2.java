/*
 * Fragment base for a VideoEditActivity host. Its accessors return that activity's editSession and
 * player, or null when the host is absent or of another type, and onLoadData asks the host to
 * close the fragment. showConfirmDialog offers a positive button that runs the cancel hook and
 * closes, and a negative button that only dismisses. onRecordStart, onRecordCancel and the
 * listener callbacks have empty bodies here.
 */
package app.live.ui3;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import app.assets.ResourceHelper;

import com.hl.security.util.CustomAlertDialog;
import com.hl.user.fra.BaseFra;
import com.lorvirio.recordlib.service.model.base.Processor;

import live.room.VideoEditActivity;

import media.SessionController;

public class RecordFragment2 extends BaseFra implements Processor.f {
    public boolean isRecording;
    public Dialog confirmDialog;
    public boolean enabled = true;

    public SessionController getSession() {
        Activity activity = this.hostActivity;
        if (activity == null || !(activity instanceof VideoEditActivity)) {
            return null;
        }
        VideoEditActivity videoEditActivity = (VideoEditActivity) activity;
        return videoEditActivity.editSession;
    }

    public com.lorvirio.recordlib.service.model.processor.MediaPlaybackProcessor getProcessor() {
        Activity activity = this.hostActivity;
        if (activity == null || !(activity instanceof VideoEditActivity)) {
            return null;
        }
        VideoEditActivity videoEditActivity = (VideoEditActivity) activity;
        return videoEditActivity.player;
    }

    /**
     * Both fields are written only when the host is a VideoEditActivity. generatingState is set to
     * 2 whatever isRecording is, e.g. false still gives state 2.
     */
    public void setRecordingFlag(boolean isRecording) {
        Activity activity = this.hostActivity;
        if (activity != null && (activity instanceof VideoEditActivity)) {
            VideoEditActivity videoEditActivity = (VideoEditActivity) activity;
            videoEditActivity.isGenerating = isRecording;
            videoEditActivity.generatingState = 2;
        }
    }

    public void onRecordStart() {
    }

    public void onRecordCancel() {
    }

    public void showConfirmDialog(int msgResId, int okResId, int cancelResId) {
        // Nothing is built or shown unless isActivityAlive returns true.
        if (isActivityAlive()) {
            CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(this.hostActivity);
            builder.params.message = ResourceHelper.getInstance().getString(msgResId);
            builder.setPositiveButton(okResId, new DialogInterface.OnClickListener() {
                @Override // android.content.DialogInterface.OnClickListener
                public void onClick(DialogInterface dialog, int which) {
                    // The positive path runs the onRecordCancel hook first and then onLoadData,
                    // which closes the fragment through the host activity.
                    RecordFragment2.this.onRecordCancel();
                    RecordFragment2.this.onLoadData();
                }
            });
            builder.setNegativeButton(cancelResId, new DialogInterface.OnClickListener() {
                @Override // android.content.DialogInterface.OnClickListener
                public void onClick(DialogInterface dialog, int which) {
                    // The negative path dismisses the dialog and drops the reference; the dismiss
                    // listener set below also clears the same field.
                    RecordFragment2.this.confirmDialog.dismiss();
                    RecordFragment2.this.confirmDialog = null;
                }
            });
            CustomAlertDialog confirmDialog = builder.create();
            // The field is assigned before show, so the button handlers, which read confirmDialog,
            // find this instance.
            this.confirmDialog = confirmDialog;
            confirmDialog.dismissListener = new DialogInterface.OnDismissListener() {
                @Override // android.content.DialogInterface.OnDismissListener
                public void onDismiss(DialogInterface dialog) {
                    RecordFragment2.this.confirmDialog = null;
                }
            };
            this.confirmDialog.show();
        }
    }

    /**
     * The listener callbacks from here down have empty bodies, so their events are ignored.
     */
    @Override // com.lorvirio.recordlib.service.model.base.Processor.f
    public void y3(Processor.QosStats qos) {
    }

    @Override // com.lorvirio.recordlib.service.model.base.Processor.f
    public void d6(int type, String result) {
    }

    @Override // com.lorvirio.recordlib.service.model.base.Processor.f
    public void onProgress(long position, long duration) {
    }

    @Override // com.lorvirio.recordlib.service.model.base.Processor.f
    public void T3() {
    }

    @Override // com.lorvirio.recordlib.service.model.base.Processor.f
    public void S5() {
    }

    /**
     * With any other host, or none, the call has no effect.
     */
    @Override // com.hl.user.fra.BaseFra
    public void onLoadData() {
        Activity activity = this.hostActivity;
        if (activity != null && (activity instanceof VideoEditActivity)) {
            VideoEditActivity videoEditActivity = (VideoEditActivity) activity;
            videoEditActivity.closeFragment();
        }
    }
}

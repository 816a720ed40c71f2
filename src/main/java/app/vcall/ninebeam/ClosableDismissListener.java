/*
 * Clears one dialog or timer reference on dismiss, with kind choosing the target type: 0 clears
 * NineBeamVcallHost.optionsDialog, 1 clears LordeNixControlDialog.confirmDialog, and any other
 * value clears LegionWarehouseActivity.timer. A target whose type doesn't match its kind throws
 * ClassCastException.
 */
package app.vcall.ninebeam;

import android.content.DialogInterface;

import com.valnelor.video.chat.vcall.partymode.dialog.LordeNixControlDialog;

import app.topic.ui.LegionWarehouseActivity;

public final class ClosableDismissListener implements DialogInterface.OnDismissListener {
 public final int kind;
 public final Object target;
 public ClosableDismissListener(Object target, int kind) {
 this.kind = kind;
 this.target = target;
 }
 @Override
 public final void onDismiss(DialogInterface d) {
 switch (kind) {
 case 0:
 ((NineBeamVcallHost) target).optionsDialog = null;
 return;
 case 1:
 ((LordeNixControlDialog) target).confirmDialog = null;
 return;
 default:
 ((LegionWarehouseActivity) target).timer = null;
 return;
 }
 }
}

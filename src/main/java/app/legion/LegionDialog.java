/*
 * Shows one legion decoration (icon, name, description and a permanent label or remaining time) in
 * a centered, full-width dialog with close and confirm buttons. decorateModel must be set before
 * the dialog is created, because onCreate reads it to fill the views and to label the confirm
 * button by ownership. Confirming goes through the listener, which must be a DecorateModelHolder.
 * For a user whose level is 1 it calls exchangeItem on the owning activity's view model for the
 * current legion, with action 1 for an owned item and 2 otherwise. Other users get a toast, and
 * either button closes the dialog.
 */
package app.legion;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.highlive.live.R;
import com.hl.legionmodel.LegionBasicInfo;
import com.hl.legionmodel.LegionDecorateModel;

import app.topic.ui.LegionWarehouseActivity;

import app.widget5.LabelImageView;

import app.legion.ui.DecorateModelHolder;

import app.ui.dialog.SafeDialog;

import app.util8.DisplayUtils;

import app.util8.ToastCompat;

import app.assets.ResourceHelper;

import app.preview.gl.AppHelper;

public class LegionDialog extends SafeDialog implements View.OnClickListener {

    public LabelImageView avatarView;
    public AppCompatTextView titleText;
    public AppCompatTextView priceText;
    public AppCompatTextView descriptionText;
    /**
     * Must be set by the caller before show(); onCreate and onClick dereference it without a null
     * check.
     */
    public LegionDecorateModel decorateModel;
    /**
     * Consulted only on confirm; when null, the confirm button just dismisses. A non-null value
     * must be a DecorateModelHolder, since onClick casts it.
     */
    public DialogListener listener;
    public AppCompatTextView confirmButton;

    /**
     * Callback that receives a selected value together with a decoration id.
     */
    public interface ValueCallback2<T> {

        void onSelected(T value, long decorateId);
    }

    public LegionDialog(@NonNull Context context) {
        super(context, R.style.wwdd);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rrii);
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            View decorView = dialogWindow.getDecorView();
            if (decorView != null) {
                // The 36dp side padding on the decor view leaves a margin at each edge even though
                // the width below is MATCH_PARENT.
                decorView.setPadding(DisplayUtils.dpToPx(36), 0, DisplayUtils.dpToPx(36), 0);
            }
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            if (lp != null) {
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.horizontalMargin = 0;
                lp.verticalMargin = 0;
                lp.gravity = Gravity.CENTER;
                dialogWindow.setAttributes(lp);
                dialogWindow.getDecorView().setBackgroundColor(Color.TRANSPARENT);
            }
            // The view lookups and bindings sit inside the window null check, so without a window
            // no view is found or filled.
            avatarView = (LabelImageView) findViewById(R.id.ddjjtt);
            titleText = (AppCompatTextView) findViewById(R.id.iiiicc);
            priceText = (AppCompatTextView) findViewById(R.id.iiiidd);
            descriptionText = (AppCompatTextView) findViewById(R.id.iiiibb);
            ImageView closeButton = (LabelImageView) findViewById(R.id.ddjjdd);
            confirmButton = (AppCompatTextView) findViewById(R.id.jjbbll);
            closeButton.setOnClickListener(this);
            confirmButton.setOnClickListener(this);
            avatarView.displayImage(decorateModel.iconUrl, -1, null);
            titleText.setText(decorateModel.name);

            descriptionText.setText(decorateModel.description);
            // Owned items get one label and unowned items another; onClick branches on the same
            // isOwned test.
            confirmButton.setText(decorateModel.isOwned() ? ResourceHelper.getInstance().getString(R.string.ddiimm) : ResourceHelper.getInstance().getString(R.string.ddjjgg));
            // An expire time of -1 marks a permanent decoration.
            boolean forever = decorateModel.expireTime == -1;
            if (forever) {
                priceText.setText(ResourceHelper.getInstance().getString(R.string.qqrr));
            } else {
                priceText.setText(AppHelper.formatTimeLabel(decorateModel.remainingSeconds));
            }

        }
    }

    @Override
    public void onClick(View v) {
        // The close id only dismisses; the confirm id runs the listener action and then dismisses
        // whatever the outcome.
        int id = v.getId();
        if (id == R.id.ddjjdd) {
            dismiss();
        } else if (id == R.id.jjbbll) {
            if (listener != null) {
                if (decorateModel.isOwned()) {
                    DecorateModelHolder holder = (DecorateModelHolder) listener;
                    LegionWarehouseActivity activity = holder.owner;
                    // Only userLevel 1 may exchange; any other level gets a toast, and the dialog
                    // still closes.
                    if (activity.userLevel == 1) {
                        String decorateId = holder.model.id;
                        // loaded is set before the legion check, so it becomes true even when
                        // basicInfo is null and no request is sent.
                        activity.loaded = true;
                        LegionBasicInfo basicInfo = LegionManager.basicInfo;
                        if (basicInfo != null) {
                            // Action 1 is used for an item the user already owns.
                            activity.viewModel.exchangeItem(basicInfo.legionId, decorateId, 1);
                        }
                    } else {
                        ToastCompat.showResToast(activity, R.string.ddjjee, Toast.LENGTH_SHORT);
                    }

                } else {
                    DecorateModelHolder holder = (DecorateModelHolder) listener;
                    LegionWarehouseActivity activity = holder.owner;
                    if (activity.userLevel == 1) {
                        String decorateId = holder.model.id;
                        activity.loaded = true;
                        LegionBasicInfo basicInfo = LegionManager.basicInfo;
                        if (basicInfo != null) {
                            // Action 2 is used for an item not yet owned.
                            activity.viewModel.exchangeItem(basicInfo.legionId, decorateId, 2);
                        }
                    } else {
                        ToastCompat.showResToast(activity, R.string.ddjjee, Toast.LENGTH_SHORT);
                    }
                }
            }
            // Reached even when listener is null or no request was sent.
            dismiss();
        }
    }

    /**
     * Declares no methods; onClick needs any implementer to be a DecorateModelHolder.
     */
    public interface DialogListener {
    }
}

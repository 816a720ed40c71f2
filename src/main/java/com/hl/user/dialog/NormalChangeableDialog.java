/*
 * Builds a dialog whose view type and callback are set in fields by create and handed to the base
 * class only when the base class calls applyViewType and applyCallback.
 */
package com.hl.user.dialog;

import android.content.Context;

public class NormalChangeableDialog extends BaseChangeableDialog {
    public ViewType viewType;
    public Callback callback;

    public NormalChangeableDialog(Context context, String title) {
        super(context, title);
    }

    /**
     * The fields are assigned after the constructor returns, so any code run inside the
     * constructor cannot see them yet.
     */
    public static NormalChangeableDialog create(Context context, Callback callback, ViewType type, String title) {
        NormalChangeableDialog dialog = new NormalChangeableDialog(context, title);
        dialog.callback = callback;
        dialog.viewType = type;
        return dialog;
    }

    @Override
    public void applyViewType() {
        currentViewType = viewType;
    }

    @Override
    public void applyCallback() {
        currentCallback = callback;
    }
}

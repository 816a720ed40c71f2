/*
 * Opens a white NormalChangeableDialog for one privilege item when its row is tapped. The dialog
 * uses the item's icon, its text as title and its detail as content, with a fixed button label.
 * The adapter is read only for its context, which the dialog is created with.
 */
package com.hl.user.guardin.adapter;

import android.view.View;

import com.highlive.live.R;
import com.hl.user.dialog.BaseChangeableDialog;
import com.hl.user.dialog.NormalChangeableDialog;

import util.strings.StringDecoder;

public class PrivilegeClickListener implements View.OnClickListener
{
    public final PrivilegeAdapter adapter;
    public final PrivilegeAdapter.PrivilegeItem item;

    public PrivilegeClickListener(PrivilegeAdapter adapter, PrivilegeAdapter.PrivilegeItem item)
    {
        super();
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v)
    {
        final BaseChangeableDialog.DialogParams changeData = new BaseChangeableDialog.DialogParams();
        changeData.iconRes = item.iconRes;
        changeData.titleRes = item.textRes;
        changeData.contentRes = item.detailRes;
        changeData.setButtonText(R.string.ffoocc);
        NormalChangeableDialog dialog = NormalChangeableDialog.create(adapter.context, changeData,
                BaseChangeableDialog.ViewType.WHITE, StringDecoder.decode("", ""));
        dialog.showDialog();
    }
}

/*
 * Handles a tap on a recharge stage cell. It stores the stage as the default in the shared
 * ChargeOptions and redraws the stage row so the highlight moves. When a listener is attached, it
 * also passes the choice on: the privilege list switches to the stage's type and refreshes, the
 * stage is stored in the dialog's chargeInfo, and then the anchor text and panel are refreshed.
 */
package com.hl.user.guardin.adapter;

import android.view.View;

import app.recharge.ChargeDialog;
import app.recharge.ChargeOptions;
import app.recharge.StageSelectListener;

public class StageClickListener implements View.OnClickListener
{
    public final ChargeStageAdapter adapter;
    public final ChargeOptions.ChargeStage stage;
    public final ChargeOptions state;

    public StageClickListener(ChargeStageAdapter adapter, ChargeOptions state, ChargeOptions.ChargeStage stage)
    {
        super();
        this.adapter = adapter;
        this.state = state;
        this.stage = stage;
    }

    @Override
    public void onClick(View v)
    {
        state.defaultStage = stage;
        adapter.notifyDataSetChanged();
        ChargeStageAdapter.OnStageSelectedListener listener = adapter.listener;
        if (listener != null)
        {
            ChargeOptions.ChargeStage selectedStage = stage;
            // The listener is the charge dialog's stage listener; update its privileges and dialog state
            StageSelectListener stageSelectListener = (StageSelectListener) listener;
            PrivilegeAdapter privilegeAdapter = stageSelectListener.privilegeAdapter;
            // Stage ids double as privilege types: id 2 shows six privileges, while ids 1 and 3
            // show the default five.
            privilegeAdapter.selectedType = selectedStage.id;
            privilegeAdapter.notifyDataSetChanged();
            ChargeDialog chargeDialog = stageSelectListener.chargeDialog;
            chargeDialog.chargeInfo.defaultStage = selectedStage;
            chargeDialog.updateAnchorText();
            stageSelectListener.chargeDialog.refreshPanel();
        }
    }
}

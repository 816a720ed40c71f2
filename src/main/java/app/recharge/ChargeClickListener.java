/*
 * Handles a click on a charge option in ChargeDialog by resolving the selected stage and its
 * default product. If the price is above the account balance, the user is sent to the VIP action.
 * Otherwise a GuardianDialog confirmation opens, and its result goes to a LevelCallback. The click
 * does nothing when no stage is available.
 */
package app.recharge;

import android.view.View;

import com.hl.live.utils.CommonsSDK;

import util.strings.StringDecoder;
import app.net3.UserManager;
import base.BaseActivity;

public class ChargeClickListener implements View.OnClickListener {

    public final ChargeDialog dialog;
    public final ChargeOptions item;

    public ChargeClickListener(ChargeDialog dialog, ChargeOptions item) {
        this.dialog = dialog;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        ChargeOptions.ChargeStage stage = item.selectStage();
        if (stage == null) return;

        ChargeOptions.ChargeProduct stageItem = stage.getDefaultProduct();
        if (stageItem == null) return;

        // The comparison uses dialog.resolvePrice rather than the raw price field; a resolved
        // price of 500 against a balance of 300 goes to onVipAction.
        if (dialog.resolvePrice(stageItem) > UserManager.instance.getAccount().balance) {
            dialog.onVipAction();
        } else {
            // The confirmation opens only if the click is not a rapid repeat, dialog.cancelable is
            // false and the activity can show dialogs; otherwise the click is dropped silently.
            // The context must be a BaseActivity or the cast throws.
            if (!CommonsSDK.isFastClick() && !dialog.cancelable) {
                BaseActivity activity = (BaseActivity) dialog.context;
                if (activity.canShowDialog()) {
                    String token = dialog.targetId;
                    String sourceTag = dialog.sourceTag;
                    String dataKey = dialog.dataKey;
                    ChargeOptions.ChargeStage selected = dialog.chargeInfo.selectStage();
                    int price = selected.getDefaultProduct().price;
                    int bonus = selected.getDefaultProduct().bonus;
                    // a positive bonus value takes the place of the price
                    int amount = bonus > 0 ? bonus : price;
                    // With price 100 and bonus 120 the confirmation receives 120; with bonus 0 it
                    // receives 100.
                    GuardianDialog confirmDialog = new GuardianDialog(activity, sourceTag, amount, selected);
                    LevelCallback callback = new LevelCallback(dialog, selected, token, dataKey);
                    StringDecoder.decode("", "");
                    // The callback is set before show4, so the confirmation result reaches a
                    // LevelCallback that holds the stage, target id and data key captured here.
                    confirmDialog.listener = callback;
                    confirmDialog.show4();
                }
            }
        }
    }
}

/*
 * Keeps a ChargeDialog and a PrivilegeAdapter as the stage adapter's selection listener. The
 * constructor stores each argument twice, so dialog and chargeDialog always hold the same object,
 * as do adapter and privilegeAdapter.
 */
package app.recharge;

import com.hl.user.guardin.adapter.ChargeStageAdapter;
import com.hl.user.guardin.adapter.PrivilegeAdapter;

/**
 * 阶段选择监听器
 */
public class StageSelectListener implements ChargeStageAdapter.OnStageSelectedListener {

    public final ChargeDialog dialog;
    public final PrivilegeAdapter adapter;
    public final ChargeDialog chargeDialog;
    public final PrivilegeAdapter privilegeAdapter;

    public StageSelectListener(ChargeDialog dialog, PrivilegeAdapter adapter) {
        this.dialog = dialog;
        this.adapter = adapter;
        this.chargeDialog = dialog;
        this.privilegeAdapter = adapter;
    }
}

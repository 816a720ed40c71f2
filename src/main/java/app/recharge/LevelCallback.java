/*
 * Stores the dialog, the chosen stage, a data key and a label as final fields for a GuardianDialog
 * callback; the constructor only assigns them.
 */
package app.recharge;

public class LevelCallback implements GuardianDialog.Callback {
    public final ChargeDialog dialog;
    public final ChargeOptions.ChargeStage level;
    public final String dataKey;
    public final String label;

    public LevelCallback(ChargeDialog dialog, ChargeOptions.ChargeStage level, String identifier, String accountInfo) {
        this.dialog = dialog;
        this.level = level;
        this.dataKey = identifier;
        this.label = accountInfo;
    }
}

/*
 * Holds a ChargeDialog and a ProgressBar wherever a ChargeViewHolder.ProgressListener is expected;
 * that interface declares no methods, so these references are all it carries.
 */
package app.recharge;

import android.widget.ProgressBar;

/**
 * 实现 ChargeViewHolder.ProgressListener 接口
 */
public class ProgressListenerImpl implements ChargeViewHolder.ProgressListener {

    public final ChargeDialog dialog;
    public final ProgressBar progressBar;

    public ProgressListenerImpl(ChargeDialog dialog, ProgressBar progressBar) {
        this.dialog = dialog;
        this.progressBar = progressBar;
    }
}

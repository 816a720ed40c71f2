package app.dialog5;

import android.view.View;

import app.vote.VoteOptionListener;

/**
 * 点击后以参数 2 通知 {@link SelectionCardView} 的选项监听器。
 */
public class ClosePanelClickListener implements View.OnClickListener {
    public final SelectionCardView panel;

    public ClosePanelClickListener(SelectionCardView panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        if (panel.itemClickListener != null) {
            ((VoteOptionListener) panel.itemClickListener).onOptionSelected(2);
        }
    }
}

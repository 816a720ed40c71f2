/*
 * Builds a simple reward dialog in code. The constructor sets up a padded vertical root and sends
 * dismissal on to a listener that can be replaced at any time. Each show() rebuilds the rows from
 * the current content and then adds the close button. Callers set content, and optionally
 * dismissListener, before show(); with null content only the close button appears.
 */
package app.dialog14;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnelor.video.chat.msgcontent.SittingRewardMsgContent;

import java.util.List;

/**
 * The reward for sitting in a live room: the coins won and, for each rewarded user, the beans, experience and
 * gifts; a button closes it. The content is set before show().
 */
public class SittingRewardDialog extends Dialog {
    public SittingRewardMsgContent content;
    public DialogInterface.OnDismissListener dismissListener;
    public final LinearLayout root;

    public SittingRewardDialog(Activity activity) {
        super(activity);
        root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        // 16 dp turned into pixels: at a density of 2.0 this is 32 px.
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        setContentView(root);
        // This fixed listener reads dismissListener only when the dialog closes, so the field can
        // be set after construction.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dismissListener != null) {
                    dismissListener.onDismiss(dialog);
                }
            }
        });
    }

    public static SittingRewardDialog create(Activity activity) {
        return new SittingRewardDialog(activity);
    }

    @Override
    public void show() {
        // Clearing first means calling show() again replaces the old rows and button instead of
        // adding a second set.
        root.removeAllViews();
        if (content != null) {
            TextView coins = new TextView(getContext());
            coins.setText(String.valueOf(content.getRewardCoin()));
            coins.setTextSize(20);
            root.addView(coins);
            List<SittingRewardMsgContent.RewardBean> beans = content.getRewardBeanList();
            if (beans != null) {
                for (SittingRewardMsgContent.RewardBean bean : beans) {
                    // Null entries in the list are skipped.
                    if (bean == null) {
                        continue;
                    }
                    TextView row = new TextView(getContext());
                    // A row reads like "1. name  30 / 5 / 2": the rank, the nickname, then the
                    // bean, experience and gift counts.
                    row.setText(bean.rank + ". " + bean.nickname + "  " + bean.beanCount + " / " + bean.expCount
                            + " / " + bean.giftCount);
                    root.addView(row);
                }
            }
        }
        Button close = new Button(getContext());
        close.setText(android.R.string.ok);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(close);
        super.show();
    }
}

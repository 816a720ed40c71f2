/*
 * Fills the bounty quit dialog from the result of a quit-info request. The update is posted to the
 * handler returned by AppUtils.getHandler for the dialog's context, so the views change on that
 * handler's thread whatever thread calls onResult. Only what == 1 with a QuitInfo object changes
 * anything; any other result is ignored.
 */
package app.melderix.ui;

import android.view.View;

import com.highlive.live.R;
import com.hl.game.pk.melderix.dialog.H2HBountyQuitDialog;

import app.melderix.data.QuitInfoLoader;

import app.listener2.Callback;

import app.report4.AppUtils;

import app.assets.ResourceHelper;

public class BountyQuitCallback implements Callback {

    public final H2HBountyQuitDialog dialog;

    public BountyQuitCallback(H2HBountyQuitDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResult(final int what, final Object obj) {
        AppUtils.getHandler(dialog.context).post(new Runnable() {
            @Override
            public void run() {
                if (what == 1) {
                    if (obj instanceof QuitInfoLoader.QuitInfo) {
                        QuitInfoLoader.QuitInfo resInfo = (QuitInfoLoader.QuitInfo) obj;
                        // Available info sets the extra text and the title; type 1 hides the
                        // content view, and any other type sets the content text.
                        if (resInfo.available) {
                            dialog.extraView.setAppText(resInfo.extraText);
                            if (resInfo.type == 1) {
                                dialog.titleView.setAppText(resInfo.title);
                                dialog.contentView.setVisibility(View.GONE);
                            } else {
                                dialog.titleView.setAppText(resInfo.title);
                                dialog.contentView.setAppText(resInfo.content);
                            }
                        } else {
                            // Without info, the extra and content views are hidden and fixed
                            // strings fill the title and buttons; the title is ggccee unless
                            // gameInfo is present with a positive guestScore and pkState 2, e.g.
                            // guestScore 3 with pkState 2 gives ffxxll.
                            dialog.extraView.setVisibility(View.GONE);
                            dialog.contentView.setVisibility(View.GONE);
                            String title_str = ResourceHelper.getInstance().getString(R.string.ggccee);
                            if (dialog.gameInfo != null && dialog.gameInfo.guestScore > 0) {
                                if (dialog.gameInfo.pkState == 2) {
                                    title_str = ResourceHelper.getInstance().getString(R.string.ffxxll);
                                }
                            }
                            dialog.titleView.setAppText(title_str);
                            dialog.cancelView.setAppText(R.string.ffjjgg);
                            dialog.confirmView.setAppText(R.string.jjaavv);
                        }
                    }
                }
            }
        });
    }
}

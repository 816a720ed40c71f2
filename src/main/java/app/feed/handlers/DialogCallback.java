/*
 * Acts on an info dialog's results for a HomeTabFragment. A URL opens a web dialog kept in the
 * fragment's bannerManager. A title with a URL shows an image dialog and records a daily mark.
 * Full details show a cover dialog that cannot be cancelled. Each path does nothing while the host
 * activity is finishing or destroyed.
 */
package app.feed.handlers;

import android.content.DialogInterface;
import android.text.TextUtils;

import app.dialog2.InfoDialog;
import app.launch.WebViewDialog;
import app.ui7.HomeTabFragment;
import cover.CoverDialog;

public class DialogCallback implements InfoDialog.ResultListener {
    public final HomeTabFragment host;

    public DialogCallback(HomeTabFragment host) {
        this.host = host;
    }

    @Override
    public void onUrl(String url) {
        if (!TextUtils.isEmpty(url)
                && !host.getActivity().isFinishing()
                && !host.getActivity().isDestroyed()) {
            // Any earlier web dialog gets inErrMsg before its reference is replaced, so
            // bannerManager tracks only the newest one.
            WebViewDialog dialog = host.bannerManager;
            if (dialog != null) {
                dialog.inErrMsg();
            }
            this.host.bannerManager = WebViewDialog.create(host.getActivity(), url);
            dialog = host.bannerManager;
            if (dialog != null) {
                // Dismissal clears the reference, so the next URL does not call inErrMsg on a
                // dialog that is already gone.
                dialog.dismissListener = new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        DialogCallback.this.host.bannerManager = null;
                    }
                };
                dialog.setLoadOnShow(false);
            }
        }
    }

    @Override
    public void onTitleAndUrl(String title, String url) {
        if (!host.getActivity().isFinishing() && !host.getActivity().isDestroyed()) {
            new InfoDialog.ImageDialog(host.getContext(), title, url).show();
            // recordDaily runs right after show, once for each image dialog shown.
            InfoDialog.recordDaily();
        }
    }

    @Override
    public void onDetails(String title, String url, String desc, String term, String userUuid) {
        if (!host.getActivity().isFinishing() && !host.getActivity().isDestroyed()) {
            CoverDialog dialog = new CoverDialog(host.getContext(), title, url, desc, term, userUuid);
            // Back presses and touches outside the dialog do not close it.
            dialog.setCancelable(false);
            dialog.show();
        }
    }
}

/*
 * Opens url through WebActivity.startWithHeader from the fragment's activity. A null or empty url
 * makes the click do nothing.
 */
package app.anchor;

import android.text.TextUtils;
import android.view.View;

import app.launch.WebActivity;

import com.hl.market.fragment.AnchorExcitationFragment;

public class AnchorLinkClickListener implements View.OnClickListener {
    public final AnchorExcitationFragment fragment;
    public final String url;

    public AnchorLinkClickListener(AnchorExcitationFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(url)) WebActivity.startWithHeader(fragment.getActivity(), url, false);
    }
}

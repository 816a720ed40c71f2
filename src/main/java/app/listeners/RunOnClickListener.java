/*
 * Click handler that calls inErrMsg on the host WebViewDialog when the bound view is tapped.
 */
package app.listeners;

import android.view.View;

import app.launch.WebViewDialog;

public class RunOnClickListener implements View.OnClickListener {
    public final WebViewDialog host;

    public RunOnClickListener(WebViewDialog target) {
        this.host = target;
    }

    @Override
    public void onClick(View v) {
        this.host.inErrMsg();
    }
}

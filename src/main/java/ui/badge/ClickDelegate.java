package ui.badge;

import android.view.View;

import app.melriro.MelriRoActivity;

/** 点击监听器 */
public class ClickDelegate implements View.OnClickListener {
    public final MelriRoActivity host;
    public ClickDelegate(MelriRoActivity host) { this.host = host; }
    /**
     * The page's back button: every click on the attached view closes the page; the view itself is ignored.
     */
    @Override public void onClick(View v) { host.finishWithTransition(); }
}

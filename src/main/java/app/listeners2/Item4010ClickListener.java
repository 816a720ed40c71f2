package app.listeners2;

import android.text.TextUtils;
import android.view.View;

import app.launch.WebActivity;

/**
 * The side menu's link row (item 4010): the adapter lays out one icon per link of RemoteConfig's split lists, puts the
 * link on each icon as its tag and hands every icon this listener. A click opens the icon's link.
 */
public class Item4010ClickListener implements View.OnClickListener {
    public final SideMenuPresenter host;

    public Item4010ClickListener(SideMenuPresenter host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        Object tag = view.getTag();
        if (tag instanceof String && !TextUtils.isEmpty((String) tag)) {
            WebActivity.startWithTitle(this.host.context, (String) tag, "");
        }
    }
}

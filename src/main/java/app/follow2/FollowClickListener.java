/*
 * On click, opens WebActivity at the configured liveBase address with the header option on, using
 * the my-dynamic screen as the starting context.
 */
package app.follow2;

import android.view.View;

import app.follow.dynamic.MyDynamicActivity;
import app.launch.WebActivity;
import app.net6.AppConfig;

public class FollowClickListener implements View.OnClickListener {

    public final MyDynamicActivity host;

    public FollowClickListener(MyDynamicActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        WebActivity.startWithHeader(host, AppConfig.liveBase, true);
    }
}

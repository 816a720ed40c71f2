/*
 * Opens a web page for GroupDetailActivity whose URL is the default host, then a key pair holding
 * extraText, then the group id; the click does nothing while extraText is null or empty, which
 * lasts until LinkInfoHandler sets it.
 */
package app.handlers;

import android.text.TextUtils;
import android.view.View;

import app.format.TextHelper;
import app.invite.GroupDetailActivity;
import app.launch.WebActivity;
import app.net6.AppConfig;

public class ShareTextClickListener implements View.OnClickListener {
    public final GroupDetailActivity host;

    public ShareTextClickListener(GroupDetailActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(host.extraText)){
            StringBuilder sb = new StringBuilder();
            sb.append(AppConfig.getDefaultHost());
            TextHelper.appendPairWithKey(sb, host.extraText, "", "");
            sb.append(host.groupId);
            String url = sb.toString();
            WebActivity.startWithClose(host, url, true);
        }
    }
}

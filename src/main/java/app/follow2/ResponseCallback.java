package app.follow2;

import android.net.Uri;

import app.follow.dynamic.InfoPageActivity;
import app.listener2.Callback;
import app.model8.FileInfo;

/** The info page's DetailRequest answer: the loading view goes, and the parsed info fills the header's views. */
public class ResponseCallback implements Callback {
    public final InfoPageActivity host;

    public ResponseCallback(InfoPageActivity host) {
        this.host = host;
    }

    @Override
    public void onResult(int code, Object result) {
        host.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (host.isFinishing()) {
                    return;
                }
                host.dismissLoading();
                if (code != 1 || !(result instanceof FileInfo)) {
                    return;
                }
                FileInfo info = (FileInfo) result;
                host.titleView.setText(info.name);
                host.primaryText.setText(info.name);
                if (info.path != null) {
                    host.avatarView.setImageURI(Uri.parse(info.path));
                }
                host.secondaryText.setText(info.tag);
                host.tertiaryText.setText(info.type);
                host.endText.setText(String.valueOf(info.length));
            }
        });
    }
}

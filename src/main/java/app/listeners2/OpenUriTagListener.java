/*
 * Reads a URI string from the clicked view's tag and starts an activity for it through the host's
 * context, using an intent whose action is a decoded string.
 */
package app.listeners2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import util.strings.StringDecoder;

public class OpenUriTagListener implements View.OnClickListener {
    public final SideMenuPresenter host;

    public OpenUriTagListener(SideMenuPresenter host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        Object tag = view.getTag();
        // Views whose tag is missing or is not a String do nothing.
        if (tag != null && (tag instanceof String)) {
            String str = (String) tag;
            try {
                Intent intent = new Intent(StringDecoder.decode("", ""));
                intent.setData(Uri.parse(str));
                this.host.context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

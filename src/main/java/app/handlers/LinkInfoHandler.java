/*
 * Receives user info for GroupDetailActivity and, on code 1 with a UserInfo2 whose nickname is
 * non-empty and whose level is 1 or 2, stores the nickname as extraText and shows the loading
 * view.
 */
package app.handlers;

import android.text.TextUtils;
import android.view.View;

import app.invite.GroupDetailActivity;
import app.listener2.Callback;
import app.request2.UserInfoRequest;

public class LinkInfoHandler implements Callback {
    public final GroupDetailActivity host;

    public LinkInfoHandler(GroupDetailActivity host) {
        this.host = host;
    }

    @Override
    public void onResult(int code, Object data) {
        if (code == 1 && data instanceof UserInfoRequest.UserInfo2) {
            final UserInfoRequest.UserInfo2 info = (UserInfoRequest.UserInfo2) data;
            if (!TextUtils.isEmpty(info.nickname)) {
                if (info.level == 1 || info.level == 2) {
                    // ShareTextClickListener reads extraText later; a failed result, an empty
                    // nickname or any other level leaves both extraText and the view unchanged.
                    host.mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            host.extraText = info.nickname;
                            host.loadingView.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }
        }
    }
}

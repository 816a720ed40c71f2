/*
 * Shows a RoomInfo nickname in the room tabs' name view. The work is posted to the fragment's
 * uiHandler, and the activity is checked as still alive when it runs.
 */
package app.live.callback;

import android.text.TextUtils;

import app.listener2.Callback;
import app.net3.RoomInfo;
import app.assets.ResourceHelper;
import app.live.ui3.RoomTabsFragment;
import com.highlive.live.R;

public class UserNickUpdateListener implements Callback {
    public final RoomTabsFragment host;
    public UserNickUpdateListener(RoomTabsFragment f){this.host=f;}

    @Override
    public void onResult(int state, final Object data) {
        host.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if(!host.isActivityAlive()) return;
                // Other data types, a null name view or an empty nickname leave the text as it
                // was.
                if(data!=null && data instanceof RoomInfo){
                    String nick=((RoomInfo)data).nickname;
                    if(host.nameView!=null && !TextUtils.isEmpty(nick)){
                        // The nickname is inserted into a formatted string resource before
                        // display.
                        host.nameView.setAppText(
                            ResourceHelper.getInstance().getFormattedString(R.string.iieegg, nick));
                    }
                }
            }
        });
    }
}

/*
 * Bottom-anchored, full-width sheet that shows one formatted line about a room and a close text
 * handled by CancelClickListener. The line uses the private room's name when roomInfo supplies a
 * usable one, and a default string otherwise. roomInfo must be set before the dialog is first
 * shown, because the text is built only once, in onCreate; later changes to roomInfo are not
 * reflected.
 */
package app.dialog14;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.highlive.live.R;

import live.room.RoomInfoBean;
import app.assets.ResourceHelper;
import util.strings.StringDecoder;
import app.ui.dialog.SafeDialog;

public class RoomInfoDialog extends SafeDialog {
    public RoomInfoDialog(Context context) {
        super(context, R.style.aaffuu);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uull);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams wl = window.getAttributes();
            // Gravity 80 is Gravity.BOTTOM. ColorDrawable(0) is fully transparent and replaces the
            // default window background. Width -1 and height -2 give full width and content
            // height.
            window.setGravity(80);
            wl.x = 0;
            wl.y = 0;
            window.setBackgroundDrawable(new ColorDrawable(0));
            wl.width = -1;
            wl.height = -2;
            window.setAttributes(wl);
        }
        closeView = (TextView)findViewById(R.id.iiffuu);
        infoView = (TextView)findViewById(R.id.iivvqq);

        String ownerName = StringDecoder.decode("", "");
        // A null roomInfo or privateRoom keeps the default name rather than failing.
        if (this.roomInfo != null) {
            RoomInfoBean.PrivateRoom privateRoom = this.roomInfo.privateRoom;
            if (privateRoom != null) {
                // The room name replaces the default only when it is non-empty and also differs
                // from a second decoded string.
                if (!TextUtils.isEmpty(privateRoom.roomName) && !TextUtils.equals(StringDecoder.decode("", ""), privateRoom.roomName)) {
                    ownerName = privateRoom.roomName;
                }
            }
        }
        infoView.setText(ResourceHelper.getInstance().getFormattedString(R.string.ggjjff, ownerName));

        closeView.setOnClickListener(new CancelClickListener(this));
    }

    public TextView closeView;
    public TextView infoView;
    public RoomInfoBean roomInfo;
}

package app.chat4;

import android.content.DialogInterface;

public class DismissListener implements DialogInterface.OnDismissListener {
    public final PopupHolder holder;
    public DismissListener(PopupHolder h){
        holder = h;
    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        holder.activity.messageList = null;
    }
}

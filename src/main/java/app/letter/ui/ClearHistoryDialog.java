/*
 * Confirmation dialog for deleting one chat item. onCreate sets the layout, forces left-to-right
 * order and a 303dp width, and routes three buttons to onClick. Two buttons only close the dialog
 * and show one toast. The third reports analytics event 1407, removes the store entry found under
 * type -6, refreshes the list, records the clear time, then closes and shows a different toast.
 */
package app.letter.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.highlive.live.R;

import app.chat.sync.ConversationManager;
import app.userlist2.ChatItem;
import app.util2.Analytics;
import app.util8.DisplayUtils;
import app.util8.ToastCompat;
import context.ConfigManager;
import util.strings.StringDecoder;
import app.AppRuntime;

public class ClearHistoryDialog extends Dialog implements View.OnClickListener {

    public ClearHistoryDialog(Context e, int i) {
        super(e, i);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.wwyy || id == R.id.aaaacc) {
            dismiss();
            ToastCompat.showResToast(AppRuntime.application.getApplicationContext(), R.string.ccwwxx, 0);
        } else if (id == R.id.ffwwqq) {
            Analytics.report(1407);
            ConversationManager manager = ConversationManager.Holder.INSTANCE;
            ChatItem item = manager.chatStore.findItem(-6, StringDecoder.decode("", ""));
            // When no item matches, nothing is removed and the clear time is not updated, yet the
            // same success toast is still shown.
            if (item != null) {
                manager.chatStore.removeItem(item);
                manager.refreshList(null);
                // Stores the wall-clock milliseconds under KEY_LAST_CLEAR_TIME only after an item
                // was removed.
                ConfigManager.getInstance().putLong(ConfigManager.KEY_LAST_CLEAR_TIME, System.currentTimeMillis());
            }
            dismiss();
            ToastCompat.showResToast(AppRuntime.application.getApplicationContext(), R.string.ccwwzz, 0);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.oodd);
        Window window = getWindow();
        if (window != null) {
            // Layout direction 0 is View.LAYOUT_DIRECTION_LTR, so the dialog keeps left-to-right
            // order in right-to-left locales. A null window skips both this and the sizing.
            window.getDecorView().setLayoutDirection(0);
            window.setLayout(DisplayUtils.dpToPx(303.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        findViewById(R.id.wwyy).setOnClickListener(this);
        findViewById(R.id.aaaacc).setOnClickListener(this);
        findViewById(R.id.ffwwqq).setOnClickListener(this);
    }
}

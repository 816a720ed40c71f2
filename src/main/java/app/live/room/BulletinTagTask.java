/*
 * Runnable that acts on a tapped view according to the type of its tag. A bulletin resource opens
 * the bulletin editor on the canvas, a GiftInfo sends that gift for the current room, and a
 * Defaults tag toggles the bulletin manager's selection for the room's game key. The fragment is
 * reached through the BulletinCallback passed in, and every branch reads and writes that
 * fragment's fields directly. A tag of any other type, or a null tag, does nothing.
 */
package app.live.room;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.highlive.live.R;

import app.AppRuntime;
import app.bulletin.BulletinCanvas;
import app.bulletin.BulletinInfo;
import app.bulletin2.BulletinInputBar;
import app.search.net.Defaults;
import app.search.net.GiftInfo;
import util.strings.StringDecoder;
import app.util8.ToastCompat;
import live.room.GameItem;

public class BulletinTagTask implements Runnable {
    public final BulletinCallback owner;
    public final View view;

    public BulletinTagTask(BulletinCallback cb, View v) {
        owner = cb;
        view = v;
    }

    @Override
    public void run() {
        LiveRoomFragment2 fragment = owner.owner;
        Object tag = view.getTag();

        if (tag instanceof BulletinInfo.BulletinRes) {
            BulletinInfo.BulletinRes res = (BulletinInfo.BulletinRes) view.getTag();
            BulletinInfo info = new BulletinInfo();
            info.res = res;
            info.text = res.text;
            // update() runs after x is assigned and again after y is assigned, so only the second
            // call sees both canvas coordinates.
            info.x = (int) fragment.bulletinCanvas.getX();
            info.update();
            info.y = (int) fragment.bulletinCanvas.getY();
            info.update();
            fragment.muteFlag = true;
            fragment.bulletinHolder2.setEditCallBack(fragment.effectListener);
            BulletinInputBar inputBar = fragment.bulletinHolder2;
            String text = info.text;
            inputBar.setVisibility(View.VISIBLE);
            inputBar.setText(text);
            // Focus is requested before the keyboard is asked for. The flag 2 equals
            // InputMethodManager.SHOW_FORCED.
            inputBar.inputField.requestFocus();
            // Any failure to get or cast the system service is only logged, so the input bar still
            // shows, just without a keyboard.
            try {
                ((InputMethodManager) inputBar.getContext().getSystemService(StringDecoder.decode("", "")))
                        .showSoftInput(inputBar.inputField, 2);
            } catch (Exception e) {
                e.printStackTrace();
            }
            fragment.bulletinCanvas.setIsAnchor(true);
            fragment.bulletinCanvas.setIsEditable(true);
            BulletinCanvas canvas = fragment.bulletinCanvas;
            canvas.bulletinInfo = info;
            // The refresh is posted only after bulletinInfo is assigned, so when it runs on the
            // canvas handler it sees the new info.
            canvas.uiHandler.post(new BulletinCanvas.RefreshTask(canvas, false));
            // Controls and the bottom bar stay hidden while the editor is open.
            fragment.setControlsHidden(true);
            fragment.bottomBar.setVisibility(View.INVISIBLE);

        } else if (tag instanceof GiftInfo) {
            GiftInfo gift = (GiftInfo) tag;
            String logTag = LiveRoomFragment2.TAG;

            // A gift needs the room's game key, so without roomInfo a toast is shown instead of
            // sending.
            if (fragment.roomInfo != null) {
                fragment.bulletinManager.sendGift(fragment.roomInfo.gameKey, gift);
            } else {
                ToastCompat.showToast(AppRuntime.application, AppRuntime.application.getString(R.string.iijjrr), 0);
            }

        } else if (tag instanceof Defaults) {
            GameItem room = fragment.roomInfo;
            Defaults bulletin = fragment.bulletinManager.getSelected();

            // With nothing selected, the room key is selected with true. Otherwise it is set with
            // false and a tap with value 0 is reported for the canvas.
            if (bulletin == null) {
                fragment.bulletinManager.setSelected(room.gameKey, true);
            } else {
                fragment.bulletinManager.setSelected(room.gameKey, false);
                fragment.reportBulletinTap(0, fragment.bulletinCanvas);
            }
        }
    }
}

/*
 * Shows a full-screen, cancelable dialog for a game as soon as it is constructed and routes its
 * close and confirm buttons through onClick. The construction, close and confirm paths each
 * assemble a ContentValues record from the current user id, the game's key and fixed numbers,
 * turning nulls into empty strings and applying a replacement only to non-empty text; confirm also
 * adds the game's app id. The listener runs only on confirm.
 */
package popup3;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.highlive.live.R;

import app.net3.UserManager;
import app.ui.dialog.SafeDialog;
import app.util8.DisplayUtils;
import live.room.GameItem;
import constants.Constants;
import util.strings.StringDecoder;

public class ConfirmDialog implements View.OnClickListener {
    public DialogActionListener listener;
    public SafeDialog dialog;

    public interface DialogActionListener {
        // what the confirm button does
        default void onConfirm() {
        }
    }

    public View confirmButton;
    public View closeButton;
    public View marginView;
    public float marginTop;
    public GameItem game;

    public ConfirmDialog(Context context, GameItem game, float marginTop, DialogActionListener listener) {
        this.marginTop=marginTop;
        this.game=game;
        this.listener = listener;
        dialog = new SafeDialog(context, R.style.kkrr);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The content view must be set before the lookups below, which read views from this
        // layout.
        dialog.setContentView(R.layout.pprr);
        dialog.setCancelable(true);

        Window window = dialog.getWindow();
        // Zero offsets and MATCH_PARENT on both axes make the window cover the screen, centered.
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        params.x = 0;
        params.y = 0;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        dialog.show();

        closeButton = dialog.findViewById(R.id.jjxxaa);
        closeButton.setOnClickListener(this);
        confirmButton = dialog.findViewById(R.id.ccwwhh);
        confirmButton.setOnClickListener(this);
        marginView = dialog.findViewById(R.id.jjvvii);
        // The margin view's params must be LinearLayout params; when there are none, new
        // wrap-content params get the same margins. marginTop, truncated to an int (12.7f gives
        // 12), goes in the left slot and 17dp in the top slot.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) marginView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams =  new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins((int) marginTop, DisplayUtils.dpToPx(17.0F), 0, 0);
        } else {
            layoutParams.setMargins((int) marginTop, DisplayUtils.dpToPx(17.0F), 0, 0);
        }


        StringDecoder.decode("", "");
        ContentValues values = new ContentValues();
        String userIdKey = StringDecoder.decode("", "");
        String userId = UserManager.instance.getUserId();
        // A null user id becomes "", and only non-empty text goes through the replace call, so
        // empty text is stored as is.
        if (userId == null) {
            userId = "";
        }
        values.put(userIdKey, !TextUtils.isEmpty(userId) ? userId.replace(Constants.combine("", ""),Constants.combine("", "")) : userId);
        String gameKeyKey = StringDecoder.decode("", "");
        // game must be non-null on every path here; a null gameKey is handled like the user id.
        String gameKey = game.gameKey;
        if (gameKey == null) {
            gameKey = "";
        }
        values.put(gameKeyKey, !TextUtils.isEmpty(gameKey) ? gameKey.replace(Constants.combine("", ""),Constants.combine("", "")) : gameKey);
        values.put(StringDecoder.decode("", ""), !TextUtils.isEmpty("") ? "".replace(Constants.combine("", ""),Constants.combine("", "")) : "");
        // The trailing pair of numbers is 1 and 1 at construction, 2 and 2 on close, and 1 and 2
        // on confirm.
        values.put(StringDecoder.decode("", ""), 1);
        values.put(StringDecoder.decode("", ""), 1);
    }

    @Override
    public void onClick(View v) {
        // Only the two button ids are handled; any other view falls through and does nothing.
        int vid = v.getId();
        if (vid == R.id.jjxxaa) {
            // The showing check turns a repeated dismiss into a no-op.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            StringDecoder.decode("", "");
            ContentValues values = new ContentValues();
            String userIdKey = StringDecoder.decode("", "");
            String userId = UserManager.instance.getUserId();
            if (userId == null) {
                userId = "";
            }
            values.put(userIdKey, !TextUtils.isEmpty(userId) ? userId.replace(Constants.combine("", ""),Constants.combine("", "")) : userId);
            String gameKeyKey = StringDecoder.decode("", "");
            String gameKey = game.gameKey;
            if (gameKey == null) {
                gameKey = "";
            }
            values.put(gameKeyKey, !TextUtils.isEmpty(gameKey) ? gameKey.replace(Constants.combine("", ""),Constants.combine("", "")) : gameKey);
            values.put(StringDecoder.decode("", ""), !TextUtils.isEmpty("") ? "".replace(Constants.combine("", ""),Constants.combine("", "")) : "");
            values.put(StringDecoder.decode("", ""), 2);
            values.put(StringDecoder.decode("", ""), 2);
            return;
        }

        if (vid == R.id.ccwwhh) {
            if (listener != null) {
                // The listener runs before dismissal, while the dialog is still showing.
                listener.onConfirm();
            }
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            StringDecoder.decode("", "");
            ContentValues values = new ContentValues();
            String userIdKey = StringDecoder.decode("", "");
            String userId = UserManager.instance.getUserId();
            if (userId == null) {
                userId = "";
            }
            values.put(userIdKey, !TextUtils.isEmpty(userId) ? userId.replace(Constants.combine("", ""),Constants.combine("", "")) : userId);
            String gameKeyKey = StringDecoder.decode("", "");
            String gameKey = game.gameKey;
            if (gameKey == null) {
                gameKey = "";
            }
            values.put(gameKeyKey, !TextUtils.isEmpty(gameKey) ? gameKey.replace(Constants.combine("", ""),Constants.combine("", "")) : gameKey);
            String appIdKey = StringDecoder.decode("", "");
            String appId = "";
            // Only the confirm path reads game.appId; null becomes "" like the other fields.
            if (game.appId != null) {
                appId = game.appId;
            }
            values.put(appIdKey, !TextUtils.isEmpty(appId) ? appId.replace(Constants.combine("", ""),Constants.combine("", "")) : appId);
            values.put(StringDecoder.decode("", ""), 1);
            values.put(StringDecoder.decode("", ""), 2);
            return;
        }
    }

}

/*
 * Runnable whose taskType selects one of two actions, with target, data and flag cast to whatever
 * types that action needs. Type 0 loads a banner image into a NortaLioEndDialog, with a bundled
 * placeholder resource. Any other type sets an avatar bitmap on the callback owner's avatar view.
 */
package app.nortalio;

import android.graphics.Bitmap;

import app.dialog3.AvatarView;

import callback.AvatarBitmapCallback;

import com.highlive.live.R;
import com.valnelor.video.chat.presenter.nortalio.NortaLioEndDialog;

public final class NortaLioAction implements Runnable {
    public final int taskType;
    public final Object target;
    public final Object data;
    public final boolean flag;

    public NortaLioAction(Object target, Object data, boolean flag, int taskType) {
        this.taskType = taskType;
        this.target = target;
        this.data = data;
        this.flag = flag;
    }

    @Override
    public final void run() {
        // Every value other than 0 takes the avatar branch. Callers must therefore pair the type
        // with matching argument types, or the casts throw ClassCastException.
        switch (this.taskType) {
            case 0: {
                NortaLioEndDialog dialog = (NortaLioEndDialog) target;
                String source = (String) data;
                boolean hasRemoteUrl = flag;
                // flag is forwarded as the fourth argument of loadImageOrPlaceholder, alongside
                // the source string.
                dialog.loadImageOrPlaceholder(dialog.bannerImageView, source, R.drawable.eeiixx, hasRemoteUrl);
                break;
            }
            default: {
                AvatarBitmapCallback holder = (AvatarBitmapCallback) target;
                Bitmap avatarBitmap = (Bitmap) data;
                boolean hiveAvatar = flag;
                // flag chooses the HIVE_AVART scene when true and DEFAULT otherwise.
                holder.owner.avatarView.setAvatarBitmap(avatarBitmap, hiveAvatar ? AvatarView.Scene.HIVE_AVART : AvatarView.Scene.DEFAULT);
                break;
            }
        }
    }

}

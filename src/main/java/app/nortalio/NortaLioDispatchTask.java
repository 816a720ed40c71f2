/*
 * Runnable that routes by taskType between two jobs, casting the generic target, flag, data and
 * extra fields to the types each job needs. Type 0 fills a NortaLioEndDialog's result image. It
 * loads either from a local path, with a fixed frame size and a load listener, or from the item
 * detail's URL. Any other type opens a live room for a nearby-video task when flag allows entry.
 */
package app.nortalio;

import android.graphics.Bitmap;

import app.net3.ItemDetail;
import app.widget5.SafeImageView;

import com.valnelor.video.chat.presenter.nortalio.NortaLioEndDialog;
import com.valnelor.video.chat.presenter.nortalio.NortaLioEndDialogImageListener;

import app.feed.handlers.ImageShowTask;

import app.ui7.NearbyVideoFragment;

import live.room2.LiveRoomFragment;

import live.room.GameItem;

import java.util.Objects;

import app.util8.DisplayUtils;

public final class NortaLioDispatchTask implements Runnable {
    public final int taskType;
    public final Object target;
    public final boolean flag;
    public final Object data;
    public final Object extra;

    public NortaLioDispatchTask(Object target, boolean flag, Object data, Object extra, int taskType) {
        this.taskType = taskType;
        this.target = target;
        this.flag = flag;
        this.data = data;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0: {
                NortaLioEndDialog dialog = (NortaLioEndDialog) target;
                boolean isLocalImage = flag;
                String localPath = (String) data;
                ItemDetail itemDetail = (ItemDetail) extra;
                // Local images get a fixed 275 by 192 dp frame, converted to pixels. Remote images
                // keep the view's existing layout size.
                if (isLocalImage) {
                    dialog.resultImageView.getLayoutParams().width = DisplayUtils.dpToPx(275.0F);
                    dialog.resultImageView.getLayoutParams().height = DisplayUtils.dpToPx(192.0F);
                }
                SafeImageView siv = dialog.resultImageView;
                // itemDetail is dereferenced even on the local path, so extra must be non-null for
                // type 0 or a NullPointerException follows.
                String url = itemDetail.url;
                if (isLocalImage) {
                    // Only the local load gets a NortaLioEndDialogImageListener; the remote load
                    // passes null.
                    siv.loadImageFromString(localPath, 0, new NortaLioEndDialogImageListener(dialog), false);
                } else {
                    siv.loadImageFromString(url, 0, null, false);
                }
                break;
            }
            default: {
                ImageShowTask task = (ImageShowTask) target;
                boolean canEnter = flag;
                GameItem room = (GameItem) data;
                Bitmap roomCover = (Bitmap) extra;
                // A null target fails here with NullPointerException, before any of the task's
                // fields are read.
                Objects.requireNonNull(task);
                // When canEnter is false, this branch does nothing.
                if (canEnter) {
                    NearbyVideoFragment owner = task.owner;
                    String tag = NearbyVideoFragment.TAG;
                    // The room and its cover bitmap are passed together with the owner's activity,
                    // data manager, mode and gender type. The two trailing integers are passed
                    // through unchanged.
                    LiveRoomFragment.startLivePlayerWithLaunchType(owner.hostActivity, room, owner.dataManager, roomCover, owner.mode, owner.getGenderType(), 3, 3);
                }
                break;
            }
        }
    }
}

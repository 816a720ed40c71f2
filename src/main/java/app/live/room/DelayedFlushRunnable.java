/*
 * Runs one second after a seat's interact animation ends. It hides the seat group and result
 * image, sends the finished message to chat, then restarts queued animations for seats that are
 * now free. If two queued messages share a seat, the first one makes the group visible again, so
 * the second waits for a later flush.
 */
package app.live.room;

import android.view.ViewGroup;

import com.valnelor.video.chat.msgcontent.AudioInteractMsgContent;

import java.util.Iterator;

public class DelayedFlushRunnable implements Runnable {
    public final InteractAnimationCallback callback;

    public DelayedFlushRunnable(InteractAnimationCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.group.setVisibility(8);
        this.callback.imageView.setVisibility(8);
        this.callback.fragment.onSendMessage(this.callback.content);
        Iterator<AudioInteractMsgContent> phonecontacts = this.callback.fragment.pendingInteractMsgs.iterator();

        // Messages whose group is missing or still visible stay in the queue.
        while (phonecontacts.hasNext()) {
            AudioInteractMsgContent mAudioInteractMsgContent = phonecontacts.next();
            ViewGroup group = this.callback.fragment.vcallPresenter.findUserViewGroup(mAudioInteractMsgContent.getUid());
            if (group != null && group.getVisibility() == 8) {
                this.callback.fragment.playInteractAnimation(group, mAudioInteractMsgContent);
                phonecontacts.remove();
            }
        }
    }
}

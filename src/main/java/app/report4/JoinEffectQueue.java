/*
 * Serialises join room effects. Join messages wait in a blocking queue, and showNext hands at most
 * one at a time to the JoinPresenter behind the listener, keeping busy true until reset() is
 * called. The lock covers only the busy check and the poll, so concurrent showNext calls cannot
 * take two messages; rendering runs outside the lock. Depending on the message's effect code, an
 * entry is posted as a chat message, rendered by the presenter, or drawn as an animated banner in
 * the presenter's effect container. Some paths call reset() themselves so the next message can
 * follow.
 */
package app.report4;

import android.animation.ValueAnimator;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import app.assets.ResourceHelper;
import app.bridge2.FollowConstants;
import util.strings.StringDecoder;
import app.dialog3.AvatarView;
import app.format2.UiHelper;
import app.join.anim.JoinAlphaListener;
import app.join.anim.JoinAlphaScaleListener;
import app.join.anim.JoinHideListener;
import app.join.anim.JoinRestartListener;
import app.widget5.BitmapSafeImageView;
import app.widget5.ServerImageView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.highlive.live.R;
import com.hl.user.fra.BaseFra;
import com.lorbenix.lmviewcomponent.textview.LMTextView;
import com.valnelor.video.chat.presenter.join.JoinPresenter;
import com.tallavik.immsgmodel.JoinChatroomMsgContent;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;

public class JoinEffectQueue {
    /**
     * showNext takes entries from the head, in arrival order.
     */
    public LinkedBlockingQueue<JoinChatroomMsgContent> pending;
    public Object lock;
    /**
     * Must be a JoinPresenter.JoinQueueCallback, because showNext casts it to that type; any other
     * implementation throws ClassCastException.
     */
    public JoinQueueListener listener;
    public Set<String> shownNames;
    /**
     * True from the moment a message is taken until reset(). While it is true, showNext returns
     * without taking anything.
     */
    public boolean busy = false;

    public interface JoinQueueListener {
    }

    /**
     * pendingQueue and shownUids are set to the same objects as pending and shownNames, so both
     * names see the same contents.
     */
    public JoinEffectQueue() {
        this.pending = new LinkedBlockingQueue();
        this.lock = new Object();
        this.shownNames = new HashSet();
        this.pendingQueue = pending;
        this.shownUids = shownNames;
    }

    // the presenter's names for the queue and the shown set
    public LinkedBlockingQueue<JoinChatroomMsgContent> pendingQueue;
    public Set<String> shownUids;

    /**
     * Clears busy and at once tries the next message. Without a reset() after each shown message,
     * the queue stalls with busy true. Calling it before an effect finishes lets the next one
     * start over it.
     */
    public void reset() {
        this.busy = false;
        showNext();
    }

    // Takes the next join message and hands it to the presenter according to its effect type.
    public final void showNext() {
        JoinChatroomMsgContent poll;
        synchronized (this.lock) {
            if (this.busy) {
                return;
            }
            poll = this.pending.poll();
            if (poll == null) {
                return;
            }
            this.busy = true;
        }
        // Without a listener, the polled message is dropped and busy stays true until reset().
        JoinQueueListener listener = this.listener;
        if (listener != null) {
            JoinPresenter.JoinQueueCallback callback = (JoinPresenter.JoinQueueCallback) listener;
            int joinEffect = poll.getJoinEffect();
            // Codes 2501 and 2506 only post a chat message. 2502 posts one and also renders the
            // effect, 2070 draws the banner, and every other code goes to renderJoinEffect.
            if (joinEffect != 2501 && joinEffect != 2506) {
                if (joinEffect == 2502) {
                    // This method does not reset the queue on this path; the next message waits
                    // for a reset() from elsewhere.
                    AppUtils.logError(StringDecoder.decode("", "") + poll.getUid()
                            + StringDecoder.decode("", "") + joinEffect);
                    callback.this$0.chatPageView.showJoinMessage(poll);
                    JoinPresenter.renderJoinEffect(callback.this$0, poll);
                } else if (joinEffect == 2070) {
                    JoinPresenter presenter = callback.this$0;
                    // The banner needs the container and a live fragment. Otherwise the queue is
                    // reset at once, so later messages are not blocked.
                    if (presenter.effectContainer != null && ((BaseFra) presenter.chatPageView).isFragmentAlive()) {
                        presenter.effectContainer.removeAllViews();
                        presenter.effectContainer.setVisibility(0);
                        presenter.effectContainer.setTag(poll);
                        // Inflating with a root attaches the layout to the container and returns
                        // the container itself.
                        ViewGroup group = (ViewGroup) LayoutInflater.from(presenter.chatPageView.getContext())
                                .inflate(R.layout.aayyyy, presenter.effectContainer);
                        if (group == null) {
                            JoinEffectQueue queue = presenter.queue;
                            if (queue != null) {
                                queue.reset();
                            }
                        } else {
                            // The message's level is cast to int for the level icon.
                            int level = (int) poll.getCommonData().level;
                            ServerImageView imageView = (ServerImageView) group.findViewById(R.id.ffddzz);
                            AvatarView avatarView = (AvatarView) group.findViewById(R.id.ffeebb);
                            BitmapSafeImageView levelView = (BitmapSafeImageView) group.findViewById(R.id.ffeecc);
                            TextView nameText = (LMTextView) group.findViewById(R.id.ffeeaa);
                            presenter.bindNobilityAndVip(group, poll);
                            imageView.setImageDrawable(null);
                            imageView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_START);
                            String imagePath = StringDecoder.decode("", "");
                            imageView.loadImage(imageView.buildUri(imagePath),
                                    new ServerImageView.RetryListener(imageView, 3, imagePath));
                            // NFT users get the HIVE_AVART avatar scene; everyone else gets
                            // DEFAULT.
                            avatarView.displayAvatar(poll.getLogo(), R.drawable.aawwnn,
                                    poll.isNft() ? AvatarView.Scene.HIVE_AVART : AvatarView.Scene.DEFAULT);
                            FollowConstants.setLevelIcon(levelView, level);
                            nameText.setText(poll.getName() + " " + ResourceHelper.getInstance().getString(R.string.ccppmm));
                            // Animators left from a previous banner are cancelled and cleared
                            // before new ones are built, so only one pair drives the container.
                            ValueAnimator showAnimator = presenter.showAnimator;
                            if (showAnimator != null) {
                                showAnimator.cancel();
                                presenter.showAnimator = null;
                            }
                            ValueAnimator hideAnimator = presenter.hideAnimator;
                            if (hideAnimator != null) {
                                hideAnimator.cancel();
                                presenter.hideAnimator = null;
                            }
                            // The show animator runs from 0 to 1 over 500 ms with a decelerate
                            // interpolator. The hide animator runs from 1 to 0 over 500 ms,
                            // accelerating, after a 3000 ms start delay. This method starts only
                            // the show animator.
                            UiHelper.setDecelerateInterpolator(presenter.showAnimator = new ValueAnimator());
                            presenter.showAnimator.setDuration(500L);
                            presenter.showAnimator.setFloatValues(0.0F, 1.0F);
                            presenter.showAnimator.addUpdateListener(new JoinAlphaScaleListener(presenter));
                            presenter.showAnimator.addListener(new JoinRestartListener(presenter));
                            (presenter.hideAnimator = new ValueAnimator()).setStartDelay(3000L);
                            presenter.hideAnimator.setDuration(500L);
                            presenter.hideAnimator.setFloatValues(1.0F, 0.0F);
                            presenter.hideAnimator.setInterpolator(new AccelerateInterpolator());
                            presenter.hideAnimator.addUpdateListener(new JoinAlphaListener(presenter));
                            presenter.hideAnimator.addListener(new JoinHideListener(presenter));
                            presenter.showAnimator.start();
                        }
                    } else {
                        JoinEffectQueue queue = presenter.queue;
                        if (queue != null) {
                            queue.reset();
                        }
                    }
                } else {
                    JoinPresenter.renderJoinEffect(callback.this$0, poll);
                }
            } else {
                AppUtils.logError(StringDecoder.decode("", "") + poll.getUid()
                        + StringDecoder.decode("", "") + joinEffect);
                // For 2501 the queue is reset right after the chat message, so the next join
                // follows at once. For 2506 busy stays set and the queue waits for another
                // reset().
                callback.this$0.chatPageView.showJoinMessage(poll);
                JoinEffectQueue queue = callback.this$0.queue;
                if (queue != null && joinEffect == 2501) {
                    queue.reset();
                }
            }
        }
    }
}

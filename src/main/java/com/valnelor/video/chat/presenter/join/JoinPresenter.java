/*
 * Shows users entering a chat room as an animated effect. enqueueJoin filters and de-duplicates
 * incoming join messages into a JoinEffectQueue. renderJoinEffect inflates one of four layouts
 * into joinContainer, and showJoinPopup shows the entry in a bottom-anchored PopupWindow that
 * slides in and then scrolls away. attachView must run first because it creates the queue and
 * finds the containers; the enqueue path does nothing until then. Both display paths tag their
 * view with the message so the shared click listener can open that user's panel, and both reset
 * the queue when the page's activity is no longer alive.
 */
package com.valnelor.video.chat.presenter.join;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import app.join.anim.JoinSlideInListener;
import app.ui.animation.AnimationFactory;
import app.AppRuntime;
import app.dialog3.AvatarView;
import app.bridge2.FollowConstants;
import chatpage.ChatPageView;
import chatpage.PageLifecycleHandlers;
import util.strings.StringDecoder;
import app.dialog.config.ShareParams;
import app.format.TextHelper;
import chat.message.MessageTextHelper;
import app.report4.AppUtils;
import app.report4.JoinEffectQueue;
import app.svga.ImageDrawable;
import app.svga.ImageLoader2;
import app.svga.ImageResult;
import app.util8.DisplayUtils;
import app.vip.VipLevelBadgeView;
import widget.BackgroundImageView;
import app.widget5.BitmapSafeImageView;
import app.widget5.LoadingImageView;
import widget.LogoImageView;
import app.widget5.SafePopupWindow;
import app.widget5.ServerImageView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.highlive.live.R;
import com.hl.live.utils.CommonsSDK;
import com.hl.user.fra.BaseFra;
import com.lorbenix.lmviewcomponent.textview.LMTextView;
import com.tallavik.immsgmodel.BaseContent;
import com.tallavik.immsgmodel.JoinChatroomMsgContent;
import com.opensource.svgaplayer.SVGAImageView;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;

public class JoinPresenter implements IJoinPresenter {

    /**
     * Created by attachView; while it is null, enqueueJoin, release and the popup callbacks skip
     * every queue step. shownUids holds the uids added by enqueueJoin, and pendingQueue holds the
     * waiting messages, guarded by lock.
     */
    public JoinEffectQueue queue;

    /**
     * release cancels this animator and the next three whenever they are not null.
     */
    public ValueAnimator bounceAnimator;
    public ValueAnimator shakeAnimator;
    public ValueAnimator fadeAnimator;
    public ValueAnimator pulseAnimator;
    /**
     * Rebuilt for every popup in showJoinPopup's layout callback. skipSlideIn cancels the slide-in
     * and starts the scroll, and the scroll's end or cancel dismisses the popup and resets the
     * queue.
     */
    public ValueAnimator slideInAnimator;
    public ValueAnimator scrollAnimator;
    /** The join effect's fade-in and, started when it ends (JoinRestartListener), its delayed fade-out (JoinEffectQueue). */
    public ValueAnimator showAnimator;
    public ValueAnimator hideAnimator;
    /**
     * Found in attachView, which also hides it and gives it clickListener.
     */
    public FrameLayout effectContainer;
    /**
     * Holds the single effect that renderJoinEffect inflates; its tag is that effect's message,
     * which clickListener reads.
     */
    public FrameLayout joinContainer;
    /**
     * The join popup currently shown, or null. Its dismiss listener nulls this field, so later
     * dismiss calls made through it are skipped.
     */
    public PopupWindow popupWindow;
    public ChatPageView chatPageView;
    /**
     * Time in ms of the last click that clickListener accepted; clicks it ignores don't move it.
     */
    public long lastClickTime = 0;
    /**
     * The view passed to attachView, used as the popup's anchor in showAtLocation.
     */
    public View rootView;

    @Override
    public boolean attachView(@NonNull View view, ChatPageView chatPageView) {
        this.chatPageView = chatPageView;
        this.rootView = view;
        effectContainer = view.findViewById(R.id.ffeedd);
        joinContainer = view.findViewById(R.id.bbjjss);
        queue = new JoinEffectQueue();
        queue.listener = queueListener;
        effectContainer.setOnClickListener(clickListener);
        joinContainer.setOnClickListener(clickListener);
        effectContainer.setVisibility(View.GONE);
        joinContainer.setVisibility(View.GONE);
        return false;
    }

    @Override
    public void enqueueJoin(final JoinChatroomMsgContent content) {
        if (queue != null) {
            // For effect codes 2501, 2502, 2503 and 2506, the uid and whether it was already shown
            // are logged first.
            if (content.getJoinEffect() == 2501 || content.getJoinEffect() == 2506 || content.getJoinEffect() == 2502
                    || content.getJoinEffect() == 2503) {
                AppUtils.log(StringDecoder.decode("", "") + content.getUid()
                        + StringDecoder.decode("", "") + queue.shownUids.contains(content.getUid())
                        + StringDecoder.decode("", "")
                        + !StringDecoder.decode("", "").equalsIgnoreCase(content.star_is_verified));
            }
            // 同一用户只入队一次
            if (!queue.shownUids.contains(content.getUid()) && content.getJoinEffect() != 0
                    && content.getJoinEffect() != 2010 && content.getJoinEffect() != 2020) {
                // The uid is recorded before the offer and is not removed here, so a second
                // message from the same uid is dropped even if its effect differs. Codes 0, 2010
                // and 2020 are skipped without marking the uid. Example: uid 7 with 2505 is
                // queued, and a later 2502 for uid 7 is not.
                queue.shownUids.add(content.getUid());
                // The offer is made under queue.lock, the same lock release holds while clearing
                // pendingQueue, so a message can't be added in the middle of a clear.
                synchronized (queue.lock) {
                    queue.pendingQueue.offer(content);
                }
            }
            // Called even when nothing was added, so every message, including a skipped duplicate,
            // asks the queue to show its next entry.
            queue.showNext();
        }
    }

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The debounce is measured from lastClickTime. That time is updated before the tag
            // check, so a click on an untagged view still starts a new window.
            if (CommonsSDK.isFastClick(lastClickTime)) {
                return;
            }
            lastClickTime = System.currentTimeMillis();
            Object tag = v.getTag();
            // Tags come from renderJoinEffect and showJoinPopup; the panel is built from that
            // message's uid, name and logo.
            if (tag instanceof JoinChatroomMsgContent) {
                JoinChatroomMsgContent content = (JoinChatroomMsgContent) tag;
                chatPageView.showPanel(ShareParams.fromParts(content.getUid(), content.getName(), content.getLogo()));
            }
        }
    };

    /**
     * Built at construction so that attachView can hand it to each new queue.
     */
    public JoinEffectQueue.JoinQueueListener queueListener = new JoinQueueCallback(this);

    /** The join queue's listener: the queue reaches this presenter through it to play the next join effect. */
    public static class JoinQueueCallback implements JoinEffectQueue.JoinQueueListener {
        public final JoinPresenter this$0;

        public JoinQueueCallback(JoinPresenter presenter) {
            this.this$0 = presenter;
        }
    }

    /**
     * Cancelling the slide-in has no effect on the queue, since it was built without a listener.
     * Starting the scroll leaves the finish to its listener, which dismisses the popup and resets
     * the queue. Before any popup has been laid out, both animators are null and nothing happens.
     */
    @Override
    public void skipSlideIn() {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        if (slideInAnimator != null) {
            slideInAnimator.cancel();
        }

        if (scrollAnimator != null) {
            scrollAnimator.start();
        }
    }

    /**
     * A nobility resource takes precedence over the VIP badge. Its SVGA is loaded from the
     * resourceName URL and played once loaded; load errors are ignored and a malformed URL is only
     * printed, leaving that view visible but empty. Otherwise the badge shows only for a level
     * above 0, and with neither, both views keep their layout visibility.
     */
    public final void bindNobilityAndVip(View inflate,JoinChatroomMsgContent content) {
        VipLevelBadgeView vipView = inflate.findViewById(R.id.jjyyqq);
        SVGAImageView nobilitySVGAImageView = inflate.findViewById(R.id.ffuujj);
        BaseContent.NobilityResourceInfo nobilityInfo = content.getCommonData().nobilityResourceInfo;
        if (nobilityInfo != null && !TextUtils.isEmpty(nobilityInfo.resourceName)) {
            vipView.setVisibility(View.GONE);
            nobilitySVGAImageView.setVisibility(View.VISIBLE);
            try {
                ImageLoader2.instance.load(new URL(nobilityInfo.resourceName), new ImageLoader2.LoadCallback() {
                    @Override
                    public void onLoaded(@NonNull ImageResult result) {
                        ImageDrawable drawable = new ImageDrawable(result);
                        nobilitySVGAImageView.setImageDrawable(drawable);
                        nobilitySVGAImageView.startAnimation(); // 开始播放动画
                    }

                    @Override
                    public void onError() {
                    }
                }, null);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        } else {
            BaseContent.VipLevelInfo vipInfo = content.getCommonData().vipLevelInfo;
            if (vipView != null && vipInfo != null && vipInfo.level > 0) {
                nobilitySVGAImageView.setVisibility(View.GONE);
                vipView.setVisibility(View.VISIBLE);
                vipView.setVipLevelInfo(vipInfo);
            }
        }
        // The level is truncated to int. From 160 up, the background layout is set to 12dp high:
        // level 160 gets this, while 159 keeps the layout's own height.
        int level = (int) content.getCommonData().level;
        if (level >= 160) {
            RelativeLayout layout_bg = inflate.findViewById(R.id.eeiill);
            if (layout_bg != null) {
                ViewGroup.LayoutParams params = layout_bg.getLayoutParams();
                params.height = DisplayUtils.dpToPx(12);
                layout_bg.setLayoutParams(params);
            }
        }
    }

    /**
     * Cancels the bounce, shake, fade and pulse animators, then empties pendingQueue under the
     * same lock that enqueueJoin offers under, and finally resets the queue.
     */
    @Override
    public void release() {
        if (bounceAnimator != null) bounceAnimator.cancel();
        if (shakeAnimator != null) shakeAnimator.cancel();
        if (fadeAnimator != null) fadeAnimator.cancel();
        if (pulseAnimator != null) pulseAnimator.cancel();
        if (queue != null) {
            synchronized (queue.lock) {
                LinkedBlockingQueue<JoinChatroomMsgContent> pending = queue.pendingQueue;
                if (pending != null) {
                    pending.clear();
                }
            }
        }
        // Dismissing fires the popup's listener, which nulls popupWindow.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        if (queue != null) queue.reset();
    }

    /**
     * Static, so it takes the presenter explicitly. chatPageView is cast to BaseFra, so the page
     * view must be one. When joinContainer is missing or the activity is gone, the queue is reset
     * and nothing is drawn. Otherwise the effect code picks the layout: 2503 and 2508 share one,
     * 2502 and 2504 each have their own, and every other code uses the fourth. For example, 2504
     * fails the first test, is excluded from the second, and isn't 2502, so it reaches the last
     * branch.
     */
    public static void renderJoinEffect(JoinPresenter joinPresenter, JoinChatroomMsgContent content) {
        int effect = content.getJoinEffect();
        if (joinPresenter.joinContainer == null || !((BaseFra) joinPresenter.chatPageView).isActivityAlive()) {
            JoinEffectQueue queue = joinPresenter.queue;
            if (queue != null) {
                queue.reset();
            }
            return;
        }
        // Cleared first so the container holds only this effect, and tagged so that clickListener
        // opens this user's panel.
        joinPresenter.joinContainer.removeAllViews();
        joinPresenter.joinContainer.setTag(content);
        if (effect == 2503 || effect == 2508) {
            // Inflating with joinContainer as the root attaches the layout and returns the
            // container itself, so the lookups below search the new effect; the other branches
            // work the same way.
            ViewGroup joinRootFragment = (ViewGroup) LayoutInflater.from(joinPresenter.chatPageView.getContext()).inflate(R.layout.bbbbss, joinPresenter.joinContainer);
            if (joinRootFragment == null) {
                JoinEffectQueue queue = joinPresenter.queue;
                if (queue != null) {
                    queue.reset();
                }
                return;
            }
            LoadingImageView carImg = joinRootFragment.findViewById(R.id.ggvvrr);
            ServerImageView effectBg = joinRootFragment.findViewById(R.id.bbuuaa);
            BitmapSafeImageView levelImgJoinView = joinRootFragment.findViewById(R.id.jjnnmm);
            LMTextView joinText = joinRootFragment.findViewById(R.id.ffkkhh);
            ConstraintLayout effectContainer = joinRootFragment.findViewById(R.id.eerrbb);
            effectBg.setImageDrawable(null);
            effectBg.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_START);
            FrameLayout.LayoutParams containerParams = (FrameLayout.LayoutParams) effectContainer.getLayoutParams();
            if(effect == 2508) {
                containerParams.setMarginStart(DisplayUtils.dpToPx(27));
                containerParams.setMarginEnd(DisplayUtils.dpToPx(30));
            } else if(effect == 2503) {
                containerParams.setMarginStart(DisplayUtils.dpToPx(15));
                containerParams.setMarginEnd(DisplayUtils.dpToPx(68));
            }
            effectContainer.setLayoutParams(containerParams);
            joinPresenter.bindNobilityAndVip(joinRootFragment, content);
            FollowConstants.setLevelIcon(levelImgJoinView, (int) content.getCommonData().level);
            MessageTextHelper.showJoinMessage(content, joinText, 10, 200);
            // Index 0 is the background and index 1 the car image. 2508 hides the car even when a
            // second URL exists, and a null list leaves both untouched. Example: a single URL for
            // 2503 loads only the background.
            ArrayList<String> joinEffectSrcList = content.getJoinEffectSrcList();
            if (joinEffectSrcList != null) {
                if (joinEffectSrcList.size() > 0) {
                    effectBg.loadImage(joinEffectSrcList.get(0), 0);
                }
                if (effect == 2508) {
                    carImg.setVisibility(View.GONE);
                } else if (joinEffectSrcList.size() > 1) {
                    carImg.loadWithCallback(joinEffectSrcList.get(1), 0, null);
                }
            }
        } else if (effect != 2502 && effect != 2504) {
            ViewGroup joinRootFragment = (ViewGroup) LayoutInflater.from(joinPresenter.chatPageView.getContext()).inflate(R.layout.aaxxaa, joinPresenter.joinContainer);
            if (joinRootFragment == null) {
                JoinEffectQueue queue = joinPresenter.queue;
                if (queue != null) {
                    queue.reset();
                }
                return;
            }
            LoadingImageView avatar = joinRootFragment.findViewById(R.id.ddjjoo);
            ServerImageView carImg = joinRootFragment.findViewById(R.id.bbuucc);
            LoadingImageView anchorLogo = joinRootFragment.findViewById(R.id.bbuubb);
            BitmapSafeImageView levelView = joinRootFragment.findViewById(R.id.jjnnmm);
            LMTextView joinText = joinRootFragment.findViewById(R.id.ffkkhh);
            MessageTextHelper.showJoinMessage(content, joinText, 12, 200);
            FollowConstants.setLevelIcon(levelView, (int) content.getCommonData().level);
            // The car image is cleared. For 2505 it is then filled from index 0 of the source
            // list, scaled from the start, with index 1 shown in anchorLogo and the avatar hidden
            // whenever the list exists. Any other code gets the fixed ddbbll drawable with the
            // logo and avatar hidden.
            carImg.setImageDrawable(null);
            if (effect == 2505) {
                ArrayList<String> joinEffectSrcList = content.getJoinEffectSrcList();
                if (joinEffectSrcList != null) {
                    if (joinEffectSrcList.size() > 0) {
                        carImg.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_START);
                        carImg.loadImage(joinEffectSrcList.get(0), 0);
                    }
                    if (joinEffectSrcList.size() > 1) {
                        anchorLogo.loadWithCallback(joinEffectSrcList.get(1), 0, null);
                        anchorLogo.setVisibility(View.VISIBLE);
                    }
                    avatar.setVisibility(View.GONE);
                }
            } else {
                carImg.setImageResource(R.drawable.ddbbll);
                anchorLogo.setVisibility(View.GONE);
                avatar.setVisibility(View.GONE);
            }
        } else if (effect == 2502) {
            ViewGroup joinRootFragment = (ViewGroup) LayoutInflater.from(joinPresenter.chatPageView.getContext()).inflate(R.layout.bbllkk, joinPresenter.joinContainer);
            if (joinRootFragment == null) {
                JoinEffectQueue queue = joinPresenter.queue;
                if (queue != null) {
                    queue.reset();
                }
                return;
            }
            LogoImageView logoView = joinRootFragment.findViewById(R.id.bbjjuu);
            LMTextView joinText = joinRootFragment.findViewById(R.id.bbjjtt);
            BackgroundImageView bgView = joinRootFragment.findViewById(R.id.bbjjrr);
            logoView.loadWithCallback(content.getLogo(), R.drawable.aawwnn, null);
            MessageTextHelper.showJoinMessage(content, joinText, 12, 200);
            bgView.setBackgroundResource(R.drawable.ddqqkk);
        } else {
            ViewGroup joinRootFragment = (ViewGroup) LayoutInflater.from(joinPresenter.chatPageView.getContext()).inflate(R.layout.aauuww, joinPresenter.joinContainer);
            if (joinRootFragment == null) {
                JoinEffectQueue queue = joinPresenter.queue;
                if (queue != null) {
                    queue.reset();
                }
                return;
            }
            LoadingImageView carImg = joinRootFragment.findViewById(R.id.ggvvrr);
            LoadingImageView effectImg = joinRootFragment.findViewById(R.id.bbuuaa);
            BitmapSafeImageView levelView = joinRootFragment.findViewById(R.id.jjnnmm);
            LMTextView joinText = joinRootFragment.findViewById(R.id.ffkkhh);
            joinPresenter.bindNobilityAndVip(joinRootFragment, content);
            FollowConstants.setLevelIcon(levelView, (int) content.getCommonData().level);
            MessageTextHelper.showJoinMessage(content, joinText, 10, 200);
            // In this layout, index 0 fills the effect image and index 1 the car; entries that are
            // missing leave their views empty.
            ArrayList<String> joinEffectSrcList = content.getJoinEffectSrcList();
            if (joinEffectSrcList != null) {
                if (joinEffectSrcList.size() > 0) {
                    effectImg.loadWithCallback(joinEffectSrcList.get(0), 0, null);
                }
                if (joinEffectSrcList.size() > 1) {
                    carImg.loadWithCallback(joinEffectSrcList.get(1), 0, null);
                }
            }
        }
        // Made visible before the layout listener is registered. The listener receives the
        // presenter and container once the next layout pass has measured the new effect.
        joinPresenter.joinContainer.setVisibility(View.VISIBLE);
        ViewTreeObserver observer = joinPresenter.joinContainer.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new JoinSlideInListener(joinPresenter, joinPresenter.joinContainer));
    }

    /**
     * A null message is ignored without touching the queue. The view is inflated from the
     * application context with no parent, so it joins a window only when the PopupWindow shows it;
     * if the activity is gone, the queue is reset instead. The animators are built only after the
     * first layout, because they need the view's measured width and left edge.
     */
    @Override
    public void showJoinPopup(final JoinChatroomMsgContent content) {
        if (content == null) return;
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        content.getName();
        final ViewGroup inflate = (ViewGroup) LayoutInflater.from(AppRuntime.application).inflate(R.layout.bbddff, null);
        if (inflate == null || !((BaseFra) chatPageView).isActivityAlive()) {
            if (queue != null) {
                queue.reset();
            }
            return;
        }
        // Tagged and given clickListener so that a tap opens this user's panel.
        inflate.setOnClickListener(clickListener);
        inflate.setTag(content);

        BitmapSafeImageView levelImgView = inflate.findViewById(R.id.jjnnmm);
        LMTextView content8View = inflate.findViewById(R.id.ffooww);
        ServerImageView contentAvatarView = inflate.findViewById(R.id.bbuucc);
        AvatarView contentBgAvatarView = inflate.findViewById(R.id.ccoocc);

        bindNobilityAndVip(inflate, content);
        FollowConstants.setLevelIcon(levelImgView, (int) content.getCommonData().level);
        content8View.setAppText(content.getName());
        if (content.isNft()) {
            contentBgAvatarView.loadAvatar(content.getLogo(), R.drawable.aawwnn, AvatarView.Scene.HIVE_AVART);
        } else {
            contentBgAvatarView.loadAvatar(content.getLogo(), R.drawable.aawwnn, AvatarView.Scene.DEFAULT);
        }

        final ArrayList<String> joinEffectSrcList = content.getJoinEffectSrcList();
        // The second source URL, when present, fills contentAvatarView.
        if (joinEffectSrcList != null && joinEffectSrcList.size() > 1) {
            contentAvatarView.loadImage(joinEffectSrcList.get(1), 0);
        } else {
            String decoded = StringDecoder.decode("", "");
            ((TextHelper) null).queryUri(contentAvatarView, 3, decoded, contentAvatarView.buildUri(decoded));
        }

        // Full width and wrapping height. The popup is neither focusable nor outside-touchable, so
        // the page keeps focus and input outside it, while the popup itself still takes taps.
        popupWindow = new SafePopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(false);
        popupWindow.update();
        // Clearing the field on dismiss lets release and the scroll listener skip a popup that is
        // already dismissed.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow = null;
            }
        });

        // Placed at bottom-left and raised by getMaxHeight() plus 58dp. If getMaxHeight() returns
        // 300 and dpToPx(58) returns 174, the popup's bottom edge sits 474px above the window
        // bottom.
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.LEFT,
                0, MessageTextHelper.getMaxHeight() + DisplayUtils.dpToPx(58));
        inflate.setVisibility(View.VISIBLE);
        inflate.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so the animators are built once, not on every later layout pass.
                inflate.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // 1. Calculate initial properties
                int width = inflate.getWidth();
                int initialX = inflate.getLeft();

                // Animators from an earlier popup are cancelled and dropped before new ones are
                // made.
                if (slideInAnimator != null) {
                    slideInAnimator.cancel();
                    slideInAnimator = null;
                }
                if (scrollAnimator != null) {
                    scrollAnimator.cancel();
                    scrollAnimator = null;
                }
                slideInAnimator = AnimationFactory.createSlideInAnimator(inflate, initialX, null);

                // End and cancel are handled the same way, so both a natural finish and
                // skipSlideIn's path dismiss the popup and reset the queue.
                scrollAnimator = AnimationFactory.createScrollAnimator(inflate, 0, width, initialX, new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationCancel(Animator animation) {
                        if (popupWindow != null) {
                            popupWindow.dismiss();
                        }
                        if (queue != null) {
                            queue.reset();
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (popupWindow != null) {
                            popupWindow.dismiss();
                        }

                        if (queue != null) {
                            queue.reset();
                        }
                    }
                });
                // Only the slide-in is started here; if either factory returned null, the queue is
                // reset instead.
                if (slideInAnimator != null && scrollAnimator != null) {
                    slideInAnimator.start();
                } else if (queue != null) {
                    queue.reset();
                }
            }
        });

    }

    /**
     * Each lifecycle event is forwarded to PageLifecycleHandlers along with this presenter.
     */
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        PageLifecycleHandlers.onDestroyPage(this);
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void pause() {
        PageLifecycleHandlers.onPausePage(this);
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void resume() {
        PageLifecycleHandlers.onResumePage(this);
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void start() {
        PageLifecycleHandlers.onStartPage(this);
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void stop() {
        PageLifecycleHandlers.onStopPage(this);
    }
}

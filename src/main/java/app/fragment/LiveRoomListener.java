/*
 * Reacts to the steps of the first-charge guide in the gift panel. Step and visibility events push
 * guide state 23/1 into the owner and refresh it. Progress and error events post a GiftGuideShower
 * on the owner's handler after 100 ms. Visibility and page changes release the owner's
 * guideShowing flag. On finish, a tip stub is inflated and faded in, then faded out and removed,
 * and the owner's guide manager is moved to the end of the first-charge guide.
 */
package app.fragment;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.highlive.live.R;
import com.valnelor.video.chat.guide.GuideStage;
import com.valnelor.video.chat.guide.GuideState2;

import app.chat.send.ErrorHandler;
import app.gift.guide.AnimatorListenerBase;
import app.gift.guide.EmptyGuideCallback;

import util.strings.StringDecoder;

/**
 * 礼物面板中首充引导回调
 */
public class LiveRoomListener extends EmptyGuideCallback {

    // 外部页面实例
    public final ErrorHandler owner;

    /**
     * 构造方法，传入外部实例
     *
     * @param owner 所属页面实例
     */
    public LiveRoomListener(ErrorHandler owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onShowStep(int step) {
        String tag = ErrorHandler.TAG;
        owner.updateGuideState(23, 1, false);
        owner.refreshGuide();
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        String tag = ErrorHandler.TAG;
        owner.updateGuideState(23, 1, false);
        // After the refresh, guideShowing is switched from true to false. compareAndSet leaves it
        // unchanged when it is already false.
        owner.refreshGuide();
        // 重置引导标记
        owner.guideShowing.compareAndSet(true, false);
    }

    /**
     * The progress value becomes the GiftGuideShower's argument. The shower runs on the owner's
     * handler 100 ms later, not inline.
     */
    @Override
    public void onProgressUpdate(int progress) {
        // 设置延迟任务，100ms后执行
        owner.handler.postDelayed(
                new GiftGuideShower(owner, progress), 100);
    }

    @Override
    public void onPageChanged(int page) {
        // 重置引导标记
        owner.guideShowing.compareAndSet(true, false);
    }

    @Override
    public void onFinish() {
        // If the stub view cannot be found, the whole finish sequence is skipped.
        ViewStub viewStub = (ViewStub) owner.findView(R.id.first_charge_tip_stub);
        if (viewStub == null) {
            return;
        }
        // Timing: the tip is inflated 1.5 s after finish. The fade-out is posted 3 s after the
        // fade-in starts, so it begins about 4.5 s after finish. Both animateView calls are given
        // 400.
        owner.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 加载提示布局
                final View newUserGuideLayout = viewStub.inflate();
                // 显示后自动隐藏的动画
                GuideState2.animateView(newUserGuideLayout, true, null, 400);
                owner.handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The tip is removed from its parent only in the fade-out's end callback,
                        // so it stays attached until the hide animation completes.
                        GuideState2.animateView(newUserGuideLayout, false, new AnimatorListenerBase() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // 从父布局中移除
                                ((ViewGroup) newUserGuideLayout.getParent()).removeView(newUserGuideLayout);
                                // 检查是否有后续引导
                                GuideState2 gm = owner.guideManager;
                                // The guide manager may be absent. When it is present, its stage
                                // is set to FIRST_CHARGE_GUIDE_END before onStep is called with
                                // -1, -1 and null.
                                if (gm != null) {
                                    StringDecoder.decode("", "");
                                    // 标记引导流程结束（首充引导结束）
                                    gm.stage=(GuideStage.FIRST_CHARGE_GUIDE_END);
                                    gm.onStep(GuideState2.GuideType.FIRST_CHARGE,
                                            -1, -1, null);
                                }
                            }
                        }, 400);
                    }
                }, 3000);
            }
        }, 1500);
    }

    /**
     * Errors take the same path as progress, with the error code passed to GiftGuideShower.
     */
    @Override
    public void onError(int errorCode) {
        // 设置延迟任务，100ms后执行
        owner.handler.postDelayed(
                new GiftGuideShower(owner, errorCode), 100);
    }
}

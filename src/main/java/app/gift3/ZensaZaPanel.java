/*
 * Drives a repeat-send combo panel with a five-second countdown. attach binds the child views from
 * a container, and onTaskChanged is then called once per send. Each call counts how many times in
 * a row the same item id has arrived, resizes the bar, and derives a level from the item's
 * thresholds. It then swaps icons and effects and restarts the countdown and scale animations. The
 * animators, repeatCount, currentTask and level are shared between calls. reset tears the panel
 * down and hands the owning room its normal views back.
 */
package app.gift3;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.highlive.live.R;

import app.format.TextHelper;
import app.settings3.PrefsStore;
import util.strings.StringDecoder;
import app.gift.ShineView;
import app.config10.RemoteConfig;
import app.chat.send.ErrorHandler;
import app.chat.send.GiftDialogListener;
import app.live.room.LiveRoomFragment3;
import app.chat.model.ChatItemWrapper;
import app.chat.model.Product;
import app.chat.model.StatusInfo;
import app.widget5.LabelImageView;
import app.widget5.RoundProgressBar;
import app.widget5.ServerImageView;
import app.format2.UiHelper;
import chat.ui2.ClickDispatcher;
import app.task5.MainHandler;
import app.AppRuntime;
import app.util8.DisplayUtils;

import java.util.List;

public class ZensaZaPanel {
    /**
     * Values passed to showToast and to topBar.loadImage by applyLevel, used as they stand.
     */
    public final String toastLevel2 = StringDecoder.a("", "");
    public final String toastLevel3 = StringDecoder.a("", "");
    public final String barLevel3 = StringDecoder.a("", "");
    public final String toastTop = StringDecoder.a("", "");
    public final String barTop = StringDecoder.a("", "");
    public final ErrorHandler parent;
    public ViewGroup container;
    public RoundProgressBar progressBar;
    public LabelImageView barView;
    public View anchorView;
    public LabelImageView hintIcon;
    public LabelImageView modeIcon;
    public LabelImageView nextAvatar;
    public TextView countText;
    public LabelImageView avatar;
    public TextView countLabel;
    public View largeBadge;
    public TextView hintText;
    public ServerImageView topBar;
    public ServerImageView toastView;
    public ShineView overlayView;
    /**
     * Unit count of the latest item, never below 1, set in onTaskChanged and used as cur in
     * computeLevel.
     */
    public int total;
    /**
     * Number of consecutive sends with the same item id. It goes back to 1 when the id changes and
     * to 0 in reset.
     */
    public int repeatCount;
    /**
     * Item from the previous onTaskChanged call, compared by id with the next one to detect a
     * repeat.
     */
    public DeviceIds.ItemAdapter currentTask;
    public Host host;

    //状态等级
    public int level = -1;
    public boolean hidden;
    public AnimatorSet pulseSet;
    public ValueAnimator anim;
    public AnimatorSet highlightAnimator;
    public ScaleAnimation scale;
    public AnimatorSet shakeAnimator;

    //隐藏Toast
    public final Runnable hideToastRunnable = new Runnable() {
        @Override
        public void run() {
            // Posted 400 ms after each toast. showToast and cancelAnimations remove any pending
            // post first, so only the latest one hides the view.
            if (toastView != null) {
                toastView.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Has no members of its own, but onTaskChanged and reset cast the host to GiftDialogListener,
     * so any host passed in must be one.
     */
    public interface Host {
    }

    public ZensaZaPanel(Host host, ErrorHandler parent) {
        this.parent = parent;
        this.host = host;
    }

    /**
     * The toast is refreshed on every call, even when the level is unchanged, while the icons,
     * hint colour, top bar and overlay are redone only on a change. Negative states clamp to 0.
     * States 0 and 1 hide the toast, and any state above 3 uses the top toast and top bar.
     */
    public final void applyLevel(int state) {
        if (state < 0) {
            state = 0;
        }
        switch (state) {
            case 0:
            case 1:
                showToast("");
                break;
            case 2:
                showToast(this.toastLevel2);
                break;
            case 3:
                showToast(this.toastLevel3);
                break;
            default:
                showToast(this.toastTop);
                break;
        }

        // level starts at -1, so the first call always applies the full view setup.
        if (this.level == state) {
            return;
        }
        this.level = state;
        switch (state) {
            case 0:
                setIcons(R.drawable.bbppdd, R.drawable.bbooxx, R.drawable.bbppii);
                if (hintText != null) {
                    UiHelper.setTextColorFromKey("", "", hintText);
                }
                setVisible(false, topBar);
                setOverlayVisible(false);
                break;
            case 1:
                setIcons(R.drawable.bbppee, R.drawable.bbooyy, R.drawable.bbppjj);
                if (hintText != null) {
                    UiHelper.setTextColorFromKey("", "", hintText);
                }
                setVisible(false, topBar);
                setOverlayVisible(true);
                break;
            case 2:
                setIcons(R.drawable.bbppff, R.drawable.bboozz, R.drawable.bbppkk);
                if (hintText != null) {
                    UiHelper.setTextColorFromKey("", "", hintText);
                }
                setVisible(false, topBar);
                setOverlayVisible(true);
                break;
            case 3:
                setIcons(R.drawable.bbppgg, R.drawable.bbppaa, R.drawable.bbppll);

                if (hintText != null) {
                    UiHelper.setTextColorFromKey("", "", hintText);
                }

                setVisible(true, topBar);
                if (topBar != null) {
                    topBar.loadImage(barLevel3, 0);
                }
                setOverlayVisible(false);
                break;
            default:
                setIcons(R.drawable.bbpphh, R.drawable.bbppbb, R.drawable.bbppmm);

                if (hintText != null) {
                    UiHelper.setTextColorFromKey("", "", hintText);
                }

                setVisible(true, topBar);
                if (topBar != null) {
                    topBar.loadImage(barTop, 0);
                }
                setOverlayVisible(false);
        }

    }

    /**
     * A null or invalid task gives level 0 and leaves the hint untouched. Otherwise the current
     * total (times * cur) is matched against each StatusInfo code as a threshold. If no threshold
     * is reached, lastV stays cur and the level is 0.
     */
    public final int computeLevel(int times, int cur, DeviceIds.ItemAdapter task) {
        if (task == null) {
            return 0;
        } else if (task.isInvalid()) {
            return 0;
        } else {
            List<StatusInfo> status = task.getLevels();
            int level = 0, lastV = cur, nextV;
            if (null != status && status.size() > 0) {
                //当前Level计算
                for (int i = status.size() - 1; i >= 0; i--) {
                    StatusInfo l = status.get(i);
                    if (null != l && times * cur >= l.code) {
                        lastV = l.code;
                        level = status.size() - 1 - i;
                    }
                }
            }
            nextV = lastV;
            if (null != status && status.size() > 0) {
                //下一个Level计算
                for (int i = status.size() - 1, sign = 0; i >= 0; i--) {
                    StatusInfo l = status.get(i);
                    if (null != l) {
                        if (sign == 1) {
                            nextV = l.code;
                            break;
                        } else if (lastV == l.code) {
                            sign = 1;
                            nextV = l.code;
                        }
                    }
                }
            }

            //下一次即可达到下一个等级时显示提示
            if (nextV > lastV && times * cur + cur >= nextV) {
                // The hint shows when one more send of cur units would reach nextV: with times 4
                // and cur 10, 40 + 10 >= 50. While it shows, the large badge and hint icon are
                // hidden.
                setVisible(true, hintText);
                setVisible(false, largeBadge);
                setVisible(false, hintIcon);
                shake(hintText);
            } else {
                setVisible(false, hintText);
            }

            return level;
        }
    }

    /**
     * A count above 1 shows the large badge with the item icon and the count, then shakes it. A
     * count of 1 shows the next-avatar icon and the hint icon and shakes the hint icon instead. A
     * null task changes nothing.
     */
    public final void showBadge(int number, DeviceIds.ItemAdapter task) {
        if (task != null) {
            String url = task.getIconUrl();
            if (number > 1) {
                setVisible(true, largeBadge);
                if (avatar != null) {
                    avatar.loadWithCallback(url, R.drawable.bbnnpp, null);
                }
                if (countLabel != null) {
                    countLabel.setText(StringDecoder.a("", "") + number);
                }

                setVisible(false, nextAvatar);
                setVisible(false, hintIcon);
                shake(largeBadge);
            } else {
                setVisible(false, largeBadge);

                setVisible(true, nextAvatar);
                if (nextAvatar != null) {
                    nextAvatar.loadWithCallback(task.getIconUrl(), R.drawable.bbnnpp, null);
                }

                setVisible(true, hintIcon);
                shake(hintIcon);
            }
        }
    }

    /**
     * 按次数调整刻度条高度，每满10次重新弹出
     */
    public final void updateHeight(int times) {
        if (barView == null) {
            return;
        }

        //总刻度
        int ap = 10;
        // tv is the position within the current block of 10. For example, times 13 gives tv 3 and
        // a height of dp(20)/10*3 + dp(91), using integer division. Multiples of 10 give tv 0 and
        // the base height of dp(91).
        int tv = times % ap;

        // At each multiple of 10 the bar is hidden before the resize and shown again afterwards
        // with popIn, so it visibly pops back in at its base height.
        if (tv == 0) {
            barView.setVisibility(View.GONE);
        }

        ViewGroup.LayoutParams params = barView.getLayoutParams();
        if (params instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams newParams = (ConstraintLayout.LayoutParams) params;
            newParams.height = DisplayUtils.dpToPx(20.0F) / ap * tv + DisplayUtils.dpToPx(91.0F);
            barView.setLayoutParams(newParams);
        }

        if (tv == 0) {
            barView.setVisibility(View.VISIBLE);
            popIn(barView);
        }
    }

    /**
     * Calls setVisibility only when the state actually differs. Hiding uses GONE, so hidden views
     * take no layout space.
     */
    public final void setVisible(boolean visible, View... views) {
        if (views.length > 0) {
            for (View v : views) {
                if (v == null) {
                    return;
                }
                if (visible) {
                    if (v.getVisibility() != View.VISIBLE) {
                        v.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (v.getVisibility() != View.GONE) {
                        v.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    public void onTaskChanged(DeviceIds.ItemAdapter task) {
        if (task == null) {
            return;
        }
        if (container == null) {
            return;
        }
        if (this.host != null) {
            // Puts the owning ErrorHandler into the COUNTDOWN panel state before the panel itself
            // updates.
            ErrorHandler parent = ((GiftDialogListener) this.host).owner;
            ErrorHandler.PanelState state = ErrorHandler.PanelState.COUNTDOWN;
            String tag = ErrorHandler.TAG;
            parent.setPanelState(state);
        }

        // The id comes from Product.id or from the wrapped content's id. Any other type gives null
        // and so never counts as a repeat.
        String newId = null;
        if (task instanceof Product) {
            Product p = (Product) task;
            newId = p.id;
        } else if (task instanceof ChatItemWrapper) {
            ChatItemWrapper con = (ChatItemWrapper) task;
            newId = null != con.content ? con.content.id : null;
        }
        String oldId = null;
        if (currentTask instanceof Product) {
            Product p = (Product) currentTask;
            oldId = p.id;
        } else if (currentTask instanceof ChatItemWrapper) {
            ChatItemWrapper con = (ChatItemWrapper) currentTask;
            oldId = null != con.content ? con.content.id : null;
        }

        // A repeat needs a previous task and a non-empty id equal to the previous one. Otherwise
        // the streak restarts at 1.
        boolean isSame = currentTask != null && !TextUtils.isEmpty(newId) && TextUtils.equals(newId, oldId) ? true : false;
        if (isSame) {
            repeatCount++;
        } else {
            repeatCount = 1;
        }

        // Counts of zero or below are treated as 1.
        total = 1;
        if (task instanceof Product) {
            Product product = (Product) task;
            total = product.getCount() <= 0 ? 1 : product.getCount();
        } else if (task instanceof ChatItemWrapper) {
            ChatItemWrapper wrapper = (ChatItemWrapper) task;
            total = wrapper.getCount() <= 0 ? 1 : wrapper.getCount();
        }

        if (progressBar != null) {
            // The first send of a streak shows the container, sets the progress maximum to the
            // countdown length and pops in the bar.
            if (repeatCount == 1) {
                container.setVisibility(View.VISIBLE);
                progressBar.setMax(COUNTDOWN_TIME);
                popIn(barView);
            }
        }

        showBadge(total, task);
        updateHeight(repeatCount);
        // computeLevel also shows or hides the hint text as a side effect. applyLevel then turns
        // the level it returns into icons and effects.
        applyLevel(computeLevel(repeatCount, total, task));
        if (null != countText) {
            TextHelper.setTextFromBuilder(new StringBuilder().append(StringDecoder.a("", "")), repeatCount, countText);
        }
        // Stored only after the level work, so the next call compares against this item.
        currentTask = task;
        pulse(anchorView);

        //5秒倒计时
        startCountdown(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int v = (int) valueAnimator.getAnimatedValue();
                if (progressBar != null) {
                    progressBar.setProgress(v);
                }
            }
        });
        bounce(countText);
    }

    /**
     * Assigns the three drawables to barView, modeIcon and hintIcon in that order. A missing view
     * or a resource id of zero or below is skipped.
     */
    public final void setIcons(int res1, int res2, int res3) {
        LabelImageView[] arr = new LabelImageView[]{barView, modeIcon, hintIcon};
        int[] res = new int[]{res1, res2, res3};
        for (int i = 0, s = res.length; i < s; i++) {
            LabelImageView view = arr[i];
            if (view != null && res[i] > 0) {
                view.setImageResource(res[i]);
            }
        }
    }

    /**
     * Countdown length in milliseconds. It is also the progress bar maximum, so each animated
     * value maps directly onto progress.
     */
    private static final int COUNTDOWN_TIME = 5000;

    //启动五秒进度条
    public final void startCountdown(ValueAnimator.AnimatorUpdateListener update) {
        // After the first call the animator and its first update listener are reused: the animator
        // is restarted from 0, and any listener passed in a later call is never added.
        if (anim != null) {
            anim.cancel();
            anim.start();
            return;
        }
        anim = ValueAnimator.ofInt(0, COUNTDOWN_TIME);
        anim.setDuration(COUNTDOWN_TIME);
        anim.setInterpolator(new AccelerateInterpolator() {
        });
        anim.addUpdateListener(update);
        anim.start();
    }

    //弹出效果
    public final void pulse(View body) {
        if (body == null) {
            return;
        }
        // Built once and restarted on later calls. The target view is fixed when the set is
        // created, so a different body passed later is not animated.
        if (pulseSet != null) {
            pulseSet.cancel();
            pulseSet.start();
            return;
        }
        this.pulseSet = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(body, View.SCALE_X, 0.9f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(body, View.SCALE_Y, 0.9f, 1.0f);
        pulseSet.playTogether(scaleX, scaleY);
        twitter4j.c_2.q(pulseSet);
        pulseSet.setDuration(200);
        pulseSet.start();
    }

    //计数文字的弹射效果
    public final void bounce(View body) {
        if (body == null) {
            return;
        }
        // Scales the view from 1.2 back to 1.0 in 200 ms. Like pulse, it reuses the first set and
        // its first target.
        if (highlightAnimator != null) {
            highlightAnimator.cancel();
            highlightAnimator.start();
            return;
        }
        this.highlightAnimator = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(body, View.SCALE_X, 1.2f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(body, View.SCALE_Y, 1.2f, 1.0f);
        highlightAnimator.playTogether(scaleX, scaleY);
        twitter4j.c_2.q(highlightAnimator);
        highlightAnimator.setDuration(200);
        highlightAnimator.start();
    }

    //显示刻度的时候，触发的弹出效果
    public final void popIn(View s) {
        if (s == null) {
            return;
        }
        if (scale != null) {
            scale.cancel();
        }
        // Grows the view vertically from zero to full height over 500 ms, pivoting at its
        // horizontal centre and bottom edge, with width left unchanged.
        this.scale = new ScaleAnimation(1.0f, 1.0f, 0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1.0f);
        scale.setInterpolator(new AccelerateDecelerateInterpolator());
        scale.setDuration(500);
        s.setAnimation(scale);
        scale.start();
    }

    //图标摇摆
    public final void shake(View view) {
        if (view == null) {
            return;
        }
        // Each call cancels the old set and builds a new one, so only the newest view shakes.
        // Twelve repeats plus the first run of 400 ms each last about 5.2 seconds.
        if (shakeAnimator != null) {
            shakeAnimator.cancel();
        }
        this.shakeAnimator = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, View.SCALE_X, 1.0f, 0.9f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1.0f, 0.9f, 1.0f);
        scaleX.setDuration(400);
        scaleX.setRepeatCount(12);
        scaleY.setDuration(400);
        scaleY.setRepeatCount(12);
        shakeAnimator.playTogether(scaleX, scaleY);
        shakeAnimator.setInterpolator(new LinearInterpolator());
        shakeAnimator.start();
    }

    //闪光效果开关
    public final void setOverlayVisible(boolean v) {
        // The overlay's frame runnable is run only when the overlay is not already running, so
        // repeated calls do not start it again. Stopping also clears its particles and redraws.
        if (overlayView != null) {
            if (v) {
                if (!overlayView.running) {
                    overlayView.running = true;
                    overlayView.frameRunnable.run();
                }
            } else {
                overlayView.running = false;
                overlayView.particles.clear();
                overlayView.invalidate();
            }
        }
    }

    /**
     * An empty value hides the toast. Otherwise the toast is loaded and hidden 400 ms later, and
     * any earlier pending hide is removed first so the delay restarts.
     */
    public final void showToast(String url) {
        if (TextUtils.isEmpty(url)) {
            setVisible(false, toastView);
            return;
        }
        if (toastView != null) {
            setVisible(true, toastView);
            toastView.loadAnimation(url, 0, null, false);
            MainHandler.removeCallbacks(hideToastRunnable);
            MainHandler.postDelayed(hideToastRunnable, 400L);
        }
    }

    /**
     * Clears the container and task and cancels the animations, then gives the owning room its
     * gift icon back and clears its effects and combo key. repeatCount ends at 0 on every path.
     */
    public void reset() {
        if (this.container != null) {
            this.container.setVisibility(View.GONE);
            this.container.removeAllViews();
            this.container = null;
        }
        this.currentTask = null;
        this.cancelAnimations();

        if (host != null) {
            GiftDialogListener listener = (GiftDialogListener) host;
            ErrorHandler room = listener.owner;
            room.setViewVisible(room.giftIcon, true);
            room.hideEffects();
            room.comboKey = "";

            // When both the stored preference and remote config are enabled and a seat callback
            // exists, the fragment's second content container is detached and emptied. Otherwise
            // the room views are restored, unless the room is released, in which case the method
            // returns early and skips the countdownPanel cleanup.
            boolean sign = PrefsStore.getInstance(AppRuntime.application).isEnabled() && RemoteConfig.isEnabled() ? true : false;

            ErrorHandler.SeatCallback dialog = room.seatCallback;
            if (dialog != null && sign) {
                LiveRoomFragment3.SeatCallbackU u = (LiveRoomFragment3.SeatCallbackU) dialog;
                LiveRoomFragment3 fragment = u.fragment;
                if (fragment.contentContainer2 != null) {
                    ((ViewGroup) fragment.rootView).removeView(fragment.contentContainer2);
                    u.fragment.contentContainer2.removeAllViews();
                    u.fragment.contentContainer2 = null;
                }
            } else {
                if (room.released) {
                    repeatCount = 0;
                    return;
                } else {
                    room.restoreViews();
                }
            }

            // Drops the room's countdownPanel and its pulse and countdown animators, so pulse and
            // startCountdown build new ones on next use.
            ZensaZaPanel panel = room.countdownPanel;
            if (panel != null) {
                panel.currentTask = null;
                panel.cancelAnimations();
                panel.pulseSet = null;
                panel.anim = null;
                room.countdownPanel = null;
            }
        }
        repeatCount = 0;
    }

    /**
     * Stops every animator, any pending toast hide and the overlay. The animator objects are kept,
     * so pulse, bounce and startCountdown can restart the same instances later.
     */
    public final void cancelAnimations() {
        if (pulseSet != null) {
            pulseSet.cancel();
        }
        if (anim != null) {
            anim.cancel();
        }
        if (highlightAnimator != null) {
            highlightAnimator.cancel();
        }
        if (scale != null) {
            scale.cancel();
        }
        if (shakeAnimator != null) {
            shakeAnimator.cancel();
        }

        MainHandler.removeCallbacks(hideToastRunnable);
        setOverlayVisible(false);
    }

    /**
     * Binding the same container twice does nothing, and a previously bound container is only
     * hidden. overlayView and progressBar are used without null checks, so the layout must contain
     * both.
     */
    public void attach(ViewGroup container) {
        if (this.container == container) {
            return;
        }

        if (this.container != null) {
            this.container.setVisibility(View.GONE);
        }

        this.container = container;
        progressBar = container.findViewById(R.id.aammxx);
        barView = container.findViewById(R.id.iiccii);
        anchorView = container.findViewById(R.id.aammuu);
        hintIcon = container.findViewById(R.id.aammyy);
        modeIcon = container.findViewById(R.id.aammvv);
        nextAvatar = container.findViewById(R.id.ccccmm);
        countText = container.findViewById(R.id.ccddjj);
        avatar = container.findViewById(R.id.ccccii);
        countLabel = container.findViewById(R.id.cccckk);
        largeBadge = container.findViewById(R.id.aammww);
        hintText = container.findViewById(R.id.cceepp);
        topBar = container.findViewById(R.id.aammtt);
        toastView = container.findViewById(R.id.aammss);
        overlayView = container.findViewById(R.id.aammzz);
        overlayView.setColor(Color.WHITE);
        progressBar.setOnClickListener(new ClickDispatcher(this, 5));
    }
}

/*
 * Shows the daily check-in reward dialog once the shared DialogRequest lock is granted, and
 * re-runs show() every 4 seconds while it is refused. A granted call first dismisses any earlier
 * dialog, then builds a new RewardAnimDialog. It fills the title, bonus icon and per-reward slots
 * from the CheckInResult, and installs a dismiss listener that hands the lock back. This presenter
 * is passed as the owner to both tryAcquire and release, so each acquire is paired with a release
 * of the same object.
 */
package checkin2;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import app.AppRuntime;
import app.assets.ResourceHelper;
import app.format.TextHelper;
import app.report4.DialogRequest;
import app.util2.ActivityLifecycleTracker2;
import app.vcall.ninebeam.VcallUtils;
import app.widget5.LabelImageView;
import app.widget5.LoadingImageView;

import com.highlive.live.R;
import com.hl.user.checkin.presenter.info.CheckInResult;
import com.hl.user.checkin.presenter.info.RewardItem;

import java.util.ArrayList;
import java.util.Objects;

import util.strings.StringDecoder;

/**
 * 每日签到奖励弹窗展示协调器
 *
 * <p>职责：管理 RewardAnimDialog 的 UI 创建与展示流程，
 * 处理 DialogRequest 锁争用时的延迟重试逻辑，以及弹窗消失后锁释放回调。</p>
 */
public class CheckInRewardPresenter {

    /** 弹窗程序化显示控制器 */
    public RewardAnimDialog rewardDialog;

    /** 弹窗互斥锁提供者 */
    public DialogRequest listener;

    public Activity activity;
    public CheckInResult result;

    /**
     * Day indicator positions copied onto the dialog's targetLocation; when null, the dialog keeps
     * its own value.
     */
    public int[] indices;

    /** 延迟重试 Handler */
    public Handler handler;

    /**
     * Only stores collaborators; nothing is shown until show() is called. The handler is needed
     * whenever the lock is refused, because the retry is posted to it.
     */
    public CheckInRewardPresenter(DialogRequest listener,
                                  Activity activity,
                                  CheckInResult result,
                                  int[] dayIndicators,
                                  Handler handler,
                                  DialogInterface.OnDismissListener dismissCallback) {
        this.listener = listener;
        this.activity = activity;

        this.result = result;
        this.indices = dayIndicators;
        this.handler = handler;
    }

    /** 展示签到奖励弹窗，若当前无法获取弹窗锁则延迟重试 */
    public void show() {
        // With no result there is nothing to show, and no retry is scheduled.
        if (result == null) {
            return;
        }

        // A finishing or destroyed activity cannot host the dialog. Returning here also ends any
        // chain of delayed retries.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        boolean canShow = false;

        // Without a lock provider, canShow stays false, so the call takes the delayed retry branch
        // every time.
        if (listener != null) {
            canShow = listener.tryAcquire(this);
        }

        if (canShow) {
            // A dialog left by an earlier granted call is dismissed before being replaced, so it
            // does not stay on screen under the new one.
            if (rewardDialog != null) {
                rewardDialog.dismiss();
                rewardDialog = null;
            }

            rewardDialog = new RewardAnimDialog(activity);

            CheckInResult currentResult = result;

            ((ActivityLifecycleTracker2) AppRuntime.tracker).isPrivacyAccepted();

            int[] indices = this.indices;

            // replenishType is 1 when extraFlag is set and 2 otherwise; it selects the bonus-icon
            // branch below.
            int replenishType = 2;
            if (result.extraFlag) {
                replenishType = 1;
            }

            Objects.requireNonNull(rewardDialog);
            StringDecoder.decode("", "");
            if (currentResult != null) {
                ArrayList<RewardItem> items = currentResult.rewards;
                // With an empty reward list the dialog is still shown, but its title, icon and
                // slots keep their defaults.
                if (!items.isEmpty()) {

                    // The title format receives the total boxed as an Integer; for example, a
                    // total of 7 is passed as 7.
                    rewardDialog.titleText.setAppText(ResourceHelper.getInstance().getFormattedString(R.string.aassgg, Integer.valueOf(currentResult.total)));

                    LabelImageView iv = rewardDialog.bonusIcon;
                    if (replenishType == 1) {
                        iv.setImageResource(R.drawable.lluu);
                    } else if (replenishType == 2) {
                        // Type 2 loads a label image only when the icon has a label config. It
                        // then replaces the title with a fixed string resource, overwriting the
                        // formatted total set above.
                        String label = StringDecoder.decode("", "");
                        if (iv.labelConfig != null) {
                            iv.loadLabelImage(iv.labelConfig.getText(), label, 0);
                        }
                        VcallUtils.setTextFromId(R.string.aasscc, rewardDialog.titleText);
                    }

                    if (indices != null) {
                        rewardDialog.targetLocation = indices;
                    }

                    // 恢复奖励网格视图
                    if (items.isEmpty()) {
                        rewardDialog.hideRewardViews();
                    } else {
                        // The dialog holds the same list reference as the result.
                        rewardDialog.rewardItems = items;
                        int itemCount = items.size();
                        // Reward n maps to slot n of each view array. A reward past an array's
                        // length gets no view in that array but still tries the later arrays: with
                        // 5 rewards and 4 icon slots, the fifth gets no icon but may still get a
                        // fly icon and texts.
                        for (int n = 0; n < itemCount; n++) {
                            RewardItem item = items.get(n);
                            if (item == null) {
                                continue;
                            }

                            // 任一已存在的槽位为空时，跳过该奖励项的剩余视图
                            if (n < rewardDialog.rewardIcons.length) {
                                LoadingImageView loadingImageView = rewardDialog.rewardIcons[n];
                                if (loadingImageView == null) {
                                    continue;
                                }
                                // Only reward icons are made visible here; fly icons are loaded
                                // but their visibility is left as it was.
                                loadingImageView.setVisibility(View.VISIBLE);
                                // Icons are loaded from the item's title field.
                                loadingImageView.loadWithCallback(item.title, 0, null);
                            }


                            if (n < rewardDialog.flyIcons.length) {
                                LoadingImageView loadingImageView = rewardDialog.flyIcons[n];
                                // A null fly-icon slot also skips this reward's text and sub-text.
                                if (loadingImageView == null) {
                                    continue;
                                }
                                loadingImageView.loadWithCallback(item.title, 0, null);
                            }


                            if (n < rewardDialog.rewardTexts.length) {
                                TextView textView = rewardDialog.rewardTexts[n];
                                if (textView == null) {
                                    continue;
                                }
                                textView.setVisibility(View.VISIBLE);

                                StringBuilder sb = new StringBuilder();
                                sb.append(StringDecoder.decode("", ""));


                                TextHelper.setTextFromBuilder(sb, item.count, textView);
                            }

                            if (n < rewardDialog.rewardSubTexts.length && rewardDialog.rewardSubTexts[n] != null) {
                                TextView subTextView = rewardDialog.rewardSubTexts[n];
                                subTextView.setVisibility(View.VISIBLE);
                                // A null sub-text slot is skipped by the condition rather than by
                                // continue. The sub-text shows the item's url field as plain text.
                                subTextView.setText(item.url);
                            }

                        }
                    }
                }
            }

            RewardAnimDialog shownDialog = rewardDialog;

            // The dismiss listener releases the lock taken by tryAcquire above. Without it, the
            // lock would stay held by this presenter after the dialog closes.
            shownDialog.dismissListener = new DialogInterface.OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    CheckInRewardPresenter presenter = CheckInRewardPresenter.this;
                    if (presenter.listener != null) {
                        presenter.listener.release(presenter);
                    }
                    Objects.requireNonNull(CheckInRewardPresenter.this);
                }
            };
            // If the inner dialog is null or already showing, nothing is shown here, and the lock
            // stays held until a dismiss fires.
            if (shownDialog.dialog != null && !shownDialog.dialog.isShowing()) {
                shownDialog.dialog.show();
            }


        } else {
            // The lock was refused or no provider exists, so the whole of show() runs again after
            // 4000 ms. Because result and activity are re-checked first, the retries stop once the
            // activity finishes.
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    CheckInRewardPresenter.this.show();
                }
            }, 4000L);
        }
    }
}

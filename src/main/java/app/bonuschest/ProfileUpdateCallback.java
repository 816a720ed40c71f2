/*
 * Applies a loaded profile to BonusChestDialog, ignoring without any UI work every result that is
 * not code 1 with a ProfileInfo. The posted task first checks that the dialog still has a root
 * view. It then resets actionType to defaultType and copies profile values into owner fields. Next
 * it fills the avatar, counters and texts from those fields, sets the visibility of each section,
 * and calls refreshTitle last so the title reads the updated state.
 */
package app.bonuschest;

import android.text.TextUtils;
import android.view.View;

import app.dialog3.AvatarView;
import app.format.TextHelper;
import app.listener2.Callback;
import app.report4.AppUtils;
import app.util6.StringCodec;
import app.vcall.ninebeam.VcallUtils;
import app.assets.ResourceHelper;

import com.highlive.live.R;

// 用户信息更新回调
public class ProfileUpdateCallback implements Callback {
    public final BonusChestDialog owner;

    public ProfileUpdateCallback(BonusChestDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(int code, Object data) {
        // Failed results are filtered out before posting, so they never reach the handler.
        if (code != 1 || data == null || !(data instanceof ProfileRequest.ProfileInfo)) {
            return;
        }
        ProfileRequest.ProfileInfo info = (ProfileRequest.ProfileInfo) data;
        owner.handler.post(new Runnable() {
            @Override
            public void run() {
                // When the root view is gone by the time the task runs, an error is logged and no
                // field or view is touched.
                if (owner.rootView == null) {

                    AppUtils.logErrorWithTag(StringCodec.decode("", ""),
                            StringCodec.decode("", ""));

                    return;
                }
                owner.actionType = owner.defaultType;

                owner.liveId = info.uid;
                owner.nickName = info.nickname;
                owner.avatarUrl = info.avatarUrl;
                // Fields are not copied by matching names: pageType takes followCount, giftCount
                // likeCount, fansCount postCount, shareUrl background, followCount fansCount and
                // actionUrl city. Later view code reads the owner fields, so for example
                // fansCountText shows postCount.
                owner.pageType = info.followCount;
                owner.giftCount = info.likeCount;
                owner.fansCount = info.postCount;
                owner.shareUrl = info.background;
                owner.followCount = info.fansCount;
                owner.actionUrl = info.city;
                owner.jumpUrl = info.website;
                // school stays local and is used only as the format argument of actionText.
                String school = info.school;

                // With no avatar URL the whole image container is hidden, and neither the avatar
                // nor descText is updated.
                if (TextUtils.isEmpty(owner.avatarUrl)) {
                    owner.imageContainer.setVisibility(View.INVISIBLE);
                } else {
                    // VIP profiles load with the HIVE_AVART scene and others with DEFAULT;
                    // R.drawable.aawwnn is passed along with the URL.
                    owner.avatarView.loadAvatar(owner.avatarUrl, R.drawable.aawwnn,
                            info.isVip ? AvatarView.Scene.HIVE_AVART : AvatarView.Scene.DEFAULT);
                    owner.descText.setAppText(
                            ResourceHelper.getInstance().getFormattedString(R.string.ggooqq, owner.nickName));
                    owner.imageContainer.setVisibility(View.VISIBLE);
                }

                // 更新数字
                VcallUtils.setTextWithCount(new StringBuilder(), owner.followCount, "", owner.followCountText);
                VcallUtils.setTextWithCount(new StringBuilder(), owner.fansCount, "", owner.fansCountText);

                StringBuilder sb = new StringBuilder();
                sb.append(StringCodec.decode("", ""));
                ((TextHelper) null).setTextFromBuilder(sb, owner.giftCount, owner.giftCountText);

                // 显示各区域
                owner.emptyLayout.setVisibility(View.VISIBLE);
                owner.infoLayout.setVisibility(View.GONE);
                owner.extraLayout.setVisibility(View.VISIBLE);
                // actionText is shown only when actionUrl, which holds info.city, is non-empty,
                // yet its format argument is school. When actionUrl is empty, actionText keeps its
                // earlier visibility and text.
                if (!TextUtils.isEmpty(owner.actionUrl)) {
                    owner.actionText.setVisibility(View.VISIBLE);
                    owner.actionText.setText(String.format(ResourceHelper.getInstance()
                            .getString(R.string.aaffzz), school));
                }
                owner.hintText.setVisibility(View.GONE);
                owner.buttonLayout.setVisibility(View.VISIBLE);
                owner.lowerText.setVisibility(View.GONE);
                owner.jumpButton.setVisibility(View.VISIBLE);
                owner.jumpButton.setText(R.string.aahhcc);
                owner.jumpButton.setTag(StringCodec.decode("", ""));
                owner.topCloseButton.setVisibility(View.VISIBLE);
                owner.imageView.setImageResource(R.drawable.ccuunn);
                // refreshTitle runs after every field and view above has been set.
                owner.refreshTitle();
            }
        });
    }
}

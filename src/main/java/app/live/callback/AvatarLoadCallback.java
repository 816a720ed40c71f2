package app.live.callback;

import android.graphics.Bitmap;
import android.view.View;

import app.live.ui3.RankListFragment;

import com.hl.live.utils.classload.ImageUtils;
import app.dialog3.AvatarView;

/** Shows the rank list's top user's loaded face in the header avatar, cut as an NFT one when it is. */
public class AvatarLoadCallback implements ImageUtils.ImageLoadListener {
    public final RankListFragment fragment;
    public final boolean isNft;

    public AvatarLoadCallback(RankListFragment rankListFragment, boolean isNft) {
        this.fragment = rankListFragment;
        this.isNft = isNft;
    }

    @Override
    public void onLoadingComplete(String url, View view, final Bitmap bitmap) {
        final AvatarView avatar = this.fragment.headerAvatar;
        if (avatar == null || bitmap == null || bitmap.isRecycled()) {
            return;
        }
        avatar.post(new Runnable() {
            @Override
            public void run() {
                avatar.setAvatarBitmap(bitmap, AvatarLoadCallback.this.isNft ? AvatarView.Scene.HIVE_AVART : AvatarView.Scene.DEFAULT);
            }
        });
    }
}

/*
 * Binds rows of a likes list from DynamicLikesBean items. Each row gets an avatar, using the NFT
 * scene when isNft_user is true, and a nickname with the user's flash style, with opaque black as
 * the fallback colour argument. A click listener made per bind holds the current item, and the
 * holder only looks up its two views and tags itself.
 */
package app.dynamic.listener;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog3.AvatarView;

import com.highlive.live.R;
import com.hl.follow.bean.DynamicLikesBean;

import app.flash.FlashView;

import app.lifecycle.FlashStyle;

import app.multitype.ItemViewBinder;

public class DynamicLikesDelegate extends ItemViewBinder {

    @Override
    public void bindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull Object data) {
        ViewHolder holder = (ViewHolder) viewHolder;
        DynamicLikesBean item = (DynamicLikesBean) data;
        boolean isNft = item.isNft_user();
        holder.avatar.loadAvatar(item.getFace(), R.drawable.aawwnn, isNft ? AvatarView.Scene.HIVE_AVART : AvatarView.Scene.DEFAULT);

        holder.nicknameView.setText(item.getNickname());
        holder.nicknameView.applyFlashConfig(FlashStyle.fromFlash(item.getMarquee()), FlashStyle.ofColor(0xFF000000));
        // A new listener is made per bind so a recycled row opens the user now shown, not a
        // previous one.
        holder.avatar.setOnClickListener(new LikesUserClickListener(this, item));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.bbiicc, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public FlashView nicknameView;
        public AvatarView avatar;

        public ViewHolder(@NonNull View view) {
            super(view);
            nicknameView = view.findViewById(R.id.eekkyy);
            avatar = view.findViewById(R.id.eekkxx);
            // Lets code that has only the row view retrieve this holder.
            view.setTag(this);
        }
    }
}

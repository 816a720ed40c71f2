/*
 * Handles clicks on a user row's action button: it marks the user as followed, restyles the
 * button, disables it, then notifies the adapter's listener with the user.
 */
package app.pet.listener;

import android.view.View;

import app.assets.ResourceHelper;

import com.highlive.live.R;
import com.hl.game.pk.rendabex.data.RendaBexUserData;

/**
 * 操作按钮点击回调
 */

public class UserInviteClickListener implements View.OnClickListener {

    public final RendaBexUserData userData;
    public final RendaBexUserAdapter.UserViewHolder holder;
    public UserInviteClickListener(RendaBexUserAdapter.UserViewHolder userViewHolder, RendaBexUserData userData)
    {
        this.holder = userViewHolder;
        this.userData = userData;
    }

    @Override
    public void onClick(View v) {
        // Without an adapter listener the tap changes nothing.
        if (holder.adapter.listener != null)
        {
            userData.isFollowed = true;
            holder.actionButton.setTextColor(ResourceHelper.getInstance().getColor(R.color.aaaatt));
            holder.actionButton.setBackgroundResource(R.drawable.eeffjj);
            holder.actionButton.setText(ResourceHelper.getInstance().getString(R.string.cczzvv));
            // Removing its own listener makes the invite one-shot for this row binding.
            holder.actionButton.setOnClickListener(null);
            holder.adapter.listener.onInvite(userData);
        }
    }
}

/*
 * Confirm step of a group join action. It sets the message status to 263, hides the cover and
 * shows the progress bar, then sends the message through the adapter's presenter. When the
 * adapter's user parses to category 1, it only shows a toast.
 */
package app.chat4;

import android.view.View;

import com.highlive.live.R;
import com.hl.letter.view.BO.GroupDetailBo;

import app.format.TextHelper;

public class GroupJoinCallback implements View.OnClickListener {
    public final GroupJoinClickListener clickListener;

    public GroupJoinCallback(GroupJoinClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        this.clickListener.message.status = 263;
        this.clickListener.holder.coverGift.setVisibility(8);
        this.clickListener.holder.progressBar.setVisibility(0);
        GroupDetailBo bo = new GroupDetailBo();
        bo.userInfo = this.clickListener.adapter.userInfo;
        bo.parseExtraInfo();
        // parseExtraInfo fills category from userInfo, so it must run before this check.
        if (bo.category == 1) {
            TextHelper.showToast(R.string.cckkuu, this.clickListener.adapter.context, 1);
        } else {
            this.clickListener.adapter.presenter.sendMessage(this.clickListener.message);
        }
    }
}

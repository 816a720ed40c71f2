/*
 * Hides the keyboard on every tap, even one outside the list, and opens a profile only when the
 * tapped item is a DynamicLikesBean, using that user's uid; taps on other item kinds do nothing
 * else.
 */
package app.follow.listener2;

import android.view.View;

import com.hl.follow.bean.DynamicLikesBean;
import com.hl.follow.fragment.LikesFragment;

import app.AppRuntime;
import app.multitype.ItemClickListener2;
import app.ui7.UserProfileLauncher;

/**
 * 点赞列表条目点击：收起键盘并打开点赞用户的主页。
 */
public class LikesClickListener implements ItemClickListener2 {
    public final LikesFragment fragment;

    public LikesClickListener(LikesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        fragment.hideKeyboard();
        // Checks the position against the current items, since a tap can report a position the
        // list no longer has.
        if (position < 0 || position >= fragment.items.size()) {
            return;
        }
        Object item = fragment.items.get(position);
        if (item instanceof DynamicLikesBean) {
            UserProfileLauncher.launch(AppRuntime.application, ((DynamicLikesBean) item).getUid(), null, 0, true);
        }
    }
}

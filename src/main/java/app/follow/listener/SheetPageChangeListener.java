/*
 * Keeps a FollowDialog's currentFragment in step with the ViewPager. On each page change it
 * re-syncs the select boxes of that page's visible fan rows with the dialog's selectedItems set.
 * Only onPageSelected does any work; the two scroll callbacks are empty. Rows outside the visible
 * range are not touched here.
 */
package app.follow.listener;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.cardfeed.FollowDialog;
import app.cardfeed.FollowFanCard;
import app.cardfeed.FollowFansAdapter;
import app.follow.FollowSearchFragment;
import app.net3.FeedEntry;
import app.util2.ArraySet;
import app.widget5.LabelImageView;

import java.util.List;

/**
 * 粉丝选择弹窗页面切换监听器
 * <p>监听ViewPager页面切换事件，同步更新当前显示的Fragment对象，
 * 并确保当前页面的用户选择状态与选中列表一致。</p>
 */
public class SheetPageChangeListener implements ViewPager.OnPageChangeListener {
    /**
     * 弹窗实例，用于更新当前显示的Fragment
     */
    public final FollowDialog sheet;
    /**
     * 存储所有Fragment的列表，用于根据位置获取对应的Fragment
     */
    public final List pages;

    /**
     * 构造器，初始化监听器
     * @param sheet 弹窗实例，用于更新Fragment
     * @param pages Fragment列表
     */
    public SheetPageChangeListener(FollowDialog sheet, List pages) {
        this.sheet = sheet;
        this.pages = pages;
    }

    /**
     * 页面切换中回调（不需要处理）
     * @param position 滑动的起始页面位置
     * @param offset 页面滑动偏移量（0~1）
     * @param pixels 页面滑动偏移像素数
     */
    @Override
    public void onPageScrolled(int position, float offset, int pixels) {
        // 不需要处理页面滚动中的逻辑，直接忽略
    }

    /**
     * 页面切换完成后回调
     * <p>根据新的页面位置，更新当前显示的Fragment，并同步选中状态：</p>
     * <ul>
     *   <li>从pages列表中获取对应位置的Fragment，更新sheet.currentFragment指向该Fragment。</li>
     *   <li>检查当前Fragment的监听器是否带有选中列表。</li>
     *   <li>遍历当前Fragment的可见列表项，更新每个项的AvatarView2选中状态，与FollowDialog中的selectedItems一致。</li>
     * </ul>
     * @param position 选中的页面索引
     */
    @Override
    public void onPageSelected(int position) {
        // 更新弹窗的当前显示Fragment
        this.sheet.currentFragment = ((FollowSearchFragment) this.pages.get(position));
        // 检查当前Fragment的监听器是否带有选中列表
        if ((this.sheet.currentFragment.listener != null) && (((FollowDialog) this.sheet.currentFragment.listener).selectedItems != null)) {
            // pages must hold FollowSearchFragment instances in pager order, and each fragment's
            // listener must be the FollowDialog, since both are cast without checks. If the
            // fragment's recycler view or adapter is still null, only currentFragment is updated.
            if ((this.sheet.currentFragment.recyclerView != null) && (this.sheet.currentFragment.adapter != null)) {
                // Without a LinearLayoutManager both indexes stay 0, so only row 0 is checked.
                int firstVisibleItem = 0;
                int lastVisibleItem = 0;
                // 获取列表的第一个和最后一个可见项索引
                RecyclerView.LayoutManager layoutManager = this.sheet.currentFragment.recyclerView.getLayoutManager();
                if ((layoutManager instanceof LinearLayoutManager)) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                }
                // 如果没有可见项，直接返回，避免无效遍历
                if ((firstVisibleItem < 0) || (lastVisibleItem < firstVisibleItem)) {
                    return;
                }
                // 遍历所有可见项，更新选中状态
                for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
                    // A layout position with no bound holder yields null, which the instanceof
                    // test below filters out along with rows that are not fan cards.
                    RecyclerView.ViewHolder viewHolder = this.sheet.currentFragment.recyclerView.findViewHolderForLayoutPosition(i);
                    // 仅处理FollowFanCard.CardHolder类型的ViewHolder（即粉丝项）
                    if ((viewHolder instanceof FollowFanCard.CardHolder)) {
                        FollowFanCard.CardHolder holder = (FollowFanCard.CardHolder) viewHolder;
                        if (holder != null) {
                            LabelImageView avatarView2 = ((FollowFanCard.CardHolder) viewHolder).selectBox;
                            if (avatarView2 != null) {
                                // 从FollowDialog的selectedItems中获取当前项的选中状态，
                                // 同步设置到AvatarView2中，保证视图显示和实际数据一致。
                                ArraySet selectedItems = ((FollowDialog) this.sheet.currentFragment.listener).selectedItems;
                                // 从Fragment的列表中获取对应位置的FeedEntry项，需检查避免越界
                                FollowFansAdapter adapter = this.sheet.currentFragment.adapter;
                                FeedEntry entry = null;
                                // The layout position i is used directly as an index into
                                // adapter.items, so rows and list entries must line up one to one.
                                // For example, visible rows 3 to 6 read items 3 to 6, and an index
                                // past the list leaves entry null.
                                if ((adapter.items != null) && (i >= 0) && (i < adapter.items.size())) {
                                    entry = (FeedEntry) adapter.items.get(i);
                                }
                                // selectedItems is read from the fragment's listener, so each box
                                // reflects the dialog's selection at the moment the page settles.
                                boolean isSelected = selectedItems.contains(entry);
                                // 设置选中状态到AvatarView2
                                avatarView2.setSelected(isSelected);
                            }
                        }
                    }
                }
                return;
            }
        }
    }

    /**
     * 页面滚动状态改变回调（不需要处理）
     * @param state 页面滚动状态（如SCROLL_STATE_IDLE、SCROLL_STATE_DRAGGING）
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        // 不需要处理滚动状态变化的逻辑，直接忽略
    }
}

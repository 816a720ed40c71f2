/*
 * Reacts when a tab is checked by moving the host's ViewPager2 to the matching page. It bolds that
 * tab's label with one font and sets the other label to the other font in normal style. When the
 * host holds a badge count for the tab's list type, it also shows the subtitle with that count put
 * into a formatted string resource. The page index, list type and tab ID pairs here match the ones
 * PageChangeListener uses when it checks a tab for a page.
 */
package ui.badge;

import android.graphics.Typeface;
import android.view.View;
import android.widget.RadioGroup;

import androidx.core.content.res.ResourcesCompat;

import app.melriro.MelriRoActivity;

import app.assets.ResourceHelper;

import com.highlive.live.R;
import com.hl.user.badge.fragment.BadgeListType;

/** Tab 切换监听器 */
public class TabCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final MelriRoActivity host;
    public TabCheckListener(MelriRoActivity host) { this.host = host; }
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // First tab: page 0, HONOR count.
        if (checkedId == R.id.llyy) {
            host.viewPager.setCurrentItem(0);
            Typeface fontBold = ResourcesCompat.getFont(group.getContext(), R.font.ee);
            Typeface fontNormal = ResourcesCompat.getFont(group.getContext(), R.font.ff);
            host.firstTab.setTypeface(fontBold, Typeface.BOLD);
            host.secondTab.setTypeface(fontNormal, Typeface.NORMAL);
            // A missing count leaves the subtitle's visibility and text as they were, so it can
            // still show the other tab's count.
            Integer badgeCount = host.badgeCounts.get(BadgeListType.HONOR);
            if (badgeCount != null) {
                host.subtitleView.setVisibility(View.VISIBLE);
                host.subtitleView.setAppText(ResourceHelper.getInstance().getFormattedString(R.string.iiqqaa, badgeCount));
            }
        } else if (checkedId == R.id.llqq) {
            // Second tab: page 1, ACTIVE count. Any other checked ID changes nothing.
            host.viewPager.setCurrentItem(1);
            Typeface fontBold = ResourcesCompat.getFont(group.getContext(), R.font.ee);
            Typeface fontNormal = ResourcesCompat.getFont(group.getContext(), R.font.ff);
            host.firstTab.setTypeface(fontNormal, Typeface.NORMAL);
            host.secondTab.setTypeface(fontBold, Typeface.BOLD);
            Integer badgeCount = host.badgeCounts.get(BadgeListType.ACTIVE);
            if (badgeCount != null) {
                host.subtitleView.setVisibility(View.VISIBLE);
                host.subtitleView.setAppText(ResourceHelper.getInstance().getFormattedString(R.string.iiqqaa, badgeCount));
            }
        }
    }
}

/*
 * Fades the attribute page's title bar in as the list scrolls. Each call forwards the horizontal
 * offset to the floating banner, keeps the running vertical offset in pageSize and the bar's
 * bottom in pageIndex, and maps the offset to an alpha for the bar, status bar and title text.
 * Scrolling down past the bar's height switches to a fixed colour resource.
 */
package zalbero;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.banner4.FloatingBanner;
import com.highlive.live.R;
import com.hl.live.Fragment.MyAttributeFragmentNew;
import util.strings.StringDecoder;
import statusbar.StatusBarUtils;

public class AttributeScrollListener extends RecyclerView.OnScrollListener {
    public final MyAttributeFragmentNew fragment;

    public AttributeScrollListener(MyAttributeFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        FloatingBanner banner = fragment.bannerHelper;
        if (banner != null) {
            banner.onScrolled(recyclerView, dx);
        }

        // The title bar fades in proportionally to the scrolled distance until the bar's height is reached
        int threshold = fragment.rootLayout.getBottom();
        fragment.pageIndex = threshold;
        // pageSize accumulates dy across calls, so it holds the total vertical distance scrolled
        // since it was last reset.
        fragment.pageSize += dy;
        int computedAlpha;
        if (dy > 0) {
            if (fragment.pageSize <= threshold) {
                // Example: a threshold of 200 and an offset of 50 give 50 / 200 * 255 = 63.75,
                // cast to 63; the float cast keeps the ratio from truncating to 0.
                computedAlpha = (int) (((float) fragment.pageSize / threshold) * 255);
                int bgColor = Color.argb(computedAlpha, 255, 255, 255);
                int textColor = Color.argb(computedAlpha, 0, 0, 0);
                // The status bar is only recoloured while the activity exists and is not
                // finishing; the bar and title update regardless.
                if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                    StatusBarUtils.setStatusBarColor(fragment.getActivity(), bgColor);
                }
                fragment.rootLayout.setBackgroundColor(bgColor);
                fragment.titleText.setTextColor(textColor);
            } else {
                fragment.rootLayout.setBackgroundResource(R.color.aaaatt);
                if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                    StatusBarUtils.setStatusBarColor(fragment.getActivity(), Color.parseColor(StringDecoder.decode("", "")));
                }
            }
        } else {
            // Scrolling up only recolours while within the bar height, and dy of 0 lands in this
            // branch and changes nothing.
            if (fragment.pageSize <= threshold && dy < 0) {
                fragment.rootLayout.setVisibility(View.VISIBLE);
                // pageIndex was just set to the threshold, so this ratio matches the downward case
                // for the same offset.
                computedAlpha = (int) (((float) fragment.pageSize / fragment.pageIndex) * 255);
                int bgColor = Color.argb(computedAlpha, 255, 255, 255);
                int textColor = Color.argb(computedAlpha, 0, 0, 0);
                if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                    StatusBarUtils.setStatusBarColor(fragment.getActivity(), bgColor);
                }
                fragment.rootLayout.setBackgroundColor(bgColor);
                fragment.titleText.setTextColor(textColor);
            }
        }
    }

}

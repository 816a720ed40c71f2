/*
 * Forwards each scroll's horizontal offset to the fragment's statusPresenter when one is set.
 * Vertical movement is ignored, and scroll-state changes reach only the base class.
 */
package zalbero;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.banner4.FloatingBanner;
import com.hl.live.Fragment.NewMyAttributeFragment;

public class NewAttributeScrollListener extends RecyclerView.OnScrollListener {
    public final NewMyAttributeFragment fragment;

    public NewAttributeScrollListener(NewMyAttributeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        FloatingBanner statusPresenter = fragment.statusPresenter;
        if (statusPresenter != null) {
            statusPresenter.onScrolled(recyclerView, dx);
        }
    }




}

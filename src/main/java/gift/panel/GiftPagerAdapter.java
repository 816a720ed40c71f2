/*
 * Serves ViewPager2 pages straight from the public items list: the position indexes the list and
 * the count is its size. Callers fill items and then call notifyDataSetChanged, and clearItems
 * empties the list and notifies in one step.
 */
package gift.panel;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.hl.user.fra.BaseFra;

import java.util.ArrayList;
import java.util.List;

public class GiftPagerAdapter extends FragmentStateAdapter {

    public List<BaseFra> items = new ArrayList<>();

    public GiftPagerAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    @Override
    public boolean containsItem(long itemId) {
        return super.containsItem(itemId);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the stored instance rather than building a new one, so each position always maps
        // to the fragment object placed in items.
        return items.get(position);
    }

    public void clearItems(List<BaseFra> fras) {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }
}

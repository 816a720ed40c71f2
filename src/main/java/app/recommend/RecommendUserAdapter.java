/*
 * Drives a paged grid of recommended users with nine cells per page, all taken from one shared
 * items list: the page is currentPage % pageCount, and cells that fall past the list or hold null
 * are hidden. Binding also keeps the hosting activity's selectedUsers in step with each entry's
 * state, adding selected entries and removing deselected ones with a stats event, then refreshes
 * the follow button. reportExposure records either the current page's users with code 11 or every
 * given user with code 13, then flushes by source.
 */
package app.recommend;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ClickDispatcher;
import app.net3.FeedEntry;
import app.util8.DisplayUtils;
import app.format.TextHelper;
import screen.ScreenInfo;
import app.util2.Analytics;

import analytics.StatsReporter;

import com.app.livesdk.databinding.ItemNewUserRecommendBinding;
import com.highlive.live.R;
import com.hl.homepage.view.card.BaseCard;
import com.hl.report.LoginRegisterNewReportUtils;

import util.strings.StringDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RecommendUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds the entries for all pages; onBindViewHolder offsets into it by page, so it may hold
     * more than nine entries.
     */
    public List<FeedEntry> items = new ArrayList<>();
    public OnItemActionListener listener;
    public String source;
    public Analytics reporter = null;
    /**
     * currentPage is taken modulo pageCount to pick the page, so pageCount must stay above 0 or
     * the modulo throws.
     */
    public int currentPage, pageCount;

    public RecommendUserAdapter(OnItemActionListener listener) {
        this.listener = listener;
        this.pageCount = 1;
        this.currentPage = 0;
    }

    /**
     * Returns 0 for a null or empty list, so nothing is bound; otherwise the count is nine
     * whatever the page holds.
     */
    @Override
    public int getItemCount() {
        // A page always has nine cells; cells without data are hidden when bound
        return items == null || items.isEmpty() ? 0 : 9;
    }

    public static class RecommendViewHolder extends RecyclerView.ViewHolder {

        public RecommendViewHolder(View view) {
            super(view);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated through DataBindingUtil so onBindViewHolder can get the binding back from the
        // item view.
        ItemNewUserRecommendBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.aaqqpp, parent, false);
        return new RecommendViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position1) {
        if (!(holder instanceof RecommendViewHolder)) {
            return;
        }
        int index = currentPage % pageCount;
        // Example: with pageCount 3 and currentPage 4 the index is 1, so cell 2 shows items[11].
        position1 += getItemCount() * index;
        // Hidden rather than removed, because the count stays nine on a short last page.
        if (position1 >= items.size()) {
            holder.itemView.setVisibility(View.GONE);
            return;
        }
        FeedEntry entry = items.get(position1);
        if (entry == null) {
            holder.itemView.setVisibility(View.GONE);
            return;
        }
        holder.itemView.setVisibility(View.VISIBLE);
        ItemNewUserRecommendBinding binding = DataBindingUtil.getBinding(holder.itemView);
        if (binding == null) {
            return;
        }
        ScreenInfo.init();
        int screenWidth = DisplayUtils.metrics.widthPixels;
        // A third of the screen width; the division is on ints, so 1081 px gives 360 and the added
        // 0.5 is dropped by the cast.
        int position = (int) (screenWidth / 3 + 0.5f);
        BaseCard.resize(binding.getRoot(), position);
        // The listener must be an ActivityHolder, because it is cast to reach the hosting activity
        // and its selectedUsers list.
        if (null != listener) {
            // State 1 marks a selected entry; it is added only once, so rebinding the same cell
            // does not duplicate it.
            if (entry.state == 1) {
                if (!((ActivityHolder) listener).activity.selectedUsers.contains(entry)) {
                    ((ActivityHolder) listener).activity.selectedUsers.add(entry);
                }
                LoginRegisterNewReportUtils.report(LoginRegisterNewReportUtils.Position.REGISTER_RECOMMEND_FOLLOW, LoginRegisterNewReportUtils.ButtonName.SELECT_ANCHOR);
                RecommendFollowActivity.updateFollowButton(((ActivityHolder) listener).activity);
            } else {
                // Only an entry that was in the list triggers the stats event; the select report
                // and button refresh run in both branches.
                if (((ActivityHolder) listener).activity.selectedUsers.contains(entry)) {
                    ((ActivityHolder) listener).activity.selectedUsers.remove(entry);
                    StatsReporter event = StatsReporter.create(StringDecoder.decode("", ""));
                    String typeKey = StringDecoder.decode("", "");
                    // Each putIntWithKey call returns the string passed as the key of the next
                    // call, starting from typeKey: recommendType 1 is sent as 1 and any other as
                    // 3, then recommendSource, then 2.
                    String sourceKey = TextHelper.putIntWithKey(((ActivityHolder) listener).activity.recommendType == 1 ? 1 : 3,
                            event.params, typeKey, "", "");
                    String actionKey = TextHelper.putIntWithKey(((ActivityHolder) listener).activity.recommendSource,
                            event.params, sourceKey, "", "");
                    String resultKey = TextHelper.putIntWithKey(2, event.params, actionKey, "", "");
                    StatsReporter.report(4, event.params, resultKey, event);
                }
                LoginRegisterNewReportUtils.report(LoginRegisterNewReportUtils.Position.REGISTER_RECOMMEND_FOLLOW, LoginRegisterNewReportUtils.ButtonName.SELECT_ANCHOR);
                RecommendFollowActivity.updateFollowButton(((ActivityHolder) listener).activity);
            }
        }
        if (null != entry.info) {
            String avatar = entry.info.note;
            // An empty note falls back to the placeholder drawable, which displayImage also
            // receives as its placeholder.
            if (TextUtils.isEmpty(avatar)) {
                binding.a.setImageResource(R.drawable.eezzss);
            } else {
                binding.a.displayImage(avatar, R.drawable.eezzss, null);
            }
            String newUserTag = entry.info.label;
            binding.c.setAppText(newUserTag);
            binding.b.setText(String.format(Locale.US, StringDecoder.decode("", ""), com.hl.live.utils.CommonsSDK.formatCount(entry.info.fansCount)));
            // State 0 picks one icon, every other state the other.
            binding.d.setImageResource(entry.state == 0 ? R.drawable.eekkcc : R.drawable.eekkdd);
            // With neither note nor label, the state icon is removed and the image made invisible,
            // so the image still keeps its space in the layout.
            if (TextUtils.isEmpty(entry.info.note) && TextUtils.isEmpty(entry.info.label)) {
                binding.d.setVisibility(View.GONE);
                binding.a.setVisibility(View.INVISIBLE);
            } else {
                binding.d.setVisibility(View.VISIBLE);
                binding.a.setVisibility(View.VISIBLE);
            }
        }
        // Clicks go through a ClickDispatcher that holds this adapter, the entry and action code
        // 1.
        binding.getRoot().setOnClickListener(new ClickDispatcher(this, entry, 1));
        String user = entry.name;
        if (TextUtils.isEmpty(user)) {
            binding.q.setVisibility(View.GONE);
        } else {
            binding.q.setVisibility(View.VISIBLE);
            binding.q.setText(user);
        }
    }

    public interface OnItemActionListener {
    }

    /**
     * users must line up with items, because the page slice uses offsets computed from
     * items.size().
     */
    public void reportExposure(List<FeedEntry> users, boolean visble) {
        int index = currentPage % pageCount;
        // Example: 20 items on page index 2 leave 20 - 18 = 2 entries; a full page is capped at 9.
        int size = items.size() - 9 * index >= 9 ? 9 :
                items.size() - 9 * index;
        if (users != null && users.size() > 0) {
            // Created on the first call with a non-empty list and reused afterwards.
            if (reporter == null) {
                reporter = new Analytics();
            }
            if (visble) {
                // A page with no entries records and flushes nothing.
                if (size == 0) return;
                // Only the entries of the current page are reported
                List<FeedEntry> page = users.subList(9 * index, 9 * index + size);
                if (page != null && page.size() > 0) {
                    for (int i = 0; i < page.size(); i++) {
                        if (page.get(i) != null && page.get(i).info != null) {
                            reporter.record(page.get(i).info.getUid(), page.get(i).info.getUid(), page.get(i).info.tag,
                                    page.get(i).info.extra, source, 11);
                        }
                    }
                    Analytics.flush(source);
                }
            } else {
                // Hiding reports every given user, not just the current page; null entries and
                // entries without info are skipped.
                for (int i = 0; i < users.size(); i++) {
                    if (users.get(i) != null && users.get(i).info != null) {
                        reporter.record(users.get(i).info.getUid(), users.get(i).info.getUid(), users.get(i).info.tag,
                                users.get(i).info.extra, source, 13);
                    }
                }
                Analytics.flush(source);
            }
        }
    }
}

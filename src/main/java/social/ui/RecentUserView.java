/*
 * Shows a title and a horizontal list of recent users, and reports which users were seen.
 * shownUsers collects items two ways: the first setData adds up to the first five users, and every
 * idle scroll adds the positions on screen. Each setData then sends one stats event per collected
 * user and empties the set, so a user seen again is reported again on a later call. The adapter
 * binds each item into a RecentUserViewHolder, whose avatar tap goes to RecentUserClickListener,
 * and the title opens HostActivity.
 */
package social.ui;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.AppRuntime;
import app.dialog3.AvatarView;
import base.BaseActivity;
import app.boost.HostActivity;
import app.widget5.LabelImageView;
import app.model16.ContentItem;
import analytics.StatsReporter;
import app.format.TextHelper;
import app.strings.StringLookup;
import app.net3.UserManager;
import app.util8.DisplayUtils;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class RecentUserView extends FrameLayout implements View.OnClickListener {
    public TextView titleView;
    public RecyclerView recyclerView;
    public List<ContentItem> users;
    public Context context;
    /**
     * Being a set, it keeps an item equal to one already collected only once until the next
     * setData clears it.
     */
    public Set<ContentItem> shownUsers = new HashSet<>();
    /**
     * Set by the first non-null setData, so the first-screen seeding happens once per view.
     */
    public boolean dataLoaded = false;

    public RecentUserView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public final void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.bbyyxx, this, true);
        titleView = findViewById(R.id.jjbbii);

        RecyclerView recyclerView = findViewById(R.id.ttdd);
        this.recyclerView = recyclerView;
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(null);

        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Edge items get 8 dp on their outer side and 1 dp inside. Neighbours therefore
                // sit 2 dp apart, and a lone item gets 8 dp on both sides.
                int position = parent.getChildAdapterPosition(view);
                if (position == 0) {
                    outRect.left = DisplayUtils.dpToPx(8.0F);
                } else {
                    outRect.left = DisplayUtils.dpToPx(1.0F);
                }
                if (position == state.getItemCount() - 1) {
                    outRect.right = DisplayUtils.dpToPx(8.0F);
                } else {
                    outRect.right = DisplayUtils.dpToPx(1.0F);
                }
            }
        });


        titleView.setOnClickListener(this);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Scans from the first partly visible position to the last fully visible one,
                    // e.g. 2 and 5 add users 2 to 5, and a trailing partly visible item is
                    // skipped. Both calls give -1 when nothing matches, which the bounds check
                    // filters out.
                    int i2 = layoutManager.findLastCompletelyVisibleItemPosition();
                    int j2 = layoutManager.findFirstVisibleItemPosition();
                    for (int k = j2; k <= i2; k++) {
                        if (k >= 0 && k < users.size()) {
                            ContentItem visibleUser = users.get(k);
                            shownUsers.add(visibleUser);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the title is registered with this listener. The null check skips the launch when no
        // context was stored.
        if (v.getId() == R.id.jjbbii) {
            if (context != null)
                context.startActivity(BaseActivity.createIntent(context, HostActivity.class));
        }
    }


    public void setData(List<ContentItem> users) {
        // A null list is ignored, keeping the current adapter, users and any collected items.
        if (users == null) {
            return;
        }
        this.users = users;
        // Each call builds a new adapter, so the whole list is rebound rather than updated in
        // place.
        RecentUserAdapter recentUserAdapter = new RecentUserAdapter(users);
        recyclerView.setAdapter(recentUserAdapter);
        // Seeding happens only on the first call: 8 users add items 0 to 4, and 3 users add all
        // three.
        if (!dataLoaded) {
            dataLoaded = true;
            int j;
            if (this.users != null && this.users.size() > 5) {
                j = 5;
            } else {
                j = this.users.size();
            }

            for (int i = 0; i < j; i++) {
                ContentItem u1 = this.users.get(i);
                shownUsers.add(u1);
            }
        }
        for (ContentItem user1 : shownUsers) {
            StatsReporter reporter = StatsReporter.ofName(StringLookup.lookup("", ""));
            reporter.put(StringLookup.lookup("", ""), user1.name == null ? "" : user1.name);
            reporter.put(StringLookup.lookup("", ""), user1.url == null ? "" : user1.url);
            String userId = UserManager.instance.getUserId();
            reporter.put(StringLookup.lookup("", ""), userId == null ? "" : userId);
            reporter.params.put(StringLookup.lookup("", ""), 2);
            reporter.params.put(StringLookup.lookup("", ""), UserManager.instance.getUser().getUid());
            // The position is looked up in the current list. A user collected from an earlier list
            // and absent now gets -1.
            reporter.params.put(StringLookup.lookup("", ""), this.users.indexOf(user1));
            reporter.params.put(StringLookup.lookup("", ""), 0);
            reporter.params.put(StringLookup.lookup("", ""), 12);
            reporter.params.put(StringLookup.lookup("", ""), 0);
            TextHelper.putIntAndRun(1, reporter.params, StringLookup.lookup("", ""), reporter);
        }
        // Clearing after sending means each collected user is reported once per call.
        shownUsers.clear();
    }

    public RecentUserView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Keeps its own reference to the list it was built with. It inflates rows with the context
     * from AppRuntime rather than this view's context.
     */
    public class RecentUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public LayoutInflater inflater;
        public List<ContentItem> users;

        public RecentUserAdapter(List<ContentItem> users) {
            this.users = users;
            inflater = LayoutInflater.from(AppRuntime.getContext());
        }

        @Override
        public int getItemCount() {
            if (users != null) return users.size();
            return 0;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Positions outside the list and holders of another type are left unbound.
            if (holder instanceof RecentUserViewHolder && getItemCount() > position) {
                RecentUserViewHolder recentUserViewHolder = (RecentUserViewHolder) holder;
                ContentItem item = users.get(position);
                Objects.requireNonNull(recentUserViewHolder).setData(item);
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.aallxx, parent, false);
            return new RecentUserViewHolder(view);
        }
    }

    public class RecentUserViewHolder extends RecyclerView.ViewHolder {
        public LabelImageView badge;
        public AvatarView avatarView;
        public LMTextView nameText;
        public View statusView;
        /**
         * RecentUserClickListener uses this reference to reach the view's stored context.
         */
        public final RecentUserView outer = RecentUserView.this;

        public RecentUserViewHolder(@NonNull View itemView) {
            super(itemView);
            badge = itemView.findViewById(R.id.ddhhkk);
            avatarView = itemView.findViewById(R.id.ccwwqq);
            statusView = itemView.findViewById(R.id.ccxxrr);
            nameText = itemView.findViewById(R.id.iiqqkk);
        }

        public void setData(ContentItem item) {
            // A null item leaves the row's views as they were.
            if (item != null) {
                // The badge shows only for items flagged isSelf. Setting GONE otherwise matters
                // because holders are recycled and may carry a previous row's state.
                if (item.isSelf) {
                    badge.setVisibility(VISIBLE);
                } else {
                    badge.setVisibility(GONE);
                }
                avatarView.setTag(item);
                // A fresh listener is attached on every bind, so it always carries the item of the
                // current position.
                avatarView.setOnClickListener(new RecentUserClickListener(RecentUserViewHolder.this, item));

                // VIP items load the avatar with the HIVE_AVART scene and others with DEFAULT;
                // both use the same drawable resource.
                if (item.isVip) {
                    avatarView.loadAvatar(item.avatar, R.drawable.aawwnn, AvatarView.Scene.HIVE_AVART);
                } else {
                    avatarView.loadAvatar(item.avatar, R.drawable.aawwnn, AvatarView.Scene.DEFAULT);
                }

                nameText.setAppText(item.author);
                statusView.setVisibility(VISIBLE);
            }
        }
    }
}

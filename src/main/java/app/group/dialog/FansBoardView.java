/*
 * A frame layout that shows a horizontally paged board of member groups. initView inflates the
 * layout, wires a horizontal RecyclerView to GroupPageAdapter and a PageSnapHelper, and attaches
 * the click listeners. Each page is one list of ExtendedInfo in pages, bound into a GroupListView
 * together with hostId as that view's current user id. When a fling snaps to a page, the target
 * index goes to the ViewPager-style listener, which moves the enabled state between indicator
 * views and records currentPage.
 */
package app.group.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.highlive.live.R;
import androidx.fragment.app.FragmentManager;

import app.widget.InputBarView;
import app.model7.ExtendedInfo;
import app.ui7.UserProfileLauncher;
import app.util2.DialogLauncher;
import app.net.json.SessionHolder;
import util.strings.StringDecoder;
import app.net.json.DialogFactoryProvider;
import app.widget5.BitmapSafeImageView;
import app.widget5.SafeImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import com.valnelor.video.chat.emoji.MsgInputFragment;

public class FansBoardView extends FrameLayout {
    public RecyclerView pageList;
    public GroupPageAdapter pageAdapter;
    public String hostId;
    public OnFansBoardListener fansBoardListener;
    public View wornBadgeLayout;
    public View noBadgeView;
    public View emptyView;
    public SafeImageView badgeIcon;
    public TextView badgeName;
    public LinearLayout indicatorLayout;
    /**
     * Index of the indicator child that is enabled now; onPageSelected updates it only when the
     * new index is in range.
     */
    public int currentPage = 0;
    /**
     * One inner list per page; the adapter's item count is the size of this list, and each entry
     * fills one GroupListView.
     */
    public List<List<ExtendedInfo>> pages = new ArrayList<>();
    public PageSnapHelper snapHelper = new PageSnapHelper(new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

        @Override
        public void onPageSelected(int position) {
            // A snap helper can return RecyclerView.NO_POSITION (-1) when it has no target, and
            // the bounds check skips indicator changes for that and other out-of-range values.
            if (indicatorLayout != null && position >= 0 && position < indicatorLayout.getChildCount()) {
                // Moving from page 0 to page 2 disables child 0, enables child 2 and sets
                // currentPage to 2.
                View oldIndicator = indicatorLayout.getChildAt(currentPage);
                if (oldIndicator != null) oldIndicator.setEnabled(false);
                View newIndicator = indicatorLayout.getChildAt(position);
                if (newIndicator != null) newIndicator.setEnabled(true);
                currentPage = position;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {}
    });
    public OnClickListener chatClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Opens RankActivity with a fixed decoded argument; the clicked view is not consulted,
            // so every view wired to this listener behaves the same.
            RankActivity.launch(getContext(), StringDecoder.decode("", ""));
        }
    };
    public OnClickListener profileClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            // Only views tagged with an ExtendedInfo react, and the tag's id picks the profile to
            // open.
            Object tag = view.getTag();
            if (tag instanceof ExtendedInfo) {
                ExtendedInfo info = (ExtendedInfo) tag;
                DialogFactoryProvider launcher = SessionHolder.getInstance().session;
                // Throws NullPointerException when the holder has no session, before any profile
                // is launched.
                Objects.requireNonNull((DialogFactoryProvider) launcher);
                UserProfileLauncher.launch(getContext(), info.id, null, 0, true);
            }
        }
    };

    public FansBoardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FansBoardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Both constructors call this, so the child view fields and listeners are set as soon as the
     * view is constructed.
     */
    public final void initView(Context context) {
        int layoutId = R.layout.zzcc;
        View view = LayoutInflater.from(context).inflate(layoutId, this);
        indicatorLayout = view.findViewById(R.id.eerrhh);
        pageList = view.findViewById(R.id.ggssll);
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, which lays pages side by side so the
        // pager snap helper can move one page per fling.
        LinearLayoutManager lm = new LinearLayoutManager(getContext(), 0, false);
        pageList.setLayoutManager(lm);
        pageAdapter = new GroupPageAdapter(getContext());
        pageList.setAdapter(pageAdapter);
        // Attaching the helper routes fling targets through PageSnapHelper.findTargetSnapPosition
        // and from there to onPageSelected.
        snapHelper.attachToRecyclerView(pageList);
        wornBadgeLayout = view.findViewById(R.id.bbiicc);
        noBadgeView = view.findViewById(R.id.ttll);
        emptyView = view.findViewById(R.id.ttmm);
        badgeIcon = view.findViewById(R.id.kkll);
        badgeName = view.findViewById(R.id.ccppyy);
        BitmapSafeImageView closeButton = view.findViewById(R.id.ggmmpp);
        OnClickListener closeListener = new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The key is passed on only after a board listener has been set; it goes to the
                // input listener of the enclosing MsgInputFragment.
                if (fansBoardListener != null) {
                    String key = RankActivity.buildKey();
                    InputBarView.InputListener inputListener =
                            ((MsgInputFragment) FragmentManager.findFragment(FansBoardView.this)).msgListener;
                    if (inputListener != null) {
                        inputListener.onInputChanged(key);
                    }
                }
            }
        };
        closeButton.setOnClickListener(closeListener);
        // Both of these views share chatClickListener, so either one opens the same RankActivity
        // screen.
        view.findViewById(R.id.bblltt).setOnClickListener(chatClickListener);
        view.findViewById(R.id.bbllqq).setOnClickListener(chatClickListener);
        // The badge icon and the badge name share profileClickListener, which acts only when the
        // clicked view carries an ExtendedInfo tag.
        badgeIcon.setOnClickListener(profileClickListener);
        badgeName.setOnClickListener(profileClickListener);
    }

    /**
     * Only stores the id: pages bound after this call pass the new id to their GroupListView, and
     * pages already bound keep the old one until they are bound again.
     */
    public void setHostId(String id) {
        hostId = id;
    }

    public void setOnFansBoardListener(OnFansBoardListener listener) {
        fansBoardListener = listener;
    }

    public interface OnFansBoardListener {
    }

    public static class GroupPageHolder extends RecyclerView.ViewHolder {
        public GroupListView groupView;

        public GroupPageHolder(@NonNull View itemView) {
            super(itemView);
            groupView = itemView.findViewById(R.id.ccggss);
        }
    }

    /**
     * A pager snap helper that also reports the computed snap target to a
     * ViewPager.OnPageChangeListener, which gives RecyclerView paging a page-selected callback.
     */
    public static class PageSnapHelper extends PagerSnapHelper {
        public ViewPager.OnPageChangeListener pageListener;

        public PageSnapHelper(ViewPager.OnPageChangeListener listener) {
            pageListener = listener;
        }

        @Override
        public int findTargetSnapPosition(RecyclerView.LayoutManager lm, int velocityX, int velocityY) {
            // This runs on the fling path before the snap scroll starts, so onPageSelected fires
            // when the fling happens and not when scrolling settles.
            int index = super.findTargetSnapPosition(lm, velocityX, velocityY);
            if (pageListener != null) {
                pageListener.onPageSelected(index);
            }
            return index;
        }
    }

    public class GroupPageAdapter extends RecyclerView.Adapter {
        public LayoutInflater inflater;

        public GroupPageAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            int layoutId = R.layout.zzvv;
            View view = inflater.inflate(layoutId, parent, false);
            return new GroupPageHolder(view);
        }

        @Override
        public long getItemId(int position) {
            return (long) super.getItemId(position);
        }

        @Override
        public int getItemCount() {
            // A null pages list counts as zero pages.
            return pages == null ? 0 : pages.size();
        }

        public void onBindViewHolder(GroupPageHolder holder, int position) {
            // Returns early for a position past the end of pages, which can occur if pages shrinks
            // without the adapter being notified.
            if (holder == null || pages == null || pages.size() <= position) return;
            List<ExtendedInfo> list = pages.get(position);
            // The host id is set even when the page list is null, and a null page keeps whatever
            // items its view held before.
            holder.groupView.currentUserId = hostId;
            if (list != null) {
                holder.groupView.items = list;
                // The list is assigned by reference and the inner grid is then fully redrawn.
                holder.groupView.adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            onBindViewHolder((GroupPageHolder) holder, position);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
            GroupPageHolder h = (GroupPageHolder) holder;
            // A bind that carries any payload leaves the page as it is; only a bind with no
            // payload reloads it.
            if (payloads == null || payloads.isEmpty()) {
                this.onBindViewHolder(h, position);
            }
        }
    }
}

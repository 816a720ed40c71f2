/*
 * Shows the members held by GroupManager, with a toggle button and a swipe-to-reveal delete button
 * on each row. The adapter reads GroupManager.getInstance().members directly for its count and for
 * binding, so it keeps no copy of the data. dataListener is registered in onViewCreated and
 * removed in onDestroy; each change notification switches between the empty view and the list and
 * refreshes the adapter. Row clicks travel from the adapter to the fragment's onClick: the toggle
 * calls updateFollow with the inverted state, and delete asks for confirmation, then sends a
 * ReportSubmitRequest whose result GroupRemoveCallback handles. loadingView is shown when an
 * action starts and hidden by the listener once members are present.
 */
package app.group.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import app.assets.ResourceHelper;
import events.EventDispatcher;
import util.strings.StringDecoder;
import app.dialog3.AvatarView;
import app.dispatch.ChatHelper;
import app.events.GroupRemoveCallback;
import app.format.TextHelper;
import app.legion.view.SlidingButtonScrollView;
import app.torribex.ReportSubmitRequest;
import app.msg.GroupDeleteEvent;
import app.util8.DisplayUtils;
import app.vcall.ninebeam.VcallUtils;
import app.widget5.BitmapSafeImageView;
import app.widget5.LoadingImageView;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.user.dialog.BaseChangeableDialog;
import com.hl.user.dialog.NormalChangeableDialog;
import com.hl.user.fra.BaseFra;
import com.lorbenix.lmviewcomponent.textview.LMTextView;
import com.valnelor.video.chat.bonus.gold.BoxRewardGoldDialog;

import live.feed.ItemInfo;
import app.model7.ExtendedInfo;

import java.util.ArrayList;

public class ItemListFragment extends BaseFra implements View.OnClickListener
{

    public ItemAdapter adapter;

    public View loadingView;

    public View rootView;
    public RecyclerView recyclerView;
    public View emptyView;

    /**
     * Runs on each GroupManager change and switches between the list and the empty view according
     * to the current member count.
     */
    public GroupManager.GroupChangeListener dataListener = new GroupManager.GroupChangeListener()
    {
        @Override
        public void onChanged()
        {
            if (!isActivityAlive()) return;

            ArrayList<ExtendedInfo> members = GroupManager.getInstance().members;
            // True only when the member list exists and has at least one entry.
            boolean b = false;

            if (members != null && members.size() > 0)
            {
                b = true;
            }

            if (b)
            {
                if (emptyView != null)
                {
                    emptyView.setVisibility(View.GONE);
                }

                if (recyclerView != null)
                {
                    recyclerView.setVisibility(View.VISIBLE);
                }

                if (adapter != null)
                {
                    adapter.notifyDataSetChanged();
                }

                // loadingView is hidden only in this non-empty branch; the empty branch leaves it
                // as it is.
                if (loadingView != null)
                {
                    loadingView.setVisibility(View.GONE);
                }
            }
            else
            {
                if (emptyView != null)
                {
                    emptyView.setVisibility(View.VISIBLE);
                }

                if (recyclerView != null)
                {
                    recyclerView.setVisibility(View.GONE);
                }
            }
        }
    };

    @Override
    public void onClick(View v)
    {
        int id = v.getId();

        // Toggle button: bind stores the member in its tag, so a view without such a tag is
        // ignored.
        if (id == R.id.ffnnoo)
        {
            if (v.getTag() != null && v.getTag() instanceof ExtendedInfo)
            {
                ExtendedInfo p = (ExtendedInfo) v.getTag();

                if (loadingView != null)
                {
                    loadingView.setVisibility(View.VISIBLE);
                }

                // Sends the opposite of the member's current active state; the resulting change
                // reaches dataListener through GroupManager.
                GroupManager.getInstance().updateFollow(p.id, !p.isActive());
            }
        }
        else if (id == R.id.txt_delete)
        {
            // Delete button: the dialog needs a live activity, and a missing tag ends the click
            // here.
            if (!isActivityAlive()) return;

            ExtendedInfo info = null;
            if (v.getTag() != null && v.getTag() instanceof ExtendedInfo)
            {
                info = (ExtendedInfo) v.getTag();
            }

            if (info == null) return;

            final ExtendedInfo target = info;

            BaseChangeableDialog.Config cfg = new BaseChangeableDialog.Config();
            ResourceHelper r = ResourceHelper.getInstance();
            // The confirmation message includes the member's name from info.detail.
            String text = r.getFormattedString(R.string.bbttll, new Object[]{info.detail.name});
            cfg.message = text;
            cfg.cancelTextRes = R.string.aallee;
            // The cancel button has a text but no listener attached.
            cfg.cancelListener = null;

            OnClickListener onConfirm = new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Checked again because the activity can end while the confirmation dialog is
                    // open.
                    if (isActivityAlive() && target != null)
                    {
                        if (loadingView != null)
                        {
                            loadingView.setVisibility(View.VISIBLE);
                        }

                        // GroupDeleteEvent is posted only while BoxRewardGoldDialog.isShowing is
                        // true.
                        if (BoxRewardGoldDialog.isShowing)
                        {
                            EventDispatcher.getInstance().post(new GroupDeleteEvent(target.id));
                        }

                        GroupManager manager = GroupManager.getInstance();
                        String groupId = target.id;
                        // An empty id sends no request, and loadingView stays visible.
                        if (!TextUtils.isEmpty(groupId))
                        {
                            // GroupRemoveCallback receives the GroupManager, so the request's
                            // result is handled there.
                            ReportSubmitRequest request = new ReportSubmitRequest(groupId, 2, new GroupRemoveCallback(manager));
                            HttpManager.getInstance().send(request);
                        }
                    }
                }
            };

            cfg.confirmTextRes = R.string.ccllnn;
            cfg.confirmListener = onConfirm;

            NormalChangeableDialog.create(getActivity(), cfg, BaseChangeableDialog.ViewType.WHITE, StringDecoder.decode("", "")).showDialog();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        if (rootView == null)
        {
            // The inflated view is kept across view recreation; onViewCreated looks up children in
            // rootView.
            rootView = inflater.inflate(R.layout.aabbtt, container, false);
        }

        return rootView;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        // Removes the listener so GroupManager no longer calls into a destroyed fragment.
        GroupManager.getInstance().removeListener(dataListener);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        loadingView = rootView.findViewById(R.id.gglluu);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.ffooaa);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Both the list and the empty view stay hidden until the first change notification picks
        // one.
        recyclerView.setVisibility(View.GONE);

        adapter = new ItemAdapter(this);

        recyclerView.setAdapter(adapter);

        emptyView = rootView.findViewById(R.id.ffnnww);
        emptyView.setVisibility(View.GONE);

        // Registered before the load starts so the notification from that load reaches this
        // listener.
        GroupManager.getInstance().addListener(dataListener);

        GroupManager.getInstance().loadGroupDetail("", "");
    }


    public static class ItemAdapter extends RecyclerView.Adapter<ViewHolder> implements OnClickListener, SlidingButtonScrollView.SlidingButtonListener
    {
        public OnClickListener clickListener;

        public ItemAdapter(OnClickListener l)
        {
            clickListener = l;
        }

        @Override
        public int getItemCount()
        {
            // Read from the shared manager on every call, so a change is visible once
            // notifyDataSetChanged runs.
            ArrayList<ExtendedInfo> members = GroupManager.getInstance().members;
            int count = 0;

            if (members != null)
            {
                count = members.size();
            }

            return count;
        }


        @Override
        public void onClick(View v)
        {
            if (clickListener != null)
            {
                clickListener.onClick(v);
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            ViewHolder holder = null;

            // A single row layout is used for every position; its toggle, delete button and swipe
            // container all report to this adapter.
            View v = VcallUtils.inflateLayout(parent, R.layout.bbnnzz, parent, false);

            holder = new ItemViewHolder(v);
            ((ItemViewHolder) holder).selectButton.setOnClickListener(this);
            ((ItemViewHolder) holder).swipeLayout.setSlidingButtonListener(this);
            ((ItemViewHolder) holder).deleteButton.setOnClickListener(this);

            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position)
        {
            if (holder instanceof ItemViewHolder)
            {
                ItemViewHolder h = (ItemViewHolder) holder;
                GroupManager manager = GroupManager.getInstance();
                ExtendedInfo p;
                // A position outside the member list binds null, and bind then leaves the row
                // unchanged.
                if (position >= 0 && position < manager.members.size())
                {
                    p = manager.members.get(position);
                }
                else
                {
                    p = null;
                }

                h.bind(p);
            }
        }

        /**
         * Both slide callbacks are required by SlidingButtonListener and do nothing.
         */
        @Override
        public void onSlideDrag(SlidingButtonScrollView s)
        {

        }

        @Override
        public void onSlideOpened(View v)
        {

        }
    }
    
    public static class ItemViewHolder extends ViewHolder
    {
        public BitmapSafeImageView deleteButton;

        public SlidingButtonScrollView swipeLayout;
        public ViewGroup contentLayout;

        public LoadingImageView selectButton;
        public AvatarView avatar;
        public LMTextView nameText;
        public RankUserView infoLayout;

        public LoadingImageView flagButton;
        public TextView timeText;

        public TextView countText;
        public ProgressBar progressBar;
        public TextView progressText;

        public TextView amountText;

        public ItemViewHolder(View itemView)
        {
            super(itemView);

            swipeLayout = (SlidingButtonScrollView) itemView.findViewById(R.id.hhjjuu);

            FrameLayout contentFrame = (FrameLayout) itemView.findViewById(R.id.ffnnuu);
            // The content frame width is the screen width minus 36 dp; for example, a 1080 px
            // screen at density 3 gives 1080 − 108 = 972 px.
            contentFrame.getLayoutParams().width = DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(36.0F);
            contentLayout = (ViewGroup) itemView.findViewById(R.id.ffnnpp);

            selectButton = (LoadingImageView) itemView.findViewById(R.id.ffnnoo);
            avatar = (AvatarView) itemView.findViewById(R.id.ffnnss);
            nameText = (LMTextView) itemView.findViewById(R.id.ffnnvv);
            infoLayout = (RankUserView) itemView.findViewById(R.id.ffoobb);

            flagButton = (LoadingImageView) itemView.findViewById(R.id.ffnnqq);
            timeText = (TextView) itemView.findViewById(R.id.ffnnrr);
            countText = (TextView) itemView.findViewById(R.id.ffnntt);
            progressBar = (ProgressBar) itemView.findViewById(R.id.ffnnxx);
            progressText = (TextView) itemView.findViewById(R.id.ffnnzz);
            amountText = (TextView) itemView.findViewById(R.id.ffnnyy);

            deleteButton = (BitmapSafeImageView) itemView.findViewById(R.id.txt_delete);

        }

        private void bind(ExtendedInfo p)
        {
            if (p != null)
            {
                {
                    // The content block is shown only for active members, and the toggle icon
                    // follows the same state.
                    contentLayout.setVisibility(p.isActive() ? View.VISIBLE : View.GONE);

                    selectButton.setImageResource(p.isActive() ? R.drawable.bbhhuu : R.drawable.bbiiaa);
                    // Both buttons carry the member in their tags, which the fragment's onClick
                    // reads.
                    selectButton.setTag(p);

                    deleteButton.setTag(p);
                }

                ItemInfo group = p.detail;
                if (group != null)
                {
                    AvatarView.Scene place = group.enabled ? AvatarView.Scene.HIVE_AVART : AvatarView.Scene.DEFAULT;
                    avatar.loadAvatar(group.url, R.drawable.aawwnn, place);

                    nameText.setAppText(group.name);
                }

                infoLayout.bindInfo(p);

                // A positive type shows the flag and writes the type value into timeText; zero or
                // negative hides both views.
                if (p.type > 0)
                {
                    flagButton.setVisibility(View.VISIBLE);
                    timeText.setVisibility(View.VISIBLE);

                    {
                        TextHelper.appendAndSetText(TextHelper.newBuilder(""), p.type, timeText);
                    }
                }
                else
                {
                    flagButton.setVisibility(View.GONE);
                    timeText.setVisibility(View.GONE);
                }

                ResourceHelper r = ResourceHelper.getInstance();

                StringBuilder sb = new StringBuilder();
                // The member's color value is formatted into the count string resource.
                TextHelper.appendIntAndString(sb, p.color, "");
                String text = r.getFormattedString(R.string.ddnnyy, new Object[]{sb});

                countText.setText(text);

                // startTime is the bar's maximum and endTime its progress, both truncated to int.
                // Example: 10 and 4 fill the bar to 4 of 10, and the text below shows endTime, a
                // decoded separator, then startTime.
                progressBar.setMax((int) p.startTime);
                progressBar.setProgress((int) p.endTime);

                StringBuilder sb2 = new StringBuilder();
                ChatHelper.appendLongAndDecoded(sb2, p.endTime, "", "");
                progressText.setText(sb2.append(p.startTime).toString());

                ResourceHelper w = ResourceHelper.getInstance();

                StringBuilder sb0 = new StringBuilder();
                ChatHelper.appendLongAndDecoded(sb0, p.updateTime, "", "");
                // The amount text puts updateTime, a decoded separator and createTime into the
                // string resource's format.
                amountText.setText(w.getFormattedString(R.string.bbtttt, new Object[]{sb0.append(p.createTime).toString()}));

            }
        }
    }

}

/*
 * Shows a paged, pull-to-refresh list of messages fetched for the current roomInfo's gameKey, with
 * a header tip that a tap copies to the clipboard. onCreate builds the adapter and layout manager,
 * onCreateView wires the views and the refresh and scroll listeners, and onViewCreated starts the
 * first load, whose result is applied to the views inside a Runnable. Static sets, shared by every
 * instance and keyed by message title, record which rows were bound, invited or are pending, next
 * to a map of invite beans; clearAll empties them together. A row's action button sends an invite
 * on the first tap and posts a RoomInfo event on later taps.
 */
package app.live.ui3;

import app.live.ui.ExclusiveListRequest;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.net3.RoomInfo;
import app.net3.UserManager;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.letter.data.PureMsg;
import com.hl.letter.data.UserInfo;
import com.hl.live.activity.model.ExclusiveListMessageResult;
import com.hl.live.activity.model.ExclusiveListResult;
import com.hl.live.utils.CommonsSDK;
import com.hl.user.fra.BaseFra;
import com.lorbenix.lmviewcomponent.textview.LMTextView;
import com.valnelor.video.chat.privatepaylive.bean.GuideInviteBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.request2.RoomEnterRequest;
import app.net.requests.SimpleJsonRequest;

import app.widget5.LabelImageView;
import app.widget5.BitmapSafeImageView;
import app.widget5.LevelView;

import app.chat6.StateHolder;
import app.chat6.ControllerView;

import app.request2.RoomEnterRequest;

import org.json.JSONException;
import org.json.JSONObject;

import live.room.GameItem;

import app.bridge2.ValidationUtil;

import app.live.callback.ListRefreshListener;
import app.live.callback.LoadMoreAction;
import app.live.callback.ToastCallback;

import app.util8.ToastCompat;
import app.assets.ResourceHelper;
import app.dispatch.ChatHelper;
import app.report4.AppUtils;
import app.listener2.Callback;
import app.task5.MainHandler;
import app.vcall.request.InviteSendRequest;

import events.EventDispatcher;

import util.strings.StringDecoder;

public class ExclusiveListFragment extends BaseFra implements View.OnClickListener {

    public View rootView;
    public GameItem roomInfo;
    public RecyclerView recyclerView = null;
    public ViewGroup emptyView = null;
    public ExclusiveAdapter adapter;
    public LinearLayoutManager layoutManager;
    public SwipeRefreshLayout refreshLayout;
    public ConstraintLayout headerLayout;
    public TextView headerText;
    /**
     * Reset to false whenever a list response arrives, whether it succeeded or failed.
     */
    public boolean loading = false;
    /**
     * One-based page sent with each list request; page 1 is a fresh load that clears the adapter,
     * may replace the header tip and decides whether the empty view shows.
     */
    public int page = 1;

    /**
     * Tip from the latest page-1 response that carried a non-empty tip; header taps copy it, and
     * an empty tip in a later response leaves it unchanged.
     */
    public String copyText;

    /**
     * Static, so entries outlive any one fragment until clearAll runs; every set is keyed by the
     * message title of a row.
     */
    public static Set<String> seenIds;
    public static Set<String> appliedIds;
    public static Set<String> pendingIds;
    /**
     * Keyed by the ip argument given to putGuide, not by message title.
     */
    public static Map<String, GuideInviteBean> inviteBeans;

    static {
        StringDecoder.decode("", "");
        seenIds = new HashSet<>();
        appliedIds = new HashSet<>();
        pendingIds = new HashSet<>();
        inviteBeans = new HashMap<>();
    }

    /**
     * True once a row with this title has been bound by the adapter.
     */
    public static boolean isSeen(String rid) {
        return seenIds.contains(rid);
    }

    public static void markPending(String rid) {
        pendingIds.add(rid);
    }

    public static void unmarkPending(String rid) {
        pendingIds.remove(rid);
    }

    public static boolean isPending(String rid) {
        return pendingIds.contains(rid);
    }

    public static boolean isApplied(String rid) {
        return appliedIds.contains(rid);
    }

    public static void putGuide(String ip, GuideInviteBean bean) {
        inviteBeans.put(ip, bean);
    }

    public static void removeGuide(String ip) {
        inviteBeans.remove(ip);
    }

    /**
     * Empties all three sets and the invite map in one call, so every row afterwards counts as
     * unseen and not yet invited.
     */
    public static void clearAll() {
        seenIds.clear();
        appliedIds.clear();
        pendingIds.clear();
        inviteBeans.clear();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built here, before onCreateView, so the RecyclerView can be given the adapter and layout
        // manager as soon as the views exist.
        adapter = new ExclusiveAdapter(getActivity());
        layoutManager = new LinearLayoutManager(getActivity());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadExclusiveList();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so layout parameters set on the layout's root element are
        // not applied.
        rootView = inflater.inflate(R.layout.aaeemm, null);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.bbllcc);
        recyclerView.setLayoutManager(layoutManager);
        emptyView = (ViewGroup) rootView.findViewById(R.id.eecccc);
        // With no item animator, the notifyDataSetChanged calls below redraw rows without change
        // animations.
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(adapter);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.hhppyy);
        refreshLayout.setEnabled(true);
        refreshLayout.setOnRefreshListener(new ListRefreshListener(this));
        recyclerView.addOnScrollListener(new LoadMoreAction(this));
        headerLayout = (ConstraintLayout) rootView.findViewById(R.id.aakkll);
        headerText = (TextView) rootView.findViewById(R.id.iittdd);
        // The header and this view both route to onClick, which copies the tip.
        rootView.findViewById(R.id.iihhcc).setOnClickListener(this);
        headerLayout.setOnClickListener(this);

        return rootView;
    }

    /**
     * Does nothing while roomInfo is null; the refresh spinner is switched on only for page 1, and
     * later pages append to the list.
     */
    public final void loadExclusiveList() {

        if (roomInfo == null) {
            return;
        }

        if (page == 1) {
            if (!refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(true);
            }
        }

        // The request carries the room's gameKey and the current page; the result is handled in a
        // Runnable passed to MainHandler.post2, which is where the views are touched.
        ExclusiveListRequest myBuildOrderRequest = new ExclusiveListRequest(roomInfo.gameKey, page, new Callback(){

            @Override
            public void onResult(final int i, final Object o) {

                MainHandler.post2(new Runnable() {
                    @Override
                    public void run() {

                        // Spinner and loading flag are reset before any outcome check, so a failed
                        // or null result also ends the refresh.
                        refreshLayout.setRefreshing(false);
                        loading = false;

                        // A result code of 1 is success; any other code takes the failure branch
                        // below.
                        if (i == 1) {
                            ExclusiveListResult result = (ExclusiveListResult) o;
                            if (result != null) {
                                if (!TextUtils.isEmpty(result.tip) && page == 1) {
                                    copyText = result.tip;
                                    headerText.setText(copyText);
                                }
                                // Page 1 replaces the rows and later pages append: page 1 with 10
                                // messages then page 2 with 10 leaves 20 rows.
                                if (page == 1 && adapter.items != null) {
                                    adapter.items.clear();
                                }
                                // A non-null list hides the empty view first, then shows it again
                                // only when page 1 came back empty; an empty later page keeps the
                                // rows already shown.
                                if (result.messages != null) {
                                    if (result.messages.size() > 0) {
                                        adapter.items.addAll(result.messages);
                                    }
                                    adapter.notifyDataSetChanged();
                                    emptyView.setVisibility(View.GONE);
                                    if (result.messages.size() == 0 && page == 1) {
                                        emptyView.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    if (page == 1) {
                                        emptyView.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        } else {
                            // A failed later page keeps the existing rows and leaves the empty
                            // view as it was.
                            if (page == 1) {
                                emptyView.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });

            }

        });
        HttpManager.getInstance().send(myBuildOrderRequest);
    }

    @Override
    public void onClick(View v) {

        int i = v.getId();
        if (i == R.id.aakkll || i == R.id.iihhcc) {

            // A second tap in quick succession is ignored, so the clipboard and toast are not hit
            // twice.
            if (CommonsSDK.isFastDoubleClick()) {
                return;
            }

            // Nothing is copied until a page-1 response has supplied a non-empty tip.
            if (!TextUtils.isEmpty(copyText)) {

                ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(StringDecoder.decode("", ""));
                ClipData mClipData = ClipData.newPlainText(StringDecoder.decode("", ""), copyText);
                cm.setPrimaryClip(mClipData);
                ToastCompat.showResToast(getActivity(), R.string.bbnnbb, Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * Binds ExclusiveListMessageResult rows; the items list is filled and cleared by
     * loadExclusiveList, and row state comes from the fragment's static sets.
     */
    public class ExclusiveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

        public List<ExclusiveListMessageResult> items = new ArrayList<>();
        public Activity context;

        public ExclusiveAdapter(Activity context) {
            this.context = context;
            uiHandler = AppUtils.getHandler(context);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(this.context).inflate(R.layout.aammzz, parent, false);
            return new ExclusiveViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            if (holder instanceof ExclusiveViewHolder) {
                ExclusiveViewHolder viewHolder = (ExclusiveViewHolder) holder;
                // Binding is what records a title as seen, so only rows that have been on screen
                // count.
                final ExclusiveListMessageResult message = items.get(position);
                if (!isSeen(message.title)) {
                    seenIds.add(message.title);
                }
                viewHolder.avatarView.loadImage(message.url, R.drawable.aawwnn, null);
                viewHolder.messageView.setAppText(message.content);
                ValidationUtil.showCount(viewHolder.badgeView, message.messageCount);
                viewHolder.levelView.setLevel(message.messageId);

                // messageType 1 shows a label drawable and hides the tag, 2 clears the label and
                // shows the tag, and any other value clears both.
                if (message.messageType == 1) {
                    viewHolder.avatarView.updateLabel((BitmapDrawable) ResourceHelper.getInstance().getDrawable(R.drawable.ccssuu), true);
                    viewHolder.tagView.setVisibility(View.GONE);
                } else {
                    if (message.messageType == 2) {
                        viewHolder.avatarView.updateLabel(null, true);
                        viewHolder.tagView.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.avatarView.updateLabel(null, true);
                        viewHolder.tagView.setVisibility(View.GONE);
                    }
                }
                // Sends a request with the row's title, the code 2 and the room's gameKey, handled
                // by ExclusiveDeleteCallback with this fragment and message; nothing is sent while
                // roomInfo is null.
                viewHolder.iconView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        GameItem roomInfo = ExclusiveListFragment.this.roomInfo;
                        if (roomInfo != null) {
                            SimpleJsonRequest request = new SimpleJsonRequest(message.title, 2, roomInfo.gameKey,
                                    new ExclusiveDeleteCallback(ExclusiveListFragment.this, message));
                            HttpManager.getInstance().send(request);
                        }
                    }
                });

                if (RoomInfo.isSpecialId50008(message.sortOrder)) {
                    viewHolder.vipIconView.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.vipIconView.setVisibility(View.GONE);
                }

                // The first tap invites the row's user; once the title is in appliedIds, a tap
                // posts a RoomInfo built from the row instead.
                viewHolder.actionView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isApplied(message.title)) {
                            // Row fields are mapped onto RoomInfo: title to key, content to
                            // nickname, messageId to onlineCount, sortOrder to serverCode and url
                            // to note.
                            RoomInfo info = new RoomInfo();
                            info.key = message.title;
                            info.nickname = message.content;
                            info.onlineCount = message.messageId;
                            info.messageCount = message.messageCount;
                            info.serverCode = message.sortOrder;
                            info.note = message.url;
                            EventDispatcher.getInstance().post(info);
                        } else if (!isApplied(message.title)) {
                            // Recorded as applied before any request goes out, so later taps take
                            // the event branch whatever the invite request returns.
                            appliedIds.add(message.title);
                            GameItem roomInfo = ExclusiveListFragment.this.roomInfo;
                            if (roomInfo != null) {
                                String json = "";
                                // Null name or subtitle becomes an empty string, so the formatted
                                // invite text never contains the word null.
                                String name = roomInfo.sizeText;
                                if (name == null) {
                                    name = "";
                                }
                                String subtitle = roomInfo.subtitle;
                                if (subtitle == null) {
                                    subtitle = "";
                                }
                                String text;
                                if (TextUtils.isEmpty("")) {
                                    text = ResourceHelper.getInstance().getString(R.string.ddzzll, name, subtitle);
                                } else {
                                    text = "";
                                }
                                String roomName = roomInfo.sizeText;
                                String extra = roomInfo.extra;
                                // The local chat entry is built only when the invite text is
                                // non-empty; its JSON holds the room name and extra.
                                if (message != null && !TextUtils.isEmpty(text)) {
                                    try {
                                        JSONObject object = new JSONObject();
                                        object.put(StringDecoder.decode("", ""), roomName);
                                        object.put(StringDecoder.decode("", ""), extra);
                                        json = object.toString();
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    // store the invite locally as a sent chat message
                                    RoomEnterRequest chatMessage = new RoomEnterRequest(UserManager.INSTANCE.getCurrentUserId(), message.title, text, 47, json, 1, 1);
                                    // Create and deadline share one clock reading and send and
                                    // start share a second, so the two pairs can differ by a few
                                    // milliseconds.
                                    chatMessage.createTime = chatMessage.deadline = System.currentTimeMillis();
                                    chatMessage.sendTime = chatMessage.startTime11 = System.currentTimeMillis();
                                    // Describes the invited user for the chat entry, with the
                                    // invite text as its signature.
                                    UserInfo userInfo = new UserInfo();
                                    userInfo.account = message.content;
                                    userInfo.statusCode = message.sortOrder;
                                    userInfo.avatarUrl = message.url;
                                    userInfo.signature = text;
                                    userInfo.userId = message.title;
                                    ((ControllerView) StateHolder.getInstance().controller)
                                            .addMessage(new PureMsg(chatMessage, userInfo, 262, chatMessage.sendTime));
                                }
                                // Sent whenever roomInfo is present, even when no local chat entry
                                // was built; ToastCallback receives this fragment.
                                InviteSendRequest request = new InviteSendRequest(roomInfo.gameKey, text, message.title,
                                        new ToastCallback(ExclusiveListFragment.this));
                                HttpManager.getInstance().send(request);
                            }
                            // Rebinding every row makes the tapped button switch to its applied
                            // background, colour and text.
                            ExclusiveAdapter.this.notifyDataSetChanged();
                        }
                    }
                });

                // Background, text colour and string follow appliedIds, so an applied row keeps
                // its look after being recycled and rebound.
                if (isApplied(message.title)) {
                    viewHolder.actionView.setBackgroundResource(R.drawable.bbttkk);
                    ChatHelper.setTextColorFromRes(R.color.iiyy, viewHolder.actionView);
                    androidx.browser.trusted.p_2.d(R.string.ddvvyy, viewHolder.actionView);
                } else {
                    viewHolder.actionView.setBackgroundResource(R.drawable.ttff);
                    ChatHelper.setTextColorFromRes(R.color.aaaatt, viewHolder.actionView);
                    androidx.browser.trusted.p_2.d(R.string.bbmmyy, viewHolder.actionView);
                }
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Looks up each row's views once, when the holder is created, so binding reuses them.
         */
        public class ExclusiveViewHolder extends RecyclerView.ViewHolder {

            public BitmapSafeImageView iconView;
            public LabelImageView avatarView;
            public LMTextView messageView;
            public BitmapSafeImageView badgeView;
            public BitmapSafeImageView vipIconView;
            public LevelView levelView;
            public TextView actionView;
            public View tagView;

            public ExclusiveViewHolder(View itemView) {
                super(itemView);
                iconView = (BitmapSafeImageView) itemView.findViewById(R.id.ggwwxx);
                avatarView = (LabelImageView) itemView.findViewById(R.id.bblldd);
                messageView = (LMTextView) itemView.findViewById(R.id.iiqqkk);
                badgeView = (BitmapSafeImageView) itemView.findViewById(R.id.bbvvyy);
                vipIconView = (BitmapSafeImageView) itemView.findViewById(R.id.ccwwii);
                levelView = (LevelView) itemView.findViewById(R.id.aakkpp);
                actionView = (TextView) itemView.findViewById(R.id.iigghh);
                tagView = itemView.findViewById(R.id.ccxxrr);
            }
        }

        @Override
        public void onClick(View v) {
            CommonsSDK.isFastDoubleClick();
        }
    }
}

/*
 * Shows a horizontal strip of user avatars and names and opens either a live room or a chat when
 * an avatar is tapped. The view is its own LifecycleOwner: a LifecycleRegistry is created and
 * moved to CREATED on attach and moved to DESTROYED on detach, so getLifecycle returns null before
 * the first attach. UserAdapter and UserViewHolder bind ParsedItem rows and store each item in its
 * avatar's tag, which onClick reads back. The activity, adapter and host fields are not assigned
 * in this class, and onClick does nothing while activity is not alive.
 */
package app.legion.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.AppRuntime;
import app.dialog3.AvatarView;
import app.chat4.ChatActivity;
import social.listeners.DeferredActionListener;
import live.room.GameItem;
import app.model.ParsedItem;
import app.net3.RoomInfo;
import app.lifecycle2.ListenerRegistry;
import live.room2.LiveRoomFragment;
import app.ui.dialog.SafeDialog;
import app.util8.DisplayUtils;

import com.highlive.live.R;
import com.hl.letter.data.UserInfo;
import com.hl.letter.view.adapter.MsgAdapter;
import com.hl.letter.view.fragment.MsgFragment;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.ArrayList;

public class MsgUserListView extends ConstraintLayout implements View.OnClickListener, LifecycleOwner {
    public Activity activity;

    public UserAdapter adapter;
    public RecyclerView userList;

    public Host host;

    public LifecycleRegistry lifecycleRegistry;

    public MsgUserListView(@NonNull Context context) {
        super(context);
        initViews(context);
    }


    public MsgUserListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }


    public MsgUserListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    /**
     * All three constructors call this, so the layout is inflated once per instance. It inflates
     * with the application context, while the layout manager uses the constructor's context.
     */
    public final void initViews(Context context) {
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LayoutInflater.from(AppRuntime.application).inflate(R.layout.bbssnn, this);
        userList = findViewById(R.id.ggqqdd);
        LMTextView title = findViewById(R.id.iiyyyy);

        userList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Offsets are dp converted to pixels: with three items the first gets 12dp on the left and
        // 10dp on the right, the others 10dp on the right only, so the last item also keeps a 10dp
        // trailing gap.
        userList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Only a LinearLayoutManager gets spacing; any other manager keeps the zero
                // offsets set by the super call.
                if (!(parent.getLayoutManager() instanceof LinearLayoutManager)) {
                    return;
                }

                // 第一项额外留出左边距
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = DisplayUtils.dpToPx(12.0F);
                    outRect.right = DisplayUtils.dpToPx(10.0F);
                } else {
                    outRect.right = DisplayUtils.dpToPx(10.0F);
                }
            }
        });

        // With no item animator, row updates are applied immediately, without change animations.
        userList.setItemAnimator(null);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A fresh registry is created on each attach, so a view that is detached and reattached
        // starts again from CREATED.
        lifecycleRegistry = new LifecycleRegistry(this);
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Covers a detach with no earlier attach by creating the registry here.
        if (lifecycleRegistry == null) {
            lifecycleRegistry = new LifecycleRegistry(this);
        }
        // LifecycleRegistry moves to DESTROYED only from CREATED or later, so an INITIALIZED
        // registry is first moved to CREATED.
        if (lifecycleRegistry.getCurrentState() == Lifecycle.State.INITIALIZED) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        }
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
    }

    /**
     * Only avatar clicks are handled; the item comes from the tag that UserViewHolder.bind set, so
     * a view without a ParsedItem tag is ignored.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ccwwqq) {
            if (!SafeDialog.isActivityAlive(activity)) {
                return;
            }
            if (v.getTag() == null || !(v.getTag() instanceof ParsedItem)) {
                return;
            }
            ParsedItem parsedItem = (ParsedItem) v.getTag();
            if (parsedItem == null) {
                return;
            }

            // Level-0 items with a summary open the live player. The listener is registered first
            // so its index can be passed to startLivePlayerWithTraffic, and the summary is handed
            // to the GameItem through access_vid on its rawJson.
            if (parsedItem.level == 0 && !TextUtils.isEmpty(parsedItem.summary)) {
                int listenerIndex = ListenerRegistry.NO_ID;
                listenerIndex = ListenerRegistry.Holder.INSTANCE.register(this, new DeferredActionListener(this, 1));
                GameItem gameItem = new GameItem("");
                gameItem.rawJson.access_vid(parsedItem.summary, 2);
                LiveRoomFragment.startLivePlayerWithTraffic(activity, gameItem, null, null, 114, -1, (byte) 114, (byte) 114, -1, listenerIndex);
            } else {
                // Other items open a chat. label, the avatar source in bind, becomes note;
                // subtitle, the shown name, becomes nickname; enabled maps to isAdmin as 1 or 0.
                RoomInfo roomInfo = new RoomInfo();
                roomInfo.note = parsedItem.label;
                roomInfo.nickname = parsedItem.subtitle;
                roomInfo.gender = parsedItem.link;
                roomInfo.key = parsedItem.title;
                roomInfo.serverCode = 50001;
                roomInfo.isAdmin = parsedItem.enabled ? 1 : 0;
                UserInfo userInfo = UserInfo.fromRemote(roomInfo);

                ChatActivity.startChatAsCaller(activity, 18, userInfo, 1);
                // Without a host the chat still opens, but the fragment flag is not set.
                if (host == null) {
                    return;
                }
                MsgAdapter.FragmentRef loadMoreStatefulCallback = (MsgAdapter.FragmentRef) ((androidx.constraintlayout.core.state.h_2) host).b;
                MsgAdapter.Callback msgFragment = loadMoreStatefulCallback.owner.fragmentRef;
                // needPermissionCheck is set on the fragment reached through the host, and only
                // when that reference is present.
                if (msgFragment != null) {
                    ((MsgFragment) msgFragment).needPermissionCheck = true;
                }
            }
        }
    }

    /**
     * Holds one user cell; the constructor wires the avatar, whose id is the one onClick checks,
     * to the shared click listener.
     */
    public static class UserViewHolder extends RecyclerView.ViewHolder {
        public AvatarView avatarView;
        public View divider;
        public LMTextView nameView;

        public UserViewHolder(View itemView, View.OnClickListener listener) {
            super(itemView);
            this.avatarView = itemView.findViewById(R.id.ccwwqq);
            this.divider = itemView.findViewById(R.id.ccxxrr);
            this.nameView = itemView.findViewById(R.id.iiqqkk);

            this.avatarView.setOnClickListener(listener);
        }

        /**
         * Stores the item as the avatar's tag for onClick; enabled picks the HIVE_AVART avatar
         * scene over DEFAULT. Level 0 shows the divider and clears the badge, level 1 hides the
         * divider and shows the badge drawable, and any other level hides the divider and clears
         * the badge.
         */
        public void bind(ParsedItem parsedItem) {
            if (parsedItem == null) {
                return;
            }
            avatarView.setTag(parsedItem);
            if (parsedItem.enabled) {
                avatarView.loadAvatar(parsedItem.label, R.drawable.aawwnn, AvatarView.Scene.HIVE_AVART);
            } else {
                avatarView.loadAvatar(parsedItem.label, R.drawable.aawwnn, AvatarView.Scene.DEFAULT);
            }
            nameView.setAppText(parsedItem.subtitle);
            int level = parsedItem.level;
            if (level == 0) {
                divider.setVisibility(View.VISIBLE);
                avatarView.setBadgeText("");
            } else if (level == 1) {
                divider.setVisibility(View.GONE);
                avatarView.setBadgeRes(R.drawable.ccssuu);
            } else {
                divider.setVisibility(View.GONE);
                avatarView.setBadgeText("");
            }
        }
    }

    /**
     * Keeps the list it is given rather than a copy, so changes to that list appear after the
     * usual notify calls.
     */
    public static class UserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public ArrayList<ParsedItem> users;
        public LayoutInflater inflater;
        public View.OnClickListener clickListener;

        public UserAdapter(ArrayList<ParsedItem> users, View.OnClickListener listener) {
            this.users = users;
            this.clickListener = listener;

            inflater = LayoutInflater.from(AppRuntime.application.getApplicationContext());
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new UserViewHolder(this.inflater.inflate(R.layout.aarrtt, parent, false), clickListener);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Skips binding when the holder is another type or the position is past the end of the
            // list.
            if (holder instanceof UserViewHolder && getItemCount() > position) {
                UserViewHolder userViewHolder = (UserViewHolder) holder;
                ParsedItem parsedItem = users.get(position);
                userViewHolder.bind(parsedItem);
            }
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return users == null ? 0 : users.size();
        }
    }

    /**
     * Type of the host field; onClick casts the host to reach the message fragment.
     */
    public interface Host {
    }
}

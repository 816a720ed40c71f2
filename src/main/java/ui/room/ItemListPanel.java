/*
 * Shows a room's tags as a horizontal list. initViews inflates the layout and wires a horizontal
 * RecyclerView to a TagAdapter2. bind then builds a fresh tag list from the room's bannerList and
 * hands it to that adapter. When the bound user is the signed-in user, it logs an event and
 * appends one typeTagA entry if the list has none. For anyone else, an empty list gets a single
 * typeTagB placeholder. Both constructors run initViews, so the adapter exists before any bind
 * call.
 */
package ui.room;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.core.state.h_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.home.adapter.TagAdapter2;
import app.home.adapter.TagItem;
import app.net3.RoomInfo;
import app.net3.UserManager;
import app.util2.Analytics;
import app.assets.ResourceHelper;

import com.highlive.live.R;

import java.util.ArrayList;

public class ItemListPanel extends ConstraintLayout implements View.OnClickListener {
    public static final int DEFAULT_FLAG = 0;
    public RecyclerView listView;
    public Context context;
    public RoomInfo model;

    public String userId;

    public TagAdapter2 adapter;
    /** The list's container (the list view), the bound room info and the user it shows: as the callers name them. */
    public ViewGroup container;
    public RoomInfo info;
    public String targetId;


    public ItemListPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public ItemListPanel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    /**
     * Creates the adapter that bind later fills, so this must run before bind; container and
     * listView end up as the same view.
     */
    public final void initViews() {
        LayoutInflater.from(context).inflate(R.layout.aavvff, this);
        listView = findViewById(R.id.ggsstt);
        container = listView;
        LinearLayoutManager manager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        listView.setLayoutManager(manager);
        adapter = new TagAdapter2(context);
        listView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * A null item leaves the list and adapter untouched. userId and targetId receive the same
     * value, as do model and info.
     */
    public void bind(RoomInfo item, String userId) {
        this.userId = userId;
        this.model = item;
        this.targetId = userId;
        this.info = item;
        if (item != null) {
            ArrayList<TagItem> list = item.bannerList;

            // Tags are copied into a new list, so adding the synthetic entry below never changes
            // item.bannerList.
            ArrayList<TagItem> newList = new ArrayList<>();
            if (list != null && list.size() > 0) {
                 newList.addAll(list);
            }
            if (listView != null) {
                listView.setVisibility(VISIBLE);
            }
            // TextUtils.equals accepts nulls, so a null userId counts as the owner only when the
            // current user id is also null.
            boolean isMine = TextUtils.equals(userId, UserManager.instance.getUserId());
            if (isMine) {
                Analytics.trackEvent(15203);
            }

            TagItem item2 = new TagItem();
            if (isMine) {
                // Keeps typeTagA to at most one entry, added at the end. For example, [B] becomes
                // [B, A], while [A, B] stays as it is.
                boolean has = false;
                for (TagItem tag : newList) {
                    if (TextUtils.equals(tag.type, TagAdapter2.typeTagA)) {
                        has = true;
                        break;
                    }
                }
                if (!has) {
                    item2.type = TagAdapter2.typeTagA;
                    item2.label = ResourceHelper.getInstance().getString(R.string.mmnn);
                    newList.add(item2);
                }
            } else {
                // For other users the placeholder appears only when there is nothing else to show;
                // a non-empty list is passed through unchanged.
                if (newList.size() == 0) {
                    TagItem emptyItem = new TagItem();
                    emptyItem.type = TagAdapter2.typeTagB;
                    emptyItem.label = ResourceHelper.getInstance().getString(R.string.mmoo);
                    newList.add(emptyItem);
                }
            }
            // The adapter's listener is replaced on every bind, just before the new tags are set.
            adapter.listener = new h_2(this, 24);
            adapter.setTags(newList);
        }
    }


}

/*
 * Shows a dialog with a three-column grid of stickers split into two groups, each preceded by a
 * full-width title row. The adapter fills both groups from ChatListManager's item list when it is
 * built. The fragment's ListChangeListener refills them on each onListChanged call while it is
 * registered, from onRestoreState until onEnter. Positions run first title, first items, second
 * title, second items, and a title appears only when its group is non-empty. The span lookup, the
 * binding code and StickerItemDecoration all take their offsets from the same header-position
 * methods.
 */
package com.valnelor.video.chat.sticker;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.browser.trusted.p_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import util.strings.StringDecoder;
import app.dispatch.ClickDispatcher;
import app.listcache.ChatListManager;
import app.listcache.ListChangeListener;
import app.json.model.PayloadModel;
import app.net3.UserManager;
import app.util8.DisplayUtils;
import app.widget5.LoadingImageView;
import app.widget5.SafeImageView;

import com.highlive.live.R;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogFragmentProxy;

import java.util.ArrayList;
import java.util.List;

public class StickerBoardFragment extends LMDialogFragmentProxy {
    public RecyclerView recyclerView;

    public StickerBoardAdapter adapter;
    public BoardListener boardListener;
    public ListChangeListener stickerListListener = new ListChangeListener() {
        @Override
        public void onListChanged(List<PayloadModel> items) {
            // Reads the field through the outer instance; it is null until onRestoreState builds
            // the adapter, and in that case the update is dropped.
            StickerBoardAdapter adapter = StickerBoardFragment.this.adapter;
            if (adapter != null) {
                // Both groups are cleared and rebuilt from the full list, so the new list replaces
                // the old contents entirely; items whose duration matches neither code are left
                // out.
                adapter.firstGroup.clear();
                adapter.secondGroup.clear();
                // type 1101 belongs to the second group, 1102 to the first
                for (PayloadModel item : items) {
                    if (item.duration == 1101) {
                        adapter.secondGroup.add(item);
                    } else if (item.duration == 1102){
                        adapter.firstGroup.add(item);
                    }
                }
                // A full refresh is used because header positions shift whenever either group's
                // size changes.
                adapter.notifyDataSetChanged();
            }
        }
    };

    static {
        // Runs once when the class is loaded; its result is discarded.
        StringDecoder.decode("", "");
    }

    @Override
    public BaseDialog createDialog(Context context) {
        // Builds the dialog from the sticker board layout, filling the width and wrapping the
        // content height; the view lookup in onRestoreState depends on ids in this layout.
        BaseDialog.DialogBuilder<?> builder = new BaseDialog.DialogBuilder<>(context);
        builder.title = StringDecoder.decode("", "");
        builder.setLayout(R.layout.sticker_board_dialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        BaseDialog.DialogParams params = new BaseDialog.DialogParams(builder, 2);
        params.dimAmount = 0f;
        return params.build();
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        recyclerView = (RecyclerView) findViewById4(R.id.sticker_recycler_view);

        ChatListManager manager = ChatListManager.InstanceHolder.instance;
        // The contains check keeps repeat calls from registering the same listener twice, which
        // would rebuild the groups twice per change.
        if (!manager.listeners.contains(stickerListListener)) {
            manager.listeners.add(stickerListListener);
        }

        adapter = new StickerBoardAdapter(context);
        // The layout manager must be set before setAdapter, because onAttachedToRecyclerView casts
        // it to GridLayoutManager; the span count of 3 matches the three-column math in the
        // adapter and the decoration.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.setAdapter(adapter);

        // Spacing for StickerItemDecoration: 20 dp at the outer edges and around titles, 12 dp
        // left of the middle column, 13 dp above each sticker and 5 dp below the last row of a
        // group.
        int edgeSpacing = DisplayUtils.dpToPxWithContext(context, 20.0F);
        int middleSpacing = DisplayUtils.dpToPxWithContext(context, 12.0F);
        int topSpacing = DisplayUtils.dpToPxWithContext(context, 13.0F);
        int bottomSpacing = DisplayUtils.dpToPxWithContext(context, 5.0F);
        recyclerView.addItemDecoration(new StickerItemDecoration(this, edgeSpacing, middleSpacing, topSpacing, bottomSpacing));
        adapter.callback = new androidx.constraintlayout.core.state.h_2(this, 21);
    }

    @Override
    public void onEnter() {
        // After this, list changes no longer reach the adapter until onRestoreState registers the
        // listener again.
        ChatListManager manager = ChatListManager.InstanceHolder.instance;
        if (manager.listeners.contains(stickerListListener)) {
            manager.listeners.remove(stickerListListener);
        }
    }

    /**
     * Flattens two sticker groups into one position range: with 4 first-group items and 2
     * second-group items, position 0 is the first title, 1 to 4 are first items, 5 is the second
     * title and 6 to 7 are second items, giving a count of 8.
     */
    public static class StickerBoardAdapter extends RecyclerView.Adapter{

        public List<PayloadModel> firstGroup = new ArrayList<>();
        public List<PayloadModel> secondGroup = new ArrayList<>();
        public int itemWidth;
        public int itemHeight;
        public Context context;
        public LayoutInflater inflater;
        public AdapterCallback callback;

        public StickerBoardAdapter(Context context){
            this.context = context;
            inflater = LayoutInflater.from(context);
            for (PayloadModel item : ChatListManager.InstanceHolder.instance.items) {
                if (item.duration == 1101) {
                    secondGroup.add(item);
                } else if (item.duration == 1102){
                    firstGroup.add(item);
                }
            }
            // Cell width is the screen width minus 64 dp, split in three, and the height keeps a
            // 160:50 ratio; with widthPixels 1080 and 64 dp at 192 px, width is (1080 - 192) / 3 =
            // 296 and height is 296 * 50 / 160 = 92 after integer division.
            itemWidth = (DisplayUtils.metrics.widthPixels - DisplayUtils.dpToPxWithContext(context, 64.0F)) / 3;
            itemHeight = itemWidth * 50 / 160;
        }

        @Override
        public int getItemCount() {
            int count = 0;
            // Each non-empty group adds one title row to its item count; an empty group adds
            // nothing, so two empty groups give 0.
            count += firstGroup.size() + (hasFirstGroup() ? 1 : 0);
            count += secondGroup.size() + (secondGroup.size() > 0 ? 1 : 0);
            return count;
        }

        @Override
        public int getItemViewType(int position) {
            // Type 1 is a title row and 2 is a sticker; onCreateViewHolder and Holder choose
            // layouts and views by these values.
            return isHeaderPosition(position) ? 1 : 2;
        }

        public boolean isHeaderPosition(int position) {
            return getFirstHeaderPosition() == position
                    || getSecondHeaderPosition() == position;
        }

        public int getSecondHeaderPosition() {

            // The second title follows the first group's items and their title; with no first
            // group it sits at 0, and -1 means there is no second group.
            if (secondGroup.size() > 0) {
                int position = firstGroup.size();
                if (hasFirstGroup())
                    position += 1;
                return position;
            }
            return -1;
        }

        public int getFirstHeaderPosition() {
            // -1 matches no adapter position, so isHeaderPosition ignores a missing first group.
            if (hasFirstGroup()) {
                return 0;
            }
            return -1;
        }

        public boolean hasFirstGroup() {
            return firstGroup.size() > 0;
        }


        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            // Title rows take the whole span count, so each group's first sticker starts in column
            // 0, which the decoration's index % 3 relies on.
            final GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (isHeaderPosition(position))
                        return layoutManager.getSpanCount();
                    return 1;
                }
            });
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder myViewHolder, int position) {
            // Holders carry only the views for their own type, so the null checks keep a title
            // holder from being bound as a sticker or the reverse.
            Holder holder = (Holder) myViewHolder;
            int type = getItemViewType(position);
            if(type == 1 && holder.titleView != null) {
                if (position == getFirstHeaderPosition()) {
                    p_2.d(R.string.sticker_group_first_title, holder.titleView);
                } else if (position == getSecondHeaderPosition()) {
                    p_2.d(R.string.sticker_group_second_title, holder.titleView);
                }
            } else if(type == 2 && holder.imageView != null) {
                // The range check and the index bound keep each group's positions out of the
                // other's list; with the first title at 0 and 4 items, positions 1 to 4 map to
                // indexes 0 to 3.
                if (firstGroup.size() > 0 && position > getFirstHeaderPosition() && position < getFirstHeaderPosition() + firstGroup.size() + 1) {
                    int index = position - (getFirstHeaderPosition() + 1);
                    if (index >= 0 && index < firstGroup.size()) {
                        // Sizes are set on every bind because holders are recycled; the values
                        // come from the constructor.
                        holder.imageView.getLayoutParams().width = itemWidth;
                        holder.imageView.getLayoutParams().height = itemHeight;
                        final PayloadModel item = firstGroup.get(index);
                        // the badge stays visible while the user's level is below the sticker's
                        if (UserManager.instance.getUser().onlineCount >= item.count) {
                            holder.badgeView.setVisibility(View.GONE);
                        } else {
                            holder.badgeView.setVisibility(View.VISIBLE);
                        }
                        holder.imageView.loadImage(item.cover, -1);
                        // First-group clicks go through app.dispatch.ClickDispatcher with code 12,
                        // while second-group clicks use a different dispatcher class with code 7.
                        holder.itemView.setOnClickListener(new ClickDispatcher(this, item, 12));
                    }
                } else if (secondGroup.size() > 0 && position > getSecondHeaderPosition() && position < getSecondHeaderPosition() + secondGroup.size() + 1) {
                    // Same mapping as the first group, counted from the second title; with the
                    // second title at 5, position 6 is index 0.
                    int index = position - (getSecondHeaderPosition() + 1);
                    if (index >= 0 && index < secondGroup.size()) {
                        holder.imageView.getLayoutParams().width = itemWidth;
                        holder.imageView.getLayoutParams().height = itemHeight;
                        final PayloadModel item = secondGroup.get(index);
                        if (UserManager.instance.getUser().onlineCount >= item.count) {
                            holder.badgeView.setVisibility(View.GONE);
                        } else {
                            holder.badgeView.setVisibility(View.VISIBLE);
                        }
                        holder.imageView.loadImage(item.cover, -1);
                        holder.itemView.setOnClickListener(new app.adapter.ClickDispatcher(this, item, 7));
                    }
                }
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {

            View view = null;
            // Any type other than 1 gets the sticker layout.
            if (type == 1) {
                view = inflater.inflate(R.layout.sticker_board_title_item, viewGroup, false);
            } else  {
                view = inflater.inflate(R.layout.sticker_board_item, viewGroup, false);
            }

            return new Holder(view, type);

        }

        public static class Holder extends RecyclerView.ViewHolder {
            public TextView titleView;
            public SafeImageView imageView;
            public LoadingImageView badgeView;

            /**
             * Only the views for the given type are looked up and the rest stay null, which
             * onBindViewHolder checks.
             */
            public Holder(@NonNull View view, int type) {
                super(view);
                if (type == 1) {
                    titleView = (TextView) view.findViewById(R.id.sticker_title);
                } else if (type == 2) {
                    imageView = (SafeImageView) view.findViewById(R.id.sticker_image);
                    badgeView = (LoadingImageView) view.findViewById(R.id.sticker_badge);
                }
            }

        }
    }

    /**
     * Declares no methods; the adapter only stores the instance.
     */
    public interface AdapterCallback {
    }

    /**
     * Declares no methods.
     */
    public interface BoardListener {
    }

}

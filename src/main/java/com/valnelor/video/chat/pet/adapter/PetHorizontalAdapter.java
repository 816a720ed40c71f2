/*
 * Shows a horizontal strip of pet items, all in one cell layout, and marks which cell is chosen.
 * Each row is bound by PetDetailContentViewHolder, which picks the image placeholder and title
 * from the item's kind and display type. It draws the bottom badge from selectedPosition or
 * pendingPosition, chosen by the item's kind, falling back to the item's own selected flag. Taps
 * go to a ClickDispatcher built with the row holder, whose adapter field links the click path back
 * to these shared selection fields.
 */
package com.valnelor.video.chat.pet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.hl.homepage.presenter.HomePageDataMgr;

import java.util.ArrayList;

import app.dialog6.ClickDispatcher;
import app.preview.gl.AppHelper;
import app.widget5.BitmapSafeImageView;
import app.widget5.LabelImageView;
import pet.state.PetListItem;
import util.strings.StringDecoder;

public class PetHorizontalAdapter extends RecyclerView.Adapter implements HomePageDataMgr.DataChangeListener {
    public final Context context;
    public ArrayList<PetListItem> items;
    public PetSelectionListener selectionListener;
    /**
     * -1 means nothing is chosen; bind checks selectedPosition for kind 0 items and
     * pendingPosition for kind 1 items.
     */
    public int selectedPosition = -1;
    public int pendingPosition = -1;

    static {
        StringDecoder.decode("", "");
    }

    public PetHorizontalAdapter(Context context, ArrayList<PetListItem> items) {
        this.context = context;
        this.items = items;
        setHasStableIds(true);
    }

    @Override
    public void onDataChanged() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Giving each position its own view type means RecyclerView reuses a recycled holder only
        // at the same position; onCreateViewHolder ignores the type and inflates the same layout
        // anyway.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (items != null && items.size() > position) {
            PetListItem item = items.get(position);
            if (holder instanceof PersonalBaseViewHolder) {
                ((PersonalBaseViewHolder) holder).bind(holder, item);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.bbyyzz, parent, false);
        return new PetDetailContentViewHolder(view, context);
    }

    public interface PetSelectionListener {
        // A pet row was tapped (ClickDispatcher kind 11): the row's view and the item's fields.
        void onPetSelected(View view, String name, int state, String icon, String description, int kind, int rarity, int level, long timestamp);
    }

    /**
     * A separate class from PetAdapter's nested base class of the same name.
     */
    public static abstract class PersonalBaseViewHolder extends RecyclerView.ViewHolder {
        public Context context;

        public PersonalBaseViewHolder(@NonNull View itemView, Context context) {
            super(itemView);
            ViewGroup container = (ViewGroup) itemView;
            this.context = context;
        }

        public abstract void bind(@NonNull RecyclerView.ViewHolder holder, PetListItem item);
    }

    /**
     * An inner, not static, class, so bind can read the enclosing adapter's selection fields.
     */
    public class PetDetailContentViewHolder extends PersonalBaseViewHolder {
        // The adapter that holds this row (ClickDispatcher kind 11 reads its listener and positions).
        public final PetHorizontalAdapter adapter = PetHorizontalAdapter.this;
        public final LabelImageView avatar;
        public final TextView titleView;
        public final BitmapSafeImageView badgeTop;
        public final View itemView;
        public final View divider;
        public final BitmapSafeImageView badgeBottom;

        public PetDetailContentViewHolder(View view, Context context) {
            super(view, context);
            this.itemView = view;
            this.avatar = view.findViewById(R.id.ggaaoo);
            this.titleView = view.findViewById(R.id.ggaauu);
            this.badgeTop = view.findViewById(R.id.zzww);
            this.badgeBottom = view.findViewById(R.id.zztt);
            divider = view.findViewById(R.id.ggaaii);
        }

        @Override
        public void bind(@NonNull RecyclerView.ViewHolder holder, PetListItem item) {
            if (item == null || !(holder instanceof PetDetailContentViewHolder)) {
                return;
            }
            PetDetailContentViewHolder h = (PetDetailContentViewHolder) holder;

            String labelUrl = item.iconUrl;
            // Kind 0 uses the eeaass placeholder and every other kind uses eeaadd, the same
            // pairing as PetAdapter's grid and level adapters.
            if (item.kind == 0) {
                h.avatar.loadWithCallback(labelUrl, R.drawable.eeaass, null);
            } else {
                h.avatar.loadWithCallback(labelUrl, R.drawable.eeaadd, null);
            }

            // Display type 1 shows durationMs formatted as a duration; any other type shows count
            // through a format pattern.
            if (item.displayType == 1) {
                h.titleView.setText(AppHelper.formatDuration(item.durationMs));
            } else {
                h.titleView.setText(String.format(StringDecoder.decode("", ""), item.count));
            }

            // badgeFlag 0 shows both the top badge and the divider; any other value removes both
            // from layout.
            if (item.badgeFlag == 0) {
                h.badgeTop.setVisibility(View.VISIBLE);
                h.divider.setVisibility(View.VISIBLE);
            } else {
                h.badgeTop.setVisibility(View.GONE);
                h.divider.setVisibility(View.GONE);
            }

            int current = -1;
            // When neither position is set, only the item's selected flag decides: 0 gives ddzztt,
            // anything else gives ddzzuu.
            if (PetHorizontalAdapter.this.selectedPosition == -1 &&
                    PetHorizontalAdapter.this.pendingPosition == -1) {
                if (item.selected == 0) {
                    h.badgeBottom.setBackgroundResource(R.drawable.ddzztt);
                } else {
                    h.badgeBottom.setBackgroundResource(R.drawable.ddzzuu);
                }
            } else {
                // Each kind of item tracks its own chosen position
                if (item.kind == 0) {
                    current = PetHorizontalAdapter.this.selectedPosition;
                } else if (item.kind == 1) {
                    current = PetHorizontalAdapter.this.pendingPosition;
                }

                // Example: with selectedPosition 2, a kind 0 row at position 2 gets ddzzuu, and a
                // kind 0 row at position 3 with a non-zero selected flag gets ddzztt because
                // another row is chosen; a kind 1 row with pendingPosition -1 and a non-zero flag
                // keeps ddzzuu.
                if (current != -1 && current == getLayoutPosition()) {
                    h.badgeBottom.setBackgroundResource(R.drawable.ddzzuu);
                } else if (item.selected == 0) {
                    h.badgeBottom.setBackgroundResource(R.drawable.ddzztt);
                } else {
                    if (current == -1) {
                        h.badgeBottom.setBackgroundResource(R.drawable.ddzzuu);
                    } else {
                        h.badgeBottom.setBackgroundResource(R.drawable.ddzztt);
                    }
                }
            }

            // The click listener is replaced on every bind, so it always holds the item bound most
            // recently.
            h.itemView.setOnClickListener(new ClickDispatcher(this, item, 11));
        }
    }
}

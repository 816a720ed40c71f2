/*
 * Shows the items of the sheet's current selection as a horizontal list. The adapter keeps no copy
 * of the data: getItemCount and onBindViewHolder each read listener's bean, its listing and the
 * items list again on every call. Because of that, the owning sheet only has to assign listener
 * and call notifyDataSetChanged on adapter when the selection changes. The item equal to the
 * listing's header gets its own background, and taps go to a SubItemClickListener that holds the
 * adapter and that item.
 */
package gift.panel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.hl.user.fra.BaseFra;
import com.lorbenix.lmviewcomponent.textview.LMTextView;
import com.valnelor.video.chat.gift.SendGiftTargetInfo;
import com.valnelor.video.chat.gift_v2.bean.CustomGiftSelectBean;

import app.widget5.LoadingImageView;
import util.strings.StringDecoder;
import listing.ListingInfo;

public class GiftListFragment2 extends BaseFra {
    /**
     * Bundle keys shared by newInstance and onCreate; both sides must use these same constants or
     * the arguments read back as null.
     */
    public static final String ARG_TAG = StringDecoder.a("", "");
    public static final String ARG_TARGET = StringDecoder.a("", "");

    /**
     * Assigned by the owner right after newInstance. While it is null the adapter reports zero
     * items and binds nothing.
     */
    public GiftSheetFragment.SelectionListener listener;
    /**
     * Stays null until onViewCreated runs, so callers such as GiftSheetFragment.refreshTabs must
     * check it before notifying.
     */
    public GiftAdapter adapter;

    /**
     * Private, so instances come only from newInstance, which always attaches the arguments
     * bundle.
     */
    private GiftListFragment2() {
    }

    /**
     * Packs the room id and target into the arguments before returning the fragment, so they
     * survive until onCreate reads them.
     */
    public static GiftListFragment2 newInstance(String roomID, SendGiftTargetInfo target) {
        Bundle args = new Bundle();
        args.putString(ARG_TAG, roomID);
        args.putParcelable(ARG_TARGET, target);
        GiftListFragment2 fragment = new GiftListFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (null != args) {
            String tag = args.getString(ARG_TAG);
            SendGiftTargetInfo target = args.getParcelable(ARG_TARGET);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates only once and reuses contentView when the view is created again, so the
        // RecyclerView keeps its state across view recreation.
        if (null == contentView) {
            contentView = inflater.inflate(R.layout.kkyy, container, false);
        }
        return contentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Looks up through contentView, which is the same object onCreateView returned as view.
        RecyclerView recyclerView = contentView.findViewById(R.id.aattjj);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        // Keeps the adapter in the field so the sheet can refresh this list from outside.
        recyclerView.setAdapter(adapter = new GiftAdapter());
    }

    public class GiftAdapter extends RecyclerView.Adapter {
        public final GiftListFragment2 fragment = GiftListFragment2.this;

        @Override
        public int getItemCount() {
            // Each null check along listener, bean, listing and items yields zero, so the list
            // simply stays empty until a selection with items arrives.
            if (listener == null) {
                return 0;
            }
            CustomGiftSelectBean selectBean = listener.getCustomGiftSelectBean();
            if (selectBean == null) {
                return 0;
            }
            ListingInfo listingInfo = selectBean.listing;
            if (listingInfo == null) {
                return 0;
            }
            if (listingInfo.items == null) {
                return 0;
            }
            return listingInfo.items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            GiftViewHolder giftViewHolder = (GiftViewHolder) holder;
            // Repeats getItemCount's null chain, so a position is bound only when that chain is
            // complete; otherwise the recycled row keeps its old content.
            if (listener == null) {
                return;
            }
            CustomGiftSelectBean selectBean = listener.getCustomGiftSelectBean();
            if (selectBean == null) {
                return;
            }
            ListingInfo listingInfo = selectBean.listing;
            if (listingInfo == null) {
                return;
            }
            if (listingInfo.items == null) {
                return;
            }
            // The position is valid only while items matches the size last reported by
            // getItemCount, so any change to items must be followed by a notify call.
            ListingInfo.ListingDetail item = listingInfo.items.get(position);
            if (item == null) {
                return;
            }

            giftViewHolder.nameText.setAppText(item.name);
            giftViewHolder.icon.loadWithCallback(item.label, -1, null );
            // Shows the item's index as a decimal number, for example 3 becomes "3".
            giftViewHolder.countText.setText(String.valueOf(item.index));
            // listingInfo.header must be non-null here. The item equal to it gets the highlighted
            // background and every other item gets the plain one.
            if (listingInfo.header.equals(item)) {
                giftViewHolder.container.setBackgroundResource(R.drawable.aavvoo);
            } else {
                giftViewHolder.container.setBackgroundResource(R.drawable.aavvpp);
            }
            // A fresh listener is set on each bind because holders are recycled and must point to
            // the item now shown.
            giftViewHolder.itemView.setOnClickListener(
                    new SubItemClickListener(this, item));

        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // A single view type is used, so every row is inflated from the same layout.
            View item = LayoutInflater.from(getContext()).inflate(R.layout.kkzz, parent, false);
            return new GiftViewHolder(item);
        }

        /**
         * Looks up the row's four views once per holder so that binding does not search the view
         * tree again.
         */
        public final class GiftViewHolder extends RecyclerView.ViewHolder {
            public final LoadingImageView icon;
            public final ViewGroup container;
            public final LMTextView nameText;
            public final TextView countText;

            public GiftViewHolder(View itemView) {
                super(itemView);
                icon = itemView.findViewById(R.id.ccooii);
                container = itemView.findViewById(R.id.ggyyzz);
                nameText = itemView.findViewById(R.id.ffooww);
                countText = itemView.findViewById(R.id.ccffvv);
            }
        }
    }
}

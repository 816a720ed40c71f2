/*
 * Lists the items of the currently selected custom gift in a horizontal RecyclerView and
 * highlights the item the bean marks as chosen. Both getItemCount and onBindViewHolder reach the
 * bean through owner cast to GiftSheetFragment.Selection on every call. As a result, a notify on
 * the adapter after the selection changes redraws from the new list. owner is null until it is set
 * from outside, and until then the list has no rows. newInstance packs arguments, but this
 * fragment does not read them back.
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

import java.util.ArrayList;

import app.widget5.LoadingImageView;
import util.strings.StringDecoder;
import listing.ListingInfo;

public class GiftListFragment extends BaseFra {

    public static final String ARG_KEY_TEXT = StringDecoder.decode("", "");
    public static final String ARG_KEY_TARGET = StringDecoder.decode("", "");

    public GiftSheetFragment.SelectionListener owner;
    public GiftListAdapter adapter;

    /**
     * Private, so instances are built through newInstance.
     */
    private GiftListFragment() {
        this.owner = null;
    }

    public static GiftListFragment newInstance(final String param, @Nullable SendGiftTargetInfo targetInfo) {
        Bundle args = new Bundle();
        args.putString(ARG_KEY_TEXT, param);
        args.putParcelable(ARG_KEY_TARGET, targetInfo);
        GiftListFragment fragment = new GiftListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuses the view already held in contentView rather than inflating a new one.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_gift_option_list, container, false);
        }
        return contentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RecyclerView recyclerView = contentView.findViewById(R.id.option_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new GiftListAdapter();
        recyclerView.setAdapter(adapter);
    }

    public class GiftListAdapter extends RecyclerView.Adapter {
        public final GiftListFragment fragment = GiftListFragment.this;

        @Override
        public int getItemCount() {
            // Each missing link in the chain owner, bean, itemList yields zero rows, so the list
            // stays empty instead of failing.
            if (owner == null) {
                return 0;
            }

            CustomGiftSelectBean selectBean = ((GiftSheetFragment.Selection)owner).sheet.selectedBean;
            if (selectBean == null) {
                return 0;
            }

            ArrayList<ListingInfo> collection = selectBean.itemList;
            if (collection == null) {
                return 0;
            }

            return collection.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            View view = inflater.inflate(R.layout.item_gift_option, parent, false);
            return new GiftListHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            GiftListHolder vh = (GiftListHolder)holder;

            if (owner == null) {
                return;
            }

            // Re-reads the bean on each bind rather than caching it, so binds reflect the current
            // selection.
            CustomGiftSelectBean selectBean = ((GiftSheetFragment.Selection)owner).sheet.selectedBean;
            if (selectBean == null) {
                return;
            }

            ArrayList<ListingInfo> collection = selectBean.itemList;
            if (collection == null) {
                return;
            }

            final ListingInfo info = collection.get(position);
            // A null entry still counts as a row but is left unbound, so a recycled holder keeps
            // its previous content.
            if (info == null) {
                return;
            }

            // The name comes from token, the image from url with -1 as the placeholder argument,
            // and the number text from version.
            vh.nameText.setAppText(info.token);
            vh.icon.loadWithCallback(info.url, -1, null);
            vh.countText.setText(String.valueOf(info.version));

            // equals is called on selectedItem, so highlighting follows ListingInfo's equals. For
            // example, if selectedItem equals the third entry, position 2 gets the selected
            // background and entries not equal to it get the normal one.
            if (selectBean.selectedItem.equals(info)) {
                vh.itemFrame.setBackgroundResource(R.drawable.item_bg_selected);
            } else {
                vh.itemFrame.setBackgroundResource(R.drawable.item_bg_normal);
            }

            // Each bind creates a listener holding this row's info, so the reported selection
            // matches the bound data.
            vh.itemView.setOnClickListener(new ItemSelectListener(this, info));
        }

        public final class GiftListHolder extends RecyclerView.ViewHolder {

            public final LoadingImageView icon;
            public final ViewGroup itemFrame;
            public final LMTextView nameText;
            public final TextView countText;

            public GiftListHolder(View itemView) {
                super(itemView);
                icon = itemView.findViewById(R.id.item_image);
                itemFrame = itemView.findViewById(R.id.item_frame);
                nameText = itemView.findViewById(R.id.item_label);
                countText = itemView.findViewById(R.id.value_text);
            }
        }
    }
}

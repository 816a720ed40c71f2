/*
 * Binds one charge list row to a ConfigEntry. It looks up the row's views, fills the count and
 * text fields from the entry, and sets click listeners with distinct action codes on the container
 * and the select icon. A selected flag is kept in step with the select icon's drawable. Apart from
 * checkBox, every looked-up view is null-checked before use.
 */
package app.recharge;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.highlive.live.R;

import app.banner4.ClickDispatcher;
import app.bridge2.FollowConstants;
import util.strings.StringDecoder;
import in.DispatchClickListener;
import app.json.model2.ConfigEntry;
import app.widget5.BitmapSafeImageView;

public final class ChargeViewHolder {
    public final View root;
    public final ConfigEntry item;
    public final ProgressListener stage;
    public BitmapSafeImageView checkBox;
    public TextView countView;
    public TextView priceView;
    public LinearLayout container;
    public BitmapSafeImageView selectView;
    public final Handler handler;
    public boolean selected;

    public interface ProgressListener {}

    public ChargeViewHolder(View root, ConfigEntry item,
                            ProgressListener stage, boolean selectable) {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        this.root = root;
        this.item = item;
        this.stage = stage;
        // The initial selection comes from the entry's hidden flag and is applied again through
        // setSelected below, once selectView exists, so the icon matches.
        this.selected = item.getHidden();
        // The handler is bound to the main looper, so anything posted through it runs on the UI
        // thread whatever thread built the holder.
        this.handler = new Handler(Looper.getMainLooper());

        checkBox = root.findViewById(R.id.eeiiqq);
        countView = root.findViewById(R.id.hhvvyy);
        priceView = root.findViewById(R.id.ffooqq);
        container = root.findViewById(R.id.wwll);
        selectView = root.findViewById(R.id.wwjj);

        FollowConstants.applyOrder(checkBox, item.getSortOrder());
        if (countView != null) {
            countView.setText(String.valueOf(item.getRank()));
        }
        if (priceView != null) {
            priceView.setText(item.getIconUrl());
        }
        if (container != null) {
            // Action codes 21 and 24 let the dispatch listeners tell a container click from a
            // select-icon click on the same holder.
            container.setOnClickListener(new DispatchClickListener(this, 21));
        }
        if (selectView != null) {
            selectView.setOnClickListener(new ClickDispatcher(this, 24));
        }
        setSelected(item.getHidden());

        if (selectView != null) {
            // When selectable is false the icon is removed from layout, but its click listener and
            // drawable are still set.
            selectView.setVisibility(selectable ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The flag is updated even when selectView is null, so selected stays accurate for rows
     * without the icon.
     */
    public final void setSelected(boolean sel) {
        selected = sel;
        if (sel) {
            AppCompatImageView imageView = selectView;
            if (imageView != null) {
                imageView.setImageResource(R.drawable.ccjjff);
            }
        } else {
            AppCompatImageView imageView = selectView;
            if (imageView != null) {
                imageView.setImageResource(R.drawable.bbkkcc);
            }
        }
    }
}

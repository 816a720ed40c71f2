/*
 * Shows a grid of poster tiles from a mixed list. Integer entries act as the tile for adding a
 * picture, and RoomInfo.PosterItem entries are existing posters. Binding sizes each tile from the
 * screen width, highlights the first slot when it holds a poster, loads the image, and tags the
 * image view with its item. A single onClick then sorts taps by the tag's type: the add tile opens
 * a SharePanelDialog picker, guarded by the activity's isLoaded and uploading flags, and a poster
 * opens a choice dialog. Both paths cast listener to PosterImgAdapterListener to reach the
 * PosterEditActivity.
 */
package com.hl.user.adapter;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.net3.RoomInfo;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.ArrayList;
import java.util.List;

import util.strings.StringDecoder;
import app.dialog10.SharePanelDialog;
import app.dialog10.DialogHelper;
import app.util8.DisplayUtils;
import app.poster.edit.PosterActionCallback;
import app.poster.edit.PosterImgAdapterListener;
import app.poster.edit.ResetFlagCallback;
import app.format.TextHelper;
import app.media2.PhotoPicker;
import poster.PosterEditActivity;
import app.assets.ResourceHelper;
import app.AppRuntime;
import app.widget5.LabelImageView;
import app.widget5.LoadingImageView;

public class EditPosterImgAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * Declares no methods. onClick casts the listener to PosterImgAdapterListener, so any other
     * implementation fails with ClassCastException when a tile is tapped.
     */
    public interface PosterImgActionListener {

    }

    public Context context;
    public LayoutInflater inflater;

    public PosterImgActionListener listener;

    /**
     * Holds Integer and RoomInfo.PosterItem entries. Entries of other types are shown but do
     * nothing when tapped.
     */
    public List<Object> items = new ArrayList<>();

    public EditPosterImgAdapter(Context context, PosterImgActionListener listener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0. This adapter never enables stable ids, so RecyclerView does not
        // use these ids.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = inflater.inflate(R.layout.aammxx, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        ViewHolder holder = (ViewHolder) viewHolder;
        Object obj = items.get(i);

        ViewGroup.LayoutParams layoutParams = holder.image.getLayoutParams();
        AppRuntime.getContext();
        layoutParams.height = TextHelper.computeIndex(15.0F, DisplayUtils.metrics.widthPixels, 4);
        AppRuntime.getContext();
        // Height and width get the same value, so each tile is square and is sized from the
        // current screen width in DisplayUtils.metrics.
        layoutParams.width = TextHelper.computeIndex(15.0F, DisplayUtils.metrics.widthPixels, 4);
        holder.image.setLayoutParams(layoutParams);

        // Only a poster in the first slot gets the highlight, padding, label and container. An add
        // tile there is treated like any other slot.
        if (0 == i && !(obj instanceof Integer)) {

            holder.image.setBackgroundResource(R.drawable.ccddvv);
            holder.image.setPaddingRelative(DisplayUtils.dpToPx(2f), DisplayUtils.dpToPx(2f), DisplayUtils.dpToPx(2f), DisplayUtils.dpToPx(2f));
            holder.label.setVisibility(View.VISIBLE);
            holder.container.setVisibility(View.VISIBLE);
            if (obj instanceof RoomInfo.PosterItem) {
                // The badge shows only when the poster's count is exactly 1.
                holder.badge.setVisibility(((RoomInfo.PosterItem) obj).count == 1 ? View.VISIBLE : View.GONE);
            }
        } else {
            // Every highlight setting is reset here so that a recycled holder does not carry the
            // first slot's look into another position.
            holder.image.setBackground(null);
            holder.label.setVisibility(View.GONE);
            holder.container.setVisibility(View.GONE);
            holder.badge.setVisibility(View.GONE);
        }

        if (obj instanceof Integer) {

            // The add tile loads an empty URL with the same drawable that posters use, and its
            // placeholder icon is made visible.
            holder.image.loadWithCallback("", R.drawable.ppff, null);
            holder.placeholderIcon.setVisibility(View.VISIBLE);
            holder.badge.setVisibility(View.GONE);
        } else if (obj instanceof RoomInfo.PosterItem) {

            // The placeholder icon is hidden for posters. Each branch sets it, so recycled holders
            // always show the right state.
            holder.placeholderIcon.setVisibility(View.GONE);
            LoadingImageView image = holder.image;
            RoomInfo.PosterItem item = (RoomInfo.PosterItem) obj;
            image.loadWithCallback(item.imageUrl, R.drawable.ppff, null);
            holder.badge.setVisibility(item.count == 1 ? View.VISIBLE : View.GONE);
        }
        // The tag carries the item to onClick, and the adapter itself listens for clicks on every
        // tile.
        holder.image.setTag(obj);
        holder.image.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        if (view.getTag() instanceof Integer) {
            PosterImgAdapterListener imgListener = (PosterImgAdapterListener) listener;
            // isLoaded is set before the picker panel opens, so further taps on the add tile are
            // ignored until something clears the flag.
            if (!imgListener.activity.isLoaded) {
                PosterEditActivity activity = imgListener.activity;
                // While an upload is running, a toast is shown and no panel opens.
                if (activity.uploading) {
                    activity.showToastText(ResourceHelper.getInstance().getString(R.string.iibbjj));
                } else {
                    activity.isLoaded = Boolean.TRUE;
                    StringDecoder.decode("", "");
                    new ContentValues();
                    PosterEditActivity editActivity = imgListener.activity;
                    PosterEditActivity hostActivity = editActivity.activity;
                    PhotoPicker photoPicker = editActivity.uploader;
                    ResetFlagCallback resetFlagCallback = new ResetFlagCallback(imgListener);
                    int pickCount = editActivity.pickCount;
                    // a pick count of 0 falls back to 2
                    int count = pickCount == 0 ? 2 : pickCount;
                    // The panel is built on the edit activity's own activity field and uses its
                    // PhotoPicker uploader.
                    new SharePanelDialog(hostActivity, photoPicker, resetFlagCallback, null, count).show();
                }
            }
        } else if (view.getTag() instanceof RoomInfo.PosterItem) {
            RoomInfo.PosterItem item = (RoomInfo.PosterItem) view.getTag();
            // indexOf matches by equals. The first poster, at index 0, passes false for both
            // flags. A poster that is not found gives -1 and counts as not first.
            int index = items.indexOf(item);
            PosterImgAdapterListener imgListener = (PosterImgAdapterListener) listener;
            PosterEditActivity activity = imgListener.activity;
            Dialog dialog = DialogHelper.showChoiceDialog(activity.activity, index != 0, index != 0, activity.uploading, new PosterActionCallback(imgListener, item));
            // The helper may return no dialog, in which case nothing is shown.
            if (dialog != null) {
                dialog.show();
            }
        }
    }

    /**
     * Looks up the tile's child views once, when the holder is created.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public LabelImageView image;
        public LoadingImageView placeholderIcon;
        public LMTextView label;
        public RelativeLayout container;
        public LabelImageView badge;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.ddeepp);
            placeholderIcon = itemView.findViewById(R.id.ddeemm);
            label = itemView.findViewById(R.id.ddeeoo);
            container = itemView.findViewById(R.id.ddeenn);
            badge = itemView.findViewById(R.id.kkxx);
        }
    }
}

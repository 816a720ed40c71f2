/*
 * Shows a grid of video poster tiles from a mixed list. Integer entries mark the tile for adding a
 * video, and RoomInfo.PosterItem entries are existing items. Binding sizes each square tile from
 * the screen width, loads its image, and tags the image view with its item; unlike the image
 * adapter, no slot is highlighted. onClick sorts taps by tag type. An add tap either shows a toast
 * or opens a two-choice dialog at the bottom of the screen, and a poster tap opens a three-choice
 * dialog. Both dialogs are built only while the host activity is not finishing.
 */
package com.hl.user.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.net3.RoomInfo;

import app.liveroom.NobilityManager;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.ArrayList;
import java.util.List;

import app.bridge3.AppBridge;
import util.strings.StringDecoder;
import app.dialog10.ChoiceClickListener;
import app.dialog10.ThreeChoiceClickListener;
import app.util8.DisplayUtils;
import app.poster.edit.MessageCallback;
import app.poster.edit.PosterVideoAdapterListener;
import app.poster.edit.PosterStepCallback;
import app.format.TextHelper;
import app.assets.ResourceHelper;
import app.AppRuntime;
import app.ui.dialog.SafeDialog;
import app.widget5.LabelImageView;
import app.widget5.LoadingImageView;

public class EditPosterVideoAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * Declares no methods. onClick casts the listener to PosterVideoAdapterListener, so it must be
     * that type.
     */
    public interface PosterVideoActionListener {


    }

    public Context context;
    public LayoutInflater inflater;
    public List<Object> items = new ArrayList<>();
    public PosterVideoActionListener listener;

    public EditPosterVideoAdapter(Context context, PosterVideoActionListener listener) {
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
        // Every row reports id 0, which RecyclerView ignores because stable ids are never enabled
        // here.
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
        // Height and width share one value derived from the screen width, so each tile is square.
        layoutParams.width = TextHelper.computeIndex(15.0F, DisplayUtils.metrics.widthPixels, 4);
        holder.image.setLayoutParams(layoutParams);
        // Label and container are hidden on every row, including recycled ones, because this grid
        // has no highlighted slot.
        holder.label.setVisibility(View.GONE);
        holder.container.setVisibility(View.GONE);
        if (obj instanceof Integer) {

            holder.image.loadWithCallback("", R.drawable.ppff, null);
            // The placeholder icon marks the add tile. The poster branch hides it again so that
            // recycled holders stay correct.
            holder.icon.setVisibility(View.VISIBLE);
        } else if (obj instanceof RoomInfo.PosterItem) {

            holder.icon.setVisibility(View.GONE);
            RoomInfo.PosterItem item = (RoomInfo.PosterItem) obj;
            holder.image.loadWithCallback(item.imageUrl, R.drawable.ppff, null);
        }
        // The tag lets the shared onClick tell the add tile from a poster.
        holder.image.setTag(obj);
        holder.image.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        boolean isAddItem = view.getTag() instanceof Integer;
        SafeDialog dialog = null;
        if (isAddItem) {
            PosterVideoAdapterListener videoListener = (PosterVideoAdapterListener) listener;
            // A count of zero for a logged-in user shows a toast and opens no dialog. A logged-out
            // user, or a count above zero, reaches the dialog instead.
            if (NobilityManager.getInstance().getCount(StringDecoder.decode("", "")) == 0 && AppBridge.isLoggedIn()) {

                String msg = ResourceHelper.getInstance().getFormattedString(R.string.iiqqrr, StringDecoder.decode("", ""));
                videoListener.activity.showToastText(msg);
            } else {
                Activity activity = videoListener.activity.activity;
                MessageCallback addVideoCallback = new MessageCallback(videoListener);
                // The dialog is built only when the activity is still alive. Otherwise dialog
                // stays null and nothing is shown.
                if (activity != null && !activity.isFinishing()) {
                    dialog = new SafeDialog(activity, R.style.kkrr);
                    // Android requires the window feature to be requested before setContentView,
                    // so this order has to stay.
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.xxqq);
                    Window window = dialog.getWindow();
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    // Anchors the dialog to the bottom edge at full width, with a height that
                    // wraps its content.
                    window.setGravity(Gravity.BOTTOM);
                    attributes.x = 0;
                    attributes.y = 0;
                    attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                    attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(attributes);
                    // One listener, which holds both the callback and the dialog, serves both
                    // option views.
                    ChoiceClickListener clickListener = new ChoiceClickListener(addVideoCallback, dialog);
                    dialog.findViewById(R.id.jjttbb).setOnClickListener(clickListener);
                    dialog.findViewById(R.id.jjttcc).setOnClickListener(clickListener);
                }
                if (dialog != null) {
                    dialog.show();
                }
            }
        } else if (view.getTag() instanceof RoomInfo.PosterItem) {
            RoomInfo.PosterItem item = (RoomInfo.PosterItem) view.getTag();
            PosterVideoAdapterListener videoListener = (PosterVideoAdapterListener) listener;
            Activity activity = videoListener.activity.activity;
            // The callback captures the tapped item so that the chosen action applies to that
            // poster.
            PosterStepCallback videoItemCallback = new PosterStepCallback(videoListener, item);
            if (activity != null && !activity.isFinishing()) {
                dialog = new SafeDialog(activity, R.style.kkrr);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.xxoo);
                Window window = dialog.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                window.setGravity(Gravity.BOTTOM);
                attributes.x = 0;
                attributes.y = 0;
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(attributes);
                // All three option views share a single listener built around the item's callback
                // and the dialog.
                ThreeChoiceClickListener clickListener = new ThreeChoiceClickListener(videoItemCallback, dialog);
                dialog.findViewById(R.id.jjrruu).setOnClickListener(clickListener);
                dialog.findViewById(R.id.jjrrvv).setOnClickListener(clickListener);
                dialog.findViewById(R.id.jjrrtt).setOnClickListener(clickListener);
            }
            if (dialog != null) {
                dialog.show();
            }
        }

    }

    /**
     * Same view IDs as the image grid's tile layout, minus the badge.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public LabelImageView image;
        public LoadingImageView icon;
        public LMTextView label;
        public RelativeLayout container;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.ddeepp);
            icon = itemView.findViewById(R.id.ddeemm);
            label = itemView.findViewById(R.id.ddeeoo);
            container = itemView.findViewById(R.id.ddeenn);
        }
    }
}

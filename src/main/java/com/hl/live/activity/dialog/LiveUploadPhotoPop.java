/*
 * Shows six photo slots in a three-column grid, together with a close button. Each slot pairs an
 * image path under the cache directory with a badge path. The badge is chosen by whether the slot
 * is marked as uploaded: the first three slots are marked, the last three are not. onCreate2
 * rebuilds the slot list and hands it to a PhotoAdapter. The adapter inflates PhotoViewHolder rows
 * with a fixed 108dp square photo and loads both images for each position.
 */
package com.hl.live.activity.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.assets.ResourceHelper;
import app.widget5.SafeImageView;
import app.widget5.StoragePaths;

import util.strings.StringDecoder;

import com.highlive.live.R;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogProxy;

import java.util.ArrayList;
import java.util.List;

public class LiveUploadPhotoPop extends LMDialogProxy {

    /**
     * Resolved once when the class is initialised, from the cache path helper.
     */
    public static final String slotImage1 = StoragePaths.getCachePath(StringDecoder.decode("", ""));
    public static final String slotImage2 = StoragePaths.getCachePath(StringDecoder.decode("", ""));
    public static final String slotImage3 = StoragePaths.getCachePath(StringDecoder.decode("", ""));
    public static final String slotImage4 = StoragePaths.getCachePath(StringDecoder.decode("", ""));
    public static final String slotImage5 = StoragePaths.getCachePath(StringDecoder.decode("", ""));
    public static final String slotImage6 = StoragePaths.getCachePath(StringDecoder.decode("", ""));

    /**
     * Badge images: the first is used for slots marked as uploaded, the second for all other
     * slots.
     */
    public static final String selectedBadge = StoragePaths.getCachePath(StringDecoder.decode("", ""));
    public static final String unselectedBadge = StoragePaths.getCachePath(StringDecoder.decode("", ""));

    public PhotoPickListener photoPickListener;
    /** The listener as the room sets it and the pop's button reads it. */
    public PhotoPickListener pickListener;

    public LiveUploadPhotoPop(@NonNull Context context) {
        super(context);
    }

    public void showPop() {
        show();
    }


    @Override
    public BaseDialog createDialog(Context context) {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder(context);
        builder.tag = StringDecoder.decode("","");
        builder.bindView(R.layout.bbjjbb);
        BaseDialog baseDialog = new BaseDialog.DialogParams(builder, 2)
                .create();
        return baseDialog;
    }

    @Override
    public void onCreate2() {
        // Clearing first means that building the content again does not append a second set of six
        // slots.
        photoItems.clear();
        photoItems.add(createItem(slotImage1, true));
        photoItems.add(createItem(slotImage2, true));
        photoItems.add(createItem(slotImage3, true));
        photoItems.add(createItem(slotImage4, false));
        photoItems.add(createItem(slotImage5, false));
        photoItems.add(createItem(slotImage6, false));

        RecyclerView recyclerView = (RecyclerView) findViewById2(R.id.eeppll);
        // Three columns, so the six slots fill two rows.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.addItemDecoration(new UploadPhotoItemOffsetDecoration());
        // The adapter keeps this same list object, so later changes to photoItems appear once the
        // adapter is notified.
        recyclerView.setAdapter(new PhotoAdapter(context, photoItems));

        View closeButton = findViewById2(R.id.jjaacc);
        closeButton.setOnClickListener(new PhotoPopClickListener(this));
    }

    public List<PhotoItem> photoItems = new ArrayList<>();

    /**
     * The uploaded flag only selects which badge image the slot shows. The image path is kept as
     * given.
     */
    public final PhotoItem createItem(String imageUrl, boolean uploaded) {
        PhotoItem item = new PhotoItem();
        item.imageUrl = imageUrl;
        item.badgeUrl = uploaded ? selectedBadge : unselectedBadge;
        return item;
    }

    public static class PhotoItem {
        public String imageUrl;
        public String badgeUrl;
    }

    public static class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public Context context;
        public List<PhotoItem> photoItems = new ArrayList<>();

        public PhotoAdapter(Context context, List<PhotoItem> photoItems) {
            this.context = context;
            // A null list leaves the empty default list in place, so getItemCount returns 0 and
            // nothing is bound.
            if (photoItems != null) {
                this.photoItems = photoItems;
            }
        }

        @Override
        public int getItemCount() {
            return photoItems.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Positions outside the list are ignored instead of throwing
            // IndexOutOfBoundsException.
            if (position < 0 || position >= photoItems.size()) {
                return;
            }
            // onCreateViewHolder only creates PhotoViewHolder instances, so any other holder type
            // is left untouched.
            if (!(holder instanceof PhotoViewHolder)) {
                return;
            }
            PhotoViewHolder h = (PhotoViewHolder) holder;
            PhotoItem item = photoItems.get(position);

            h.photoView.loadImage(item.imageUrl, R.drawable.ddaacc);
            h.badgeView.loadImage(item.badgeUrl, 0);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView adds item views to the parent itself.
            View itemView = LayoutInflater.from(context).inflate(R.layout.aattgg, parent, false);
            return new PhotoViewHolder(itemView);
        }
    }

    public static class PhotoViewHolder extends RecyclerView.ViewHolder {

        public final SafeImageView photoView;
        public final SafeImageView badgeView;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            photoView = (SafeImageView) itemView.findViewById(R.id.ggbbuu);
            SafeImageView imageView = photoView;

            ViewGroup.LayoutParams para = imageView.getLayoutParams();

            float targetDp = 108;
            // Converts dp to px, rounding to the nearest pixel. At density 1.5, 108 gives 162 +
            // 0.5 = 162.5, which truncates to 162. At density 2.75 it gives 297.
            int targetPx = (int) (ResourceHelper.getInstance().getDisplayMetrics2().density * targetDp + 0.5f);

            // Forces the photo into a square of that size, whatever size the item layout declares.
            para.width = targetPx;
            para.height = targetPx;

            imageView.setLayoutParams(para);

            badgeView = (SafeImageView) itemView.findViewById(R.id.ggbbww);
        }
    }

    public interface PhotoPickListener {
    }
}

/*
 * Drives the attachment grid of a report dialog, drawing each Request2 by its mode: 0 is the add
 * placeholder, 2 a pending upload with a progress overlay, and 3 a failed upload. Mode 1 shows the
 * badge and, for timeout 12, the item's url image. The list starts with one placeholder entry.
 * onClick routes taps by view id and reaches through the listener, which must be a
 * ReportDialog.ReportListener, into the dialog and its presenter. There it opens the picker panel,
 * removes an item from both the adapter list and the presenter's uploadItems, or restarts an
 * upload.
 */
package app.media.thumb;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;

import java.util.ArrayList;
import java.util.List;

import app.request4.Request2;
import app.widget5.LabelImageView;

public class MediaItemAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    public Context context;

    /**
     * The cancel branch edits this list directly and then reads position 0 to decide whether to
     * restore the single-column layout.
     */
    public List<Request2> items = new ArrayList<>();

    /**
     * The same instance is re-added after deletions, so contains checks against this field find it
     * again.
     */
    public Request2 placeholderItem = new Request2();

    public app.media.thumb.MediaItemAdapter.Listener listener;

    public LayoutInflater inflater;

    public MediaItemAdapter(Context context, app.media.thumb.MediaItemAdapter.Listener listener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.listener = listener;

        // A fresh adapter therefore holds exactly the placeholder, and getItemCount is 1.
        items.clear();
        //添加默认按钮,用于显示添加图片的提示
        items.add(placeholderItem);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder1, int position) {
        ViewHolder holder = (ViewHolder) holder1;
        Request2 item = items.get(position);
        // A null entry returns early, leaving the recycled holder's previous views and tags as
        // they were.
        if (item == null) {
            return;
        }
        //默认状态,隐藏上传进度相关控件
        holder.overlay.setVisibility(View.GONE);
        holder.progressBar.setVisibility(View.GONE);
        holder.removeButton.setVisibility(View.GONE);
        // A mode value outside 0 to 3 keeps only the reset state, and the cover keeps whatever
        // image the recycled holder last showed.
        if (item.mode == 0) {
            //空的十字架按钮，用于添加图片
            holder.selectBadge.setVisibility(View.GONE);
            holder.cover.setImageResource(R.drawable.bbyyuu);
        } else if (item.mode == 2) {
            //待上传的图片
            holder.selectBadge.setVisibility(View.GONE);
            holder.overlay.setVisibility(View.VISIBLE);
            holder.progressBar.setVisibility(View.VISIBLE);
            // A null URI skips setImageURI, so the cover keeps its earlier image.
            if (item.getUri() != null) {
                holder.cover.setImageURI(item.getUri());
            }
        } else if (item.mode == 3) {
            //上传失败的图片
            holder.selectBadge.setVisibility(View.VISIBLE);
            holder.overlay.setVisibility(View.VISIBLE);
            holder.removeButton.setVisibility(View.VISIBLE);
            holder.cover.setImageURI(item.getUri());
        } else if (item.mode == 1) {
            holder.selectBadge.setVisibility(View.VISIBLE);
            // Inside mode 1, only timeout 12 changes the cover; an empty url gets the fallback
            // drawable instead of a load.
            if (item.timeout == 12) {
                String url = item.url;
                if (TextUtils.isEmpty(url)) {
                    holder.cover.setImageResource(R.drawable.aawwii);
                } else {
                    holder.cover.loadImageWithListener(url, 0, null);
                }
            }
        }
        // The item is stored on every clickable view so onClick can recover it.
        holder.cover.setTag(item);
        holder.selectBadge.setTag(item);
        holder.overlay.setTag(item);
        holder.removeButton.setTag(item);
        holder.overlay.setOnClickListener(this);
        holder.removeButton.setOnClickListener(this);

        holder.cover.setOnClickListener(this);
        holder.selectBadge.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A null or foreign tag fails this instanceof test, so such clicks are ignored.
        if (!(v.getTag() instanceof Request2)) {
            return;
        }
        Request2 item = (Request2) v.getTag();
        if (v.getId() == R.id.ddeepp) {
            //点击添加按钮
            if (item != null && item.mode == 0) {
                ((ReportDialog) ((ReportDialog.ReportListener) listener).dialog.reportPresenter.view).showPanel(true);
            }
        } else if (v.getId() == R.id.ddeeff) {
            //点击取消按钮，放弃上传
            ReportDialog.ReportListener reportListener = (ReportDialog.ReportListener) listener;
            MediaItemAdapter imageAdapter = reportListener.dialog.imageAdapter;
            if (imageAdapter != null && item != null) {
                //删除这一条数据并刷新
                {
                    // Example: [a, b, c] without a placeholder; cancelling c leaves two entries,
                    // so the placeholder is appended, giving [a, b, +].
                    if (imageAdapter.items.contains(item)) {
                        imageAdapter.items.remove(item);
                        //如果只剩下图片，且没有+,则把+添上
                        if (imageAdapter.items.size() == 2 && !imageAdapter.items.contains(imageAdapter.placeholderItem)) {
                            imageAdapter.items.add(imageAdapter.placeholderItem);
                        }
                        imageAdapter.notifyDataSetChanged();
                    }

                }
                {
                    //删除presenter中的数据
                    ChargeLauncherListener chargePresenter = reportListener.dialog.reportPresenter;
                    // Presenter entries are matched by URI string, not by object, so any upload
                    // entry with the cancelled item's URI is dropped. A null URI on the cancelled
                    // item removes nothing.
                    if (chargePresenter.uploadItems.size() > 0) {
                        for (int i = 0; i < chargePresenter.uploadItems.size(); i++) {
                            Request2 item1 = chargePresenter.uploadItems.get(i);
                            Uri uri = item.getUri();
                            if (uri != null && TextUtils.equals(item1.getUri().toString(), uri.toString())) {
                                chargePresenter.uploadItems.remove(item1);
                            }
                        }
                    }
                }
                //删除后，要回退到最初的状态
                Request2 positiveItem = reportListener.dialog.imageAdapter.items.get(0);
                // The placeholder at index 0 means no real items remain, so the description is
                // shown again and the grid goes back to one column.
                if (positiveItem != null && positiveItem.mode == 0) {
                    ReportDialog reportDialog = reportListener.dialog;
                    if (reportDialog.descriptionView != null && reportDialog.imageList != null && reportDialog.context != null) {
                        reportDialog.descriptionView.setVisibility(View.VISIBLE);
                        reportDialog.imageList.setLayoutManager(
                                new GridLayoutManager(
                                        reportDialog.context,
                                        1
                                )
                        );
                    }
                }
            }
        } else if (v.getId() == R.id.gguull) {
            //点击重试
            ReportDialog.ReportListener reportListener = (ReportDialog.ReportListener) listener;
            ChargeLauncherListener repotPresenter = reportListener.dialog.reportPresenter;
            if (item != null) {
                ((ReportDialog) repotPresenter.view).updateSubmitButton(false);
                // Timeout 11 re-runs compressAndUpload; any other value re-runs
                // prepareVideoThumbnail, with -1 for the three long arguments and false.
                if (item.timeout == 11) {
                    //显示上传状态
                    item.mode = 2;
                    ((ReportDialog) repotPresenter.view).onUploadResult(item, null);
                    ThumbnailHelper.compressAndUpload(item.getUri(), repotPresenter.compressCallback);
                } else {
                    //显示上传状态
                    item.mode = 2;
                    ((ReportDialog) repotPresenter.view).onUploadResult(item, null);
                    ThumbnailHelper.prepareVideoThumbnail(item.getUri(), repotPresenter.thumbnailCallback, -1L,
                            -1L, -1L, false);
                }
            }
            // This runs on every retry tap, even when the item is null.
            reportListener.dialog.reportPresenter.reportAction(reportListener.dialog.pageType,
                    3, (byte) 0, reportListener.dialog.targetUid);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null parent, the root's layout_ attributes are not applied, so the layout manager
        // supplies default params.
        View view = inflater.inflate(R.layout.aasscc, null);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public LabelImageView cover;

        public LabelImageView selectBadge;

        public LabelImageView removeButton;

        public ProgressBar progressBar;

        /**
         * 上传状态覆盖层
         */
        public View overlay;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The view stored as selectBadge carries the cancel id, and removeButton carries the
            // retry id that onClick acts on.
            cover = itemView.findViewById(R.id.ddeepp);
            selectBadge = itemView.findViewById(R.id.ddeeff);
            removeButton = itemView.findViewById(R.id.gguull);
            progressBar = itemView.findViewById(R.id.gguukk);
            overlay = itemView.findViewById(R.id.gguuaa);
        }
    }

    public interface Listener {
        void onRetryClick(int visibility, Request2 item);

        void onItemClick(MediaItemAdapter adapter, Request2 item, View anchor);
    }
}

/*
 * Shows a horizontal strip of thumbnails, one per path, each a tenth of the screen wide. The last
 * item is narrowed to the part of totalDuration left after the full items. A path without the
 * expected prefix gets it added before loading.
 */
package app.live.ui3;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;

import java.util.ArrayList;

import app.widget5.LoadingImageView;

import app.util8.DisplayUtils;

import util.strings.StringDecoder;

public class WaveformAdapter extends RecyclerView.Adapter {
    public ArrayList<String> paths;
    public int itemWidth;

    public long totalDuration;

    public WaveformAdapter(ArrayList<String> urls, long totalDuration) {
        super();
        this.paths = urls;
        this.totalDuration = totalDuration;
        // Fixed when the adapter is built, e.g. a 1080-pixel-wide screen gives 108.
        this.itemWidth = DisplayUtils.getScreenWidth() / 10;
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder holder1 = (ViewHolder) holder;
        if (position == paths.size() - 1) {
            // the last item only covers the remaining part of the duration
            float width = (this.totalDuration - (this.paths.size() - 1) * 6000.0f) / this.totalDuration * this.itemWidth;
            ViewGroup.LayoutParams params = holder1.thumbView.getLayoutParams();
            ((RelativeLayout.LayoutParams) params).width = (int) Math.ceil(width);
            holder1.thumbView.setLayoutParams(params);
        } else {
            ViewGroup.LayoutParams params = holder1.thumbView.getLayoutParams();
            ((RelativeLayout.LayoutParams) params).width = this.itemWidth;
            holder1.thumbView.setLayoutParams(params);
        }

        String path = paths.get(position);
        // Both the prefix check and the prefix itself come from StringDecoder.
        if (!path.startsWith(StringDecoder.decode("", ""))) {
            path = StringDecoder.decode("", "") + path;
        }
        holder1.thumbView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        holder1.thumbView.loadWithCallback(path, R.drawable.aawwjj, null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent; the RelativeLayout.LayoutParams casts in onBindViewHolder
        // need thumbView's parent in aattww to be a RelativeLayout.
        View view = View.inflate(parent.getContext(), R.layout.aattww, null);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public LoadingImageView thumbView;

        public ViewHolder(View root) {
            super(root);
            thumbView = (LoadingImageView) root.findViewById(R.id.ddhhee);
        }
    }

}

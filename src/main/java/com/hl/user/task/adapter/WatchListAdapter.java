/*
 * RecyclerView adapter that lists watch-time tasks, where each row shows an icon, title, status
 * label and progress bar driven by the item's state. Every row uses one layout and a
 * WatchItemViewHolder, which keeps a reference back to the adapter so the click listener, request
 * callback and result runnable can reach its handler, listener, context and items. A mode of 3
 * gives rows a transparent background and white titles. Only rows in state 2 get a click listener
 * that claims the reward.
 */
package com.hl.user.task.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.ArrayList;

import checkin2.WatchItem;
import app.assets.ResourceHelper;
import app.widget5.LoadingImageView;

public class WatchListAdapter
        extends RecyclerView.Adapter {

    /**
     * WatchResultRunnable notifies this listener after a successful claim; it may be null.
     */
    public TaskAdapter.TaskListener listener;
    public ArrayList<WatchItem> items;
    public Context context;
    public int mode;
    /**
     * Request results are posted through this handler, so the item update and row refresh run on
     * its thread.
     */
    public Handler handler;


    public WatchListAdapter(Context context, int mode,
                            ArrayList<WatchItem> items,
                            Handler handler) {
        this.items = items;
        this.context = context;
        this.mode = mode;
        this.handler = handler;
    }


    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BaseItemViewHolder) holder).bind(items.get(position), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WatchItemViewHolder(
                LayoutInflater.from(context).inflate(
                        R.layout.aaccxx, parent, false));
    }


    public abstract static class BaseItemViewHolder extends RecyclerView.ViewHolder {
        public BaseItemViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bind(WatchItem item, int position);

    }

    /**
     * This holder is an inner class so that it can read the adapter's mode and items while
     * binding.
     */
    public class WatchItemViewHolder extends BaseItemViewHolder
    {
        WatchListAdapter adapter;
        public LoadingImageView icon;
        public LMTextView titleText;
        public LMTextView statusText;
        public ProgressBar progressBar;

        public WatchItemViewHolder(View rView) {
            super(rView);
            adapter = WatchListAdapter.this;
            icon = rView.findViewById(R.id.dduunn);
            titleText = rView.findViewById(R.id.jjbbkk);
            statusText = rView.findViewById(R.id.iixxqq);
            progressBar = rView.findViewById(R.id.ggllff);
            // A color of 0 is fully transparent and -1 is opaque white.
            if (mode == 3) {
                rView.setBackgroundColor(0);
            } else {
                rView.setBackgroundColor(-1);
            }
        }

        @Override
        public void bind(WatchItem item, int position)
        {
            // States 2 and 3 share one icon, and every other state uses the second icon.
            icon.setResourceId((item.state == 2 || item.state == 3)?R.drawable.eewwqq:R.drawable.eewwss);
            titleText.setAppText(item.name + " " + ResourceHelper.getInstance().getString(R.string.hhyydd));
            // The title of a state 3 row takes its color from a resource; other rows get white in
            // mode 3 and a translucent dark grey otherwise.
            titleText.setTextColor((item.state == 3)?ResourceHelper.getInstance().getColor(R.color.jjaa):
            ((mode == 3)?0xffffffff:0x99333333));
            // Any state outside 0 to 3 shows the same label as state 1.
            statusText.setAppText(item.state == 0?R.string.hhyyee:
                    (item.state == 1?R.string.hhyyff:
                            (item.state == 2?R.string.hhyybb:
                                    (item.state == 3?R.string.hhyycc:R.string.hhyyff))));
            // State 1 gets opaque purple and state 2 white; state 0 and any state above 2 get a
            // translucent grey with alpha 0x4d.
            statusText.setTextColor(item.state == 0?0x4d333333:
                    (item.state == 1?0xffbe00e5:
                            (item.state == 2?0xffffffff:0x4d333333)));
            // A state outside 0 to 3 leaves the bar and label background as the reused view
            // already had them.
            switch (item.state) {
                case 0:
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(0);
                    statusText.setBackgroundResource(0);
                    break;
                case 1:
                    progressBar.setVisibility(View.VISIBLE);
                    statusText.setBackgroundResource(0);
                    if (position == 0) {
                        // For the first row, the bar runs from zero to the item's minutes in
                        // seconds; e.g. 10 minutes with 240 watched gives max 600 and progress
                        // 240.
                        long max = item.minutes * 60;
                        progressBar.setMax((int)max);
                        long progress = item.watched;
                        progressBar.setProgress((int)progress);
                    } else if (position > 0) {
                        // progress counts from the previous item's threshold
                        WatchItem lastTask = items.get(position - 1);
                        // e.g. a previous threshold of 10 minutes, this item at 30 minutes and 900
                        // seconds watched give max 1200 and progress 300.
                        long max = item.minutes * 60 - lastTask.minutes * 60;
                        progressBar.setMax((int)max);
                        long progress = item.watched - lastTask.minutes * 60;
                        progressBar.setProgress((int)progress);
                    }
                    break;
                case 2:
                    progressBar.setVisibility(View.INVISIBLE);
                    statusText.setBackgroundResource(R.drawable.jjxx);
                    break;
                case 3:
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(0);
                    statusText.setBackgroundResource(0);
                    break;
            }
            // A claimed row's label is disabled so that it cannot be tapped again.
            if (item.state == 3) {
                statusText.setEnabled(false);
                statusText.setClickable(false);
            }
            if (item.state == 2) {
                // Only claimable rows get a listener, and it captures this holder, the item and
                // the position for the request.
                statusText.setOnClickListener(new WatchItemClickListener(this, item, position));
            }
        }
    }



}

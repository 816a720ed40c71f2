/*
 * Lists badges in a RecyclerView, each cell showing an icon, a name tinted by obtain state and, in
 * clickable mode, a live countdown. startCountdown re-posts itself every second on a main-looper
 * Handler, decrementing the BadgeItem's countdown string in place and posting a reload event when
 * it reaches zero. formatCountdown turns seconds into the text shared by cells and the detail
 * dialog opened through BadgeItemClickListener.
 */
package com.hl.user.badge.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.melriro.MelriRoActivity;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.ArrayList;
import java.util.List;

import app.model11.BadgeItem;
import events.EventDispatcher;
import app.assets.ResourceHelper;
import app.widget5.LoadingImageView;

public class BadgeListAdapter extends RecyclerView.Adapter
{
    public List<BadgeItem> items = new ArrayList<BadgeItem>();
    public LayoutInflater inflater;

    /**
     * Read by BadgeItemClickListener, which does nothing on a tap until this is set.
     */
    public BadgeSelectListener listener;


    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Fixed per adapter: enables both the countdown and the tap-to-open dialog.
     */
    public boolean clickable;

    public BadgeListAdapter(Context context, boolean clickable) {
        inflater = LayoutInflater.from(context);
        this.clickable = clickable;
    }

    public static String formatCountdown(int seconds)
    {
        // Zero yields an empty string; otherwise seconds split into days, hours, minutes and
        // seconds, e.g. 90061 gives 1 day, 1 hour, 1 minute and 1 second.
        if (seconds == 0 ) {
            return "";
        }
        try {
            final long DAY = 86400L;
            long day = seconds/ DAY;
            long dayReminder = seconds - day* DAY;
            final long HOUR = 3600;
            long hour = dayReminder/ HOUR;
            dayReminder -= hour * HOUR;
            final long MINUTE = 60;
            long minute = dayReminder/ MINUTE;
            long second = dayReminder - minute*MINUTE;
            String str = ResourceHelper.getInstance().getString(R.string.qqnn);
            // Hours, minutes and seconds under 10 get a decoded prefix, and the parts follow the
            // day suffix string and a space, joined by decoded separators; any exception gives an
            // empty string.
            return day + str + " " + (hour >= 10? hour + "" : util.strings.StringDecoder.decode("", "") + hour)+ util.strings.StringDecoder.decode("", "") + (minute >= 10? minute + "" : util.strings.StringDecoder.decode("", "") + minute) + util.strings.StringDecoder.decode("", "") + (second >= 10 ? second + "" : util.strings.StringDecoder.decode("", "") + second);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        public LoadingImageView icon;
        public LMTextView title;
        public LMTextView countdown;
        public View rootView;

        public Holder(View view)
        {
            super(view);
            rootView = view;
            icon = view.findViewById(R.id.mmaa);
            title = view.findViewById(R.id.mmdd);
            countdown = view.findViewById(R.id.mmii);
        }


    }

    public final void startCountdown(TextView countdown, LoadingImageView icon, BadgeItem item)
    {
        try
        {

            // A countdown that fails to parse lands in the catch below and stops ticking.
            int seconds = Integer.parseInt(item.countdown);
            // At zero or below the countdown is hidden, the unobtained icon loaded and a
            // ReloadEvent posted; no further tick is scheduled.
            if (seconds <= 0)
            {
                countdown.setVisibility(View.INVISIBLE);
                icon.loadWithCallback(item.iconUrl, R.drawable.ffrr, null);

                EventDispatcher.getDefault().post(new MelriRoActivity.ReloadEvent());
                return;
            }
            countdown.setText(formatCountdown(seconds));
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Decrements the item itself, so a rebind or the dialog sees the remaining
                    // time; e.g. "2" is shown, becomes "1" a second later, then "0" hides it.
                    long rest = Long.parseLong(item.countdown) - 1;
                    item.countdown = String.valueOf(rest);
                    startCountdown(countdown, icon, item);
                }
            }, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        Holder vh = (Holder) holder;
        final BadgeItem item = items.get(position);
        if (item.obtainState == 1)
        {
            vh.icon.loadWithCallback(item.obtainedIconUrl, R.drawable.ffrr, null);
            // Obtained names are opaque light text; others are white at alpha 0x55, about one
            // third.
            vh.title.setTextColor(0xFFF4E7FF);
        }
        else
        {
            vh.icon.loadWithCallback(item.iconUrl, R.drawable.ffrr, null);
            vh.title.setTextColor(0x55FFFFFF);
        }
        vh.title.setAppText(item.name);
        // The countdown shows only in clickable mode with a non-empty value that differs from the
        // decoded string; INVISIBLE keeps the cell layout fixed.
        if (!TextUtils.isEmpty(item.countdown) && clickable)
        {
            if (TextUtils.equals(util.strings.StringDecoder.decode("", ""), item.countdown))
            {
                vh.countdown.setVisibility(View.INVISIBLE);
            }
            else
            {
                vh.countdown.setVisibility(View.VISIBLE);
                startCountdown(vh.countdown, vh.icon, item);
            }
        }
        else
        {
            vh.countdown.setVisibility(View.INVISIBLE);
        }


        if (clickable)
        {
            vh.rootView.setOnClickListener(new BadgeItemClickListener(this, item)); // 可点击，添加监听器
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = inflater.inflate(R.layout.bbxxxx, parent, false);
        return new Holder(view);
    }


    public interface BadgeSelectListener {
    }
}

/*
 * Shows HistoryItem records in a RecyclerView, one row each with an image, a name, a formatted
 * date and a count text. The adapter keeps the very list it is given. Entries the owner adds to
 * that list therefore show up once the adapter is notified.
 */
package app.cardfeed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.util.StringHelper;
import app.follow.entity.HistoryItem;
import app.vcall.ninebeam.VcallUtils;
import app.widget5.ServerImageView;

import com.highlive.live.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LotteryRecordAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<HistoryItem> records;

    public LotteryRecordAdapter(Context context, List<HistoryItem> records) {
        this.context = context;
        this.records = records;
    }

    @Override
    public int getItemCount() {
        // records must not be null, because its size is read without a check.
        return records.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from onCreateViewHolder below, so this cast succeeds for each row.
        LMMarketLotteryRecordViewHolder viewHolder = (LMMarketLotteryRecordViewHolder) holder;
        HistoryItem model = records.get(position);
        viewHolder.avatarView.loadImage(model.url, -1);
        viewHolder.titleText.setText(model.name);
        // The timestamp is treated as seconds and multiplied by 1000 for Date, so 1 becomes 1000
        // ms after the epoch. Formatting in the US locale keeps the output independent of the
        // device language.
        viewHolder.dateText.setText(new SimpleDateFormat(StringHelper.convert("", ""), Locale.US).format(new Date(model.timestamp * 1000L)));
        // The count text starts from a builder that already holds a converted prefix.
        VcallUtils.setTextWithCount(new StringBuilder().append(StringHelper.convert("", "")), model.size, "", viewHolder.amountText);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.bbkkoo, parent, false);
        return new LMMarketLotteryRecordViewHolder(view);
    }

    public static class LMMarketLotteryRecordViewHolder extends RecyclerView.ViewHolder {

        public ServerImageView avatarView;
        public TextView titleText;
        public TextView amountText;
        public TextView dateText;

        public LMMarketLotteryRecordViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.eeyyaa);
            titleText = itemView.findViewById(R.id.eeyybb);
            dateText = itemView.findViewById(R.id.eeyyee);
            amountText = itemView.findViewById(R.id.eeyydd);
        }
    }
}

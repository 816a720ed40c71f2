/*
 * Lists ShareInfo tasks, each row showing an avatar, an amount, a shared banner badge, a required
 * value and an action button. maxValue, set by updateProgress, decides which tasks can be acted
 * on: kind 1 shows a completed label and is disabled, and any other kind is enabled only when
 * requiredValue does not exceed maxValue. updateProgress also sets the kind on the tasks whose
 * name matches, then rebinds the whole list. Button clicks go through a ClickForwarder, and the
 * ShareInfo travels as the button tag.
 */
package app.cardfeed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.ArrayList;

import app.widget5.LoadingImageView;

import app.follow.entity.ShareInfo;

import app.lang.KeyCombiner;

public class TaskAdapter2 extends RecyclerView.Adapter {
    /**
     * Callers fill this list directly. getItemCount treats null as empty, but onBindViewHolder
     * reads it without a null check.
     */
    public ArrayList<ShareInfo> items = new ArrayList<>();
    public View.OnClickListener clickListener;
    public Context context;
    public LayoutInflater inflater;
    /**
     * Starts at 0, so before the first updateProgress call only tasks with requiredValue of 0 or
     * less are enabled.
     */
    public int maxValue;
    public String bannerUrl;

    public TaskAdapter2(Context context, View.OnClickListener listener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        clickListener = listener;
    }

    @Override
    public int getItemCount() {
        return items == null? 0 : items.size();
    }

    /**
     * maxValue is always replaced. The kind changes only when name differs from the KeyCombiner
     * value, and then on every item with that name, duplicates included. notifyDataSetChanged
     * rebinds all rows so the new maximum takes effect everywhere.
     */
    public void updateProgress(String name,int kind,int value) {
        this.maxValue = value;
        if (!TextUtils.equals(name,KeyCombiner.combine("",""))) {
            if (items != null && items.size() > 0) {
                for (ShareInfo item : items) {
                    if (TextUtils.equals(name,item.name)) {
                        item.kind = kind;
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder item = (ViewHolder)holder;
        ShareInfo info = items.get(position);
        // The tag lets the click handler find which task was pressed. A fresh ClickForwarder is
        // made on every bind.
        item.actionButton.setTag(info);
        item.actionButton.setOnClickListener(new ClickForwarder(this));
        item.avatar.loadWithCallback(info.address,0,null);
        androidx.appcompat.widget.c_2.z(new StringBuilder().append(KeyCombiner.combine("","")), info.amount, item.nameText);
        item.badge.loadWithCallback(bannerUrl,0,null);
        androidx.appcompat.widget.c_2.z(new StringBuilder().append(KeyCombiner.combine("","")), info.requiredValue, item.countText);
        // Example: with requiredValue 50, a maxValue of 30 leaves the button disabled and grey,
        // while a maxValue of 60 enables it with white text.
        if (info.kind == 1) {
            item.actionButton.setText(R.string.aannmm);
            item.actionButton.setEnabled(false);
            item.actionButton.setTextColor(0xffafafaf);
        } else {
            item.actionButton.setText(R.string.aannjj);
            if (info.requiredValue <= maxValue) {
                item.actionButton.setEnabled(true);
                item.actionButton.setTextColor(0xffffffff);
            } else {
                item.actionButton.setEnabled(false);
                item.actionButton.setTextColor(0xffafafaf);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the row's root layout_* attributes from XML are not
        // applied.
        View view = inflater.inflate(R.layout.cchh,null);
        return new ViewHolder(view);
    }
    /**
     * Caches each row's views once per inflated row so binding does no lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public LoadingImageView avatar,badge;
        public LMTextView nameText;
        public LMTextView countText;
        public Button actionButton;
        public View itemRoot;
        public ViewHolder(View view) {
            super(view);
            itemRoot = view;

            avatar = (LoadingImageView) view.findViewById(R.id.ggvvrr);
            nameText = (LMTextView) view.findViewById(R.id.ggvvzz);
            badge = (LoadingImageView)view.findViewById(R.id.ggvvxx);
            countText = (LMTextView)view.findViewById(R.id.ggvvyy);
            actionButton = (Button)view.findViewById(R.id.ggvvqq);
        }
    }
}

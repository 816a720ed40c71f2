/*
 * Shows a reward dialog in one of two content layouts and one of two styles. The caller sets
 * title, showList, taskItems, countText, imageUrl and highlighted before showing it. createDialog
 * builds the dialog, onCreate2 finds the views and wires the confirm and close buttons, and onShow
 * applies the fields. With showList set, a horizontal list backed by TaskAdapter2 shows taskItems.
 * Otherwise a single block shows a formatted count and one image.
 */
package app.dailytask;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.hl.common.util.ImageUrl;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogProxy;

import app.vcall.ninebeam.VcallUtils;

import java.util.List;
import java.util.Locale;

import app.widget5.LabelImageView;
import app.widget5.LoadingImageView;

import app.assets.ResourceHelper;

import util.strings.StringDecoder;

public class TaskRewardDialog extends LMDialogProxy implements View.OnClickListener, DialogInterface.OnShowListener, DialogInterface.OnDismissListener {


    public LabelImageView iconView;

    public RelativeLayout backgroundLayout;

    public TextView titleView;

    public RecyclerView listView;

    public TextView countView;

    public LoadingImageView imageView;

    public View emptyView;

    public Button confirmButton;

    public String title;

    public boolean highlighted;

    public boolean showList;

    public List<JsonBean.JsonItem> taskItems;

    public String countText;
    public String imageUrl;


    /**
     * The constructor is protected, so instances come only from this package or from a subclass.
     */
    protected TaskRewardDialog() {
        super(null);
    }

    @Override
    public BaseDialog createDialog(Context context) {
        BaseDialog.DialogBuilder    builder     = new BaseDialog.DialogBuilder(context);
        builder.tag = StringDecoder.decode("", "");
        builder.setLayout(R.layout.dialog_task_reward);
        builder.setCancelable(false);
        return builder.build();
    }

    @Override
    public void onCreate2() {
        iconView        = (LabelImageView)  findViewById2(R.id.task_reward_icon);
        backgroundLayout= (RelativeLayout)  findViewById2(R.id.task_reward_background);

        titleView       = (TextView)        findViewById2(R.id.task_reward_title);

        listView        = (RecyclerView)    findViewById2(R.id.task_reward_list);
        // Reward items scroll side by side. The layout manager is set here, before onShow attaches
        // an adapter, because RecyclerView lays nothing out without one.
        listView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));

        // This view holds the single-reward content and is shown in place of the list when
        // showList is false.
        emptyView       = (View)           findViewById2(R.id.task_reward_single);
        countView       = (TextView)       findViewById2(R.id.task_reward_count);
        imageView       = (LoadingImageView)findViewById2(R.id.task_reward_image);


        confirmButton   = (Button)          findViewById2(R.id.task_reward_confirm);
        confirmButton.setOnClickListener(this);

        findViewById2(R.id.task_reward_close).setOnClickListener(this);
    }

    @Override
    public void onShow(DialogInterface dialog) {
        if (title != null && titleView != null) {
            titleView.setText(ResourceHelper.getInstance().getFormattedString(R.string.task_reward_title_format, title));
        }

        // A new adapter is made on every show, so taskItems is read at show time. A null taskItems
        // gives an empty list because getItemCount returns 0 for it.
        if (showList) {
            listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            TaskAdapter2 taskAdapter2 = new TaskAdapter2(taskItems);
            listView.setAdapter(taskAdapter2);
        } else {
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            if (countText != null && countView != null) {
                // The count text goes through a format pattern using the default locale, and
                // nothing is set when countText or countView is null.
                countView.setText(String.format(Locale.getDefault(), StringDecoder.decode("",""), countText));
            }
            if (imageUrl != null && imageView != null) {
                imageView.loadWithCallback(imageUrl, 0, null);
            }
        }

        // The highlighted style puts a label on the icon through showLabel, while the plain style
        // sets a fixed drawable. Both branches also swap the panel and button backgrounds.
        if (highlighted) {
            if (backgroundLayout != null) {
                backgroundLayout.setBackgroundResource(R.drawable.bg_task_reward_highlight);
            }
            if (iconView != null) {
                iconView.showLabel(ImageUrl.IMAGETYPE.DAILY_TASK_BACKGROUND.getTag());
            }
            if (confirmButton != null) {
                confirmButton.setBackgroundResource(R.drawable.bg_task_reward_button_highlight);
            }
        } else {
            if (backgroundLayout != null) {
                backgroundLayout.setBackgroundResource(R.drawable.bg_task_reward);
            }
            if (iconView != null) {
                iconView.setImageResource(R.drawable.ic_task_reward);
            }
            if (confirmButton != null) {
                confirmButton.setBackgroundResource(R.drawable.bg_task_reward_button);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Confirm and close both just dismiss the dialog, and no result is passed back to the
        // caller here.
        if (v.getId() == R.id.task_reward_confirm) {
            dismiss();
        } else  if (v.getId() == R.id.task_reward_close) {
            dismiss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Binds JsonBean.JsonItem entries to item_task_reward rows. It keeps the list reference it was
     * given, so later changes to that list appear only after the adapter is notified.
     */
    public static class TaskAdapter2 extends RecyclerView.Adapter {

        public TaskAdapter2(List<JsonBean.JsonItem> taskList) {
            items = taskList;
        }

        @Override
        public int getItemCount() {
            // A null or empty list counts as zero items, so onBindViewHolder is never called for
            // it.
            return items == null || items.isEmpty() ? 0 : items.size();
        }

        public static class TaskViewHolder extends RecyclerView.ViewHolder {
            public LoadingImageView    imageView;
            public TextView            titleView;

            public TaskViewHolder(View itemView) {
                super(itemView);
                imageView = (LoadingImageView) itemView.findViewById(R.id.item_task_reward_image);
                titleView = (TextView) itemView.findViewById(R.id.item_task_reward_text);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TaskViewHolder(
                    VcallUtils.inflateLayout(parent, R.layout.item_task_reward, parent, false)
            );
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder creates a TaskViewHolder for every view
            // type.
            TaskViewHolder taskHolder = (TaskViewHolder) holder;
            JsonBean.JsonItem item = items.get(position);
            // A null entry is skipped, so a recycled row keeps whatever content it was last bound
            // with.
            if (item == null) {
                return;
            }

            taskHolder.imageView.loadWithCallback(null, 0, null);
            taskHolder.titleView.setText(String.format(Locale.getDefault(), StringDecoder.decode("", ""), new Object[]{null}));
        }

        public List<JsonBean.JsonItem> items;
    }
}

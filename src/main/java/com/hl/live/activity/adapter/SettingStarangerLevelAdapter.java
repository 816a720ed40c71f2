/*
 * Shows the stranger levels and lets the user pick one, tracking the choice in selectedPosition,
 * where -1 means nothing is chosen yet. Binding rewrites each item's enabled flag from
 * selectedPosition, or adopts an enabled item when nothing is chosen, and then styles and labels
 * the row. A tap sends the value through the StrangerLevelListener's room, saves it for the
 * current user in PrefsStore, stores the new position and rebinds the whole list.
 */
package com.hl.live.activity.adapter;

import app.settings3.PrefsStore;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.browser.trusted.p_2;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.ChatHelper;

import app.net3.UserManager;

import com.highlive.live.R;

import app.vcall.ninebeam.VcallUtils;

import app.ui3.StrangerLevelListener;

import data.vip.IntBoolPair;

import java.util.List;

import app.assets.ResourceHelper;

public class SettingStarangerLevelAdapter extends RecyclerView.Adapter {

    // - 级别列表
    public List<IntBoolPair> items;
    // - 级别点击事件
    public LevelSelectListener listener;
    // - 当前的选择
    public int selectedPosition = -1;

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder1, int position) {
        ViewHolder viewHolder = (ViewHolder) viewHolder1;
        IntBoolPair level = items.get(position);
        viewHolder.position = position;
        viewHolder.level = level;

        // 1. 调整状态
        SettingStarangerLevelAdapter adapter = viewHolder.getAdapter();
        // Once a selection exists it overrides the stored flags. For example, with
        // selectedPosition 2, binding rows 0 to 3 leaves only row 2 enabled. This changes the
        // shared IntBoolPair objects themselves, not only the views.
        if (adapter.selectedPosition != -1) {
            if (adapter.selectedPosition == position) {
                level.enabled = true;
            } else {
                level.enabled = false;
            }
        }
        if (level.enabled) {
            // With no selection yet, the first enabled row to be bound becomes the selection, and
            // later binds follow it through the block above.
            if (adapter.selectedPosition == -1) {
                adapter.selectedPosition = position;
            }
            ChatHelper.setTextColorFromRes(R.color.aaaaww, viewHolder.levelText);
            viewHolder.levelText.setBackground(ResourceHelper.getInstance().getDrawable(R.drawable.aaggss));
        } else {
            ChatHelper.setTextColorFromRes(R.color.xxrr, viewHolder.levelText);
            viewHolder.levelText.setBackground(ResourceHelper.getInstance().getDrawable(R.drawable.aaddpp));
        }

        // 2. - 更新文本
        if (level.value == 0) {
            p_2.d(R.string.ddkktt, viewHolder.levelText);
        } else {
            viewHolder.levelText.setText(ResourceHelper.getInstance().getFormattedString(R.string.ddkkss, level.value));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = VcallUtils.inflateLayout(viewGroup, R.layout.aasstt, viewGroup, false);
        return new ViewHolder(view);
    }

    // - 点击事件监听器
    public interface LevelSelectListener {
    }

    // - 显示的组件
    public class ViewHolder extends RecyclerView.ViewHolder {

        public final TextView levelText;

        /**
         * position and level are refreshed on every bind, so the click handler acts on the row's
         * current item.
         */
        public int position;

        public IntBoolPair level;

        public ViewHolder(View view) {
            super(view);
            levelText = view.findViewById(R.id.iippee);
            levelText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SettingStarangerLevelAdapter.ViewHolder viewHolder = ViewHolder.this;
                    SettingStarangerLevelAdapter adapter0 = viewHolder.getAdapter();
                    // Without a listener the tap changes nothing, including the selection.
                    if (adapter0.listener == null)
                        return;

                    StrangerLevelListener strangerListener = (StrangerLevelListener) adapter0.listener;
                    int value = viewHolder.level.value;
                    String s = viewHolder.levelText.getText().toString();
                    // Value 0 submits TRUE with 0 and clears the status text. Any other value
                    // copies the row's displayed text into the status and submits FALSE with the
                    // value.
                    if (value == 0) {
                        strangerListener.room.submitSetting(Boolean.TRUE, 0);
                        strangerListener.room.statusText.setText("");
                    } else {
                        strangerListener.room.statusText.setText(s);
                        strangerListener.room.submitSetting(Boolean.FALSE, value);
                    }
                    PrefsStore prefsStore =
                            PrefsStore.getInstance(strangerListener.room);
                    String userId = UserManager.instance.getUserId();
                    // The chosen value is saved under the current user's id.
                    prefsStore.saveLevel(userId, value);

                    SettingStarangerLevelAdapter adapter = viewHolder.getAdapter();
                    adapter.selectedPosition = viewHolder.position;

                    if (adapter.items == null) {
                        return;
                    }
                    // Rebinding every row is what turns the previous selection off, through the
                    // override in onBindViewHolder.
                    adapter.notifyDataSetChanged();
                }
            });
        }

        final SettingStarangerLevelAdapter getAdapter() {
            return SettingStarangerLevelAdapter.this;
        }
    }
}

/*
 * Whenever the guide shows a step, shows the first entry of a supplied list in the owner's item
 * panel, whatever the step number is.
 */
package app.fragment;

import app.chat.model.ItemInfo;
import app.chat.send.ErrorHandler;
import app.gift.guide.EmptyGuideCallback;

import java.util.ArrayList;

/**
 * 选中第一个栏目的监听器
 */
public class SelectFirstItemListener extends EmptyGuideCallback {
    public final ErrorHandler owner;
    public final ArrayList items;


    public SelectFirstItemListener(ErrorHandler owner, ArrayList items) {
        super();
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void onShowStep(int step) {
        // 检查数据集合是否为空
        if (items == null || items.isEmpty()) {
            // 数据集合无效，直接返回
            return;
        }
        // 检查面板是否有效
        if (owner.itemPanel != null) {
            // The raw list's first element is cast to ItemInfo here. It must be an ItemInfo, or a
            // ClassCastException is thrown.
            owner.itemPanel.show((ItemInfo)items.get(0));
        }
    }
}

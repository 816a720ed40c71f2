/*
 * Shows a fixed row of eight PriceItemView children from the layout and marks one of them as
 * selected. setViewData binds a list only when its size equals the number of children, with every
 * child bound as unselected. setPosition then rebinds every child, flagging only the chosen index.
 * Until setViewData succeeds, dataList is empty and setPosition returns without storing anything.
 */
package app.cardfeed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.highlive.live.R;

import java.util.ArrayList;
import java.util.List;

import app.follow.entity.NamedItem;
import app.widget5.ServerImageView;

public class PositionSelectView extends ConstraintLayout {

    public ServerImageView indicator;
    /**
     * Children are kept in layout-id order, and child i is bound to dataList element i.
     */
    public List<PriceItemView> itemViews = new ArrayList<>();
    public List<NamedItem> dataList = new ArrayList<>();
    /**
     * -1 means nothing has been chosen yet; getCurrentPosition reports that as 0.
     */
    public int selectedPosition = -1;

    public PositionSelectView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PositionSelectView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.bbkkmm, this);
        indicator = findViewById(R.id.eexxqq);
        itemViews.add(findViewById(R.id.ddbbkk));
        itemViews.add(findViewById(R.id.ddbbll));
        itemViews.add(findViewById(R.id.ddbbmm));
        itemViews.add(findViewById(R.id.ddbbnn));
        itemViews.add(findViewById(R.id.ddbboo));
        itemViews.add(findViewById(R.id.ddbbpp));
        itemViews.add(findViewById(R.id.ddbbqq));
        itemViews.add(findViewById(R.id.ddbbrr));
        indicator.loadResourceId(R.drawable.ddkkll);
    }

    public int getCurrentPosition(){
        // A negative stored value is reported as 0, so before any successful setPosition this
        // returns 0 rather than -1.
        return selectedPosition<0?0:selectedPosition;
    }

    public void setPosition(int position) {
        if (dataList == null || dataList.size() == 0) return;
        if (itemViews == null || itemViews.size() == 0) return;

        // When the sizes differ, both the selection and the children stay as they were.
        if (dataList.size() != itemViews.size()) { // 入参错误
            return;
        }

        // The position is not range-checked. A value such as 9 is stored as is and all children
        // show as unselected, because no index equals it.
        selectedPosition = position;

        for (int i=0; i<itemViews.size(); i++) {
            itemViews.get(i).bind(dataList.get(i), position == i);
        }
    }

    /**
     * Rebinds every child as unselected but keeps selectedPosition, so getCurrentPosition can
     * still return an earlier index.
     */
    public void setViewData(List<NamedItem> list) {
        if (list == null || list.size() == 0) return;

        // 元素个数必须与布局中的子视图个数一致
        if (itemViews.size() != list.size()) { // 入参错误
            return;
        }

        // Keeps a reference to the caller's list rather than a copy.
        dataList = list;
        for (int i=0; i<dataList.size(); i++) {
            itemViews.get(i).bind(dataList.get(i), false);
        }
    }
}

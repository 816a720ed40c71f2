/*
 * Lists privilege entries, each an icon and a label, for the currently selected stage type, and
 * opens a detail dialog when one is tapped. Two fixed lists are built from the parallel
 * resource-id arrays and keyed by type in privilegesByType. Binding and counting both go through
 * getPrivileges(selectedType), which falls back to the type-1 list. To switch lists, a caller sets
 * selectedType and then calls notifyDataSetChanged, as StageClickListener does.
 */
package com.hl.user.guardin.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.ArrayList;
import java.util.List;

import app.AppRuntime;
import widget.IconView;

public class PrivilegeAdapter extends RecyclerView.Adapter
{
    /**
     * These six arrays are parallel: entry i of each belongs together. The default list uses B
     * icons with A and B titles, and the other list uses A icons with A and B descriptions.
     */
    public static final int[] iconResIdsA = {R.drawable.bbggff, R.drawable.bbggdd, R.drawable.bbggcc, R.drawable.bbggee, R.drawable.bbrrnn, R.drawable.bbzzrr};
    public static final int[] descResIdsA = {R.string.ccnnss, R.string.ccnntt, R.string.ccnnuu, R.string.ccnnvv, R.string.ccooxx, R.string.ccoorr};
    public static final int[] titleResIdsA = {R.string.bbmmww, R.string.bbmmaa, R.string.hhrryy, R.string.bbmmuu, R.string.ccnnff, R.string.ccoorr};
    public static final int[] iconResIdsB = {R.drawable.bbrrff, R.drawable.bbrrcc, R.drawable.bbqqyy, R.drawable.bbrrdd, R.drawable.bbrrgg, R.drawable.bbzzss};
    public static final int[] descResIdsB = {R.string.ccnnoo, R.string.ccnnpp, R.string.ccnnqq, R.string.ccnnrr, R.string.ccooyy, R.string.ccoott};
    public static final int[] titleResIdsB = {R.string.bbmmxx, R.string.bbmmbb, R.string.hhrrzz, R.string.bbmmvv, R.string.ccnngg, R.string.ccoott};
    public Context context;
    public final SparseArray<List<PrivilegeItem>> privilegesByType;
    /**
     * Starts at 0, which has no entry in privilegesByType, so the type-1 list is shown until a
     * stage is chosen.
     */
    public int selectedType;
    public List<PrivilegeItem> defaultPrivileges = new ArrayList<PrivilegeItem>()
    {
        {
            // Only indexes 0 to 4 are used here, so the sixth entry of each array appears only in
            // vipPrivileges.
            add(new PrivilegeItem(iconResIdsB[0], titleResIdsA[0], titleResIdsB[0]));
            add(new PrivilegeItem(iconResIdsB[1], titleResIdsA[1], titleResIdsB[1]));
            add(new PrivilegeItem(iconResIdsB[2], titleResIdsA[2], titleResIdsB[2]));
            add(new PrivilegeItem(iconResIdsB[3], titleResIdsA[3], titleResIdsB[3]));
            add(new PrivilegeItem(iconResIdsB[4], titleResIdsA[4], titleResIdsB[4]));
        }
    };
    public List<PrivilegeItem> vipPrivileges = new ArrayList<PrivilegeItem>()
    {
        {
            add(new PrivilegeItem(iconResIdsA[0], descResIdsA[0], descResIdsB[0]));
            add(new PrivilegeItem(iconResIdsA[1], descResIdsA[1], descResIdsB[1]));
            add(new PrivilegeItem(iconResIdsA[2], descResIdsA[2], descResIdsB[2]));
            add(new PrivilegeItem(iconResIdsA[3], descResIdsA[3], descResIdsB[3]));
            add(new PrivilegeItem(iconResIdsA[4], descResIdsA[4], descResIdsB[4]));
            add(new PrivilegeItem(iconResIdsA[5], descResIdsA[5], descResIdsB[5]));
        }
    };

    public PrivilegeAdapter(Context context)
    {
        this.context = context;
        this.privilegesByType = new SparseArray<>();
        // Types 1 and 3 share the same list object and show the same five entries; type 2 shows
        // six.
        privilegesByType.put(1, defaultPrivileges);
        privilegesByType.put(3, defaultPrivileges);
        privilegesByType.put(2, vipPrivileges);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(AppRuntime.application)
                .inflate(R.layout.aarrqq, parent, false);
        return new PrivilegeViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PrivilegeViewHolder privilegeHolder = (PrivilegeViewHolder) holder;
        final PrivilegeItem privilege = getPrivileges(selectedType).get(position);
        int iconResId = privilege.iconRes;
        int labelResId = privilege.textRes;
        // A new listener is set on every bind so that a recycled row opens the dialog for the item
        // it now shows.
        privilegeHolder.itemView.setOnClickListener(new PrivilegeClickListener(this, privilege));
        privilegeHolder.icon.setImageResource(iconResId);
        privilegeHolder.label.setAppText(labelResId);
    }

    @Override
    public int getItemCount()
    {
        return getPrivileges(selectedType).size();
    }

    public List<PrivilegeItem> getPrivileges(int type)
    {
        // SparseArray.get returns null for a missing key, so a type such as 0 or 4 gets the type-1
        // list.
        List<PrivilegeItem> privileges = privilegesByType.get(type);
        if (privileges == null)
        {
            privileges = privilegesByType.get(1);
        }
        return privileges;
    }

    public static class PrivilegeViewHolder extends RecyclerView.ViewHolder
    {
        public View itemView;
        public IconView icon;
        public LMTextView label;

        public PrivilegeViewHolder(View itemView)
        {
            super(itemView);
            this.itemView = itemView;
            this.icon = (IconView) itemView.findViewById(R.id.ccwwxx);
            this.label = (LMTextView) itemView.findViewById(R.id.jjeeaa);
        }
    }

    /**
     * textRes is the row label and the dialog title; detailRes is used only as the dialog content.
     */
    public static class PrivilegeItem
    {
        public int iconRes;
        public int textRes;
        public int detailRes;

        public PrivilegeItem(int iconResId, int textResId, int detailResId)
        {
            this.iconRes = iconResId;
            this.textRes = textResId;
            this.detailRes = detailResId;
        }
    }

}

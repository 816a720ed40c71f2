package com.hl.letter.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.invite.MsgVisitListActivity;
import com.hl.user.fra.BaseFra;

/**
 * The page of MsgVisitListActivity: the records of who visited my profile ({@link PageType#VISIT})
 * or who shared it ({@link PageType#SHARE}). The page type comes in the arguments under
 * {@link MsgVisitListActivity#EXTRA_PAGE_TYPE2}.
 */
public class MsgVisitListFra extends BaseFra {
    public enum PageType { VISIT, SHARE }

    public PageType pageType = PageType.VISIT;
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null && args.getSerializable(MsgVisitListActivity.EXTRA_PAGE_TYPE2) instanceof PageType) {
            pageType = (PageType) args.getSerializable(MsgVisitListActivity.EXTRA_PAGE_TYPE2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        contentView = recyclerView;
        return recyclerView;
    }
}

/*
 * Shows a vertical list of family entries in a RecyclerView and switches to an empty layout when
 * the list has nothing to show. onCreateView builds the view hierarchy once and caches it in
 * rootView. onViewCreated reads the list from the arguments and creates a fresh adapter.
 * setFamilies copies the given list into the fragment, hands that copy to the adapter and toggles
 * the empty and list views. setFamilies reads the adapter's item count, so it is meant to run
 * after onViewCreated has created the adapter.
 */
package com.hl.user.fra;

import app.fragment.handlers.KingdomListSpacing;
import util.strings.StringDecoder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.hl.letter.view.BO.MyFamInfo;
import com.hl.letter.view.adapter.KingdomListAdapter;

import java.util.ArrayList;

public class KingdomListFrg extends BaseFra {
    static {
        StringDecoder.decode("", "");
    }

    /**
     * Bundle key under which onViewCreated reads a parcelable list of MyFamInfo from the
     * arguments.
     */
    public static String LIST_KEY = StringDecoder.decode("", "");
    public View rootView;
    public RecyclerView recyclerView;
    public KingdomListAdapter adapter;
    public LinearLayout emptyLayout;
    public View loadingView;
    public ArrayList<MyFamInfo> families;


    public KingdomListFrg() {
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation and setup happen only on the first call; later calls return the cached
        // rootView, so the layout manager and spacing decoration are not added a second time.
        if(rootView == null){
            rootView = inflater.inflate(R.layout.aabbkk, container, false);
            recyclerView = rootView.findViewById(R.id.ggrrdd);
            emptyLayout = rootView.findViewById(R.id.qqqq);
            ProgressBar loadingBar = rootView.findViewById(R.id.ggllff);
            loadingView = rootView.findViewById(R.id.hhkktt);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.addItemDecoration(new KingdomListSpacing(this));
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        if(arguments != null){
            // With no arguments, families keeps whatever value it already had.
            families = arguments.getParcelableArrayList(LIST_KEY);
        }
        adapter = new KingdomListAdapter(getActivity());
        recyclerView.setAdapter(adapter);
    }



    public void setFamilies(ArrayList<MyFamInfo> families){
        // Copies into a new list, so later changes to the caller's list do not reach the adapter;
        // null input gives an empty list.
        this.families = new ArrayList<>();
        if(families != null){
            this.families.addAll(families);
        }
        if(adapter != null){
            // The adapter shares this fragment's copy rather than the caller's list.
            adapter.families = this.families;
            adapter.notifyDataSetChanged();
            adapter.notifyDataSetChanged();
        }

        // Emptiness comes from the adapter's own count, not from families.size().
        boolean isEmpty = adapter.getItemCount() <= 0;
        // A non-null emptyLayout means onCreateView has run, so recyclerView was found in the same
        // pass.
        if (emptyLayout != null) {
            emptyLayout.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
            recyclerView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        }
    }
}

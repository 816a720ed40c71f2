/*
 * Shows a list of admin messages for targetId, with an add button and a delete button.
 * onCreateView binds the views, attaches the adapter and starts loadData. loadData sends an
 * AdminMsgRequest whose result goes to AdminMsgDataListener. The static updateButtons reads the
 * adapter's items, so it has to run after the adapter's list changes to keep both buttons in step
 * with it.
 */
package com.hl.letter.view.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.ui.AdminMsgSendClickListener;
import app.dispatch3.CommonUtils;
import app.request2.AdminMsgRequest;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.letter.view.adapter.AdminMsgListAdapter;
import com.hl.user.fra.BaseFra;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

public class AdminMsgListFragment extends BaseFra {

    public static final int DEFAULT_VALUE = 0;
    public Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch(msg.what){
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
    }

    public View rootView;
    public RecyclerView recyclerView;
    public String targetId;
    public AdminMsgListAdapter adapter;
    public LMTextView addButton;
    public LMTextView deleteButton;
    public View emptyView;
    public View loadingView;
    public MsgCallback msgCallback;
    public ItemListener listener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState){
        // The layout is inflated only on the first call and then kept in rootView. Later calls
        // reuse that view tree but still look up the views again, attach new listeners and a new
        // adapter, and reload the data.
        if (rootView==null) {
            rootView=inflater.inflate(R.layout.aaaann, container, false);
        }
        loadingView=rootView.findViewById(R.id.eeaaww);
        emptyView=rootView.findViewById(R.id.ddyyuu);
        recyclerView=rootView.findViewById(R.id.ggssqq);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        addButton=rootView.findViewById(R.id.eenn);
        deleteButton=rootView.findViewById(R.id.eeoo);
        addButton.setOnClickListener(new AdminMsgClickListener(this));
        deleteButton.setOnClickListener(new AdminMsgSendClickListener(this));
        adapter=new AdminMsgListAdapter(getActivity(), 2, new AdminMsgBridge(this));
        recyclerView.setAdapter(adapter);
        // This must come after the lookups above, because loadData shows loadingView straight
        // away.
        loadData();
        return rootView;
    }
    public interface ItemListener {
    }

    /**
     * Shows the loading view and then sends the request for whatever targetId holds at that
     * moment. The response goes to AdminMsgDataListener, which holds this fragment and so can
     * reach its views and adapter.
     */
    public final void loadData(){
        loadingView.setVisibility(View.VISIBLE);
        AdminMsgDataListener listener=new AdminMsgDataListener(this);
        AdminMsgRequest request=new AdminMsgRequest(targetId, listener);
        HttpManager.getInstance().execute(request);
    }

    public interface MsgCallback {
    }

    /**
     * Decides both buttons' enabled state, background and text colour from the adapter. For
     * example, six items with one checked disables add (eevvss background) and enables delete
     * (eevvpp background).
     */
    public static void updateButtons(AdminMsgListFragment fragment) {
        boolean anySelected=false;
        for (int i=0;i < fragment.adapter.items.size(); i++) {
            if (fragment.adapter.items.get(i).checked) {
                anySelected=true;
                break;
            }
        }
        // Six or more items disable adding, so the list stops growing at six through this button.
        if (fragment.adapter.getItemCount() >= 6) {
            fragment.addButton.setEnabled(false);
            fragment.addButton.setBackgroundResource(R.drawable.eevvss);
            CommonUtils.setTextColorFromKey("", "", fragment.addButton);
        } else {
            fragment.addButton.setEnabled(true);
            fragment.addButton.setBackgroundResource(R.drawable.eevvpp);
            CommonUtils.setTextColorFromKey("", "", fragment.addButton);
        }
        // Delete is enabled only while at least one item has its checked flag set.
        if (anySelected) {
            fragment.deleteButton.setEnabled(true);
            fragment.deleteButton.setBackgroundResource(R.drawable.eevvpp);
            CommonUtils.setTextColorFromKey("", "", fragment.deleteButton);
        } else {
            fragment.deleteButton.setEnabled(false);
            fragment.deleteButton.setBackgroundResource(R.drawable.eevvss);
            CommonUtils.setTextColorFromKey("", "", fragment.deleteButton);
        }
    }
}

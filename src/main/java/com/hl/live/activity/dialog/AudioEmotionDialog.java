/*
 * Shows a paged, snapping grid of emotions for a given emotion set, with a row of page indicators
 * underneath. The constructor keeps the set, createDialog builds a non-dimmed window, and
 * onCreate2 looks up the views. showEmotions is then called with the loaded list. It hides the
 * loading view and either shows the empty text or fills the grid adapter, attaches the snap helper
 * and builds one indicator per page. showEmotions needs the views that onCreate2 assigns, so it
 * must run after onCreate2.
 */
package com.hl.live.activity.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.live.ui.EmptyMarker;
import app.live.ui.ItemInfo;
import app.live.ui.ToggleState;

import util.strings.StringDecoder;

import com.highlive.live.R;
import com.hl.live.activity.adapter.AudioEmotionAdapter;
import com.hl.live.activity.adapter.EmotionPageIndexAdapter;
import com.hl.live.utils.CommonsSDK;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogFragmentProxy;

import java.util.List;

import live.room.ItemSnapHelper;
import live.room.PageGridLayoutManager;

public class AudioEmotionDialog extends LMDialogFragmentProxy {

    static {
        StringDecoder.decode("","");
    }

    public RecyclerView emotionList;
    public RecyclerView pageIndexList;
    public TextView emptyView;
    public ProgressBar loadingView;
    public AudioEmotionAdapter emotionAdapter;
    public EmptyMarker emotionSet;
    public EmotionPageIndexAdapter pageIndexAdapter;

    public AudioEmotionDialog(EmptyMarker audioEmotionSet) {
        this.emotionSet = audioEmotionSet;
    }

    @Override
    public BaseDialog createDialog(Context context) {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder(context);
        builder.tag = StringDecoder.decode("","");
        builder.bindView(R.layout.mmoo);
        // dimAmount 0 leaves the content behind the dialog undimmed.
        BaseDialog.DialogParams params = new BaseDialog.DialogParams(builder, 2);
        params.dimAmount = 0.0F;
        BaseDialog baseDialog = params.create();
        return baseDialog;
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        loadingView = (ProgressBar) findViewById4(R.id.ggllff);
        emotionList = (RecyclerView) findViewById4(R.id.ggzzss);
        pageIndexList = (RecyclerView) findViewById4(R.id.ggzzuu);
        emptyView = (TextView) findViewById4(R.id.iirrww);


    }


    public void showEmotions(List<ItemInfo> emotions) {
        loadingView.setVisibility(View.GONE);

        // For an empty list, only the empty text is shown and the method returns. The adapters
        // stay unset and the grid stays blank.
        if (CommonsSDK.isEmpty(emotions)) {
            emptyView.setVisibility(View.VISIBLE);
            return;
        }
        emptyView.setVisibility(View.GONE);

        emotionAdapter = new AudioEmotionAdapter(emotionSet);
        pageIndexAdapter = new EmotionPageIndexAdapter();

        emotionList.setAdapter(emotionAdapter);
        PageGridLayoutManager layoutManager = new PageGridLayoutManager(2, 5,1);
        emotionList.setLayoutManager(layoutManager);

        layoutManager.pageChangeListener = new PageGridLayoutManager.PageChangeListener() {
        };
        
        // The caller's list is handed to the adapter directly, not copied, and then the whole grid
        // is redrawn.
        emotionAdapter.items = emotions;
        emotionAdapter.notifyDataSetChanged();

        ItemSnapHelper snapHelper = new ItemSnapHelper();
        // SnapHelper.attachToRecyclerView throws IllegalStateException when the RecyclerView
        // already has an OnFlingListener. Clearing it first lets the attach succeed even if
        // showEmotions runs more than once.
        emotionList.setOnFlingListener(null);
        snapHelper.attachToRecyclerView(emotionList);


        pageIndexAdapter = new EmotionPageIndexAdapter();
        int emotionSize = emotions.size();
        int size = 10;
        // Ceiling division with 10 items per page: 23 emotions give 2 + 1 = 3 pages, and 20 give
        // exactly 2.
        int pageMax = emotionSize / size + (emotionSize % size == 0 ? 0 : 1);
        // A single page gets no indicators, so the index list is bound with an empty adapter.
        if (pageMax > 1){
            for (int i = 0;i  < pageMax;i++){
                ToggleState indexInfo = new ToggleState();
                indexInfo.enabled = false;
                pageIndexAdapter.items.add(indexInfo);
            }
            // The first indicator is switched on to mark page 0 as the current page.
            if (!CommonsSDK.isEmpty(pageIndexAdapter.items)){
                pageIndexAdapter.items.get(0).enabled = true;
            }
        }

        pageIndexList.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
        pageIndexList.setAdapter(pageIndexAdapter);
        pageIndexAdapter.notifyDataSetChanged();

    }

}

/*
 * Click handler for one icon of DynamicPublishShareAdapter. It turns a visible entry off, or turns
 * every entry off and the tapped one on, so at most one entry stays visible as long as no more
 * than one was visible before.
 */
package com.hl.dynamic.view.adapter;

import android.view.View;

import app.stats3.ReportUtils;

public class PublishShareItemClickListener implements View.OnClickListener {
    public final DynamicPublishShareAdapter adapter;
    public final int position;

    public PublishShareItemClickListener(DynamicPublishShareAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    @Override
    public void onClick(View v) {
        if(ReportUtils.isRapidClick()){
            return;
        }
        // Example: flags [off, on, off] and a tap on 0 give [on, off, off]. Tapping 0 again gives
        // all off.
        if(adapter.items.get(position).visible){
            adapter.items.get(position).visible = false;

        }else {
            for( int i=0; i<adapter.items.size(); i++){
                adapter.items.get(i).visible = false;

            }
            adapter.items.get(position).visible = true;
        }
        adapter.notifyDataSetChanged();
    }
}

/*
 * Applies the audio game request result to its dialog on the main thread: it hides the loading
 * view, then either hands the items to the adapter or shows the empty view.
 */
package app.meltatra;

import android.view.View;

import app.core2.WebGameRequest;
import app.listener2.Callback;
import app.model17.ValueHolder;
import com.hl.game.drawinggame.adapter.AudioGameChooseAdapter;

import java.util.ArrayList;

public class ProgressCallback implements Callback{
    public final AudioGameChooseDialog dialog;

    public ProgressCallback(AudioGameChooseDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onResult(final int code, final Object result){
        dialog.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // A result that arrives after the dialog has closed is dropped.
                if(!dialog.isShowing()){
                    return;
                }
                if(dialog.loadingView!=null){
                    dialog.loadingView.setVisibility(View.GONE);
                }

                ArrayList<ValueHolder> items = null;
                // Only code 1 with a GameResponse counts as success; a null item list still
                // refreshes the adapter with its old items and does not show the empty view.
                if(code == 1 && result instanceof WebGameRequest.GameResponse){
                    WebGameRequest.GameResponse r = (WebGameRequest.GameResponse)result;
                    items = r.items;
                    AudioGameChooseAdapter adapter = dialog.adapter;
                    if(adapter != null){
                        adapter.listener = dialog.selectionListener;
                        if(items!=null){
                            adapter.items = items;
                        }

                        adapter.notifyDataSetChanged();
                    }
                    return;
                }
                if(dialog.emptyView != null){
                    dialog.emptyView.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}

/*
 * Bottom-anchored dialog that lists a room's audio games in a horizontal RecyclerView. onCreate
 * builds the views and the adapter, shows the loading view, then starts the request.
 * ProgressCallback later reads this dialog's public fields to hide the loading view and either
 * fill the adapter or show the empty view.
 */
package app.meltatra;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.dialog.SafeDialog;
import app.util.MessageUtils;
import app.util8.DisplayUtils;

import com.highlive.live.R;
import com.hl.game.drawinggame.adapter.AudioGameChooseAdapter;

public class AudioGameChooseDialog extends SafeDialog {
    public String roomId;
    public Context context2;
    /**
     * Copied onto the adapter only when the request result arrives, so it must be set before then
     * to reach the adapter.
     */
    public SelectionListener selectionListener;
    public RecyclerView list;
    public AudioGameChooseAdapter adapter;
    public ProgressBar loadingView;
    public TextView emptyView;
    /**
     * Main-looper handler that ProgressCallback posts to, so the result touches views only on the
     * UI thread.
     */
    public Handler mainHandler;

    public AudioGameChooseDialog(@NonNull Context context, String roomId) {
        super(context, R.style.aaeexx);
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.roomId = roomId;
        this.context2 = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mmpp);
        list = findViewById(R.id.ccaadd);
        emptyView = findViewById(R.id.bbiill);
        loadingView = findViewById(R.id.ggllff);

        final LinearLayoutManager manager = new LinearLayoutManager(context2,RecyclerView.HORIZONTAL, false);
        list.setLayoutManager(manager);

        adapter = new AudioGameChooseAdapter(context2);
        list.setAdapter(adapter);


        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = DisplayUtils.dpToPx(170);
        window.setAttributes(p);
        window.setWindowAnimations(R.style.aaddzz);
        if(loadingView!=null){
            loadingView.setVisibility(View.VISIBLE);
        }
        // Started last, because the callback expects the list, the adapter and both state views to
        // exist already.
        MessageUtils.requestAudioGame(roomId, true,new ProgressCallback(this));
    }

    public interface SelectionListener{}
}

/*
 * Opens a cancelable dialog that lists HistoryItem records for the current user. onRestoreState
 * sets the empty view's text, attaches a LotteryRecordAdapter backed by the records field, and
 * only then sends an ItemListRequest for the user id. That request carries a ResultListCallback
 * holding this dialog. Because the adapter shares the records list, results placed in it appear
 * once the adapter is notified.
 */
package app.cardfeed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.request2.ItemListRequest;
import app.common.util.StringHelper;
import app.follow.entity.HistoryItem;
import app.follow.listener.ResultListCallback;
import app.assets.ResourceHelper;
import app.net3.UserManager;
import app.widget5.EmptyView;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogFragmentProxy;

import java.util.ArrayList;
import java.util.List;

public class LotteryRecordDialog extends LMDialogFragmentProxy implements View.OnClickListener {

    public RecyclerView recyclerView;
    public EmptyView titleText;
    public LotteryRecordAdapter adapter;

    /**
     * Bound to the main looper, so anything posted to it runs on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Created empty with the dialog and handed by reference to the adapter in onRestoreState.
     */
    public List<HistoryItem> records = new ArrayList<>();

    @Override
    public BaseDialog createDialog(Context context) {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder<>(context);
        builder.setLayout(R.layout.bbkknn, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        BaseDialog.DialogParams params = new BaseDialog.DialogParams(builder, 2);
        // Taps outside the dialog do not close it, while the dialog itself stays cancelable.
        params.setCanceledOnTouchOutside(false);
        params.tag = StringHelper.convert("", "");
        params.setCancelable(true);
        return params.build();
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        recyclerView = (RecyclerView) findViewById4(R.id.eeyyff);
        titleText = (EmptyView) findViewById4(R.id.eeyycc);
        titleText.setText(ResourceHelper.getInstance().getString(R.string.eeooee));

        adapter = new LotteryRecordAdapter(context, records);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        // The request is sent after the adapter is attached, so the callback finds the list and
        // the adapter already in place.
        ItemListRequest parameter = new ItemListRequest(UserManager.instance.getUserId(), new ResultListCallback(this));
        HttpManager.getInstance().send(parameter);
    }

    @Override
    public void onClick(View v) {

    }
}

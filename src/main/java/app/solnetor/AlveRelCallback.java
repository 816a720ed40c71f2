/*
 * Follow-result callback for one list row. On success or failure it sets the row data's
 * followTarget to 50001 when isFollow is true and to 50009 otherwise. Only a failure also posts a
 * kind-0 DispatchRunnable to the adapter's handler, which refreshes the row at the stored position
 * on that handler's thread.
 */
package app.solnetor;

import app.dialog10.ResultCallback;

import com.valnelor.video.chat.presenter.alverel.adapter.AlveRelListAdapter;
import com.valnelor.video.chat.presenter.alverel.bean.AlveRelInfoData;

public class AlveRelCallback implements ResultCallback {
    public final AlveRelInfoData data;
    public final int position;
    public final AlveRelListAdapter adapter;

    public AlveRelCallback(AlveRelListAdapter adapter, AlveRelInfoData data, int position) {
        this.adapter = adapter;
        this.data = data;
        this.position = position;
    }

    @Override
    public void onSuccess(Object object, boolean isFollow) {
        if (isFollow) {
            data.followTarget = 50001;
        } else {
            data.followTarget = 50009;
        }
    }

    @Override
    public void onFailure(Object object, boolean isFollow) {
        if (isFollow) {
            data.followTarget = 50001;
        } else {
            data.followTarget = 50009;
        }
        adapter.handler.post(new DispatchRunnable(this, position, 0));
    }
}

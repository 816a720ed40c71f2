/*
 * Callback that receives the new item list when ChatListManager's content hash changes.
 */
package app.listcache;

import app.json.model.PayloadModel;

import java.util.List;

public interface ListChangeListener {
    void onListChanged(List<PayloadModel> payloadModelList);
}

/*
 * Routes the outcome of a content list request back to a GroupListPresenter by posting a runnable
 * on its handler. A failure, or a result that is not a VipContentList, hides the loading state. A
 * successful list is applied under the stored tag when the constructor's type is 1, and appended
 * as more items for any other type.
 */
package app.message.handler;

import android.os.Handler;

import app.listener2.Callback;
import app.push3.PushNotificationManager;
import data.vip.VipContentList;
import presenter.AppendItemsRunnable;
import presenter.ApplyTagRunnable;
import presenter.GroupListPresenter;
import presenter.HideLoadingRunnable;
import presenter.PagedPresenter;

import java.util.Objects;

public class LiveMessageCallback implements Callback {
    public final int type;
    public final PagedPresenter listener;
    public final String tag;

    public LiveMessageCallback(PushNotificationManager pushNotificationManager, int i, PagedPresenter presenter, String str) {
        this.type = i;
        this.listener = presenter;
        this.tag = str;
    }

    @Override
    public void onResult(int i, Object obj) {
        // Any code other than 1 counts as failure. So does a code of 1 with a null or wrongly
        // typed object, so the casts below never meet a foreign type.
        if (i != 1 || !(obj instanceof VipContentList)) {
            GroupListPresenter presenter = (GroupListPresenter) this.listener;
            Handler handler = presenter.handler;
            if (handler != null) {
                handler.post(new HideLoadingRunnable(presenter));
            }
        } else if (this.type == 1) {
            VipContentList data = (VipContentList) obj;
            GroupListPresenter presenter = (GroupListPresenter) this.listener;
            Objects.requireNonNull(presenter);
            Handler handler = presenter.handler;
            if (handler != null) {
                handler.post(new ApplyTagRunnable(presenter, this.tag, data));
            }
        } else {
            VipContentList data = (VipContentList) obj;
            GroupListPresenter presenter = (GroupListPresenter) this.listener;
            Objects.requireNonNull(presenter);
            Handler handler = presenter.handler;
            if (handler != null) {
                handler.post(new AppendItemsRunnable(presenter, this.tag, data));
            }
        }
    }
}

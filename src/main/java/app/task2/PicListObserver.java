/*
 * Handles the result of a batch image upload. On status 1 with a List payload, it sets the
 * presenter's pendingCount to the image count and submits one ImageSaveTask per folder entry to
 * the thread pool, each with its index and matching result. Any other outcome only turns loading
 * off, and only when the presenter has a callback.
 */
package app.task2;

import androidx.lifecycle.Observer;

import app.text.TextDecoder;
import app.core.ActionResult;
import app.keepalive.Logger;
import app.publish.PublishDynamicActivity.ActivityCallback;
import app.upload.UploadParams;
import app.task5.ThreadPools;

import com.hl.letter.Gallery.bean.ImageFolderBean;

import java.util.List;

public class PicListObserver implements Observer {
    public final List imageList;
    public final List folderList;
    public final DynamicPublishPresenter presenter;

    public PicListObserver(DynamicPublishPresenter presenter, List imageList, List folderList) {
        this.presenter = presenter;
        this.imageList = imageList;
        this.folderList = folderList;
    }

    @Override
    public void onChanged(Object obj) {
        ActionResult actionResult = (ActionResult) obj;
        String tag = TextDecoder.decode("","");
        androidx.appcompat.widget.c_2.A(new StringBuilder().append(TextDecoder.decode("","")), actionResult.status, tag);
        if (actionResult.status == 1 && (actionResult.data instanceof List)) {
            // pendingCount is set before any task is submitted, so it is in place before results
            // can come back.
            presenter.pendingCount = imageList.size();
            List results = (List) actionResult.data;
            TextDecoder.decode("","");
            TextDecoder.decode("","");
            // 每张图片对应一个上传结果，逐个交给线程池处理
            for (int i = 0; i < folderList.size(); i++) {
                ImageFolderBean bean = (ImageFolderBean) folderList.get(i);
                if (i >= results.size()) {
                    break;
                }
                UploadParams uploadResult = (UploadParams) results.get(i);
                ThreadPools.execute(new ImageSaveTask(presenter, imageList, i, bean, uploadResult));
            }
            Logger.log(TextDecoder.decode("",""), TextDecoder.decode("","") + imageList.size()+TextDecoder.decode("","") + results.size());
            return;
        }
        if (presenter.callback != null) {
            Logger.log(TextDecoder.decode("",""), TextDecoder.decode("",""));
            ((ActivityCallback) presenter.callback).setLoading(false);
        }
    }
}

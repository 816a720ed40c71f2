/*
 * Runnable that lists images through MediaUtils.listImages and keeps only those whose album equals
 * the folder name given at construction, turning each into an ImageFolderBean. Each kept bean is
 * checked against the shared hidden-folder list from ImageFolderStore by cover URI. On a match it
 * copies that entry's image count and puts itself in that entry's place. The collected list is
 * posted once to the result handler under the configured what code; any exception is printed and
 * then no message is sent.
 */
package gallery;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.hl.letter.Gallery.bean.ImageFolderBean;

import util.strings.StringDecoder;
import app.listener2.MediaItem;
import app.listener2.MediaUtils;
import app.gallery3.ImageFolderStore;

import java.util.ArrayList;
import java.util.List;

/**
 * 扫描指定目录下的图片
 */
public class FolderImagesLoader implements Runnable {

    /**
     * Album value an item must equal through TextUtils.equals to be kept, so a null name matches
     * only items whose album is also null.
     */
    public final String folderName;
    public final Handler resultHandler;
    public final int resultWhat;

    public FolderImagesLoader(String folderName, Handler resultHandler, int resultWhat) {
        this.folderName = folderName;
        this.resultHandler = resultHandler;
        this.resultWhat = resultWhat;
    }

    @Override
    public void run() {
        ArrayList<ImageFolderBean> imageFolderBeans = new ArrayList<>();
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");

        // Shared list owned by ImageFolderStore and edited in place below, so other holders of the
        // store see the replaced entries.
        List<ImageFolderBean> hiddenFolders = ImageFolderStore.getInstance().hiddenFolders;
        try {
            ArrayList<MediaItem> items = MediaUtils.listImages(null, null, null, StringDecoder.decode("", ""));
            for (int i = 0; i < items.size(); i++) {
                MediaItem item = items.get(i);

                if (TextUtils.equals(item.album, folderName)) {
                    ImageFolderBean imageFolderBean = new ImageFolderBean();
                    imageFolderBean.folderId = item.title;
                    imageFolderBean.position = item.type;
                    imageFolderBean.coverUri = item.uri;
                    imageFolderBean.folderName = item.path;
                    imageFolderBean.coverPath = item.thumbnailPath;

                    // Size is read once, which holds because the list is changed only just before
                    // the break.
                    int size = hiddenFolders.size();
                    for (int j = 0; j < size; j++) {
                        if (hiddenFolders.get(j).coverUri.equals(imageFolderBean.coverUri)) {
                            imageFolderBean.imageCount = hiddenFolders.get(j).imageCount;
                            // Remove then add moves the match to the end of the hidden list, now
                            // as the newly built bean.
                            hiddenFolders.remove(j);
                            hiddenFolders.add(imageFolderBean);
                            break;
                        }
                    }

                    // Inserting at index 0 reverses query order: if items A, B and C match in that
                    // order, the result is C, B, A.
                    imageFolderBeans.add(0, imageFolderBean);
                }
            }

            Message message = resultHandler.obtainMessage();
            message.what = resultWhat;
            message.obj = imageFolderBeans;
            resultHandler.sendMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

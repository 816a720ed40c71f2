/*
 * Runnable that lists images with a selection and arguments through MediaUtils.listImages and
 * builds ImageFolderBeans from at most the first 50 results. Null items and items with a null
 * title are skipped. A title that contains one string but not another is filtered out. A bean
 * whose id matches an entry in ImageFolderStore's selected list gets imageCount set from indexOf
 * that bean in the list plus one. The list is posted to the result handler under the configured
 * what code; an exception is printed and nothing is sent.
 */
package gallery;

import android.os.Handler;
import android.os.Message;

import com.hl.letter.Gallery.bean.ImageFolderBean;

import util.strings.StringDecoder;
import app.listener2.MediaItem;
import app.listener2.MediaUtils;
import app.gallery3.ImageFolderStore;

import java.util.ArrayList;
import java.util.List;

/**
 * 最近扫描的图片
 */
public class RecentImagesLoader implements Runnable {
    public final Handler resultHandler;
    public final int resultWhat;

    public RecentImagesLoader(Handler resultHandler, int resultWhat) {
        this.resultHandler = resultHandler;
        this.resultWhat = resultWhat;
    }

    @Override
    public void run() {
        ArrayList<ImageFolderBean> imageFolderBeans = new ArrayList<>();

        List<ImageFolderBean> selectedFolders = ImageFolderStore.getInstance().selectedFolders;
        try {
            String selection = StringDecoder.decode("", "");

            ArrayList<MediaItem> items = MediaUtils.listImages(
                    null, selection, new String[]{StringDecoder.decode("", ""), StringDecoder.decode("", "")}, StringDecoder.decode("", ""));

            // 最多处理50条
            int count = Math.min(items.size(), 50);
            // For example 120 results give at most 50 beans, while 30 results give at most 30.
            for (int i = 0; i < count; i++) {
                MediaItem item = items.get(i);
                if (item == null) {
                    continue;
                }
                // The item's durationMs value is what ends up in the bean's lastModified.
                long dataModity = item.durationMs;
                String path = item.title;
                int position = item.type;


                if (path != null) {
                    // A title containing the first string is kept only if it also contains the
                    // second; a title without the first string passes.
                    if (path.contains(StringDecoder.decode("", ""))) {
                        if (!path.contains(StringDecoder.decode("", ""))) {
                            continue;
                        }
                    }



                    ImageFolderBean folderBean = new ImageFolderBean();
                    folderBean.folderId = path;
                    folderBean.position = position;
                    folderBean.coverUri = item.uri;
                    folderBean.folderPath = item.album;



                    folderBean.lastModified = dataModity;

                    // There is no break, so if several selected entries share the id the same
                    // value is assigned again.
                    for (ImageFolderBean imageFolderBean : selectedFolders) {
                        if (imageFolderBean.folderId.equals(folderBean.folderId)) {
                            int index = selectedFolders.indexOf(folderBean);
                            // indexOf looks up the new bean, not the matched entry: a result of 2
                            // gives imageCount 3, and -1 gives 0.
                            folderBean.imageCount = index + 1;
                        }
                    }

                    StringDecoder.decode("", "");

                    imageFolderBeans.add(folderBean);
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

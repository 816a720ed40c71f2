/*
 * Runnable that groups all images from MediaUtils.listImages by album, making one ImageFolderBean
 * per distinct album from the first item seen for it. A HashMap from album to item count is filled
 * in the same pass, and a second pass copies each count into its bean. The list, in order of each
 * album's first appearance, is posted to the result handler under the configured what code. An
 * exception is printed and nothing is sent.
 */
package gallery;

import android.os.Handler;
import android.os.Message;

import com.hl.letter.Gallery.bean.ImageFolderBean;

import util.strings.StringDecoder;
import app.listener2.MediaItem;
import app.listener2.MediaUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 图片文件夹扫描
 */
public class FolderListLoader implements Runnable {

    public final Handler resultHandler;
    public final int resultWhat;

    public FolderListLoader(Handler resultHandler, int resultWhat) {
        this.resultHandler = resultHandler;
        this.resultWhat = resultWhat;
    }

    @Override
    public void run() {
        ArrayList<ImageFolderBean> imageFolderBeans = new ArrayList<>();
        try {
            ArrayList<MediaItem> items = MediaUtils.listImages(null, null, null, StringDecoder.decode("", ""));
            // 遍历目录，找寻每个目录下有多少文件
            HashMap<String, Integer> map = new HashMap<>();
            for (int i = 0; i < items.size(); i++) {
                MediaItem item = items.get(i);
                // Every value stored in the map is non-null, so a repeat album increments its
                // count; for example the third item of an album turns 2 into 3.
                if (map.containsKey(item.album)) {
                    Integer integer = map.get(item.album);
                    if (integer == null) {
                        map.put(item.album, 1);
                    } else {
                        map.put(item.album, ++integer);
                    }
                } else {
                    // The first item of an album supplies the bean's cover, id, type and name;
                    // later items of that album only raise the count.
                    map.put(item.album, 1);
                    ImageFolderBean imageFolderBean = new ImageFolderBean();
                    imageFolderBean.position = item.type;
                    // folderPath holds the album value and is the key the second pass uses to find
                    // the count.
                    imageFolderBean.folderPath = item.album;
                    imageFolderBean.folderId = item.title;
                    imageFolderBean.coverUri = item.uri;
                    imageFolderBean.folderName = item.path;
                    imageFolderBean.coverPath = item.thumbnailPath;

                    imageFolderBeans.add(imageFolderBean);
                }
            }
            // 赋值imageFolderBeans每条数据的图片数量
            for (int i = 0; i < imageFolderBeans.size(); i++) {
                ImageFolderBean imageFolderBean = imageFolderBeans.get(i);

                // 目录下的图片数量
                Integer fileCount = map.get(imageFolderBean.folderPath);
                // Each bean's album was put in the map when the bean was made, so the lookup finds
                // a count; the check only guards the unboxing.
                if (fileCount != null) {
                    imageFolderBean.imageCount = fileCount;
                }
            }

            // obtainMessage(what) sets the code in one step, unlike the other loaders.
            Message message = resultHandler.obtainMessage(resultWhat);
            message.obj = imageFolderBeans;
            resultHandler.sendMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

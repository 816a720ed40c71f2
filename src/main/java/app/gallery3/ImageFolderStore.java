/*
 * Process-wide holder for four mutable lists of ImageFolderBean, shared by every caller through
 * getInstance().
 */
package app.gallery3;

import com.hl.letter.Gallery.bean.ImageFolderBean;

import java.util.ArrayList;
import java.util.List;

public class ImageFolderStore {

    /**
     * Marked volatile so that the double-checked lock in getInstance never hands out a partly
     * built instance.
     */
    public volatile static ImageFolderStore instance;

    public List<ImageFolderBean> folders = new ArrayList<>();
    public List<ImageFolderBean> recentFolders = new ArrayList<>();
    public List<ImageFolderBean> selectedFolders = new ArrayList<>();
    public List<ImageFolderBean> hiddenFolders = new ArrayList<>();

    public static ImageFolderStore getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops two racing
        // threads from each creating one.
        if (instance == null) {
            synchronized (ImageFolderStore.class) {
                if (instance == null) {
                    instance = new ImageFolderStore();
                }
            }
        }
        return instance;
    }
}

/*
 * BaseUploader subclass that adds only the MODE_DEFAULT constant, value 0.
 */
package app.audio2;

import com.hl.shortvideo.presenter.BaseUploader;

public class UploadConfig extends BaseUploader {
    public static final int MODE_DEFAULT = 0;

}

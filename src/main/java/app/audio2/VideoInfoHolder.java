/*
 * Wraps a VidInfo as a VideoTask; the constructor stores only the info argument.
 */
package app.audio2;

import com.hl.shortvideo.presenter.VidInfo;

import task.VideoTask;

public class VideoInfoHolder implements VideoTask {
    public final VidInfo videoInfo;

    public VideoInfoHolder(UploadConfig config, VidInfo info) {
        this.videoInfo = info;
    }
}

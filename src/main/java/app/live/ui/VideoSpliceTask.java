/*
 * Merges a WAV file, whose path is held in the item's description field, onto the editor's current
 * video, then makes the result the active audio or source. The data size in the WAV header decides
 * the path: 0 shows a toast and hides loading on the main handler. Otherwise, encoding options are
 * built from ReportUtils, AVSplicer writes a new file starting at the player's range start, and
 * the item's description is switched to that file. With no template, the file replaces every music
 * segment in the audio player's session and playback restarts from 0; with a template, the player
 * source is set to the new file.
 */
package app.live.ui;

import android.text.TextUtils;

import com.highlive.live.R;
import com.lorvirio.recordlib.service.model.processor.AVSplicer;
import com.lorvirio.recordlib.service.util.BaseMediaHelper;

import java.io.IOException;
import java.util.Iterator;
import java.util.Objects;

import app.AppRuntime;
import app.audio2.AudioPlayer;
import app.logging.FileLogger;
import app.recorder.CameraParams;
import app.stats3.ReportUtils;
import app.util2.ChatUtils;
import app.util8.ToastCompat;
import app.wav.WavHeader;
import app.wav.WavReader;
import app.assets.ResourceHelper;
import live.room.VideoEditActivity;
import media.SectionManager;
import media.SessionController;
import model.gift2.GiftItem;
import recording.RecordOptions;

import util.strings.StringDecoder;

/** Splices the item's recorded audio onto the current video. */
public class VideoSpliceTask implements Runnable {

    /**
     * Despite its name, this holds the editing activity.
     */
    public final VideoEditActivity fragment;
    public final GiftItem task;

    public VideoSpliceTask(VideoEditActivity videoEditActivity, GiftItem giftItem) {
        this.fragment = videoEditActivity;
        this.task = giftItem;
    }

    @Override
    public void run() {
        // Without a player, an item or a path, the task does nothing, and loading is not hidden.
        if (this.fragment.player != null && this.task != null && !ChatUtils.isEmpty(this.task.description)) {
            WavReader wavReader = new WavReader();
            // Stays 0 if opening fails or no header is read, which leads to the toast branch.
            int i = 0;
            try {
                try {
                    wavReader.open(this.task.description);
                    WavHeader header = wavReader.header;
                    i = header != null ? header.dataSize : 0;
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            } catch (Throwable th) {
                try {
                    wavReader.close();
                } catch (IOException e4) {
                    e4.printStackTrace();
                }
                throw th;
            }
            try {
                wavReader.close();
            } catch (IOException e3) {
                e3.printStackTrace();
            }
            if (i != 0) {
                CameraParams.Options options = new CameraParams.Options();
                // Fixed settings are encode mode 2, hardware encoding and no mirroring; the
                // remaining fields come from the ReportUtils quality level and rates.
                options.encodeMode = 2;
                options.resolution = BaseMediaHelper.h(ReportUtils.getQualityLevel());
                options.videoWidth = BaseMediaHelper.l(ReportUtils.getQualityLevel());
                options.videoHeight = BaseMediaHelper.k(ReportUtils.getQualityLevel());
                options.audioBitrate = ReportUtils.getAudioBitrate();
                options.frameRate = ReportUtils.getFrameRate();
                options.keyFrameInterval = ReportUtils.getKeyFrameInterval();
                options.videoBitrate = ReportUtils.getVideoBitrate();
                options.hardwareEncode = true;
                options.mirror = false;
                SectionManager sectionManager = new SectionManager(AppRuntime.application);
                sectionManager.helper = new CameraParams(options);
                // The output path comes from the edit session, using a generated file name with a
                // decoded suffix.
                String path = this.fragment.editSession.getVideoFilePath(StringDecoder.decode("", ""), this.fragment.editSession.generateFileName() + StringDecoder.decode("", ""), true);
                // Splicing begins at the player's current range start, given in microseconds.
                new AVSplicer(AppRuntime.application, 0, sectionManager).d(this.fragment.player.playbackState.rangeStartUs, this.task.description, path);
                // Later readers, including the track added below, see the new file rather than the
                // source WAV.
                this.task.description = path;
                // An empty templateId takes the music-track path; otherwise only the player source
                // changes.
                if (TextUtils.isEmpty(this.fragment.editVideoInfo.templateId)) {
                    AudioPlayer audioPlayer = this.fragment.audioPlayer;
                    GiftItem item = this.task;
                    Objects.requireNonNull(audioPlayer);
                    WavReader trackReader = new WavReader();
                    // A break out of this block skips adding the track, but the playback restart
                    // after it still runs.
                    addTrack:
                    {
                        try {
                            if (!trackReader.open(item.description)) {
                                break addTrack;
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            FileLogger.logMessage(AudioPlayer.logTag, StringDecoder.decode("", "") + e.getMessage());
                            break addTrack;
                        }
                        RecordOptions musicSection = new RecordOptions();
                        musicSection.isMusic = true;
                        musicSection.path = item.description;
                        musicSection.startTime = 0;
                        // The header duration is scaled by 1000, so 3.5 becomes 3500.
                        musicSection.duration = (long) (trackReader.header.getDuration() * 1000.0F);
                        try {
                            trackReader.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        SessionController controller = audioPlayer.storage;
                        // With no session controller, no segment is added, but playback still
                        // restarts.
                        if (controller != null) {
                            // Java locks are reentrant, so the nested lock on the same object is
                            // allowed; holding it across removal and add makes the swap happen as
                            // one step for other code locking segmentLock.
                            synchronized (controller.segmentLock) {
                                // Drop earlier music sections before adding the new one.
                                synchronized (controller.segmentLock) {
                                    Iterator<RecordOptions> iterator = controller.segments.iterator();
                                    while (iterator.hasNext()) {
                                        RecordOptions section = iterator.next();
                                        if (section != null && section.isMusic) {
                                            iterator.remove();
                                            // Listeners are told once for each music section
                                            // removed.
                                            controller.notifySegmentChanged(false, section, controller.segments);
                                        }
                                    }
                                }
                                // After the loop, this is the only music section in the list.
                                controller.addSegment(musicSection);
                            }
                        }
                    }
                    // Restarts playback over the range 0 to Integer.MAX_VALUE, so the new track
                    // plays from the start.
                    this.fragment.player.startPlaybackRange(0L, Integer.MAX_VALUE, true);
                    return;
                }
                this.fragment.player.setSourcePath(path);
                return;
            }
            // The toast and hideLoading run on mainHandler's thread, not on the thread running
            // this task.
            this.fragment.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ToastCompat.showToast(VideoSpliceTask.this.fragment, ResourceHelper.getInstance().getString(R.string.hhppdd), 0);
                    VideoSpliceTask.this.fragment.hideLoading();
                }
            });
        }
    }
}

package app.recording;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.lorvirio.recordlib.service.util.BaseMediaHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import app.AppRuntime;

/**
 * Takes evenly spaced frames of a video as small JPEG pictures (the editor's timeline and the picker's thumbnails):
 * each picture goes into the media helper's cache folder for the mode, its path into the caller's list, and the
 * callback hears each path, the progress and the end.
 */
public class ClipExporter {

    public interface ExportCallback {
        void onPath(String path);

        void onProgress(long position, long duration);

        void onResult(boolean success);
    }

    public final BaseMediaHelper callback;
    // the number of frames taken in the running export
    public int mode;
    public long startTimeMs = -1;
    private volatile Thread worker;

    public ClipExporter(BaseMediaHelper helper) {
        this.callback = helper;
    }

    /** The cache sub-folder of a mode's pictures. */
    public String modeName(int mode) {
        return "clip" + mode;
    }

    /** The picker's name for export. */
    public void loadThumbnails(float startSec, int mode, Uri uri, int width, int height, ArrayList paths,
            ExportCallback exportCallback, int count) {
        export(startSec, mode, uri, width, height, paths, exportCallback, count);
    }

    /**
     * Takes count frames of the video from startSec (a negative one: from the start) to its end, each scaled to
     * width x height, on a worker thread.
     */
    public void export(final float startSec, final int exportMode, final Uri uri, final int width, final int height,
            final ArrayList paths, final ExportCallback exportCallback, final int count) {
        stopAll();
        this.mode = 0;
        this.startTimeMs = startSec < 0 ? 0 : (long) (startSec * 1000);
        final Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok = takeFrames(Thread.currentThread(), exportMode, uri, width, height, paths, exportCallback, count);
                if (worker == Thread.currentThread()) {
                    worker = null;
                    if (exportCallback != null) {
                        exportCallback.onResult(ok);
                    }
                }
            }
        });
        worker = thread;
        thread.start();
    }

    @SuppressWarnings("unchecked")
    boolean takeFrames(Thread self, int exportMode, Uri uri, int width, int height, ArrayList paths,
            ExportCallback exportCallback, int count) {
        if (uri == null || count <= 0) {
            return false;
        }
        Context context = callback != null && callback.context != null ? callback.context : AppRuntime.application;
        String dir = callback != null ? callback.getCacheSubPath(modeName(exportMode))
                : context.getCacheDir().getAbsolutePath() + File.separator;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, uri);
            String d = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            long durationMs = d == null ? 0 : Long.parseLong(d);
            long start = Math.min(startTimeMs, durationMs);
            long step = (durationMs - start) / count;
            long stamp = System.currentTimeMillis();
            for (int i = 0; i < count; i++) {
                if (worker != self) {
                    return false;
                }
                long at = start + step * i;
                Bitmap frame = retriever.getFrameAtTime(at * 1000L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                if (frame == null) {
                    continue;
                }
                Bitmap picture = width > 0 && height > 0 ? Bitmap.createScaledBitmap(frame, width, height, true) : frame;
                String path = dir + stamp + "_" + i + ".jpg";
                FileOutputStream out = null;
                try {
                    out = new FileOutputStream(path);
                    picture.compress(Bitmap.CompressFormat.JPEG, 80, out);
                } finally {
                    if (out != null) {
                        out.close();
                    }
                    if (picture != frame) {
                        picture.recycle();
                    }
                    frame.recycle();
                }
                mode++;
                if (paths != null) {
                    paths.add(path);
                }
                if (exportCallback != null) {
                    exportCallback.onPath(path);
                    exportCallback.onProgress(at, durationMs);
                }
            }
            return true;
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                // already released
            }
        }
    }

    /** Stops the running export; its callback hears no more. */
    public void stopAll() {
        worker = null;
        startTimeMs = -1;
    }
}

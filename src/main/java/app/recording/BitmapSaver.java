/*
 * Writes each captured frame to a JPEG file, flipped top to bottom, until a frame count kept in
 * the exporter's mode field reaches 6, and then ends the export. Each saving call appends the file
 * path to the shared savedPaths list and reports it to the callback. The stopping call saves
 * nothing; it resets the exporter and, on a new named thread, stops it, reports success and
 * detaches the exporter's frame sink from the renderer.
 */
package app.recording;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import app.task5.ThreadPools;
import app.util4.Strings;

import com.hl.common.resource.LMBitmapHelper;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Saves captured frames as JPEG files.
 */
public class BitmapSaver implements CaptureFilter.FrameListener {

    public final ClipExporter exporter;
    public final ClipExporter.ExportCallback callback;
    public Matrix transform;
    /**
     * List supplied by the caller; each saved path is appended to it, so the caller sees the list
     * grow.
     */
    public final ArrayList savedPaths;

    public BitmapSaver(ClipExporter exporter, ClipExporter.ExportCallback callback, ArrayList savedPaths) {
        this.exporter = exporter;
        this.callback = callback;
        this.savedPaths = savedPaths;
        // One matrix serves every frame; it is reset before each use so transforms do not pile up.
        transform = new Matrix();
    }

    @Override
    public boolean shouldCapture(long currentMs) {
        // Every offered frame is accepted; the counting happens in onFrame.
        return true;
    }

    @Override
    public void onFrame(Bitmap bitmap, long timestamp) {
        // With mode starting at 0, calls see 0 to 5 and save six frames; the seventh call finds 6,
        // saves nothing and ends the export.
        if (exporter.mode >= 6) {
            exporter.startTimeMs = -1;
            exporter.mode = 0;
            ThreadPools.startNamedThread(new Runnable() {
                @Override
                public void run() {
                    exporter.stopAll();
                    BitmapSaver.this.callback.onResult(true);
                    exporter.renderer.removeFrameListener(exporter.frameSink);
                }
            }, Strings.resolve("", ""), 0);

            return;
        }

        exporter.mode++;

        transform.reset();
        // A scale of -1 on the y axis mirrors the image top to bottom.
        transform.preScale(1.0f, -1.0f);
        bitmap = LMBitmapHelper.transformBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), transform, false);
        String path = exporter.processor.outputHolder.outputPrefix
                + exporter.callback.generateFileName()
                + Strings.resolve("", "");

        Strings.resolve("", ""); // unused

        Strings.resolve("", "");
        System.currentTimeMillis();
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            // Quality 80 on the 0 to 100 JPEG scale.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            // The finally block runs whether or not the file opened, so the bitmap is recycled and
            // the path is added and reported in both cases; the stream is closed only if it was
            // created.
            bitmap.recycle();
            try {
                if (out != null) {
                    out.flush();
                    out.close();
                }
                savedPaths.add(path);
                if (callback != null)
                    callback.onPath(path);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        Strings.resolve("", "");
        Strings.resolve("", "");
        bitmap.getWidth();
        Strings.resolve("", "");
        bitmap.getHeight();
    }
}

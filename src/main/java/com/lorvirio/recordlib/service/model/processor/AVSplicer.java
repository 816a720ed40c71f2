package com.lorvirio.recordlib.service.model.processor;

import android.content.Context;

import com.lorvirio.recordlib.service.util.BaseMediaHelper;

import java.io.IOException;

import app.wav.WavHeader;
import app.wav.WavReader;
import app.wav.WavWriter;

/**
 * Lays a recorded audio track under an edited video: {@link #d(long, String, String)} writes the part of the
 * track (a WAV file) that starts at the video's range start into a new WAV file, so that both start together.
 * The listener {@link f} hears the failure (a) or the end (c), then that the job stopped (b).
 */
public class AVSplicer {

    public interface f {
        void a();

        void b();

        void c();
    }

    public final Context context;
    public final int mode;
    public final BaseMediaHelper helper;
    public f listener;

    public AVSplicer(Context context, int mode, BaseMediaHelper helper) {
        this.context = context;
        this.mode = mode;
        this.helper = helper;
    }

    /**
     * Copies the samples of the WAV file {@code sourcePath} from {@code startUs} on into {@code targetPath}.
     *
     * @return whether the new file was written
     */
    public boolean d(long startUs, String sourcePath, String targetPath) {
        WavReader reader = new WavReader();
        WavWriter writer = new WavWriter();
        boolean ok = false;
        try {
            if (reader.open(sourcePath) && reader.header != null) {
                WavHeader header = reader.header;
                int frameBytes = Math.max(1, header.blockAlign);
                long frames = Math.max(0L, startUs) * header.sampleRate / 1000000L;
                long offset = Math.min(frames * frameBytes, (long) header.dataSize);
                reader.file.seek(header.dataStart + offset);
                if (writer.open(targetPath, header.sampleRate, header.bitsPerSample, header.channels)) {
                    long left = header.dataSize - offset;
                    byte[] buffer = new byte[8192];
                    ok = true;
                    while (left > 0) {
                        int n = reader.read(buffer, 0, (int) Math.min(buffer.length, left));
                        if (n <= 0) {
                            break;
                        }
                        if (!writer.write(buffer, 0, n)) {
                            ok = false;
                            break;
                        }
                        left -= n;
                    }
                    ok = writer.finish() && ok;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            ok = false;
        } finally {
            try {
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        f l = listener;
        if (l != null) {
            if (ok) {
                l.c();
            } else {
                l.a();
            }
            l.b();
        }
        return ok;
    }
}

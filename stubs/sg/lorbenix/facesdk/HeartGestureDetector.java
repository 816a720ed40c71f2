/*
 * Stand-in for the face-detection engine's heart-gesture detector (an engine with its own model,
 * not rebuilt). load() keeps the model file and settings it is given and reads nothing; detect()
 * finds no gesture and answers an empty list.
 */
package sg.lorbenix.facesdk;

import android.graphics.Rect;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class HeartGestureDetector {
    public final File modelFile;
    public final int maxResults;

    private HeartGestureDetector(File modelFile, int maxResults) {
        this.modelFile = modelFile;
        this.maxResults = maxResults;
    }

    public static HeartGestureDetector load(File model, int maxResults) throws IOException {
        return new HeartGestureDetector(model, maxResults);
    }

    public List<Rect> detect(int format, ByteBuffer data, int length, int width, int height, int stride,
                             boolean mirrorX, boolean mirrorY, int rotation) {
        return new ArrayList<>();
    }
}

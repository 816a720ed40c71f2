/*
 * Stand-in for the face-detection engine's person-mask detector (an engine with its own model, not
 * rebuilt). load() keeps the model file it is given and reads nothing; detect() finds no person and
 * answers null (no mask).
 */
package sg.lorbenix.facesdk;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

public class SelfieMaskDetector {
    public final File modelFile;

    private SelfieMaskDetector(File modelFile) {
        this.modelFile = modelFile;
    }

    public static SelfieMaskDetector load(File model) throws IOException {
        return new SelfieMaskDetector(model);
    }

    public SelfieMask detect(int format, ByteBuffer data, int length, int width, int height, int stride,
                             boolean mirrorX, boolean mirrorY, int rotation) {
        return null;
    }
}

/*
 * Stand-in for the face-detection engine's face detector (an engine with its own models, not
 * rebuilt). load() keeps the model files and settings it is given and reads nothing; detect() finds
 * no faces and answers an empty list.
 */
package sg.lorbenix.facesdk;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class FaceDetector {
    public final File[] modelFiles;
    public final int maxFaces;
    public final boolean tracking;
    public boolean blendShapeEnabled;

    private FaceDetector(File[] modelFiles, int maxFaces, boolean tracking) {
        this.modelFiles = modelFiles;
        this.maxFaces = maxFaces;
        this.tracking = tracking;
    }

    public static FaceDetector load(File detectModel, File landmarkModel, int maxFaces, boolean tracking)
            throws IOException {
        return new FaceDetector(new File[]{detectModel, landmarkModel}, maxFaces, tracking);
    }

    public static FaceDetector load(File detectModel, File landmarkModel, File blendShapeModel, int maxFaces,
                                    boolean tracking) throws IOException {
        return new FaceDetector(new File[]{detectModel, landmarkModel, blendShapeModel}, maxFaces, tracking);
    }

    public void setBlendShapeEnabled(boolean enabled) {
        blendShapeEnabled = enabled;
    }

    public List<FaceInfo> detect(int format, ByteBuffer data, int length, int width, int height, int stride,
                                 boolean mirrorX, boolean mirrorY, int rotation) {
        return new ArrayList<>();
    }
}

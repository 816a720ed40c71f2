/*
 * Stand-in for the face-detection engine's result for one face (the engine is not rebuilt): a plain
 * value holder for the face box, its 106 landmark points, the blend-shape weights and the head
 * angles. The stand-in detector finds no faces, so it never makes one.
 */
package sg.lorbenix.facesdk;

import android.graphics.Point;
import android.graphics.Rect;

public class FaceInfo {
    public Rect box;
    public Point[] landmarks;
    public float[] blendShape;
    public float yaw;
    public float pitch;
    public float roll;
}

package facedata;

import sticker2.FaceDataCallback;

/** The face tracker's data callback; mode 5 has the renderer send each frame's first face on to Unity. */
public class FaceDataHandler implements FaceDataCallback {
    public int mode;
}

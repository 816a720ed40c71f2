/*
 * Event payload with a single flag that tells whether a face is detected.
 */
package com.hl.show.pages.photo.camera.face;

public class FaceDetectStatusEvent {
    public boolean isFaceDetected;
}

package sticker2;

/**
 * Receives what the face tracker finds in each camera frame (handed to a sticker view with setDataListener).
 */
public interface FaceDataCallback {
}

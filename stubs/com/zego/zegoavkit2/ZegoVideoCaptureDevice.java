/*
 * Stand-in for the real-time audio/video SDK's outside capture device: the app writes one (it hands
 * the SDK its own frames) and the SDK drives it; the SDK hands the device a Client to pass the frames to.
 */
package com.zego.zegoavkit2;

import android.view.View;

public abstract class ZegoVideoCaptureDevice {

    /** The frame format of a buffer handed to Client.onByteBufferFrameCaptured. */
    public static class VideoCaptureFormat {
        public int width;
        public int height;
        /** Row strides of the planes. */
        public int[] strides = new int[4];
        public int rotation;
        public int pixel_format;
    }

    /** Where a device sends its frames; the SDK hands it in allocateAndStart. */
    public interface Client {
        void destroy();

        void setFlipMode(int mode);

        void onByteBufferFrameCaptured(byte[] data, int size, VideoCaptureFormat format, long referenceTime, int referenceTimeScale);

        void onTextureCaptured(int textureId, int width, int height, long timestamp);
    }

    public abstract void allocateAndStart(Client client);

    public abstract void stopAndDeAllocate();

    public abstract int startCapture();

    public abstract int stopCapture();

    /** Which kind of buffer the device sends. */
    public abstract int supportBufferType();

    public abstract int setFrameRate(int framerate);

    public abstract int setResolution(int width, int height);

    public abstract int setFrontCam(int front);

    public abstract int setView(View view);

    public abstract int setViewMode(int mode);

    public abstract int setViewRotation(int rotation);

    public abstract int setCaptureRotation(int rotation);

    public abstract int startPreview();

    public abstract int stopPreview();

    public abstract int enableTorch(boolean enable);

    public abstract int takeSnapshot();

    public abstract int setPowerlineFreq(int freq);
}

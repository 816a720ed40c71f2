/*
 * Wraps a native audio tempo, pitch and speech processor behind a long handle that the constructor
 * creates and finalize releases. A static flag records whether native threading setup has
 * succeeded, and create only builds an instance once it has. The setters and processing methods
 * pass the handle and their arguments straight to the native library.
 */
package com.app.appmultilibrary.audio;

public class APPSoundTouch
{
    static {
        System.loadLibrary("a6");
        threadingReady = false;
    }

    // Native implementations
    private static native String native_getVersion();
    private static native long native_createHandle(int sampleRate, int channels, int quality);
    private static native void native_deleteHandle(long handle);
    private static native int native_initThreading();
    private static native void native_setRate(long handle,float rate);
    private static native void native_setTempo(long handle,float tempo);
    private static native void native_setPitch(long handle,float pitch);
    private static native void native_setSpeech(long handle,boolean speech);
    private static native byte[] native_processData(long handle,byte[] input, int size, boolean flush);
    private static native void native_processFile(long handle,String inputFile, String outputFile);

    public APPSoundTouch() {
        // The settings are fixed at 44100 sample rate, 1 channel and quality 2. Calling this
        // constructor directly skips the initThreading check that create performs.
        handle = native_createHandle(44100, 1, 2);
    }

    /**
     *  Creates a new instance, or returns null if threading could not be initialized.
     */
    public static APPSoundTouch create()
    {
        return initThreading()?new APPSoundTouch():null;
    }

    @Override
    public void finalize() throws Throwable {
        native_deleteHandle(handle);
        super.finalize();
    }

    public static synchronized boolean initThreading()
    {
        // Native setup is only tried on the main looper's thread, and only while the flag is
        // false. From any other thread this returns the current flag. A nonzero native result
        // leaves the flag false, so a later main-thread call tries again.
        if(!threadingReady && android.os.Looper.getMainLooper().equals(android.os.Looper.myLooper())) {
            threadingReady = native_initThreading()==0;
        }
        return threadingReady;
    }

    public long handle;
    public static boolean threadingReady = false;

    public void setTempo(float tempo)
    {
        native_setTempo(handle,tempo);
    }

    public void setPitch(float pitch)
    {
        native_setPitch(handle,pitch);
    }

    public void setSpeech(boolean speech)
    {
        native_setSpeech(handle,speech);
    }

    /**
     *  Processes a block of audio data.
     */
    public byte [] processData(byte [] bytes,int size,boolean flush)
    {
        byte [] result = native_processData(handle,bytes,size,flush);
        return result;
    }

    public void processFile(String inputFileName,String outputFileName)
    {
        native_processFile(handle,inputFileName,outputFileName);
    }
}

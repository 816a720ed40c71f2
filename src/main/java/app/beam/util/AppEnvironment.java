package app.beam.util;

import java.io.File;

import app.AppRuntime;

/**
 * Where the app keeps what it runs on: the folder the face sticker renderers load their
 * detection models from.
 */
public class AppEnvironment {

    /** The app's own files folder, which holds the face, gesture and selfie-mask model files. */
    public static File getModelDir() {
        return AppRuntime.getContext().getFilesDir();
    }
}

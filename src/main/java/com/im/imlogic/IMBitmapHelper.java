/*
 * Shrinks image files to the limits in the SDK's shared IMConfig and re-encodes them as JPEG.
 * isNeedFixImageFile compares an image's pixel size and byte length with the private or group
 * media config. zoomAndClipImageFileAuto picks a fresh target path and calls the five-argument
 * zoomAndClipImageFile, which gets a sample ratio from getImageFileScaleDenominator. That ratio
 * goes to the four-argument overload, which decodes, compresses and writes. Failures come back as
 * negative codes from the numeric methods and as null from the path method, and decode and write
 * exceptions are caught and logged.
 */
package com.im.imlogic;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.im.imlogic.uploader.IMUploaderHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import app.format.TextHelper;
import app.lang.KeyCombiner;

public class IMBitmapHelper {
    /**
     * Clamps each max to 32..8192, then reads only the image bounds, so no pixels are loaded, and
     * returns the integer divisor that brings the larger axis near its max. Each axis ratio is
     * rounded to nearest: a 3000x2000 image with both maxes at 1024 gives 2.93, rounded to 3, and
     * 1.95, rounded to 2, so 3 is returned. Returns -1 for an empty path, -11 or -12 when the
     * width or height could not be read, and at least 1 otherwise.
     */
    static public float getImageFileScaleDenominator(String pathName, int Width_Max, int Height_Max) {
        if (pathName == null || pathName.isEmpty())
            return -1;

        if (Width_Max < 32)
            Width_Max = 32;
        else if (Width_Max > 8192)
            Width_Max = 8192;

        if (Height_Max < 32)
            Height_Max = 32;
        else if (Height_Max > 8192)
            Height_Max = 8192;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        try {
            BitmapFactory.decodeFile(pathName, options);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        if (options.outWidth <= 0)
            return -11;

        if (options.outHeight <= 0)
            return -12;

        float nWidth = 1;
        if (options.outWidth > Width_Max) {
            nWidth = ((float) options.outWidth) / ((float) Width_Max);
            nWidth = Math.round(nWidth);
        }

        float nHeight = 1;
        if (options.outHeight > Height_Max) {
            nHeight = ((float) options.outHeight) / ((float) Height_Max);
            nHeight = Math.round(nHeight);
        }

        int n = (int) ((nWidth > nHeight) ? nWidth : nHeight);

        if (n >= 1)
            return n;

        return 1;
    }

    /**
     * Returns true when the image's width or height exceeds mImageSizeMax, or the file's byte
     * length exceeds mImageFSizeMax. The limits come from the private config if isPrivate is true
     * and from the group config otherwise. Returns false on an empty path or a null config. A
     * failed decode leaves no positive dimensions, so then only the file size can trigger.
     */
    static public boolean isNeedFixImageFile(boolean isPrivate, String pathName) {

        if (TextUtils.isEmpty(pathName))
            return false;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        try {
            BitmapFactory.decodeFile(pathName, options);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        IMConfig config = LVIMSDK.sharedInstance().getConfig();
        if(config == null) {
            return false;
        }

        File file = new File(pathName);
        if (isPrivate) {
            int image_size_max = config.mIMPrivateMediaConfig.mImageSizeMax;
            if (options.outWidth > image_size_max)
                return true;

            if (options.outHeight > image_size_max)
                return true;

            if (file.length() > config.mIMPrivateMediaConfig.mImageFSizeMax)
                return true;

        } else {
            int image_size_max = config.mIMGroupMediaConfig.mImageSizeMax;
            if (options.outWidth > image_size_max)
                return true;

            if (options.outHeight > image_size_max)
                return true;

            if (file.length() > config.mIMGroupMediaConfig.mImageFSizeMax)
                return true;
    }

        return false;
    }

    /**
     * Decodes the source at 1/ZoomRatio scale and writes it to the target as JPEG, with quality
     * clamped to 10..100. Returns 0 on success, -1 or -2 for an empty source or target path, and
     * -3 when an existing target cannot be deleted. It returns -10 when decoding fails and -20
     * when the output cannot be created or compression fails.
     */
    static public int zoomAndClipImageFile(String pathNameSource, String pathNameTarget, int ZoomRatio, int nJpegQuality) {
        if (pathNameSource == null || pathNameSource.isEmpty())
            return -1;

        if (pathNameTarget == null || pathNameTarget.isEmpty())
            return -2;

        if (nJpegQuality < 10)
            nJpegQuality = 10;
        else if (nJpegQuality > 100)
            nJpegQuality = 100;

        File fileTarget = new File(pathNameTarget);
        // The old target is deleted before decoding so that createNewFile below can succeed; if
        // createNewFile still returns false, no stream is opened and the result is -20.
        if (fileTarget.exists()) {
            if (!fileTarget.delete()) {
                return -3;
            }
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        // Ratios below 1 become 1. Android's decoder treats inSampleSize as a power of two,
        // rounding down, so a ratio of 3 decodes like 2.
        if (ZoomRatio < 1)
            ZoomRatio = 1;
        options.inSampleSize = ZoomRatio;

        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeFile(pathNameSource, options);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        if (bitmap == null)
            return -10;

        FileOutputStream fop = null;
        try {
            if (fileTarget.createNewFile()) {
                fop = new FileOutputStream(pathNameTarget);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        boolean bOk = false;
        if (fop != null) {
            try {
                bOk = bitmap.compress(Bitmap.CompressFormat.JPEG, nJpegQuality, fop);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Throwable e) {
                e.printStackTrace();
            }

            try {
                fop.close();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        // Once decoded, the bitmap is recycled on both the success and the failure path, releasing
        // its pixel memory.
        try {
            bitmap.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return bOk ? 0 : -20;
    }

    /**
     * Builds a unique target under the base path for upload file type index 1, from KeyCombiner
     * pieces, the current time in milliseconds and a random number in 0..99999. It then shrinks
     * the source into that target, using the chosen config's mImageSizeMax for both axes and its
     * mImageQualityMax as quality. Returns the target path on success, and null on an empty
     * source, a null config, an empty base path or any shrink failure.
     */
    static public String zoomAndClipImageFileAuto(boolean isPrivate, String pathNameSource) {

        if (TextUtils.isEmpty(pathNameSource))
            return null;

        IMConfig config = LVIMSDK.sharedInstance().getConfig();
        if(config == null) {
            return null;
        }

        String fileType = IMUploaderHelper.IM_UPLOAD_FILE_TYPES[1];
        String fileBasePath = IMBaseHelper.getInstance().getFileBasePath(fileType);

        if (fileBasePath == null || fileBasePath.isEmpty())
            return null;

        String pathNameTarget = null;

        if (isPrivate) {
            //私信image
            pathNameTarget =
                    TextHelper.newBuilder(fileBasePath)
                            .append(KeyCombiner.combine("",""))
                            .append(System.currentTimeMillis())
                            .append(KeyCombiner.combine("",""))
                            .append((int) (Math.random() * 100000))
                            .append(KeyCombiner.combine("",""))
                            .toString();
        } else {
            //群消息image
            pathNameTarget =
                    TextHelper.newBuilder(fileBasePath)
                            .append(KeyCombiner.combine("",""))
                            .append(System.currentTimeMillis())
                            .append(KeyCombiner.combine("",""))
                            .append((int) (Math.random() * 100000))
                            .append(KeyCombiner.combine("",""))
                            .toString();
        }

        int nFixFile_Result = -1;
        if (isPrivate) {
            IMConfig.IMMediaConfig config_config = config.mIMPrivateMediaConfig;
            int Width_Max = config_config.mImageSizeMax;
            int Height_Max = config_config.mImageSizeMax;
            int JpegQuality_Max = config_config.mImageQualityMax;
            nFixFile_Result = zoomAndClipImageFile(pathNameSource, pathNameTarget, Width_Max, Height_Max, JpegQuality_Max);
        } else {
            IMConfig.IMMediaConfig config_config = config.mIMGroupMediaConfig;
            int Width_Max = config_config.mImageSizeMax;
            int Height_Max = config_config.mImageSizeMax;
            int JpegQuality_Max = config_config.mImageQualityMax;
            nFixFile_Result = zoomAndClipImageFile(pathNameSource, pathNameTarget, Width_Max, Height_Max, JpegQuality_Max);
        }

        if (nFixFile_Result != 0) {
            return null;
        }

        return pathNameTarget;
    }

    /**
     * Collapses the detailed codes: -1 when no scale ratio could be computed, -2 when decoding or
     * writing failed, and 0 on success.
     */
    static public int zoomAndClipImageFile(String pathNameSource, String pathNameTarget, int Width_Max, int Height_Max, int JpegQuality_Max) {

        int nImageFile_ZoomRatio = (int) getImageFileScaleDenominator(pathNameSource, Width_Max, Height_Max);

        if (nImageFile_ZoomRatio <= 0)
            return -1;

        int nFixFile_Result = zoomAndClipImageFile(pathNameSource, pathNameTarget, nImageFile_ZoomRatio, JpegQuality_Max);

        if (nFixFile_Result != 0)
            return -2;

        return 0;
    }
}

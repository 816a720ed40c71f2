/*
 * Supplies shared media plumbing for the recording and editing helpers. It holds an EditVideoInfo
 * parcel that carries one edit's paths, sizes and template between components, and directory names
 * that are resolved once in the static initializer. Its path builders join those names onto the
 * root or cache directory and create the folders through ensureDirExists before returning. It also
 * maps a quality level to a video width, a profile number and a preview width, while subclasses
 * share the per-instance context, camera params, edit info and render state.
 */
package com.lorvirio.recordlib.service.util;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.download3.CacheManager;

import app.format.TextHelper;

import app.recorder.CameraParams;

import app.logging.FileLogger;

import app.recording.RenderSync;

import app.storage2.StorageDirs;

import util.strings.StringDecoder;

public abstract class BaseMediaHelper {
    public final static String TAG = BaseMediaHelper.class.getCanonicalName();
    public static final String baseName = StringDecoder.decode("", "");

    /**
     * Value holder for one edit. The Parcel constructor must read fields in exactly the order
     * writeToParcel writes them: six strings, a long, two ints, a long, then templateId. Otherwise
     * every later field is read from the wrong slot.
     */
    public static class EditVideoInfo implements Parcelable {
        public String sourcePath;
        public String outputPath;
        public String coverPath;
        public String musicPath;
        public String title;
        public String extra;
        public long durationMs;
        public int width;
        public int height;
        public long bitrate;
        // the edit's template; empty for a plain edit (VideoSpliceTask then lays the track under the video)
        public String templateId;

        /**
         * Strings start empty rather than null, so a fresh instance can be concatenated or checked
         * with TextUtils without null guards; numeric fields default to zero.
         */
        public EditVideoInfo() {
            sourcePath = "";
            outputPath = "";
            coverPath = "";
            musicPath = "";
            title = "";
            extra = "";
            templateId = "";
        }
        @Override
        public int describeContents() {
            return 0;
        }
        
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(sourcePath);
            dest.writeString(outputPath);
            dest.writeString(coverPath);
            dest.writeString(musicPath);
            dest.writeString(title);
            dest.writeString(extra);
            dest.writeLong(durationMs);
            dest.writeInt(width);
            dest.writeInt(height);
            dest.writeLong(bitrate);
            dest.writeString(templateId);
        }
        
        /**
         * Uses a raw Creator type, hence the unchecked suppression; createFromParcel hands the
         * parcel to the Parcel constructor below.
         */
        @SuppressWarnings("unchecked")
        public static final Parcelable.Creator<EditVideoInfo> CREATOR = new Parcelable.Creator() {
            
            @Override
            public Object createFromParcel(Parcel source) {
                return new EditVideoInfo(source);
            }

            @Override
            public Object[] newArray(int size) {
                return new EditVideoInfo[size];
            }
        };
        
        /**
         * Strings read here come back null if null was written, since the fields are public and
         * can be set to null, so the empty defaults of the no-arg constructor do not carry over to
         * parceled copies.
         */
        public EditVideoInfo(Parcel in) {
            sourcePath = in.readString();
            outputPath = in.readString();
            coverPath = in.readString();
            musicPath = in.readString();
            title = in.readString();
            extra = in.readString();
            durationMs = in.readLong();
            width = in.readInt();
            height = in.readInt();
            bitrate = in.readLong();
            templateId = in.readString();
        }
    }

    public static final String rootDir;
    public static final String cacheDir;
    public static final String videoDir;
    public static final String imageDir;
    public static final String audioDir;
    public static final String thumbDir;
    public static final String fileNamePrefix;
    public static final String tempDir;

    static {
        // Every prefix and directory constant is assigned once when the class loads, so all
        // instances and the static getCacheDir see the same names.
        fileNamePrefix = StringDecoder.decode("", "");
        tempDir = StringDecoder.decode("", "");
        StringDecoder.decode("", "");

        rootDir = StringDecoder.decode("", "");
        cacheDir = StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");

        videoDir = StringDecoder.decode("", "");
        imageDir = StringDecoder.decode("", "");
        audioDir = StringDecoder.decode("", "");
        thumbDir = StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
    }

    public Context context;
    public CameraParams helper;
    /**
     * Each helper instance gets its own edit info and render state; context and helper stay null
     * until the caller sets them.
     */
    public EditVideoInfo editVideoInfo = new EditVideoInfo();
    public RenderSync videoState = new RenderSync();

    /**
     * File.mkdirs returns false both on failure and when the folder already exists, so the
     * isDirectory check tells the two apart. An existing directory counts as success, while a
     * missing one, or a plain file at that path, is logged and yields false.
     */
    public final boolean ensureDirExists(String path) {
        File out = new File(path);
        if (!out.mkdirs() && !out.isDirectory()) {
            FileLogger.logMessage(TAG, StringDecoder.decode("", "") + out.getAbsolutePath());
            return false;
        }
        return true;
    }

    /**
     * Resolves the root through StorageDirs on every call instead of caching the result;
     * getCacheDir below does the same for the cache name and is static so static code can reach
     * it.
     */
    public String getRootDir() {
        StringDecoder.decode("", "");
        return StorageDirs.getFilesPath(rootDir, true, false);
    }

    public static String getCacheDir() {
        StringDecoder.decode("", "");
        return StorageDirs.getFilesPath(cacheDir, true, false);
    }

    /**
     * Deletes only the direct children of path. File.delete returns false on a non-empty
     * subdirectory, so such folders and their contents stay, and a directory that listFiles cannot
     * read (null) is left alone.
     */
    public void clearDirectory(String path) {
        File dir = new File(path);
        if (dir.exists()) {
            File[] files = dir.listFiles();
            if (files != null && files.length != 0) {
                for (int i = 0; i < files.length; i++) {
                    if (files[i] != null) {
                        files[i].delete();
                    }
                }
            }
        }
    }
    /**
     * Walks the tree depth first and removes regular files only, logging each path before deleting
     * it. The directories themselves, dir included, stay in place, and a null listing (missing
     * path or not a directory) ends that branch.
     */
    public static void deleteRecursively(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    deleteRecursively(file);
                } else if (file.exists()) {
                    FileLogger.logMessage(TAG, StringDecoder.decode("", "") + file.getAbsolutePath());
                    try {
                        file.delete();
                    } catch (Exception e) {
                        FileLogger.logMessage(TAG, StringDecoder.decode("", "") + file.getAbsolutePath());
                    }
                }
            }
        }
    }

	/**
	 * The name is the prefix, the formatted current time, a separator, and then the millisecond
	 * part of the same timestamp. If now ends in 123 the tail is 123, but if it ends in 007 the
	 * tail is just 7, since there is no zero padding. A new SimpleDateFormat is built per call
	 * because that class is not thread-safe.
	 */
	public String generateFileName() {
		SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode("", ""));
		long now = System.currentTimeMillis();
		Date date = new Date(now);
		return fileNamePrefix + sdf.format(date) + StringDecoder.decode("", "") + now % 1000L;
	}
	
	/**
	 * Combines the CacheManager path with tempDir and fileName, and runs ensureDirExists on that
	 * full path before returning it.
	 */
	public String getTempFilePath(String fileName) {
        String name = CacheManager.NAME;
        String path = CacheManager.INSTANCE.delegate.getPath(StringDecoder.decode("", ""), true)
        				+ tempDir + File.separator + fileName;
		ensureDirExists(path);
		return path;
	}

    /**
     * Result is root/imageDir[/filePath]/filename plus a suffix chosen by hasSuffix; an empty
     * filePath drops the subfolder. Only the folder part is created, not the file.
     */
    public String getVideoFilePath(String filePath, String filename, boolean hasSuffix) {
        String path = getRootDir() + File.separator + imageDir + (TextUtils.isEmpty(filePath)? "" :  TextHelper.concat(File.separator, filePath));
        ensureDirExists(path);
        return TextHelper.newBuilderTriple(path, File.separator, filename)
                .append(StringDecoder.decode(hasSuffix ? "" : "", "")).toString();
    }

    /**
     * Unlike the other builders, this returns a directory path ending in a separator. For example,
     * cachePath "x" gives cache/audioDir/x/, and an empty cachePath gives cache/audioDir/.
     */
    public String getCacheSubPath(String cachePath) {
        String str;
        str = getCacheDir();
        str += File.separator + audioDir + File.separator + 
                (TextUtils.isEmpty(cachePath)? "" : TextHelper.concat(cachePath, File.separator));
        ensureDirExists(str);

        return str;
    }
  
    /**
     * Output lands under root/videoDir, with outPath as an optional subfolder that is created
     * before name and the suffix are appended.
     */
    public String getOutputFilePath(String outPath, String name, String postfix) {
        String path = getRootDir() + File.separator + videoDir + (TextUtils.isEmpty(outPath)? "" : 
            TextHelper.concat(File.separator, outPath) );
		ensureDirExists(path);
		// postfix is not used; the default suffix is always appended
		path = TextHelper.newBuilderTriple(path, File.separator, name).append(
                (TextUtils.isEmpty(null) ? StringDecoder.decode("", "") : null)).toString();
        return path;
	}

    /**
     * Quality 1, 2 and 3 map to 720, 1280 and 1920; any other value, including 0 or a negative,
     * falls back to 1088.
     */
    public static int getVideoSize(int quality) {
        int videoWidth;
        switch (quality) {
        case 1:
            videoWidth = 720;
            break;
        case 2:
            videoWidth = 1280;
            break;
        case 3:
            videoWidth = 1920;
            break;
        default:
            videoWidth = 1088;
            break;
        }
        return videoWidth;
    }

    /**
     * Starts at 5, so quality 2, which has no assignment of its own, keeps 5. Quality 1 gives 4,
     * quality 3 gives 6, and any other value also gives 5.
     */
    public static int getVideoProfile(int quality) {
        int profile = 5;
        switch (quality) {
        case 1:
            profile = 4;
            break;
        case 2:
            break;
        case 3:
            profile = 6;
            break;
        default:
            profile = 5;
            break;
        }
        return profile;
    }

    /**
     * Quality 1 gives 480, 2 gives 720, 3 gives 1088, and unknown values give 720, so quality 0
     * pairs a 1088 video width with a 720 preview.
     */
    public static int getPreviewSize(int quality){
        int previewWidth;
        switch (quality) {
        case 1:
            previewWidth = 480;
            break;
        case 2:
            previewWidth = 720;
            break;
        case 3:
            previewWidth = 1088;
            break;
        default:
            previewWidth = 720;
            break;
        }
        return previewWidth;
    }
}

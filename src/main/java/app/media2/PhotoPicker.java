package app.media2;

import app.settings3.PrefsStore;
import app.logging.FileLogger;
import app.storage2.StorageDirs;
import app.listener2.MediaUtils;
import app.util6.StringCodec;
import app.AppRuntime;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

public class PhotoPicker {
    /**
     * The enum constant does not override toString, so this holds the constant's name.
     */
    public static final String JPEG_FORMAT = Bitmap.CompressFormat.JPEG.toString();
    public Context context;
    public String fileName;
    public String mimeType;
    public String compressFormat;
    public int maxSize;
    public int aspectX;
    public int aspectY;
    public boolean fullScreen;
    public boolean cameraEnabled;
    public boolean galleryEnabled;
    public boolean compressEnabled;
    public boolean multiSelect;
    public boolean hasPermission;
    public Uri sourceUri;
    public Uri outputUri;
    // the picked picture goes through the crop (ImagePicker.handleResult)
    public boolean needCrop = true;
    public boolean handled;
    public PhotoPicker(Context context) {
        PrefsStore s = PrefsStore.getInstance(AppRuntime.getContext());
        String permissionKey = StringCodec.encode("", "");
        // A stored preference sets the permission flag, and it reads as true when nothing is
        // stored.
        hasPermission = s.getBoolean(permissionKey, true);
        this.context = context;
        this.mimeType = "image/*";
        this.compressFormat = JPEG_FORMAT;
        this.cameraEnabled = true;
        this.galleryEnabled = true;
        this.compressEnabled = true;
        this.multiSelect = true;
        this.fullScreen = false;
        this.aspectX = 1;
        this.aspectY = 1;
        this.maxSize = 720;
        // Only this constructor goes through initOutputUri; the three-argument one assigns
        // outputUri directly.
        initOutputUri();
    }

    public PhotoPicker(Context context, String modulePref, String permission) {
        PrefsStore s = PrefsStore.getInstance(AppRuntime.getContext());
        hasPermission = s.getBoolean(StringCodec.encode("", ""), true);
        this.context = context;
        this.mimeType = "image/*";
        this.compressFormat = JPEG_FORMAT;
        this.cameraEnabled = true;
        this.galleryEnabled = true;
        this.compressEnabled = true;
        this.multiSelect = true;
        this.fullScreen = false;
        this.aspectX = 1;
        this.aspectY = 1;
        this.maxSize = 720;
        // The caller's module pref and permission strings are passed through unchanged.
        this.outputUri = ChatHistoryCache.createImageUri(modulePref, permission);
    }

    public void initOutputUri() {
        this.outputUri = ChatHistoryCache.createImageUri("", "");
    }

    public void createImageFile() {
        // 创建图片文件名
        String timeStamp = String.format("%d.jpg", System.currentTimeMillis());
        // 创建存储路径
        String path = new StringBuilder()
                .append(StorageDirs.getFilesDirectory(Environment.DIRECTORY_PICTURES,true,false).getAbsolutePath())
                .append(File.separator)
                .append(MediaUtils.getPackageName2())
                .toString();
        File outputImage = new File(path);

        // mkdirs also creates any missing parent directories of the per-package pictures folder.
        if (!outputImage.exists()) {
            outputImage.mkdirs();
        }
        String filePath = new StringBuilder()
                .append(path)
                .append(File.separator)
                .append(timeStamp)
                .toString();
        // The final path is the folder plus the millisecond timestamp name, for example 12345
        // becomes .../12345.jpg; the file itself is not created here, only the media store row.
        outputImage = new File(filePath);
        Uri uri = null;
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put(StringCodec.encode("", ""), outputImage.getAbsolutePath());
            contentValues.put(StringCodec.encode("", ""), timeStamp);
            contentValues.put(StringCodec.encode("", ""), StringCodec.encode("", ""));
            // 获取内容处理者
            ContentResolver contentResolver = AppRuntime.app.getContentResolver();
            // 使用内容解析者向媒体库写入数据
            uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        } catch (Exception e) {
            // On any exception uri stays null, so outputUri is overwritten with null rather than
            // keeping its earlier value.
            e.printStackTrace();
        }
        this.outputUri = uri;
    }

    public void resetSourceUri() {
        FileLogger.logMessage("IMG_PICK","resetSourceUri");
        // Logged under the IMG_PICK tag so resets can be traced.
        this.sourceUri = null;
    }
}

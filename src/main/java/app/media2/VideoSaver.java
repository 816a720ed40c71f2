/*
 * A Runnable that copies the video file at path into shared media storage and reports the outcome
 * through callback. Below Android Q it copies the bytes into DCIM/<package>/<same file name> and
 * asks the media scanner to index the copy. On Q and above it inserts a MediaStore video row built
 * by ChatHistoryCache.createVideoValues, streams the file into it, clears IS_PENDING and
 * broadcasts a scan intent. The callback runs at the end of run on whichever thread executes it.
 */
package app.media2;

import app.listener2.Callback;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

public class VideoSaver implements Runnable {
    public final Callback callback;
    public final Context context;
    public final String path;

    public VideoSaver(Context context, String path, Callback callback) {
        this.context = context;
        this.path = path;
        this.callback = callback;
    }

    @Override
    public void run() {
        boolean success = false; // 默认为保存失败
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            Context context = this.context;
            String path = this.path;
            File moviesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM); // 直接获取公共DCIM路径
            File inputFile = new File(path);
            File targetDir = new File(moviesDir, context.getPackageName());
            if (!targetDir.exists()) targetDir.mkdirs();
            // The output keeps the input's file name, for example /x/a.mp4 becomes
            // DCIM/<package>/a.mp4, and FileOutputStream overwrites any existing file with that
            // name.
            File outputFile = new File(moviesDir, context.getPackageName() + File.separator + inputFile.getName());
            FileInputStream in = null;
            BufferedOutputStream out = null;
            try {
                in = new FileInputStream(inputFile);
                out = new BufferedOutputStream(new FileOutputStream(outputFile));
                // The copy moves 1024 bytes per read and stops once read returns no more data.
                byte[] buffer = new byte[1024];
                int length;
                while ((length = in.read(buffer)) > 0) {
                    out.write(buffer, 0, length);
                }
                // 刷新媒体库
                MediaScannerConnection.scanFile(context,
                        new String[]{outputFile.getAbsolutePath()},
                        new String[]{"video/*"},
                        ScanListener.INSTANCE);
                // Scanning runs asynchronously, so the callback may report success before the
                // scanner has finished indexing the copy.
                success = true; // 复制成功
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Closing out also flushes the last buffered bytes of the copy.
                try {
                    if (in != null) in.close();
                    if (out != null) out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            Context context = this.context;
            String path = this.path;
            try {
                ContentResolver resolver = context.getContentResolver();
                File inputFile = new File(path);
                ContentValues values = ChatHistoryCache.createVideoValues(context, inputFile, System.currentTimeMillis());
                Uri insert = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                // The bytes are streamed only when the device is on API 29 or above and the app
                // targets Q or higher; otherwise the row is inserted without any data being
                // written here.
                if (Build.VERSION.SDK_INT >= 29 && context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.Q) {
                    OutputStream out = resolver.openOutputStream(insert);
                    Files.copy(inputFile.toPath(), out);
                    out.close();
                }
                // 更新文件状态
                values.clear();
                // values is cleared first, so the update changes only IS_PENDING, which makes the
                // new entry visible to other apps.
                values.put(MediaStore.MediaColumns.IS_PENDING, 0);
                // 更新文件信息
                context.getContentResolver().update(insert, values, null, null);
                // 通知媒体扫描器
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, insert));
                success = true; // 复制成功（Q+ 分支）
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 1 means success and 2 means failure; the second argument is always null.
        callback.onResult(success ? 1 : 2, null);
    }
}

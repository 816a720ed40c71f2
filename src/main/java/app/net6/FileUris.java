/*
 * Turns a path or File into a Uri that can be handed to other apps: on API 24 and later a content
 * Uri from FileProvider with the authority returned by MiroVan.getChannelName(), below that a
 * plain file Uri.
 */
package app.net6;

import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

import app.AppRuntime;
import app.mirovan.MiroVan;

public class FileUris {
    public static Uri fromPath(String path) {
        Uri uri;
        // From API 24 exposing a file Uri outside the app raises FileUriExposedException, so the
        // FileProvider content Uri is used there.
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(AppRuntime.appContext, MiroVan.getChannelName(), new File(path));
        } else {
            uri = Uri.fromFile(new File(path));
        }
        return uri;
    }

    public static Uri fromFile(File file) {
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(AppRuntime.appContext, MiroVan.getChannelName(), file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }
}

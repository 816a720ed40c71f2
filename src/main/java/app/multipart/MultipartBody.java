package app.multipart;

import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Locale;
import java.util.Random;

import app.formats.MultipartStrings;

public class MultipartBody {

    public final File[] files;
    public final String boundary;

    static {
        MultipartStrings.decode("", "");
    }

    public MultipartBody(File[] files) {
        this.boundary = String.format(Locale.US, MultipartStrings.decode("", ""), new Random().nextInt());
        this.files = files;
    }

    public final String getContentType() {
        return String.format(MultipartStrings.decode("", ""), boundary);
    }



    public String buildFileHeader(File file, int index) {
        String name = String.format(Locale.US, MultipartStrings.decode("", ""), index + 1);
        String extension = MimeTypeMap.getFileExtensionFromUrl(file.getAbsolutePath());
        return String.format(MultipartStrings.decode("", ""), boundary) + String.format(MultipartStrings.decode("", ""), name, name, extension) + String.format(MultipartStrings.decode("", ""), MimeTypeMap.getFileExtensionFromUrl(file.getAbsolutePath()) != null ? MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(file.getAbsolutePath())) : null);
    }

}

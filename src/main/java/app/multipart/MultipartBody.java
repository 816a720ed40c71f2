/*
 * Builds the pieces of a multipart request body for a set of files: a random boundary chosen once
 * per instance, the matching content type, and a per-file part header carrying a 1-based field
 * name and the MIME type guessed from the file's extension.
 */
package app.multipart;

import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Locale;
import java.util.Random;

import util.strings.StringDecoder;

public class MultipartBody {

    public final File[] files;
    public final String boundary;

    static {
        StringDecoder.decode("", "");
    }

    public MultipartBody(File[] files) {
        this.boundary = String.format(Locale.US, StringDecoder.decode("", ""), new Random().nextInt());
        this.files = files;
    }

    public final String getContentType() {
        return String.format(StringDecoder.decode("", ""), boundary);
    }



    public String buildFileHeader(File file, int index) {
        String name = String.format(Locale.US, StringDecoder.decode("", ""), index + 1);
        // When no extension can be derived this is null, and the MIME type passed to the last
        // format is null as well.
        String extension = MimeTypeMap.getFileExtensionFromUrl(file.getAbsolutePath());
        return String.format(StringDecoder.decode("", ""), boundary) + String.format(StringDecoder.decode("", ""), name, name, extension) + String.format(StringDecoder.decode("", ""), MimeTypeMap.getFileExtensionFromUrl(file.getAbsolutePath()) != null ? MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(file.getAbsolutePath())) : null);
    }

}

/*
 * Writes a response body to a file while posting progress after each chunk. The constructor splits
 * a target path into a directory and a file name. parseResponse creates the directory if needed
 * and copies the byte stream in 2048-byte chunks. After every write it posts a ProgressRunnable to
 * the ListenerRegistry handler, and it returns the written File. Subclasses supply the result and
 * error callbacks.
 */
package app.download5;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import dispatch.ListenerRegistry;
import network.Response2;

public abstract class FileDownloadHandler extends ResponseHandler {

    public String dir;
    public String fileName;

    /**
     * Keeps the parent path and the last name of s; parseResponse later rebuilds the file from
     * both.
     */
    public FileDownloadHandler(String s) {
        File file = new File(s);
        dir = file.getParent();
        fileName = file.getName();
    }

    @Override
    public Object parseResponse(Response2 response) throws Exception {
        byte buffer[] = new byte[2048];
        FileOutputStream fileoutputstream = null;
        InputStream inputstream = null;
        File file;
        try {
            inputstream = response.body.byteStream();
            long totcalBytes = response.body.contentLength();
            long written = 0L;
            File directory = new File(dir);
            if (!directory.exists()) {
                directory.mkdirs();
            }

            file = new File(directory, fileName);
            fileoutputstream = new FileOutputStream(file);

            int read;
            while ((read = inputstream.read(buffer)) != -1) {
                written += read;
                fileoutputstream.write(buffer, 0, read);
                // written is cumulative, so after reads of 2048 and 904 bytes the second post
                // carries 2952 with the same total.
                ListenerRegistry.getInstance().handler.post(new ProgressRunnable(this, written, totcalBytes));
            }
            fileoutputstream.flush();
        } catch (Throwable throwable) {
            if (inputstream != null) {
                try {
                    inputstream.close();
                } catch (IOException ioexception) {
                }
            }
            if (fileoutputstream != null) {
                try {
                    fileoutputstream.close();
                } catch (IOException ioexception1) {
                }
            }
            // Both streams are closed quietly before the original failure propagates, so no stream
            // is left open when the exception escapes.
            throw throwable;
        }
        try {
            inputstream.close();
        } catch (IOException ioexception2) {
        }
        try {
            fileoutputstream.close();
        } catch (IOException ioexception3) {
        }
        return file;
    }


}

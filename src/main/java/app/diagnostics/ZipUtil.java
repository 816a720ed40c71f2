/*
 * Zips a file or directory tree: zipDirectory opens the output and starts addFileToZip at the
 * source's parent folder, which recurses into directories and copies each regular file into one
 * entry named by its path below that parent.
 */
package app.diagnostics;

import app.config.FileOps;
import app.format.TextHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Objects;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Zips a file or a directory tree.
 */
public class ZipUtil {
    /**
     * Entry names come from folderName alone, so each entry is named relative to rootFolder; the
     * caller opens and closes the stream.
     */
    public static void addFileToZip(String rootFolder, String folderName, ZipOutputStream zipOutputStream) throws Exception {
        File file = new File(TextHelper.concat(rootFolder, folderName));
        boolean isFile = file.isFile();
        int index = 0;
        if(isFile) {
            ZipEntry zipEntry = new ZipEntry(folderName);
            FileInputStream inputStream = new FileInputStream(file);
            zipOutputStream.putNextEntry(zipEntry);
            // Copies in 1024-byte chunks, writing only the count each read returns.
            byte[] buf = new byte[1024];
            int read;

            while ((read = inputStream.read(buf, 0, buf.length)) != -1) {
                zipOutputStream.write(buf, 0, read);
            }

            inputStream.close();
        } else {
            FileOps.DirListing files = FileOps.listDirectory(file.getPath());
            // A null listing adds no entry and returns.
            if (files == null) { if(files != null)((FileOps.ReleasableNames) files).release(); return; }

            try {
                String[] names = ((FileOps.NameArray) files).names;
                Objects.requireNonNull(names);
                int count = names.length;

                // An empty directory gets its own entry ending in the separator so it still
                // appears in the archive; non-empty ones are implied by their files.
                if(count <= 0) {
                    zipOutputStream.putNextEntry(new ZipEntry(folderName + File.separator));
                }
                while(index < count) {
                    String separator = File.separator;
                    names = ((FileOps.NameArray) files).names;
                    Objects.requireNonNull(names);
                    addFileToZip(rootFolder, folderName + separator + names[index], zipOutputStream);
                    index++;
                }
            } finally {
                ((FileOps.ReleasableNames) files).release();
            }
        }
    }

    public static void zipDirectory(String sFile, String dFile) throws Exception {
        if(sFile != null && dFile != null) {
            ZipOutputStream zipOutputStream = new ZipOutputStream(new FileOutputStream(dFile));
            File sourceFile = new File(sFile);
            // E.g. sFile /data/logs gives root /data/ and name logs, so a child a.txt becomes
            // entry logs/a.txt when the separator is a slash.
            addFileToZip(sourceFile.getParent() + File.separator, sourceFile.getName(), zipOutputStream);
            zipOutputStream.flush();
            zipOutputStream.close();
        }
    }
}

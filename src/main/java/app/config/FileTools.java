/*
 * Two static file helpers. One copies the trailing bytes of a file into a sibling file and reports
 * any failure by returning null. The other lists the entries of a directory whose names match a
 * regular expression, sorted by name and optionally cut to a limit.
 */
package app.config;

import util.strings.StringDecoder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;
import java.util.Comparator;

public class FileTools {

    /**
     * Copies the last {@code length} bytes of {@code file} into a new file next to it.
     * Returns null when the file is missing, unreadable, not longer than {@code length}, or copying fails.
     */
    public static File copyTail(File file, long length) {
        if (file == null || !file.canRead() || file.length() <= length) {
            return null;
        }
        // The tail file's path is the source path plus a decoded suffix. FileOutputStream
        // truncates any file already at that path.
        File tailFile = new File(file.getAbsolutePath() + StringDecoder.decode("", ""));
        byte[] buffer = new byte[4096];
        RandomAccessFile input = null;
        FileOutputStream output = null;
        try {
            input = new RandomAccessFile(file, StringDecoder.decode("", ""));
            output = new FileOutputStream(tailFile);
            // Example: a 10000-byte file with length 4096 seeks to 5904. Exactly 4096 bytes
            // remain, so buffer-sized reads end at end of file and never copy more than length.
            long start = input.length() - length;
            if (start >= 0L) {
                input.seek(start);
                // A read returning -1 stops early; otherwise length counts down to 0.
                while (length > 0L) {
                    int read = input.read(buffer);
                    if (read < 0) {
                        break;
                    }
                    length -= (long) read;
                    output.write(buffer, 0, read);
                }
            }
            // The finally block closes both streams before this return takes effect.
            return tailFile;
        } catch (Exception ignored) {
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException ignored) {
                }
            }
            if (output != null) {
                try {
                    output.close();
                } catch (IOException ignored) {
                }
            }
        }
        return null;
    }

    /**
     * Returns null when file is null, does not exist, or listFiles fails, for example because it
     * is not a directory. It returns an empty array when no name matches.
     */
    public static File[] listSortedFiles(File file, String pattern, boolean reverse, int limit) {
        File[] files = null;
        if (file != null) {
            if (file.exists()) {
                files = file.listFiles(new FilenameFilter() {
                    @Override
                    public boolean accept(File dir, String name) {
                        // String.matches must match the whole name, not a substring.
                        return name.matches(pattern);
                    }
                });
                if (files != null && files.length > 0) {
                    // Sorts names ascending, or descending when reverse swaps the operands.
                    // Example: a, c, b with reverse and limit 2 gives c, b.
                    Arrays.sort(files, new Comparator() {
                        @Override
                        public int compare(Object obj, Object obj2) {
                            File left = (File) obj;
                            File right = (File) obj2;
                            if (reverse) {
                                File swap = right;
                                right = left;
                                left = swap;
                            }
                            return left.getName().compareTo(right.getName());
                        }
                    });
                    // A limit of 0 or less, or one not below the count, keeps every file.
                    if (limit > 0 && limit < files.length) {
                        files = (File[]) Arrays.copyOf(files, limit);
                    }
                }
            }
        }
        return files;
    }
}

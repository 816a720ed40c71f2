/*
 * Orders File objects for a file list; the host argument is accepted but not kept.
 */
package app.webview2;

import imageviewer.FileListHost;

import java.io.File;
import java.util.Comparator;

// Directories first, then files; names in descending order.
public class FileOrderComparator implements Comparator {
    public FileOrderComparator(FileListHost host) {
    }

    @Override
    public int compare(Object first, Object second) {
        File firstFile = (File)first;
        File secondFile = (File)second;
        if (firstFile.isDirectory() && secondFile.isFile()) {
            return -1;
        } else if (firstFile.isFile() && secondFile.isDirectory()) {
            return 1;
        } else {
            // Also reached when an entry is neither a directory nor a file, such as a missing
            // path; here "b.txt" sorts before "a.txt".
            return secondFile.getName().compareTo(firstFile.getName());
        }
    }
}

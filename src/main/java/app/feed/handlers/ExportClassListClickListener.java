/*
 * Writes the canonical names of the Dialog subclasses found in the app's dex files into a text
 * file under the app's files directory. A click shows a loading indicator and starts a named
 * background thread. That thread builds the directory and file path, writes one name per line,
 * closes the streams, and then posts to the activity's main handler to hide the indicator. I/O
 * errors are only printed, so the indicator is hidden whether or not the write succeeded.
 */
package app.feed.handlers;

import android.app.Dialog;
import android.view.View;

import app.storage2.StorageDirs;
import app.task5.ThreadPools;
import util.strings.StringDecoder;
import app.ui7.DebugSettingsActivity;
import app.util2.DexClassIndex;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;

import base.BaseActivity;

public class ExportClassListClickListener implements View.OnClickListener {
    public final DebugSettingsActivity owner;

    public ExportClassListClickListener(DebugSettingsActivity debugSettingsActivity) {
        this.owner = debugSettingsActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Loading is shown on the click thread before the worker starts; the matching hideLoading
        // is posted at the end of the worker's run.
        this.owner.showLoading();
        ThreadPools.startNamedThread(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                BufferedOutputStream stream = null;
                FileOutputStream fileStream = null;
                try {
                    // The directory is the files root plus two decoded segments, joined with the
                    // platform separator. If it cannot be created, opening the FileOutputStream
                    // fails with FileNotFoundException, which is caught below.
                    String rootDir = StorageDirs.getFilesPath("", true, false);
                    String separator = File.separator;
                    String dir = rootDir + separator
                            + StringDecoder.a("", "") + separator
                            + StringDecoder.a("", "");
                    DexClassIndex.createDir(dir);
                    String path = dir + separator + DexClassIndex.getFileName();
                    fileStream = new FileOutputStream(path);
                    stream = new BufferedOutputStream(fileStream);
                    // one line per Dialog class found in the dex files
                    List list = DexClassIndex.toList(DexClassIndex.filterClasses(DexClassIndex.findClasses("", Dialog.class,
                            DexClassIndex.Mode.DEFAULT)));
                    // Each name is encoded with the decoded charset name. An unknown charset
                    // raises UnsupportedEncodingException and ends the loop, and lines already
                    // buffered are still flushed in the finally block.
                    for (int i = 0; i < list.size(); i++) {
                        stream.write((((Class) list.get(i)).getCanonicalName() + "\n")
                                .getBytes(StringDecoder.a("", "")));
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Closing the buffered stream also closes the file stream under it. The second
                    // block matters when the file opened but the buffered stream was never
                    // created.
                    if (stream != null) {
                        try {
                            stream.flush();
                            stream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (fileStream != null) {
                        try {
                            fileStream.flush();
                            fileStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                BaseActivity activity = ExportClassListClickListener.this.owner;
                String[] entries = DebugSettingsActivity.ENTRIES;
                // hideLoading changes the UI, so it is posted to the main handler instead of being
                // called on this worker thread.
                activity.mainHandler.post(new Runnable() {
                    @Override // java.lang.Runnable
                    public void run() {
                        ExportClassListClickListener.this.owner.hideLoading();
                    }
                });
            }
        }, StringDecoder.a("", ""), 10);
    }
}

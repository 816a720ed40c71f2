/*
 * Debug-screen click handler that writes the canonical name of each Activity class found by
 * DexClassIndex to a file under the cache directory, one per line. A progress indicator is shown
 * first, the file work runs on a named background thread, and the dismissal is posted back through
 * the owner's main handler. Write errors are printed and end the export early, but the indicator
 * is still dismissed because the post comes after the finally block.
 */
package app.feed.handlers;

import android.app.Activity;
import android.view.View;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;

import util.strings.StringDecoder;
import app.storage2.StorageDirs;
import app.task5.ThreadPools;
import app.util2.DexClassIndex;
import app.ui7.DebugSettingsActivity;

public class ExportActivityListClick implements View.OnClickListener {

    public final DebugSettingsActivity owner;

    public ExportActivityListClick(DebugSettingsActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Shown on the UI thread before the thread starts; dismissed at the end of the background
        // run whatever the outcome.
        owner.showProgress();
        ThreadPools.startNamedThread(new Runnable() {

            @Override
            public void run() {
                FileOutputStream fos = null;
                BufferedOutputStream bos = null;
                try {
                    // The log directory is two decoded path segments below the cache root.
                    String cacheRootDir = StorageDirs.getCachePath("", true, false);
                    String logDir = cacheRootDir + File.separator + StringDecoder.decode("", "")
                            + File.separator + StringDecoder.decode("", "");

                    // create directory if needed
                    DexClassIndex.prepareDirectory(logDir);
                    // FileOutputStream replaces any existing file with this name.
                    String filePath = logDir + File.separator + DexClassIndex.getFileName();
                    fos = new FileOutputStream(filePath);
                    bos = new BufferedOutputStream(fos);

                    // Classes assignable to Activity under the default filter; the raw list needs
                    // a cast for each element.
                    List activityClassList = DexClassIndex.loadClasses(
                            DexClassIndex.buildQuery("", Activity.class, DexClassIndex.Filter.DEFAULT));
                    for (int i = 0; i < activityClassList.size(); i++) {
                        Class<?> activityClass = (Class<?>) activityClassList.get(i);
                        // Each name ends with a newline and is encoded with a decoded charset
                        // name; an unknown charset throws UnsupportedEncodingException, which
                        // stops the loop.
                        bos.write((activityClass.getCanonicalName() + "\n").getBytes(StringDecoder.decode("", "")));
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (IOException e3) {
                    e3.printStackTrace();
                } finally {
                    // Flushing before close pushes names still held in the buffer to the file.
                    if (bos != null) {
                        try {
                            bos.flush();
                            bos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (fos != null) {
                        try {
                            fos.flush();
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Runs after the finally block, so the dismissal is posted on both the success and
                // the failure paths.
                owner.mainHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        owner.dismissLoading();
                    }
                });

            }
        }, StringDecoder.decode("", ""), 10);

    }
}

package com.app.cdumper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CDumperTest {

    /** Records what the crash reporter is asked to do. */
    static class Reporter implements CDumper.CDumperReportListener {
        final boolean upload;
        final List<String> reported = new ArrayList<>();
        final List<String> uploaded = new ArrayList<>();

        Reporter(boolean upload) {
            this.upload = upload;
        }

        @Override
        public boolean reportJniCrashToInfoc(long crashTime, long processId, long threadId, String crashInfo) {
            reported.add(crashInfo);
            return true;
        }

        @Override
        public boolean uploadJniCrashFile(String fileName, long uid, long tid, long nTimeStamp,
                                          CDumper.CDumperUploadListener callback) {
            uploaded.add(fileName);
            return false;
        }

        @Override
        public boolean isNeedUploadDumpFile() {
            return upload;
        }

        @Override
        public boolean isNeedReportToInfoc() {
            return true;
        }
    }

    @Test
    public void reportPassHandsEachDumpOfTheInstalledFolderToTheReporter() throws Exception {
        CDumper.dumpPath = null;
        CDumper.install(RuntimeEnvironment.getApplication());
        File dir = new File(CDumper.dumpPath);
        assertTrue(dir.isDirectory());
        File a = new File(dir, "a.dmp");
        File b = new File(dir, "b.dmp");
        assertTrue(a.createNewFile() && b.createNewFile() && new File(dir, "sub").mkdir());

        // uploading: each dump is reported and its full path uploaded (the reporter deletes it once uploaded),
        // a failed upload leaves it for the next pass; the folder inside is no dump
        Reporter reporter = new Reporter(true);
        CDumper.reportDumps(reporter);
        Collections.sort(reporter.reported);
        Collections.sort(reporter.uploaded);
        assertEquals("[a.dmp, b.dmp]", reporter.reported.toString());
        assertEquals("[" + a.getAbsolutePath() + ", " + b.getAbsolutePath() + "]", reporter.uploaded.toString());
        assertTrue(a.exists() && b.exists());

        // not uploading: the dumps are reported and dropped, after the asked delay
        reporter = new Reporter(false);
        CDumper.report(5000L, reporter);
        ShadowLooper.idleMainLooper(4000, TimeUnit.MILLISECONDS);
        assertTrue(reporter.reported.isEmpty());
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals(2, reporter.reported.size());
        assertFalse(a.exists() || b.exists());
    }
}

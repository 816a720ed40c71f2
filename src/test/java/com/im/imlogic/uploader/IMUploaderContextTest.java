package com.im.imlogic.uploader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class IMUploaderContextTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static IMUploaderContext filled(String fileName) {
        IMUploaderContext ctx = new IMUploaderContext();
        ctx.mUserID = "u";
        ctx.mAppID = "a";
        ctx.mAppKey = "k";
        ctx.mServiceName = "s";
        ctx.mFileType = "t";
        ctx.mFileSuffix = "jpg";
        ctx.mLocalFileName = fileName;
        return ctx;
    }

    @Test
    public void invalidUntilEveryUploadFieldIsSetAndCompleteOnlyWhenAllBytesAreSent() {
        IMUploaderContext ctx = filled("/x.jpg");
        assertFalse(ctx.invalid());
        ctx.mFileSuffix = "";
        assertTrue(ctx.invalid());
        ctx = filled(null);
        assertTrue(ctx.invalid());

        // the S3 transfer loop counts mCompleted up to mFileSize, then checks isCompleted()
        ctx.mFileSize = 100;
        ctx.mCompleted = 99;
        assertFalse(ctx.isCompleted());
        ctx.mCompleted = 100;
        assertTrue(ctx.isCompleted());
        ctx.mFileSize = 0;
        ctx.mCompleted = 0;
        assertFalse(ctx.isCompleted());
    }

    @Test
    public void theEndOfAnUploadDeletesOnlyAScaledWorkingCopyAndTellsTheListener() throws Exception {
        final List<String> heard = new ArrayList<>();
        IMUploadListener listener = new IMUploadListener() {
            @Override
            public void onIMUploadSuccessed(IMUploaderContext context) {
                heard.add("ok");
            }

            @Override
            public void onIMUploadProgress(IMUploaderContext context) {
                heard.add("progress");
            }

            @Override
            public void onIMUploadFailed(IMUploaderContext context, int code, String message, int httpCode, String httpMessage) {
                heard.add("failed " + code + " " + message + " " + httpCode + " " + httpMessage);
            }
        };

        // the user's own file is kept after the upload
        File original = folder.newFile("photo.jpg");
        IMUploaderContext ctx = filled(original.getPath());
        ctx.mListener = listener;
        ctx.callbackProgress();
        ctx.callbackSuccessed();
        assertTrue(original.exists());

        // the scaled copy made for the upload is removed, whether the upload worked or failed
        File copy = folder.newFile("scaled.jpg");
        ctx = filled(copy.getPath());
        ctx.mDeleteOnDone = true;
        ctx.mListener = listener;
        ctx.callbackFailed(-20, "no token", 403, "Forbidden");
        assertFalse(copy.exists());

        assertEquals("[progress, ok, failed -20 no token 403 Forbidden]", heard.toString());
    }
}

package com.hl.shortvideo.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.hl.dynamic.presenter.bo.FeedBO;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NormalVidInfoTest {

    private static NormalVidInfo video(final List<String> events) {
        NormalVidInfo info = new NormalVidInfo();
        info.filePaths = new String[]{"/v.mp4", "/c.jpg"};
        info.listener = new VidInfo.Listener() {
            public void onProgress(int progress) { events.add("progress " + progress); }
            public void onSuccess(FeedBO feedBO) { events.add("success"); }
            public void onError(VidInfo.ErrorCode errorCode) { events.add("error " + errorCode); }
        };
        return info;
    }

    @Test
    public void reportsTheVideoFilesProgressAndSucceedsOnce() {
        List<String> events = new ArrayList<>();
        NormalVidInfo info = video(events);
        info.onUploadProgress(40, "/v.mp4");
        info.onUploadProgress(90, "/c.jpg"); // the cover's progress is not the video's
        info.onUploadSuccess("http://v", "http://c");
        info.onUploadSuccess("http://v", "http://c");

        assertEquals("[progress 40, success]", events.toString());
        assertNull(info.listener);
    }

    @Test
    public void uploadErrorIsReportedOnceAsAnUploadError() {
        List<String> events = new ArrayList<>();
        NormalVidInfo info = video(events);
        info.onUploadError(500, "server");
        info.onUploadError(500, "server");

        assertEquals("[error UPLOAD_ERROR]", events.toString());
        assertNull(info.listener);
    }
}

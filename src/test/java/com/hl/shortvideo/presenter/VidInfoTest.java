package com.hl.shortvideo.presenter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import com.hl.dynamic.presenter.bo.FeedBO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VidInfoTest {

    private static VidInfo.Callback task(final List<String> events) {
        return new VidInfo.Callback() {
            public void onError(VidInfo.ErrorCode errorCode) { events.add("error " + errorCode); }
            public void onPublished(FeedBO feedBO) { events.add("published"); }
            public void onPrepared(String output) { events.add("prepared " + output); }
            public void onStageChanged(int stage) { events.add("stage " + stage); }
            public void onFinished() { events.add("finished"); }
        };
    }

    @Test
    public void generateTaskUploadsTheRecordedVideoAndItsCover() throws Exception {
        // ShortVideoGenerateManager sets path and thumbnail, then process(task)
        List<String> events = new ArrayList<>();
        NormalVidInfo missing = new NormalVidInfo();
        missing.path = "/no/such/video.mp4";
        missing.process(task(events));
        assertEquals("[error UPLOAD_ERROR]", events.toString());
        assertEquals(VidInfo.STATUS_FAILED, missing.status);

        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "rec.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[123]);
        }
        events.clear();
        NormalVidInfo info = new NormalVidInfo();
        info.path = video.getPath();
        info.thumbnail = "/cache/thumb.jpg";
        info.process(task(events));
        assertArrayEquals(new String[]{video.getPath(), "/cache/thumb.jpg"}, info.filePaths);
        assertEquals(VidInfo.STATUS_UPLOADING, info.status);
        assertEquals(123, info.fileSize);

        // once the files are up, the task hears the video's url; DynamicPublishPresenter reads both urls
        info.onUploadSuccess("http://v", "http://c");
        assertEquals("[prepared http://v, published]", events.toString());
        assertEquals("http://v", info.videoUrl);
        assertEquals("http://c", info.coverUrl);
    }

    @Test
    public void survivesAParcel() {
        // VideoPublishFra and ChatActivity get the video through a Bundle/Intent
        NormalVidInfo info = new NormalVidInfo();
        info.type = 2;
        info.fileSize = 1L << 33;
        info.title = "clip";
        info.outputPath = "/out.mp4";
        info.videoPath = "/v.mp4";
        info.mediaUrl = "http://m";
        info.filePaths = new String[]{"/v.mp4", "/c.jpg"};
        Parcel parcel = Parcel.obtain();
        info.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        NormalVidInfo copy = NormalVidInfo.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals(2, copy.type);
        assertEquals(1L << 33, copy.fileSize);
        assertEquals("clip", copy.title);
        assertEquals("/out.mp4", copy.outputPath);
        assertEquals("/v.mp4", copy.videoPath);
        assertEquals("http://m", copy.mediaUrl);
        assertArrayEquals(info.filePaths, copy.filePaths);
    }
}

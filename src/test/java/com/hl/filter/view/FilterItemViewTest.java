package com.hl.filter.view;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import gl.filter.FilterItem;

@RunWith(RobolectricTestRunner.class)
public class FilterItemViewTest {

    @Test
    public void eachStatusShowsItsOwnMark() {
        FilterItemView view = new FilterItemView(RuntimeEnvironment.getApplication());
        FilterItem item = new FilterItem();
        item.label = "Warm";
        view.setupView(item);
        assertEquals("Warm", view.labelView.getText().toString());

        // new view: ready, nothing shown over the name
        assertEquals(View.INVISIBLE, view.selectedView.getVisibility());
        assertEquals(View.GONE, view.progressView.getVisibility());
        assertEquals(View.GONE, view.statusView.getVisibility());

        // to be downloaded / download failed: the corner icon
        view.setStatus((byte) 2);
        assertEquals(View.VISIBLE, view.statusView.getVisibility());
        view.setStatus((byte) 3);
        assertEquals(View.VISIBLE, view.statusView.getVisibility());

        // downloading: progress bar, dimmed name, no icon
        view.setStatus((byte) 4);
        assertEquals(View.VISIBLE, view.progressView.getVisibility());
        assertEquals(View.GONE, view.statusView.getVisibility());
        assertEquals(0.4f, view.labelView.getAlpha(), 0.001f);

        // selected: the selection frame only, name back to full
        view.setStatus((byte) 5);
        assertEquals(View.VISIBLE, view.selectedView.getVisibility());
        assertEquals(View.GONE, view.progressView.getVisibility());
        assertEquals(1.0f, view.labelView.getAlpha(), 0.001f);
        assertEquals(5, view.getStatus());
    }

    @Test
    public void downloadProgressIsAFractionShownInPercent() {
        // LiveRoomActivity passes task.progress() / 100f
        FilterItemView view = new FilterItemView(RuntimeEnvironment.getApplication());
        view.setProgress(37 / 100f);
        assertEquals(37, view.progressView.getProgress());
        view.setProgress(1f);
        assertEquals(100, view.progressView.getProgress());
    }
}

package com.hl.vcall.dimensutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.graphics.RectF;

import com.hl.vcall.dimensutils.Beam9DimensUtils.NineBeamMode;

import app.layout.DynamicLayoutData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Beam9DimensUtilsTest {

    @Test
    public void modeKeysRoundTripAndSeatsFollowTheMode() {
        // the key a request sends (BeamModeRequest) is read back by DataRequest into the same mode
        for (NineBeamMode mode : NineBeamMode.values()) {
            assertEquals(mode, Beam9DimensUtils.parseNineBeamMode(mode.getModeKey()));
        }
        assertEquals(NineBeamMode.NINE_MODE, Beam9DimensUtils.parseNineBeamMode("7"));
        assertEquals(NineBeamMode.NINE_MODE, Beam9DimensUtils.parseNineBeamMode(null));

        // a four-seat mode shows seats 0..3 only
        assertTrue(Beam9DimensUtils.isCellActive(3, NineBeamMode.FOUR_MODE));
        assertFalse(Beam9DimensUtils.isCellActive(4, NineBeamMode.FOUR_MODE));
        assertFalse(Beam9DimensUtils.isCellActive(-1, NineBeamMode.FOUR_MODE));
    }

    @Test
    public void seatsAreThreeByThreeCellsOfTheCanvas() {
        // 368x640 in thirds: 122/245/368 across, 213/426/640 down
        assertEquals(new Rect(0, 0, 122, 213), Beam9DimensUtils.getSlotRect(0));
        assertEquals(new Rect(122, 213, 245, 426), Beam9DimensUtils.getSlotRect(Beam9DimensUtils.excludedIndex));
        assertEquals(new Rect(245, 426, 368, 640), Beam9DimensUtils.getSlotRect(8));

        // a mixed picture twice the canvas doubles the cell; no layout or a seat outside the grid: none
        DynamicLayoutData layout = new DynamicLayoutData(null);
        assertEquals(new Rect(244, 426, 490, 852), Beam9DimensUtils.getMixRect(736, 1280, 4, layout));
        assertNull(Beam9DimensUtils.getMixRect(736, 1280, 9, layout));
        assertNull(Beam9DimensUtils.getMixRect(736, 1280, 4, null));
    }

    @Test
    public void cropCutsTheOverflowingSidesEvenly() {
        // a 9:16 picture in a square area: top and bottom are cut, 0.21875 each
        RectF r = Beam9DimensUtils.cropTexRect(100, 100, 720, 1280, 0);
        assertEquals(0f, r.left, 1e-5f);
        assertEquals(1f, r.right, 1e-5f);
        assertEquals(0.78125f, r.top, 1e-5f);
        assertEquals(0.21875f, r.bottom, 1e-5f);

        // turned by 90 degrees it is 16:9: the left and right sides are cut instead
        r = Beam9DimensUtils.cropTexRect(100, 100, 720, 1280, 90);
        assertEquals(0.21875f, r.left, 1e-5f);
        assertEquals(0.78125f, r.right, 1e-5f);
        assertEquals(1f, r.top, 1e-5f);
        assertEquals(0f, r.bottom, 1e-5f);
    }
}

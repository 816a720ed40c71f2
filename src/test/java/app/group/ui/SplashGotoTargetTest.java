package app.group.ui;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import model.CodedText;

public class SplashGotoTargetTest {

    private static int page(int code) {
        return new SplashGotoTarget(new CodedText(code, "")).getPage();
    }

    @Test
    public void mapsSplashCodesToRouterPages() {
        // codes 0..6 name the inner pages the router opens (7 is the web page, 5 the mine page)
        assertEquals(7, page(0));
        assertEquals(5, page(1));
        assertEquals(2, page(2));
        assertEquals(4, page(3));
        assertEquals(8, page(4));
        assertEquals(10, page(5));
        assertEquals(40, page(6));
    }

    @Test
    public void passesPageNumbersAbove100ThroughAndRejectsTheRest() {
        assertEquals(101, page(101));
        assertEquals(-1, page(100));
        assertEquals(-1, page(7));
        assertEquals(-1, page(-1));
    }
}

package route;

import app.group.ui.GotoTarget;
import com.hl.live.utils.GotoStaticUtil;

/**
 * A page of the app that the router opens, by its number.
 */
public class RoutePage implements GotoTarget {
    public final int page;

    public RoutePage(int page) {
        this.page = page;
    }

    @Override
    public int getPage() {
        return page;
    }

    @Override
    public GotoStaticUtil.TYPE getType() {
        return GotoStaticUtil.TYPE.INNER;
    }

    /** A page the app opens by itself: none of the outside sources (letter, banner, link...) it came from. */
    @Override
    public GotoStaticUtil.SOURCE getSource() {
        return null;
    }

    @Override
    public String toString() {
        return String.valueOf(page);
    }
}

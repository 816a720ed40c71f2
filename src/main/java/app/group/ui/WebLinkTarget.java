/*
 * Wraps a page number given at construction as a GotoTarget whose type is always INNER and whose
 * source is WEB_LINK.
 */
package app.group.ui;

import com.hl.live.utils.GotoStaticUtil;

public class WebLinkTarget implements GotoTarget {
    public int page;

    public WebLinkTarget(int page) {
        this.page = page;
    }

    @Override
    public int getPage() {
        return this.page;
    }

    @Override
    public GotoStaticUtil.TYPE getType() {
        return GotoStaticUtil.TYPE.INNER;
    }

    @Override
    public GotoStaticUtil.SOURCE getSource() {
        return GotoStaticUtil.SOURCE.WEB_LINK;
    }
}

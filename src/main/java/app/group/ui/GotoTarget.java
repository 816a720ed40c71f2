package app.group.ui;

import com.hl.live.utils.GotoStaticUtil;

public interface GotoTarget {
    public int getPage();

    public GotoStaticUtil.TYPE getType();

    public GotoStaticUtil.SOURCE getSource();
}

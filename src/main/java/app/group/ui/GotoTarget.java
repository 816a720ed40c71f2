package app.group.ui;

import com.hl.live.utils.GotoStaticUtil$SOURCE;
import com.hl.live.utils.GotoStaticUtil$TYPE;

public interface GotoTarget {
    public int getPage();

    public GotoStaticUtil$TYPE getType();

    public GotoStaticUtil$SOURCE getSource();
}

package bannerdata;

import java.util.List;

/**
 * What the message page's task banner shows for one source (MsgFragment.buildMsgList): the kind of source
 * (2 paged contents, 1 tasks) and a picture with its link for each of its items.
 */
public class BannerData {
    public int type;
    public List<BannerEntry> entries;
}

package tabs;

/** The home page's tab host as its tab pages see it: a page sets its tab's refresh flag through it. */
public interface TabController {

    void setTabFlag(String tag, boolean flag);
}

package app.homepage.model;

/**
 * One user of the search page's active-user list (SearchActiveUserAdapter): the name and avatar it shows,
 * whether the avatar is a hive one, whether the viewer follows the user (1) and the user, room and session
 * the row's tap enters and the follow button reports.
 */
public class ActiveUser {
    public String name;
    public String avatar;
    public boolean hiveAvatar;
    public int followed;
    public String source;
    public String userId;
    public String roomId;
    public String sessionId;
}

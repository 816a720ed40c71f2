package launchstat;

/**
 * Whether the launch time is still to be reported: the first time the home screen's window shows.
 */
public class LaunchStat {
    public static volatile boolean pending = true;
}

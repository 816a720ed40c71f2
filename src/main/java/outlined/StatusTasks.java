package outlined;

import checkin.CheckInManager;

/**
 * The home page's status task (HomeActivity.statusTask, posted when the page resumes, beside the check-in icon):
 * REFRESH brings CheckInManager's checked-in flag in line with the check-in date stored for this user today.
 */
public final class StatusTasks {

    public static final Runnable REFRESH = new Runnable() {
        @Override
        public void run() {
            CheckInManager manager = CheckInManager.InstanceHolder.INSTANCE;
            if (manager.hasCheckedInDate()) {
                manager.checkedIn = true;
            }
        }
    };

    private StatusTasks() {
    }
}

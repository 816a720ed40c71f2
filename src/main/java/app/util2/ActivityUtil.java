package app.util2;

import android.content.pm.PackageManager;
import androidx.core.content.PermissionChecker;
import app.AppRuntime;
import app.chat6.UrlHelper;
import app.codec.TextHelper;

public class ActivityUtil {

	public static String[] permissionsOne = { TextHelper.decode("", "") };
	public static String[] permissionsTwo = { TextHelper.decode("", "") };
	public static String[] permissionPairOne = { TextHelper.decode("", ""), TextHelper.decode("", "") };
	public static String[] permissionPairTwo = { TextHelper.decode("", ""), TextHelper.decode("", "") };

    public static boolean hasPermission(String permission) {
        // Treated as granted when the check itself fails.
        boolean result = true;
        try {
            int res = PermissionChecker.checkSelfPermission(AppRuntime.application.getApplicationContext(), permission);
            result = res == PackageManager.PERMISSION_GRANTED;
        } catch (Throwable t) {
            t.printStackTrace();
			UrlHelper.logError(2007, 0, TextHelper.decode("", "") + t.getMessage());
        }
        return result;
    }

    public static boolean hasAnyDenied(String[] permissions) {
        boolean denied = true;
        for (String permission : permissions) {
            boolean result = hasPermission(permission);
            if (!result) {
                denied = false;
                break;
            }
        }
        return !denied;
    }

    public static boolean hasDeniedWithFlags(String[] permissions, boolean[] flags) {
        boolean denied = true;
        for (int i = 0; i < permissions.length; i++) {
            String permission = permissions[i];
            boolean result = hasPermission(permission);
            if (!result) {
                denied = false;
                break;
            }
        }
        return !denied;
    }

}

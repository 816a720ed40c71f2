/*
 * Gates activity launches behind runtime permissions and shows a prompt when permissions are
 * lacking. startWithPermissions and startForResultWithPermissions decide through
 * anyRequiredMissing or anyPermissionMissing, both built on isPermissionMissing, and then start
 * the target directly or wrap it in an intent to PermissionGateActivity. showPermissionDialog
 * builds its message with buildPermissionText and wires the Confirm, Exit and Cancel listeners,
 * two of which call launchPackageUriForResult. The permission arrays are shared statics; four of
 * them are filled by the static block, which runs after the field initializers above it.
 */
package app.bridge2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.PermissionChecker;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.ArrayList;
import java.util.List;

import app.AppRuntime;
import app.chat6.UrlHelper;
import app.config.VersionInfo;
import app.listener2.MediaUtils;
import app.ui.dialog.SafeDialog;
import app.util8.DisplayUtils;
import app.assets.ResourceHelper;
import util.strings.StringDecoder;
import live.room.PermissionGateActivity;
import eventbus.StringTable;

/**
 * 作用: 运行时权限检查工具类，负责权限门控跳转与权限提示对话框。
 * @see androidx.core.content.PermissionChecker
 * @see androidx.core.app.NotificationManagerCompat
 */
public class PermissionUtils {

    /**
     * Besides any logging use, TAG is the prefix that launchPackageUri and
     * launchPackageUriForResult put before the package name to form the data Uri.
     */
    public static final String TAG = StringDecoder.decode("", "");

    public static String[] PERMISSIONS_FIRST = {StringDecoder.decode("", "")};

    public static String[] PERMISSIONS_SECOND = {
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
    };

    public static String[] PERMISSIONS_THIRD = {
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
    };

    public static String[] PERMISSIONS_FOURTH = {StringDecoder.decode("", "")};

    public static String[] PERMISSIONS_FIFTH = {StringDecoder.decode("", "")};

    /**
     * PERMISSIONS_SIXTH to PERMISSIONS_NINTH stay null until the static block assigns them, and
     * that block finishes during class initialization, before any static method here can run.
     */
    public static String[] PERMISSIONS_SIXTH;

    public static String[] PERMISSIONS_SEVENTH;

    public static String[] PERMISSIONS_EIGHTH;

    public static String[] PERMISSIONS_NINTH;

    // The storage permissions that the comment and media screens ask for (ActivityCompat.requestPermissions).
    public static String[] PERMISSIONS_STORAGE = {
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    // The camera permission that the scan and bind screens ask for, and the microphone one a voice seat needs.
    public static String[] PERMISSIONS_CAMERA = {android.Manifest.permission.CAMERA};
    public static String[] PERMISSIONS_AUDIO = {android.Manifest.permission.RECORD_AUDIO};
    // Camera and microphone together, which going live asks for (the start button, the room's permission prompt).
    public static String[] PERMISSIONS_SENSORS = {android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO};
    // Camera and microphone that going live and the game match need, with the storage the game pages may go without
    // (GameDetailActivity and MatchGameActivity mark it not required; the live room checks it before startLive).
    public static String[] PERMISSIONS_MEDIA = {
            android.Manifest.permission.CAMERA,
            android.Manifest.permission.RECORD_AUDIO,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    // What the share panels' photo button asks for before it starts the camera (ImagePicker's capture intent, request
    // code 128, the code ChatActivity takes the photo back by): the camera permission.
    public static String[] PERMISSIONS_CONTACTS = PERMISSIONS_CAMERA;
    // The location permissions that the home tabs' nearby page asks for (HomeTabsFragment, PermissionClickListener).
    public static String[] PERMISSIONS_LOCATION = {
            android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.ACCESS_COARSE_LOCATION
    };

    static {
        StringTable.decodeAll("", "", "", "", "", "");
        // The four arrays receive three, four, two and three entries respectively.
        PERMISSIONS_SIXTH = new String[]{
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
        };
        PERMISSIONS_SEVENTH = new String[]{
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
        };
        PERMISSIONS_EIGHTH = new String[]{
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
        };
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        PERMISSIONS_NINTH = new String[]{
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
        };
    }

    /**
     * 批量检查权限并启动目标Activity
     *
     * @param context 上下文
     * @param runAfter 权限满足后要启动的 Intent
     * @param perms 要检查的权限列表
     * @param requiredPerms 必需权限标记数组，true表示该权限缺失时需先经过权限门控页；为null时全部视为必需
     */
    public static void startWithPermissions(Context context, Intent runAfter, String[] perms,
                                            boolean[] requiredPerms) {
        // A null context returns without launching anything and without telling the caller.
        if (context == null) {
            return;
        }
        
        // 处理 Activity context 和非 Activity context
        boolean isActivityContext = context instanceof android.app.Activity;
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK. The flag
        // goes on runAfter before it is packed into the gate intent, so the carried intent already
        // has it; runAfter must therefore be non-null.
        if (!isActivityContext) {
            runAfter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // Runtime permissions exist from API 23 (M); on older devices permissions are granted at
        // install, so the target starts directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 检查模式：必需权限中有未授予的则需要请求
            boolean needRequest = anyRequiredMissing(perms, requiredPerms);

            if (needRequest) {
                String tag = PermissionGateActivity.TAG;
                Intent gate = new Intent(context, PermissionGateActivity.class);
                gate.putExtra(PermissionGateActivity.extraPermissions, perms);
                gate.putExtra(PermissionGateActivity.extraIntent, runAfter);
                // The flags array is forwarded as given, including null.
                gate.putExtra(PermissionGateActivity.extraGrantedFlags, requiredPerms);
                if (!isActivityContext) {
                    // The gate intent needs the new-task flag for the same reason as runAfter.
                    gate.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(gate);
            } else {
                // 权限都有，直接启动
                context.startActivity(runAfter);
            }
        } else {
            // 版本低于 M，直接启动
            context.startActivity(runAfter);
        }
    }

    /**
     * 开启Activity获取权限，返回需要的结果
     *
     * @param activity      上下文
     * @param runAfter      如果需要运行的意图
     * @param perms         请求的权限列表
     * @param requiredPerms 必需权限标记数组，随意图传给权限门控页
     */
    public static void startForResultWithPermissions(Activity activity, Intent runAfter, String[] perms,
                                                     boolean[] requiredPerms, int requestCode) {
        // A finishing or destroyed activity cannot host a result launch, so the call does nothing
        // then, as it does for a null target.
        if (activity == null || activity.isFinishing() || activity.isDestroyed() || runAfter == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 检查模式：列表中所有权限都必须已授予
            boolean needRequest = anyPermissionMissing(perms);

            if (needRequest) {
                String tag = PermissionGateActivity.TAG;
                Intent gate = new Intent(activity, PermissionGateActivity.class);
                gate.putExtra(PermissionGateActivity.extraPermissions, perms);
                gate.putExtra(PermissionGateActivity.extraIntent, runAfter);
                // The gate is started for a result under the same requestCode it carries as an
                // extra, so the caller's onActivityResult sees that code from the gate.
                gate.putExtra(PermissionGateActivity.extraRequestCode, requestCode);
                gate.putExtra(PermissionGateActivity.extraGrantedFlags, requiredPerms);
                activity.startActivityForResult(gate, requestCode);
            } else {
                // 权限都有，直接启动
                activity.startActivityForResult(runAfter, requestCode);
            }
        } else {
            // 版本低于 M，直接启动
            activity.startActivityForResult(runAfter, requestCode);
        }
    }

    /**
     * Turns permission names into one string of readable labels joined by a separator, skipping
     * unknown names and repeated labels. An empty array gives an empty string, and a null element
     * throws.
     */
    public static String buildPermissionText(String[] permission) {
        StringBuilder sb = new StringBuilder();
        List<String> tempList = new ArrayList<>();
        for (int i = 0; i < permission.length; i++) {
            String perm = permission[i];
            int index;
            // Matches on hashCode first and confirms with equals, so a different name that shares
            // a hash still falls to -1. Ten known names map to indices 0 to 9.
            switch (perm.hashCode()) {
                case -1928411001:
                    index = perm.equals(StringDecoder.decode("", "")) ? 9 : -1;
                    break;
                case -1888586689:
                    index = perm.equals(StringDecoder.decode("", "")) ? 2 : -1;
                    break;
                case -406040016:
                    index = perm.equals(StringDecoder.decode("", "")) ? 3 : -1;
                    break;
                case -63024214:
                    index = perm.equals(StringDecoder.decode("", "")) ? 1 : -1;
                    break;
                case -5573545:
                    index = perm.equals(StringDecoder.decode("", "")) ? 7 : -1;
                    break;
                case 463403621:
                    index = perm.equals(StringDecoder.decode("", "")) ? 5 : -1;
                    break;
                case 603653886:
                    index = perm.equals(StringDecoder.decode("", "")) ? 8 : -1;
                    break;
                case 1271781903:
                    index = perm.equals(StringDecoder.decode("", "")) ? 0 : -1;
                    break;
                case 1365911975:
                    index = perm.equals(StringDecoder.decode("", "")) ? 4 : -1;
                    break;
                case 1831139720:
                    index = perm.equals(StringDecoder.decode("", "")) ? 6 : -1;
                    break;
                default:
                    index = -1;
                    break;
            }
            int strId = -1;
            // Indices 1 and 2, 3 and 4, and 8 and 9 share one label per pair, so each pair is
            // written once. Any other index leaves strId at -1 and the entry is skipped.
            switch (index) {
                case 0: {
                    strId = R.string.ffssrr;
                    break;
                }
                case 1:
                case 2: {
                    strId = R.string.ffssss;
                    break;
                }
                case 3:
                case 4: {
                    strId = R.string.ffssxx;
                    break;
                }
                case 5: {
                    strId = R.string.ffssqq;
                    break;
                }
                case 6: {
                    strId = R.string.ffsstt;
                    break;
                }
                case 7: {
                    strId = R.string.ffssuu;
                    break;
                }
                case 8:
                case 9: {
                    strId = R.string.ffsspp;
                    break;
                }
            }
            if (strId == -1) {
                continue;
            }
            String str = ResourceHelper.getInstance().getString(strId);
            // Duplicates are judged by the resolved text, so two resources with identical text are
            // also merged.
            if (tempList.contains(str)) {
                continue;
            }
            sb.append(ResourceHelper.getInstance().getString(strId));
            tempList.add(str);
            // The separator is added unless this entry is the array's last element. Example: {X,
            // Y, X}, where X and Y have different labels, gives labelX, separator, labelY,
            // separator; the final X is skipped as a repeat, so the text ends with a separator.
            if (i != permission.length - 1) {
                sb.append(StringDecoder.decode("", ""));
            }
        }
        String str = sb.toString();
        // Only text ending with this decoded suffix is passed through c_2.e with 1 and 0; any
        // other text returns as built.
        if (str.endsWith(StringDecoder.decode("", ""))) {
            str = twitter4j.c_2.e(str, 1, 0);
        }
        return str;
    }

    /**
     * Reads the app-wide notification switch through AppRuntime.application. Any exception,
     * including one from an unset application, yields false.
     */
    public static boolean isNotificationEnabled() {
        try {
            return NotificationManagerCompat.from(AppRuntime.application).areNotificationsEnabled();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns true only when the check completes and reports not granted. After a Throwable the
     * permission counts as granted, so a failing check never routes a launch through the gate; the
     * failure is reported to UrlHelper.logError under code 2007 with the exception message
     * appended.
     */
    public static boolean isPermissionMissing(String perm) {
        boolean hasPermission = true;
        try {
            hasPermission = PermissionChecker.checkSelfPermission(
                    AppRuntime.application.getApplicationContext(), perm)
                    == PermissionChecker.PERMISSION_GRANTED;
        } catch (Throwable e) {
            e.printStackTrace();
            // 记录异常用于监控
            String content = StringDecoder.decode("", "") + e.getMessage();
            UrlHelper.logError(2007, 0, content);

            // 检查异常时视为已授予
            hasPermission = true;
        }
        return !hasPermission;
    }

    /**
     * Stops at the first missing permission; an empty array yields false, meaning there is nothing
     * to request.
     */
    public static boolean anyPermissionMissing(String[] permissions) {
        for (String perm : permissions) {
            if (isPermissionMissing(perm)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 检查必需权限是否全部有权限
     *
     * @param permissions 权限列表
     * @param required    必需标记列表，true表示该权限必须授予；为null时全部视为必需
     * @return true表示有必需权限未授予
     */
    public static boolean anyRequiredMissing(String[] permissions, boolean[] required) {
        // requiredPerms must be null or at least as long as permissions, or indexing throws.
        for (int i = 0; i < permissions.length; i++) {
            String perm = permissions[i];
            // 该权限是否为必需权限
            boolean isRequired = required != null ? required[i] : true;
            // isPermissionMissing runs before the required flag is tested, so an optional entry is
            // still checked and can still trigger an error report.
            if (isPermissionMissing(perm) && isRequired) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shows a modal prompt that names the permissions as text. Confirm and Cancel both dismiss it
     * and open the package Uri screen for a result under requestCode; Exit dismisses it and
     * finishes the activity only when finishIfFail is true.
     */
    public static void showPermissionDialog(final Activity activity, final String[] permission,
                                            final boolean finishIfFail,
                                            final int requestCode,
                                            final PermissionDialogListener listener) {
        final SafeDialog dialog = new SafeDialog(activity, R.style.kkrr);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.ttuu);
        // Neither an outside touch nor the back key closes it, so the user must press one of the
        // three buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        lp.x = 0;
        lp.y = 0;
        // Fixed 288 dp width, centred on screen, with the height following the content.
        lp.width = DisplayUtils.dpToPx(288.0F);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        LMTextView contentTxt = (LMTextView) dialog.findViewById(R.id.ffzznn);
        TextView confirmTxt = (LMTextView) dialog.findViewById(R.id.ffzzmm);
        dialog.findViewById(R.id.ffzzkk);
        TextView exitTxt = (LMTextView) dialog.findViewById(R.id.ffzzjj);
        TextView cancelTxt = (LMTextView) dialog.findViewById(R.id.ffzzll);

        String permissionText = buildPermissionText(permission);
        // The label list from buildPermissionText is inserted into the ffttbb format string.
        contentTxt.setAppText(ResourceHelper.getInstance().getFormattedString(R.string.ffttbb, permissionText));

        confirmTxt.setOnClickListener(new ConfirmClickListener(dialog, activity, requestCode, null));

        // 退出
        exitTxt.setOnClickListener(new ExitAppClickListener(dialog, finishIfFail, activity, null));

        cancelTxt.setOnClickListener(new CancelClickListener(dialog, activity, requestCode, null));

        // Showing is skipped for a finishing activity, and any exception from show is caught, so a
        // window that has gone away does not crash the caller.
        if (!activity.isFinishing()) {
            try {
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens the screen for the decoded action with the data Uri TAG plus the name from
     * MediaUtils.getPackageName2(). If no activity handles the intent, startActivity throws and
     * the exception reaches the caller.
     */
    public static void launchPackageUri(final Activity activity) {
        Intent intent = new Intent(StringDecoder.decode("", ""));
        String prefix = TAG;
        String baseName = VersionInfo.BASE_NAME;
        Uri uri = Uri.parse(prefix + MediaUtils.getPackageName2());
        intent.setData(uri);
        activity.startActivity(intent);
    }

    /**
     * Same intent as launchPackageUri but started for a result, so the activity's onActivityResult
     * receives requestCode when the user comes back; the dialog's Confirm and Cancel buttons use
     * this.
     */
    public static void launchPackageUriForResult(final Activity activity, int requestCode) {
        Intent intent = new Intent(StringDecoder.decode("", ""));
        String prefix = TAG;
        String baseName = VersionInfo.BASE_NAME;
        Uri uri = Uri.parse(prefix + MediaUtils.getPackageName2());
        intent.setData(uri);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 携带包名与 uid 启动页面，失败时改用包名 Uri 启动
     */
    public static void launchWithPackageExtras(final Context context) {
        // Puts the package name and the uid under two pairs of keys and starts the intent.
        try {
            Intent intent = new Intent();
            intent.setAction(StringDecoder.decode("", ""));
            intent.putExtra(StringDecoder.decode("", ""), context.getPackageName());
            intent.putExtra(StringDecoder.decode("", ""), context.getApplicationInfo().uid);
            intent.putExtra(StringDecoder.decode("", ""), context.getPackageName());
            intent.putExtra(StringDecoder.decode("", ""), context.getApplicationInfo().uid);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // 降级方案
            Intent intent = new Intent();
            intent.setAction(StringDecoder.decode("", ""));
            intent.setData(Uri.fromParts(StringDecoder.decode("", ""), context.getPackageName(), null));
            context.startActivity(intent);
        }
    }

    // The forms the callers use for the methods above.

    public static boolean areNotificationsEnabled() {
        // Delegates to isNotificationEnabled and keeps its false-on-error result.
        return isNotificationEnabled();
    }

    /**
     * Events the three dialog buttons report: onCancelled from Cancel, onFinish from Exit and
     * onConfirm from Confirm. Each is called after the dialog is dismissed, and for Cancel and
     * Confirm after the package screen is launched.
     */
    public interface PermissionDialogListener {

        void onCancelled();

        void onFinish();

        void onConfirm();

    }

    /**
     * Adds no methods of its own; an implementer must still supply onRequestPermissionsResult from
     * the ActivityCompat callback.
     */
    public interface PermissionCallbacks extends ActivityCompat.OnRequestPermissionsResultCallback {

    }

}

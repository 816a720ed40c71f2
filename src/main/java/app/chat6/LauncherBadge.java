package app.chat6;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import app.settings3.PrefsStore;
import app.strings.StringFog;

public class LauncherBadge {
    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
        StringFog.decrypt("", "");
    }

    /**
     * 更新BADGE
     */
    public static void updateBadge(Context context, int badgeNumber) {
        if (PrefsStore.getInstance(context).getBoolean(PrefsStore.badgeKey, false)) {
            return;
        }
        try {
            if (badgeNumber > 0) {
                badgeNumber = Math.max(0, Math.min(badgeNumber, 99));
            } else {
                badgeNumber = 0;
            }
            if (Build.MANUFACTURER.equalsIgnoreCase(StringFog.decrypt("", ""))) {
                sendActionBadge(context, badgeNumber);
            } else if (Build.MANUFACTURER.toLowerCase().contains(StringFog.decrypt("", "")) || Build.MANUFACTURER.toLowerCase().contains(StringFog.decrypt("", ""))) {
                sendExtraBadge(context, badgeNumber);
            } else if (Build.MANUFACTURER.toLowerCase().contains(StringFog.decrypt("", ""))) {
                sendComponentBadge(context, badgeNumber);
            } else if (Build.MANUFACTURER.toLowerCase().contains(StringFog.decrypt("", ""))) {
                sendBundleBadge(context, badgeNumber);
            } else if (Build.MANUFACTURER.toLowerCase().contains(StringFog.decrypt("", ""))) {
                sendProviderBadge(context, badgeNumber);
            } else if (Build.MANUFACTURER.toLowerCase().contains(StringFog.decrypt("", ""))) {
                return;
            } else if (Build.MANUFACTURER.toLowerCase().contains(StringFog.decrypt("", ""))) {
                sendLaunchBadge(context, badgeNumber);
            } else if (Build.BRAND.equals(StringFog.decrypt("", "")) || Build.BRAND.equals(StringFog.decrypt("", "")) || Build.MANUFACTURER.toLowerCase().contains(StringFog.decrypt("", ""))) {
                sendBundleBadge(context, badgeNumber);
            } else {
                StringFog.decrypt("", "");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送两次广播
     */
    public static void sendComponentBadge(Context context, int badgeCount) {
        try {
            Intent intent = new Intent(StringFog.decrypt("", ""));
            ComponentName componentName = new ComponentName(context.getPackageName(), getLauncherClassName(context));
            intent.putExtra(StringFog.decrypt("", ""), componentName.flattenToShortString());
            intent.putExtra(StringFog.decrypt("", ""), badgeCount);
            context.sendBroadcast(intent);

            Intent intent2 = new Intent(StringFog.decrypt("", ""));
            intent2.putExtra(StringFog.decrypt("", ""), context.getPackageName());
            intent2.putExtra(StringFog.decrypt("", ""), badgeCount);
            context.sendBroadcast(intent2);

        } catch (Exception e) {
            e.printStackTrace();
            PrefsStore.getInstance(context).recordError();
        }
    }

    /**
     * PROVIDER方式
     */
    public static void sendProviderBadge(Context context, int badgeCount) {
        try {
            Bundle localBundle = new Bundle();
            localBundle.putInt(StringFog.decrypt("", ""), badgeCount);
            context.getContentResolver().call(Uri.parse(StringFog.decrypt("", "")), StringFog.decrypt("", ""), String.valueOf(badgeCount), localBundle);
        } catch (Exception e) {
            PrefsStore.getInstance(context).recordError();
        }
    }

    /**
     * action方式
     */
    public static void sendActionBadge(Context context, int badgeCount) {
        String launcherClassName = getLauncherClassName(context);
        if (launcherClassName == null) {
            return;
        }

        try {
            boolean isShow = (badgeCount != 0);
            Intent intent = new Intent();
            intent.setAction(StringFog.decrypt("", ""));
            intent.putExtra(StringFog.decrypt("", ""), isShow);
            intent.putExtra(StringFog.decrypt("", ""), launcherClassName);
            intent.putExtra(StringFog.decrypt("", ""), String.valueOf(badgeCount));
            intent.putExtra(StringFog.decrypt("", ""), context.getPackageName());
            context.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
            PrefsStore.getInstance(context).recordError();
        }
    }

    /**
     * 广播方式
     */
    public static void sendExtraBadge(Context context, int badgeCount) {
        try {
            String launcherClassName = getLauncherClassName(context);
            if (launcherClassName == null) {
                return;
            }
            Intent intent = new Intent(StringFog.decrypt("", ""));
            intent.putExtra(StringFog.decrypt("", ""), badgeCount);
            intent.putExtra(StringFog.decrypt("", ""), context.getPackageName());
            intent.putExtra(StringFog.decrypt("", ""), launcherClassName);
            context.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
            PrefsStore.getInstance(context).recordError();
        }
    }

    public static void sendLaunchBadge(Context context, int badgeCount) {
        try {
            Intent intent = new Intent(StringFog.decrypt("", ""));
            intent.putExtra(StringFog.decrypt("", ""), context.getPackageName()); //包名
            String launchClassName = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()).getComponent().getClassName();
            intent.putExtra(StringFog.decrypt("", ""), launchClassName);
            intent.putExtra(StringFog.decrypt("", ""), badgeCount); //未读数
            context.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
            PrefsStore.getInstance(context).recordError();
        }
    }

    public static void sendBundleBadge(Context context, int badgeCount) {

        try {
            Bundle localBundle = new Bundle();
            localBundle.putString(StringFog.decrypt("", ""), context.getPackageName()); //包名
            String launchClassName = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()).getComponent().getClassName();
            localBundle.putString(StringFog.decrypt("", ""), launchClassName);
            localBundle.putInt(StringFog.decrypt("", ""), badgeCount); //未读数
            context.getContentResolver().call(Uri.parse(StringFog.decrypt("", "")), StringFog.decrypt("", ""), null, localBundle);
        } catch (Exception e) {
            e.printStackTrace();
            PrefsStore.getInstance(context).recordError();
        }
    }


    public static String getLauncherClassName(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            String launcherPackageName;
            Intent intent = new Intent(StringFog.decrypt("", ""));
            intent.setPackage(context.getPackageName());
            intent.addCategory(StringFog.decrypt("", ""));
            ResolveInfo resolveInfo = pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (resolveInfo == null) {
                resolveInfo = pm.resolveActivity(intent, 0);
            }

            launcherPackageName = resolveInfo.activityInfo.name;
            return launcherPackageName;
        } catch (Exception e) {
            e.printStackTrace();
            PrefsStore.getInstance(context).recordError();
            return "";
        }
    }

}

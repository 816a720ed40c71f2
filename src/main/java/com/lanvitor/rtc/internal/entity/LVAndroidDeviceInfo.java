/*
 * Static helpers gather device and app facts: CPU name and total memory read from files, supported
 * ABIs, SDK level, brand, model, app version code and a network class code. Most helpers depend on
 * the static context, which setContext must set first, and memoryKb caches the memory value after
 * its first successful read. isAppForeground compares the current process name with the top task's
 * package. When the app looks backgrounded, it registers lifecycle callbacks that notify the
 * native bridge on the next activity resume and then unregister themselves.
 */
package com.lanvitor.rtc.internal.entity;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import app.format.TextHelper;
import app.audio.AnimationHost;
import app.util2.ChatUtils;

import com.lanvitor.rtc.internal.jnibridge.LVJNIBridge;
import com.lanvitor.rtc.internal.src.Logging;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/*
 * Gathers the Android platform info.
 */
public class LVAndroidDeviceInfo {
  private static final String TAG = ChatUtils.decode("", "");
  /**
   * Set by setContext. appPackageName, netType, getAppProcessName and the foreground helpers use
   * it without a null check, while appVersion checks it.
   */
  private static Context context;
  /**
   * 1 is the not-yet-read value; getMemoryKb treats only values above 1 as cached.
   */
  private static float memoryKb = 1;
  
  public LVAndroidDeviceInfo() {
  }

  /*
   * Setup Context
   */
  public static void setContext(Context c) {
    context = c;
  }

  public static String cpu() {
      String cpuInfo = null;
      String line = null;
      BufferedReader bufferedReader = null;
      FileReader fileReader = null;
      try {
          fileReader = new FileReader(ChatUtils.decode("", ""));
          bufferedReader = new BufferedReader(fileReader);
          while ((line = bufferedReader.readLine()) != null) {
              if (line.contains(ChatUtils.decode("", ""))) {
                  // Takes the trimmed text after the first separator on the first line containing
                  // the marker, then stops scanning.
                  cpuInfo = line.split(ChatUtils.decode("", ""))[1].trim();
                  break;
              }
          }
      } catch (IOException e) {
          // a failed read leaves the last line read as the result
          cpuInfo = line;
      } finally {
          if (bufferedReader != null) {
              try {
                  bufferedReader.close();
              } catch (IOException e) {
                  e.printStackTrace();
              }
          }
          if (fileReader != null) {
              try {
                  fileReader.close();
              } catch (IOException e) {
                  e.printStackTrace();
              }
          }
      }
      // Falls back to Build.HARDWARE when no line matched or the result is empty.
      if (!TextUtils.isEmpty(cpuInfo)) {
          return cpuInfo;
      } else {
          return Build.HARDWARE;
      }
  }

  public static float memoryUsage() {
    return 0;
  }

    /**
     * Returned as is by cpuUsage(); nothing in this class assigns it, so it stays 0 unless it is
     * set from outside.
     */
    public static float cpuUsage = 0;

    public static float cpuUsage() {
        return cpuUsage;
    }

    private static float getMemoryKb() {
        if (memoryKb > 1) {
            return memoryKb;
        }
        try {
            String path = ChatUtils.decode("", "");
            FileReader fr = new FileReader(path);
            BufferedReader br = new BufferedReader(fr, 8192);
            String line = null;
            line = br.readLine();
            // Uses the second token of the first line as the size. A missing line, a short split
            // or a non-numeric token lands in the catch and leaves memoryKb unchanged.
            String[] arrayOfString = line.split(ChatUtils.decode("", ""));
            line = arrayOfString[1];
            br.close();
            if (line != null) {
                memoryKb = Float.valueOf(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return memoryKb;
    }


  public static String gpu() {
    return null;
  }

  public static String cameraInfo() {
    return null;
  }

  public static String abis() {
    List<String> abiLists = new ArrayList<String>();
    abiLists.addAll(Arrays.asList(Build.SUPPORTED_ABIS));
    int count = abiLists.size();

    if (count == 0) {
      return null;
    }

    StringBuilder abis = new StringBuilder();

    // Joins with single spaces, so arm64-v8a and armeabi-v7a give "arm64-v8a armeabi-v7a".
    for (int i = 0; i < count; i++) {
      abis.append(abiLists.get(i));
      if (i != count - 1) {
        abis.append(" ");
      }
    }

    return abis.toString();
  }

  public static String systemVersion() {
    return TextHelper.appendIntAndString(new StringBuilder(), Build.VERSION.SDK_INT, ""); // SDK版本；
  }

  public static String brand() {
    return Build.BRAND;
  }

  public static String model() {
    return Build.MODEL;
  }

  public static String appPackageName() {
    return context.getPackageName();
  }


  public static String memory() {
    // Divides by 1048576 and rounds up, so 3,900,000 gives 3.72 and then 4. Before a successful
    // read memoryKb is 1, which still rounds up to 1.
    int mem = (int)Math.ceil(new Float(getMemoryKb() / 1048576).doubleValue());
    return new StringBuilder().append(mem).append(ChatUtils.decode("", "")).toString();
  }

  public static String appVersion() {
      if (context != null) {
          PackageManager pm = context.getPackageManager();
          try {
              PackageInfo pInfo = pm.getPackageInfo(context.getPackageName(), 0);
              // Returns the integer versionCode as text; a lookup failure or a null context falls
              // through to the decoded default.
              return Integer.toString(pInfo.versionCode);
          } catch (Exception e) {
              e.printStackTrace();
          }
      }
      return ChatUtils.decode("", "");
  }

  public static int netType() {
    ConnectivityManager manager = (ConnectivityManager) context.getSystemService(ChatUtils.decode("", ""));
    // 9 is kept when there is no manager, no connected network, a type other than Wi-Fi (1) or
    // mobile (0), or a mobile subtype not listed below.
    int type = 9;
    if (manager != null) {
      NetworkInfo info = manager.getActiveNetworkInfo();
      if (info != null && info.isConnected()) {
        // For example, a connected mobile network with subtype 13 yields 4, and one with subtype 3
        // yields 3.
        if (info.getType() == 1) {
          type = 1;
        } else if (info.getType() == 0) {
          // mobile subtypes grouped into 2G / 3G / 4G
          switch (info.getSubtype()) {
            case 1:
            case 2:
            case 4:
            case 7:
            case 11:
            case 16:
              type = 2;
              break;
            case 3:
            case 5:
            case 6:
            case 8:
            case 9:
            case 10:
            case 12:
            case 14:
            case 15:
            case 17:
              type = 3;
              break;
            case 13:
            case 18:
              type = 4;
              break;
            default:
              break;
          }
        }
      }
    }
    return type;
  }

  public static int micStatus() {
    return 1;
  }

  private static String configPath() {
    // Null when the directory lookup returns null.
    File file = AnimationHost.getDirectory(context, AnimationHost.CONFIG);
    if (file != null) {
      return file.getAbsolutePath();
    }
    return null;
  }


  // 返回是否在前台
  private static boolean isAppForeground(){
    String mProcessName = getAppProcessName();
    // An unknown process name is treated as foreground, so no callbacks are registered.
    if (TextUtils.isEmpty(mProcessName)) {
      Logging.d(TAG, ChatUtils.decode("", ""));
      return true;
    }
    ActivityManager manager = (ActivityManager) context.getSystemService(ChatUtils.decode("", ""));
    boolean isForeground = true;
    try {
      // Only the top task is fetched. The app counts as foreground only when its process name
      // equals that task's top activity package, so a process whose name differs from the package
      // reads as background. Any exception, such as an empty list, keeps the default of true.
      List<ActivityManager.RunningTaskInfo> tasksInfo = manager.getRunningTasks(1);
      ComponentName cn = tasksInfo.get(0).topActivity;
      isForeground = mProcessName.equals(cn.getPackageName());
      Logging.d(TAG, ChatUtils.decode("", "") + isForeground + ChatUtils.decode("", "") + mProcessName + ChatUtils.decode("", "") + cn.getPackageName());

      // 如果apk是在后台启动，注册Activity生命周期
      if(!isForeground){
        registerActivityLifecycleCallback();
      }
    } catch (Exception e) {
      Logging.d(TAG, ChatUtils.decode("", "") + e.getMessage());
    }
    return isForeground;
  }

  public static String getAppProcessName(){
    int pid = android.os.Process.myPid();
    ActivityManager mngr = (ActivityManager) context.getSystemService(ChatUtils.decode("", ""));
    try {
      // Finds the entry for this pid; no match, or any exception such as a null list, yields an
      // empty string.
      List<ActivityManager.RunningAppProcessInfo> runningAppProcessesList = mngr.getRunningAppProcesses();
      for ( ActivityManager.RunningAppProcessInfo procinfo : runningAppProcessesList ){
        if (procinfo.pid == pid) {
          return procinfo.processName;
        }
      }
    }catch (Exception e){
      Logging.d(TAG, ChatUtils.decode("", "") + e.getMessage());
    }

    return "";
  }

  // 添加Activity生命周期回调
  private static boolean isLifecycleCallbackRegited = false;

  private static void registerActivityLifecycleCallback(){
    Logging.d(TAG, ChatUtils.decode("", ""));
    // The class lock plus the flag keep register and unregister paired, so the callbacks are added
    // at most once at a time.
    synchronized (LVAndroidDeviceInfo.class){
      if (isLifecycleCallbackRegited) return;
      isLifecycleCallbackRegited = true;
      // The callbacks attach to the Application, so they see resumes of every activity in the
      // process.
      Application ctx = (Application) context.getApplicationContext();
      ctx.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }
  }

  private static void unregisterActivityLifecycleCallback(){
    Logging.d(TAG, ChatUtils.decode("", ""));
    synchronized (LVAndroidDeviceInfo.class){

      if (!isLifecycleCallbackRegited) return;
      isLifecycleCallbackRegited = false;

      Application ctx = (Application) context.getApplicationContext();
      ctx.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
    }
  }

  private static Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
      Logging.d(ChatUtils.decode("", ""), ChatUtils.decode("", ""));
      // Reports state 0 to native code on the first resume after registration, then unregisters,
      // so each registration sends one notification.
      LVJNIBridge.appStateChanged(0);

      unregisterActivityLifecycleCallback();
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
  };
}

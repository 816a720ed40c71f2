/*
 * Keeps a process-wide record of activities: a list ordered from bottom to top, a concurrent map
 * from each activity to an integer state, and references to the current and home activity.
 * getInstance builds the single shared object lazily, using double-checked locking. Readers of the
 * list lock on the list itself, which only protects them from writers that take the same lock. The
 * map is read without that lock.
 */
package app.util2;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ActivityStack {
  public static ActivityStack instance;
  public Activity currentActivity;
  /** The home page while it lives (it sets itself here when made and on each new intent). */
  public Activity homeActivity;
  public ArrayList<Activity> activityStack = new ArrayList();
  /**
   * Maps each tracked activity to an integer state. As a ConcurrentHashMap it rejects null keys
   * and values and can be iterated while other threads write to it.
   */
  public Map<Activity, Integer> activityCounts = new ConcurrentHashMap();

  public static ActivityStack getInstance() {
    if(instance == null) {
      synchronized(ActivityStack.class) {
        if(instance == null) {
          instance = new ActivityStack();
        }
      }
    }

    return instance;
  }

  // 统计记录值等于给定值的界面数量
  public int countByState(int state) {
    // Walks the key set and looks each value up again, so a key removed between the two reads
    // yields null and is skipped. For example, states {A:1, B:2, C:1} with state 1 give 2.
    Set<Activity> activities = this.activityCounts.keySet();
    int count = 0;
    if(activities != null) {
      try {
        if(activities.size() > 0) {
          Iterator<Activity> iterator = activities.iterator();

          while(iterator.hasNext()) {
            Activity activity = iterator.next();
            Integer value = this.activityCounts.get(activity);
            if(value != null && value.intValue() == state) {
              count++;
            }
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return count;
  }

  /**
   * Counts map entries, which need not equal the list size that getActivityCount reports.
   */
  public int getTrackedCount() {
    return this.activityCounts.size();
  }
  public int getActivityCount() {
    synchronized(this.activityStack) {
      return this.activityStack.size();
    }
  }

  /**
   * Matches on the simple class name, so classes with the same name in different packages all
   * match. The result is a new list in stack order, empty when nothing matches, and a null name
   * throws.
   */
  public ArrayList<Activity> findActivitiesBySimpleName(String simpleName) {
    ArrayList<Activity> result = new ArrayList();
    synchronized(this.activityStack) {
      Iterator<Activity> iterator = this.activityStack.iterator();
      while(iterator.hasNext()) {
        Activity activity = iterator.next();
        if(simpleName.equals(activity.getClass().getSimpleName())) {
          result.add(activity);
        }
      }
      return result;
    }
  }

  /**
   * The top is the last list element; returns null when the list is empty.
   */
  public Activity getTopActivity() {
    synchronized(this.activityStack) {
      if(this.activityStack.size() == 0) {
        return null;
      } else {
        ArrayList stack = this.activityStack;
        int lastIndex = this.activityStack.size() - 1;
        return (Activity)stack.get(lastIndex);
      }
    }
  }

  /**
   * Returns getName, the binary name, while containsActivity and isTopActivity compare canonical
   * names. A nested class gives Outer$Inner here but Outer.Inner there. Returns an empty string
   * when the list is empty.
   */
  public String getTopActivityName() {
    synchronized(this.activityStack) {
      if(this.activityStack.size() == 0) {
        return "";
      } else {
        ArrayList stack = this.activityStack;
        int lastIndex = this.activityStack.size() - 1;
        return ((Activity)stack.get(lastIndex)).getClass().getName();
      }
    }
  }

  /**
   * Scans every entry without stopping at the first match. A null className throws as soon as the
   * list holds an element.
   */
  public boolean containsActivity(String className) {
    synchronized(this.activityStack) {
      boolean found = false;

      Iterator iterator = this.activityStack.iterator();
      while(iterator.hasNext()) {
          Activity activity = (Activity)iterator.next();
          String canonicalName = activity.getClass().getCanonicalName();
          if(className.equals(canonicalName)) {
              found = true;
          }
      }

      return found;
    }
  }

  /** Whether the activity on top of the stack is of the class with the given canonical name. */
  public boolean isTopActivity(String className) {
    // The lock is held only inside getTopActivity, so the top may change before the comparison. A
    // null className gives false instead of throwing.
    Activity top = getTopActivity();
    return top != null && className != null && className.equals(top.getClass().getCanonicalName());
  }
}

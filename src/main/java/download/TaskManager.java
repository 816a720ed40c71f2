/*
 * Process-wide registry of download tasks keyed by tag and kept in insertion order, plus the
 * holder of their shared pool. getInstance creates the single instance on first use. clearAll
 * detaches the listeners from each task but leaves the tasks in the map.
 */
package download;

import java.util.LinkedHashMap;
import java.util.Map;

public class TaskManager {

    public ExecutorHolder executorHolder;
    public Map<String, DownloadTask<?>> tasks;
    public static TaskManager instance;

    public TaskManager(){
        // 线程池持有者与任务表
        executorHolder = new ExecutorHolder();
        tasks = new LinkedHashMap<>();
    }

    /**
     * Double-checked creation: the lock is taken only while instance is still null.
     */
    public static TaskManager getInstance() {
        if (instance == null) {
            synchronized (TaskManager.class) {
                if (instance == null) {
                    instance = new TaskManager();
                }
            }
        }
        return instance;
    }

    public DownloadTask<?> getTask(String tag) {
        return tasks.get(tag);
    }

    public boolean hasTask(String tag) {
        return tasks.containsKey(tag);
    }

    public DownloadTask<?> removeTask(String tag) {
        return tasks.remove(tag);
    }

    public void clearAll() {
        for (DownloadTask<?> task : tasks.values()) {
            task.listeners.clear();
        }
    }
}

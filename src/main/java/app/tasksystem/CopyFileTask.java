/*
 * Copies a given file onto the resolveFilePath location, the file BannerLoadTask later reads game
 * items from.
 */
package app.tasksystem;

import app.util8.FileUtils;

public class CopyFileTask implements Runnable {
    public final String path;
    public final TaskSystemManager owner;

    public CopyFileTask(TaskSystemManager owner, String path) {
        this.owner = owner;
        this.path = path;
    }

    @Override
    public void run() {
        FileUtils.copyFile(this.path, TaskSystemManager.resolveFilePath(this.owner));
    }
}

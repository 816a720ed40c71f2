/*
 * Holds task list data: a list of TaskEntry and the Entry type whose taskId, title, description,
 * icon URL and reward TaskAdapter2 draws and routes on.
 */
package app.task3;

import java.util.ArrayList;

public class TaskListHolder {
    /**
     * Replaced with an empty list in the constructor, so a new holder never has null entries.
     */
    public ArrayList<TaskEntry> entries = null;

    public TaskListHolder() {
        this.entries = new ArrayList<>();
    }

    public static class Entry {
        public String taskId;
        public String title;
        public String description;
        public String iconUrl;
        public String reward;

        /**
         * Stores the five values the adapter reads; the other arguments are not kept in any field.
         */
        public Entry(String taskId, String title, String description, String iconUrl, String reward, String actionEvent, String actionValue, String id, String page, String spm, int actionType, String rewardType, int state) {
            this.taskId = taskId;
            this.title = title;
            this.description = description;
            this.iconUrl = iconUrl;
            this.reward = reward;
        }
    }

    // a task of the list, as the task list page makes it
    public static class TaskEntry extends Entry {
        public TaskEntry(String taskId, String title, String description, String iconUrl, String reward, String actionEvent, String actionValue, String id, String page, String spm, int actionType, String rewardType, int state) {
            super(taskId, title, description, iconUrl, reward, actionEvent, actionValue, id, page, spm, actionType, rewardType, state);
        }
    }
}

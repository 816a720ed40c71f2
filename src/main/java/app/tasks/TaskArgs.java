package app.tasks;

/** The arguments StatsReporter(TaskArgs) takes (app.util2.StatsReporter); no caller reads a value from them. */
public class TaskArgs {
}

package app.report2;

import java.util.TimerTask;

public class ReportTask extends TimerTask
{
    // 调度器对象
    public final UsageReporter scheduler;

    public ReportTask(UsageReporter scheduler)
    {
        super();

        this.scheduler = scheduler;
    }

    // 执行任务
    @Override
    public void run()
    {
        UsageReporter.report(scheduler);
    }
}

/*
 * Opens the given logger's file handler if it is not yet open and, only when that succeeds, writes
 * out the lines buffered before opening; any exception is swallowed.
 */
package app.logging;

public class LogInitTask implements Runnable
{
    public final FileLogger logger;


    public LogInitTask(FileLogger fileLogger)
    {
        logger = fileLogger;
    }



    @Override
    public void run()
    {
        try
        {
            if (logger.logger == null)
            {
                FileLogger.openFileHandler(logger);
                if (logger.logger != null)
                {
                    FileLogger.flushPending(logger);
                }
            }
        }
        catch (Exception e)
        {

        }
    }
}

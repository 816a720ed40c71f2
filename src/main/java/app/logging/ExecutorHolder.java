/*
 * Holds a shared pool with one named thread, so tasks submitted to EXECUTOR run one at a time in
 * submission order.
 */
package app.logging;

import app.task5.NamedThreadFactory;
import app.util6.StringCodec;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ExecutorHolder
{
    public static ExecutorService EXECUTOR = Executors.newFixedThreadPool(1, new NamedThreadFactory(StringCodec.encode("", "")));
}

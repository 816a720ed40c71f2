package app.logging2;

/**
 * One logging call held in a substitute logger's event queue (app.log3.SubstituteLogger/SubstituteLoggerFactory) while
 * no real logger stands behind it; the recording logger puts it there and it is replayed once the real logger is set.
 */
public class LogRecord2 {
}

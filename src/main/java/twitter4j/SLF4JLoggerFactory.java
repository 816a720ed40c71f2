/*
 * Creates twitter4j loggers, each wrapping an SLF4J logger obtained for the requesting class.
 */
package twitter4j;

final class SLF4JLoggerFactory extends LoggerFactory {
    public SLF4JLoggerFactory() {}

    @Override
    public Logger getLogger(Class<?> clazz) {
        return new SLF4JLogger(org.slf4j.LoggerFactory.getLogger(clazz));
    }
}

/*
 * Holds the processor count the JVM reported when this class initialized.
 */
package concurrent;

public final class CardActionListener {

    /**
     * CPU 核心数
     */

    public static final int CORE_COUNT = Runtime.getRuntime().availableProcessors();

}

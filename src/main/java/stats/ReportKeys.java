package stats;

/** Report keys: the category LiveControlListener reads for its remote switch report. */
public class ReportKeys {
    public static String CATEGORY;
}

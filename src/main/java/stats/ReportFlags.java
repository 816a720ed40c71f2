package stats;

/** Report flags: whether the chat level report is on (ChatMessageHandler reads it). */
public class ReportFlags {
    public static boolean enabled;
}

package live.room;

/**
 * The live room's server calls (contribution, room info, reports); here the kinds of report that the report
 * dialog sends (ReportDialog.setReportData's type).
 */
public class ContributeApi {

    /** What a report is about; getValue() is the type that ReportDialog sends and titles the dialog by. */
    public enum REPORT_TYPE {
        VIDEO(1),
        USER(2),
        BEAM(3),
        OTHERPAGE(4),
        USER_MSG(7),
        FAMILY(10),
        LEGION(15);

        private final int value;

        REPORT_TYPE(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /** Told the answer of a room request (requestRoom). */
    public interface LoadListener {
        void onSuccess(LoadResult result);

        void onError(Exception e);
    }

    /** A room request's answer: its code and the room. */
    public static class LoadResult {
        public int code;
        public GameItem room;
    }
}

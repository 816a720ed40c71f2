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
}

package app.request4;

/** The report dialog's side of the report requests (the dialog implements it; the requests' tasks read the dialog). */
public interface ReportCallbacks {
}

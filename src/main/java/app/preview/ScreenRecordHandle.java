package app.preview;

/**
 * Whom a preview source tells of its screen recording's state (ScreenRecordPreview hands each state change to it).
 */
public interface ScreenRecordHandle {
}

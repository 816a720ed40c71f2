/*
 * Empty UploadCallback, used by StartupTask as the report upload callback.
 */
package app.startup.tasks;

import app.bootstrap.UploadCallback;

public class ResourceSyncStub implements UploadCallback {
}

/*
 * Empty subclass of the AndroidX FileProvider that inherits all of its file-sharing behaviour
 * unchanged.
 */
package app.provider2;

import androidx.core.content.FileProvider;

public class AppFileProvider extends FileProvider {
}

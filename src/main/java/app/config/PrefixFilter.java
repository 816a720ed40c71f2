/*
 * Accepts file names that begin with a fixed prefix, ignoring the directory argument.
 */
package app.config;

import java.io.File;
import java.io.FilenameFilter;

public class PrefixFilter implements FilenameFilter {
	public final String prefix;

	public PrefixFilter(String _prefix) {
		prefix = _prefix;
	}
	
	@Override
	public boolean accept(File dir, String name) {
		return name.startsWith(prefix);
	}
}

/*
 * Copies files and directory trees, with a caller-supplied Decider choosing what happens to
 * targets that already exist. copyPath validates its arguments and passes a file to copyEntry or a
 * directory to copyDirectory. copyDirectory lists one level through listDirectory, copies its
 * files with copyEntry, then recurses into the subdirectories it queued. Both copy methods return
 * 1 to abort the whole walk and 0 otherwise, while copyFile does the byte copy. The name
 * containers expose release, which drops their arrays once iteration is done.
 */
package app.config;

import android.text.TextUtils;

import app.stats3.ReportUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Objects;

/**
 * 文件操作/目录遍历helper
 */
public class FileOps {
	/**
	 * Chunk size in bytes for each read in copyFile.
	 */
	private static final int BUFFER_SIZE = 1024 * 4;

	public interface ReleasableNames extends Iterable<String> {
		public void release();
	}
	
	public interface DirListing extends ReleasableNames {};
	
	public static class NameArray implements ReleasableNames {
		public String[] names = null;

		public NameArray(String[] _names) {
			super();
			Objects.requireNonNull(_names);
			names = _names;
		}

		@Override
		public Iterator<String> iterator() {
			final String[] array = this.names;
			Objects.requireNonNull(array);
			return new Iterator<String>() {
				int index = 0;

				@Override
				public boolean hasNext() {
					return index < array.length;
				}

				@Override
				public String next() {
					return array[index++];
				}

				@Override
				public void remove() {
					throw new UnsupportedOperationException();
				}
			};
		}

		@Override
		public void release() {
			names = null;
		}
		
	}
	
	public static class DirectoryListing extends NameArray implements DirListing {
		public String directory = null;
		public NameArray fileNames = null;
		public NameArray dirNames = null;

		/**
		 * super checks names first, so a null array fails with NullPointerException before the
		 * empty-directory check can throw IllegalArgumentException.
		 */
		public DirectoryListing(String _directory, String _names[]) {
			super(_names);
			directory = _directory;
			if (TextUtils.isEmpty(_directory))
				throw new IllegalArgumentException();
		}
		
		public final boolean containsName(String[] haystack, String needle) {
			for (String name : haystack) {
				if (name.equals(needle))
					return true;
			}
			
			return false;
		}
		
		/**
		 * When dirNames or fileNames is already set, the other becomes the complement of names,
		 * using a linear containsName scan per name. Otherwise each name is classified by checking
		 * it on disk under directory. Example: names [a,b,c] with dirNames [b] gives fileNames
		 * [a,c].
		 */
		public final void classify() {
			if (dirNames != null) {
				if (fileNames == null) {
					if (names != null) {
						if (dirNames.names == null || dirNames.names.length == 0) {
							fileNames = new NameArray(Arrays.copyOf(names, names.length));
						} else {
							ArrayList<String> fileList = new ArrayList<String>();
							for (String name : names) {
								if (!containsName(dirNames.names, name))
									fileList.add(name);
							}
							fileNames = new NameArray(fileList.toArray(new String[fileList.size()]));
						}
					}
				}
			} else {
				if (fileNames != null) {
					if (names != null) {
						if (fileNames.names == null || fileNames.names.length == 0) {
							dirNames = new NameArray(Arrays.copyOf(names, names.length));
						} else {
							ArrayList<String> dirList = new ArrayList<String>();
							for (String name : names) {
								if (!containsName(fileNames.names, name))
									dirList.add(name);
							}
							dirNames = new NameArray(dirList.toArray(new String[dirList.size()]));
						}
					}
				}
			}

			// Also reached when names is null, in which case nothing is classified and the unset
			// arrays stay null.
			if (dirNames == null || fileNames == null) {
				ArrayList<String> dirList = new ArrayList<String>();
				ArrayList<String> fileList = new ArrayList<String>();
				
				if (names == null)
					return;
	
				for (String name : names) {
					File file = new File(directory, name);
					if (file.isDirectory())
						dirList.add(name);
					else
						fileList.add(name);
				}
	
				fileNames = new NameArray(fileList.toArray(new String[fileList.size()]));
				dirNames = new NameArray(dirList.toArray(new String[dirList.size()]));
			}
		}
		
		@Override
		public void release() {
			if (dirNames != null) {
				dirNames.release();
				dirNames = null;
			}
			
			if (fileNames != null) {
				fileNames.release();
				fileNames = null;
			}
			
			names = null;
		}
	}
	
	public interface Decider {
		public abstract class BaseDecider implements Decider {}

		/**
		 * Called for a target that already exists: 1 aborts the whole copy,
		 * 2 deletes the target and copies over it, anything else skips it.
		 */
		public int decide(File path);
	}
	
	public static void copyPath(String from, String to, Decider overwriteDecider) {
		// Null paths throw NullPointerException and empty paths throw IllegalArgumentException; a
		// missing source is silently ignored.
		if (from == null || to == null)
			throw new NullPointerException();
		
		if (from.equals("") || to.equals(""))
			throw new IllegalArgumentException();

		File entry = new File(from);
		if (!entry.exists())
			return;
		
		if (entry.isDirectory())
			copyDirectory(entry, to, overwriteDecider);
		else
			copyEntry(entry, to, overwriteDecider);
	}

	public static DirListing listDirectory(String path) {
		// File.list gives null when the path cannot be listed as a directory, and that becomes a
		// null listing.
		String[] names = new File(path).list();

		if (names != null)
			return new DirectoryListing(path, names);

		return null;
	}

	/**
	 * Returns true only when end of input was reached and the output flushed. A file that cannot
	 * be opened, or an IOException while copying, yields false; any other Throwable closes the
	 * opened streams and is rethrown.
	 */
	public static boolean copyFile(File from, File to) {
		boolean result = false;
		FileInputStream fin = null;
		FileOutputStream fout = null;
		BufferedInputStream bufin = null;
		BufferedOutputStream bufout = null;

		try {
			try {
				fin = new FileInputStream(from);
				fout = new FileOutputStream(to);
			} catch (FileNotFoundException e) {
			}

			// Buffered streams exist only when both files opened, which is why the close paths
			// below branch on fin and fout.
			if (fin != null && fout != null) {
				bufin = new BufferedInputStream(fin);
				bufout = new BufferedOutputStream(fout);

				byte[] buff = new byte[BUFFER_SIZE];
				try {
					for (;;) {
						int len = bufin.read(buff);

						if (-1 == len) {
							bufout.flush();
							result = true;
							break;
						}

						bufout.write(buff, 0, len);
					}
				} catch (IOException e) {
				}
			}
		} catch (Throwable t) {
			// close whatever was opened before passing the error on
			try {
				if (bufout != null)
					bufout.close();
				if (bufin != null)
					bufin.close();
				if (fout != null)
					fout.close();
				if (fin != null)
					fin.close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			throw t;
		}

		if (fin != null && fout != null) {
			try {
				bufout.close();
				bufin.close();
				fout.close();
				fin.close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}

			return result;
		}

		// Reached when only one side opened; whichever unbuffered stream did open is closed.
		try {
			if (fout != null)
				fout.close();
			if (fin != null)
				fin.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return false;
	}

	/**
	 * Returns 1 only when the Decider asks to abort; a copy, a skip and a failure all return 0.
	 */
	public static int copyEntry(File from, String to, Decider overwriteDecider) {
		File toFile = new File(to);
		if (toFile.exists()) {
			int oact = 0;
			// Without a Decider the action is 0, so an existing target is skipped.
			if (overwriteDecider != null)
				oact = overwriteDecider.decide(toFile);
	
			switch (oact) {
			case 2:
				try {
					FileUtils.deleteFile(toFile, true);
				} catch (Exception e) {}
				
				// If deletion left the target behind, the copy is skipped rather than written over
				// it.
				if (toFile.exists())
					return 0;
				
				break;
				
			case 1:
				return 1;
				
			default:
				return 0;
			}
		}
		
		try {
			if (!copyFile(from, toFile)) {
				return 0;
			}
		} catch (Exception e) {
			return 0;
		} catch (Throwable e) {
			return 0;
		}
		
		return 0;
	}
	
	/**
	 * Returns 1 when any Decider call in the tree aborts, otherwise 0. An existing directory at
	 * the target is merged into without asking the Decider; only a non-directory in the way is
	 * offered for replacement.
	 */
	public static int copyDirectory(File from, String to, Decider overwriteDecider) {
		File toFile = new File(to);
		if (toFile.exists() && !toFile.isDirectory()) {
			int oact = 0;
			if (overwriteDecider != null)
				oact = overwriteDecider.decide(toFile);
		
			switch (oact) {
			case 1:
				return 1;
				
			case 0:
				return 0;
				
			case 2:
				break;
				
			default:
				return 0;
			}
			
			try {
				FileUtils.deleteFile(toFile, false);
			} catch (Exception e) {
			} 
			
			if (toFile.exists())
				return 0;
		}
		
		// mkdirs also creates missing parents; if it fails, this subtree is abandoned with 0.
		if (!toFile.exists()) {
			if (!toFile.mkdirs())
				return 0;
		}
		
		DirListing dlist = listDirectory(from.getPath());
		if (dlist == null)
			return 0;
		
		String fhead = ReportUtils.ensureTrailingSeparator(from.getPath());
		String thead = ReportUtils.ensureTrailingSeparator(to);
		
		ReleasableNames rnames = dlist;
		LinkedList<String> backlog = new LinkedList<>();
		try {
			// Files at this level are copied before any subdirectory is entered; the queued
			// subdirectories are then copied recursively in listing order.
			for (String name : rnames) {
				File next = new File(fhead + name);
				if (next.isDirectory()) {
					backlog.offer(name);
					continue;
				}
				
				int eact = copyEntry(next, thead + name, overwriteDecider);
				switch (eact) {
				case 1:
					return 1;
				}
			}
				
		} finally {
			// Runs even on an early abort return, dropping the listing's name array.
			rnames.release();
		}
		
		for (;;) {
			String name = backlog.poll();
			if (name == null)
				return 0;
			
			// A 1 from any subtree stops the remaining backlog and passes the abort up.
			switch (copyDirectory(new File(fhead + name), thead + name, overwriteDecider)) {
			case 1:
				return 1;
			
			default:
				break;
			}
		}
	}
}

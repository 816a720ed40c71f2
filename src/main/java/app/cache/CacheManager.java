/*
 * Locates, names, reads and writes the files of a paged cache. Metadata is loaded once from an
 * index file in an internal root directory, parsed by CacheMeta and kept in m_meta. Its namespace
 * then becomes a subdirectory under both the cache and the external directory. Page and index keys
 * hash the namespace together with the caller's key or number, and the file helpers turn those
 * keys into paths. Every key and path method reads m_meta.namespace, so ensureMetaLoaded or
 * loadMeta must succeed before any of them is called.
 */
package app.cache;

import android.os.Looper;
import android.text.TextUtils;

import app.storage2.StorageDirs;
import util.strings.StringDecoder;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class CacheManager {
	public static final String internalRootName = StringDecoder.decode("","");
	public static final String cacheDirName = StringDecoder.decode("","");
	public static final String externalDirName = StringDecoder.decode("","");
	
	public static final String internalIndexFileName = StringDecoder.decode("","");
	
	
	/**
	 * Shared metadata; its namespace is part of every page and index key and path.
	 */
	public CacheMeta m_meta;
	
	public final void ensureMetaLoaded()
	{
		if(m_meta==null)
		{
			m_meta = loadMeta();
		}
		// When loadMeta yields null, callers get this exception instead of a later
		// NullPointerException on m_meta.namespace.
		if(m_meta==null)
		{
			throw new IllegalStateException(StringDecoder.decode("",""));
		}
	}
	public final void checkNotMainThread()
	{
		// A thread with no Looper gets null here and passes; only the main thread throws.
		if(Looper.myLooper() == Looper.getMainLooper())
		{
			throw new IllegalStateException(StringDecoder.decode("",""));
		}
	}

	// the names the recovery runnables and download callbacks call these under
	public final void prepareRoot()
	{
		ensureMetaLoaded();
	}
	public final void prepareFiles()
	{
		checkNotMainThread();
	}
	public final void ensureRootDir()
	{
		ensureMetaLoaded();
	}
	public final void ensureCacheDir()
	{
		checkNotMainThread();
	}

	
	public final String cachePath()
	{
		File file = StorageDirs.getFilesDirectory(cacheDirName, true, false);
		return file.getAbsolutePath();
	}
	
	public final String externalPath()
	{
		File file = StorageDirs.getFilesDirectory(externalDirName, true, false);
		return file.getAbsolutePath();
	}
	
	public final File externalPageFile(String pageKey,int page)
	{
		// External page files are named by the hash of pageKey's result, so the name is the
		// decimal form of a second hash. Cache files below use the key text itself.
		return new File(externalPath()+File.separator+m_meta.namespace+File.separator+pageKey(pageKey,page).hashCode());
	}
	public final File cachePageFile(String pageKey,int page)
	{
		return new File(cachePath()+File.separator+m_meta.namespace+File.separator+pageKey(pageKey,page));
	}

	// 加载分页缓存元数据
	public synchronized CacheMeta loadMeta()
	{
		if(m_meta!=null)
			return m_meta;
		// A null result from fromJson is stored too, which leaves m_meta null, so the next call
		// reads the index file again.
		return m_meta = CacheMeta.fromJson(readFileText(new File(indexFilePath())));
	}

	public final String indexFilePath()
	{
		return StorageDirs.getFilesDirectory(internalRootName, true, false).getAbsolutePath()+File.separator+internalIndexFileName;
	}

	public final File externalIndexFile(int index)
	{
		return new File(externalPath()+File.separator+m_meta.namespace+File.separator+indexKey(index).hashCode());
	}
	public final File cacheIndexFile(int index)
	{
		return new File(cachePath()+File.separator+m_meta.namespace+File.separator+indexKey(index));
	}

	
	// The key is the hash of the joined parts followed by a suffix
	public final String pageKey(String key,int page)
	{
		// The int hash is written in decimal and can be negative. For example, a hash of -1520
		// gives "-1520" followed by the suffix. Different inputs that share a hash get the same
		// key and therefore the same file.
		return new StringBuffer()
		       .append(m_meta.namespace)
			   .append(StringDecoder.decode("",""))
			   .append(StringDecoder.decode("",""))
			   .append(StringDecoder.decode("",""))
			   .append(key)
			   .append(StringDecoder.decode("",""))
			   .append(StringDecoder.decode("",""))
			   .append(StringDecoder.decode("",""))
			   .append(page)
			   .toString().hashCode()+StringDecoder.decode("","");
	}
	
	public final String indexKey(int index)
	{
		// This uses the same scheme as pageKey but takes no caller key, so an index key depends
		// only on the namespace and the index number.
		return new StringBuffer()
		       .append(m_meta.namespace)
			   .append(StringDecoder.decode("",""))
			   .append(StringDecoder.decode("",""))
			   .append(StringDecoder.decode("",""))
			   .append(StringDecoder.decode("",""))
			   .append(StringDecoder.decode("",""))
			   .append(index)
			   .toString().hashCode()+StringDecoder.decode("","");
	}
	
	
	public final String readFileText(File file)
	{
		// A missing file or a directory yields null. A read error below instead returns whatever
		// text was read before it.
		if(file.isDirectory()||!file.exists())
		{
			return null;
		}
		BufferedReader reader = null;
		StringBuffer sb = new StringBuffer();
		try
		{
			reader = new BufferedReader(new FileReader(file));
			String line = null;
			while((line = reader.readLine())!=null)
			{
				// readLine drops the line breaks, so the lines are joined with no separator.
				sb.append(line);
			}
		}
		catch(IOException e){e.printStackTrace();}
		finally
		{
			if(reader!=null)
				try{reader.close();}catch(IOException e){e.printStackTrace();}
		}
		return sb.toString();
	}
	
	public final boolean writeFileText(File file,String content)
	{
		// TextUtils.isEmpty is also true for null, so null or empty content writes nothing and
		// returns false.
		if(TextUtils.isEmpty(content))
			return false;
		if(file.isDirectory())
		{
			return false;
		}
		if(file.exists())
		{
			// The old file is removed before writing, so if a later step fails, the previous
			// content is gone and false is returned.
			file.delete();
		}
		try
		{
			// This creates any missing parent directories. mkdirs returns false when they already
			// exist, and that result is ignored.
			file.getParentFile().mkdirs();
			file.createNewFile();
		}
		catch(IOException e){e.printStackTrace();return false;}
		
		BufferedWriter writer = null;
		try
		{
			writer = new BufferedWriter(new FileWriter(file));
			writer.write(content);
			writer.flush();
			// The method returns true only after the whole content has been written and flushed;
			// close still runs in the finally block.
			return true;
		}
		catch(IOException e){e.printStackTrace();}
		finally
		{
			if(writer!=null)
				try{writer.close();}catch(IOException e){e.printStackTrace();}
		}
		return false;
	}

}

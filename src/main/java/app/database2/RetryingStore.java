/*
 * Implements RecordStore over a SQLite table whose handle comes from the process-wide
 * DatabaseHelper.instance. Every operation follows the same path: enter the lock, let openDatabase
 * supply or refresh the handle, run one SQLite call, and return a default value (null cursor, 0)
 * when no handle is available. After a disk I/O error it calls reopenDatabase, bumps the shared
 * retryCount, asks waitBeforeRetry for permission, and calls itself again. That recursive call
 * runs while the lock is still held, which works because Java monitors are reentrant. Other SQL
 * errors are printed and logged, and the operation returns its default.
 */
package app.database2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDiskIOException;

import java.util.Iterator;
import java.util.Map;

import app.AppRuntime;
import app.download3.DownloadRecord;
import app.download3.DownloadTask;
import app.format.TextHelper;
import app.util6.StringCodec;

/*
 * Record store backed by SQLite. All operations share one lock, so they are threadsafe
 * within the same process. After a disk I/O error the database is reopened and the
 * operation is retried after a short pause, up to a fixed number of retries.
 */
public class RetryingStore implements RecordStore{
		/**
		 * Current handle, guarded by lock. Only openDatabase and reopenDatabase assign it, and
		 * they leave it null whenever opening fails, so every operation checks it before use.
		 */
		public SQLiteDatabase database;
		public DatabaseHelper helper;
		
		static {
			StringCodec.encode("", "");
		}
		
		/**
		 * Single monitor serialising all database work on this store, including the recursive
		 * retries.
		 */
		public Object lock = new Object();
		
		/**
		 * The helper is created once per process under the DatabaseHelper class lock. If that
		 * throws, helper stays null, openDatabase then catches the resulting exception, and every
		 * operation returns its default.
		 */
		public RetryingStore(Context context) {
			try {
        	// get an SQLiteOpenHelper object for this service. Check if there is an existing one for the process.
					DatabaseHelper local_helper;
					synchronized (DatabaseHelper.class) {
						if (DatabaseHelper.instance == null) {
							DatabaseHelper.instance = new DatabaseHelper(context);
						}
						local_helper = DatabaseHelper.instance;
					}
	        this.helper = local_helper;
			} catch(Exception ex) {
				// cannot use DatabaseHelper
			}
		}

		/**
		 * Shared by all operations of this store and only ever incremented in the code shown.
		 * Because callers increment before asking, counts 1 through 10 pass the check and 11 is
		 * refused.
		 */
		public volatile int retryCount = 0;
		
		/**
		 * Sleeps 300 ms and then allows the retry. An interrupted sleep is printed but still
		 * returns true.
		 */
		public final boolean waitBeforeRetry() {
			if(retryCount > 10) {
				return false;
			}
			else {
				try {
					Thread.sleep(300);
				} catch (InterruptedException e) { e.printStackTrace();
				} catch(Exception ex) {
					ex.printStackTrace();
					logError(ex.getMessage());
				}
				return true;
			}
		}
		
		public final void incrementRetryCount() {
			retryCount++;
		}
		
		/*
		 * methods from RecordStore.java
		 */
		@Override
		public Cursor queryRows(String[] columnNames, String andClause,
								String[] values, String sortOrder) {
			// Passing null as the column list returns all columns. The caller owns the returned
			// cursor and must close it. The cursor is null when no handle is available or an
			// SQLException was caught.
			Cursor cursor = null;
			synchronized(lock) {
				openDatabase();
				try {
					if(database != null)
						cursor = database.query(StringCodec.encode("", ""), null, andClause , values, null, null, sortOrder);
				} catch (SQLiteDiskIOException diskExecption) {
					reopenDatabase();
					++retryCount;
					if(waitBeforeRetry()) {
						queryColumns(null , andClause , values, sortOrder);
					}
				} catch (SQLException e) {
					e.printStackTrace();
					logError(e.getMessage());
				}
				return cursor;
			}
		}

		@Override
		public Cursor queryColumns(String[] columnNames, String andClause,
				String[] values, String sortOrder) {
			Cursor cursor = null;
			synchronized(lock) {
				openDatabase();
				try {
					if(database != null)
						cursor = database.query(StringCodec.encode("", ""), columnNames, andClause , values, null, null, sortOrder);
				} catch (SQLiteDiskIOException diskExecption) {
					reopenDatabase();
					++retryCount;
					if(waitBeforeRetry()) {
						queryColumns(columnNames , andClause , values, sortOrder);
					}
				} catch (SQLException e) {
					e.printStackTrace();
					logError(e.getMessage());
				}
				return cursor;
			}
		}

		@Override
		public long insertRecord(DownloadTask ds) {
			// Values are built before taking the lock, so only the database call itself is
			// serialised.
			ContentValues values = ds.toContentValues();
			synchronized(lock) {
				openDatabase();
				long rowId = 0;
				try {
					if(database != null) {
						// SQLiteDatabase.insert returns -1 on a constraint error, and that value
						// is still copied into ds.rowId.
						rowId = database.insert(StringCodec.encode("", "") , null, values);
						ds.rowId = rowId;
					}
				} catch (SQLiteDiskIOException diskExecption) {
					reopenDatabase();
					++retryCount;
					if(waitBeforeRetry()) {
						rowId = insertRecord(ds);
					}
				} catch (SQLException e) {
					e.printStackTrace();
					logError(e.getMessage());
				}
				return rowId;
			}
		}

		@Override
		public long replaceRecord(DownloadRecord ds) {
			ContentValues values = ds.toContentValues();
			synchronized(lock) {
				openDatabase();
				long rowId = 0;
				try {
					// replace inserts, or deletes a conflicting row and inserts, returning the new
					// row id or -1.
					if(database != null)
						rowId = database.replace(StringCodec.encode("", "") , null, values);
				} catch (SQLiteDiskIOException diskExecption) {
					reopenDatabase();
					++retryCount;
					if(waitBeforeRetry()) {
						rowId = replaceRecord(ds );
					}
				} catch (SQLException e) {
					e.printStackTrace();
					logError(e.getMessage());
				}
				return rowId;
			}
		}

		@Override
		public synchronized int updateRecord(DownloadTask ds) {
			return doUpdate(ds);
		}
		
		public final int doUpdate(DownloadTask tsk) {
			ContentValues values = tsk.toContentValues();
			// The task's rowId is the single bind argument for the where clause. For example, a
			// rowId of 42 is passed as "42".
			String[] strArr = { TextHelper.newBuilder("").append(tsk.rowId).toString() }; 
			String andClause = StringCodec.encode("", "");
			synchronized(lock) {
				openDatabase();
				int count = 0;
				try {
					if(database != null) {
						count = database.update(StringCodec.encode("", "") , values, andClause , strArr);
					}
				} catch (SQLiteDiskIOException diskExecption) {
					reopenDatabase();
					++retryCount;
					if(waitBeforeRetry()) {
						count = doUpdate(tsk);
					}
				} catch (SQLException e) {
					e.printStackTrace();
					logError(e.getMessage());
				}
				return count;
			}
		}

		public final void replaceAll(Map<String, DownloadRecord> map) {
			synchronized(lock) {
				openDatabase();
				try {
					if(database != null) {
						// All replacements commit together. Records that are null in the map are
						// skipped, and an empty map commits an empty transaction.
						database.beginTransaction();
						Iterator<String> itr = map.keySet().iterator();
						while (itr.hasNext()) {
							String key = itr.next();
							DownloadRecord ds = map.get(key);
							if(ds != null) {
								 		// for this to be called, opendatabase must 
								 		// call in a synchronized method before replace
								ContentValues values = ds.toContentValues();
								database.replace(StringCodec.encode("", "") , null, values);
							}
				   } // end while
					 // Marked successful only after the whole loop, so an exception part way
					 // through makes endTransaction roll back every replace. A disk error
					 // therefore retries the full map.
					 database.setTransactionSuccessful();
					}
				} catch(SQLiteDiskIOException serr) {
					reopenDatabase();
					++retryCount;
					if(waitBeforeRetry()) {
						replaceAll(map);
					}
				} catch(SQLException serr) {
					serr.printStackTrace();
					logError(serr.getMessage());
				} finally {
					try {
						if (database != null)
							database.endTransaction();
					} catch (Exception ex) { }
				}
			}
		}
		
		public final SQLiteDatabase openDatabase() {
			try {
				// Reopens only when there is no handle or it was closed, so repeated calls reuse
				// one connection.
				if(database == null || !database.isOpen()) {
					database = helper.getWritableDatabase();
				}
			} catch(Exception ex) {
				database = null;
			}
			return database;
		}
		
		public final SQLiteDatabase reopenDatabase() {
			try {
				if(database != null && database.isOpen()) {
					database.close();
				}
				// Closing first forces getWritableDatabase to hand out a fresh connection instead
				// of the failed one.
				database = helper.getWritableDatabase();
			} catch(Exception ex) {
				database = null;
			}
			return database;
		}
		
		public void deleteExpired() {
			String compareString = StringCodec.encode("", "");
			// records older than 30 days
			long cutoffTime = System.currentTimeMillis() - 30L * 24 * 60 * 60 * 1000;
			String[] strArr1 = { TextHelper.newBuilder("").append(cutoffTime).toString() };  // convert long expiry value to string
			synchronized(lock) {
				openDatabase();
				try {
					if (database != null) {	
						database.delete(StringCodec.encode("", "") , compareString, strArr1);
					}
				} catch (SQLiteDiskIOException diskExecption) {
					reopenDatabase();
					++retryCount;
					if (waitBeforeRetry()) {
						deleteExpired();
					}
				} 
			}
			StringCodec.encode("", "");
		}
		
		public final int deleteByValue(String value) {
			String compareString = StringCodec.encode("", "");
			// The value is sent as a bind argument rather than spliced into the SQL text.
			String[] strArr = { TextHelper.concat("", value) };
			int deleteCount = 0;
			synchronized(lock) {
				openDatabase();
				try {
					if(database != null) {	
						deleteCount = database.delete(StringCodec.encode("", "") , compareString, strArr);
					}
				} catch(SQLiteDiskIOException diskExecption) {
					reopenDatabase();
					++retryCount;
					if(waitBeforeRetry()) {
						deleteByValue(value);
					}
				} catch(SQLException sqerr) {
					sqerr.printStackTrace();
					logError(sqerr.getMessage());
				}
			}
			// Number of rows removed, or 0 when no handle was available or an SQLException was
			// caught.
			return deleteCount;
		}
		
		public final int deleteByKey(String keyId) {
			String compareString = StringCodec.encode("", "");
			// The key is sent as a bind argument, like the value in deleteByValue.
			String[] strArr = { TextHelper.concat("", keyId) }; 
			int deleteCount = 0;
			synchronized(lock) {
				openDatabase();
				try {
					if(database != null) {	
						deleteCount = database.delete(StringCodec.encode("", "") , compareString, strArr);
					}
				} catch(SQLiteDiskIOException diskExecption) {
					reopenDatabase();
					++retryCount;
					if(waitBeforeRetry()) {
						deleteByKey(keyId);
					}
				} catch(SQLException sqerr) {
					sqerr.printStackTrace();
					logError(sqerr.getMessage());
				}
			}
			return deleteCount;
		}
		
		
		/**
		 * getMessage can be null for exceptions created without a message, so this may receive
		 * null.
		 */
		public final void logError(String argi) {
			AppRuntime.logFormatted(2013, 0, argi);
		}
		
		
	
}

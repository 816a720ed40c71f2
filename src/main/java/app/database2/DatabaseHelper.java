package app.database2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.util6.StringCodec;

public class DatabaseHelper extends SQLiteOpenHelper {
	
	// shared instance for the process, created under a lock on this class
    public static DatabaseHelper instance=null;

    // Database Version
    private static final int dbVersion = 1;
    
	public static final String schemaSql;
	
	public static final String extraSchemaSql;

	static {
		StringCodec.encode("", "");
		schemaSql = StringCodec.encode("", "");
		extraSchemaSql = StringCodec.encode("", "");
	}

    /**
     * Make call to the helper's super class constructor to get access to a database
     * If the database doesn't exist, then the callback onCreate will be called...
     */
    public DatabaseHelper(Context context) {
        super(context, StringCodec.encode("", ""), null, dbVersion);
    }

    /**
     * This is the override of SQLiteOpenHelper's onCreate method
     * This method is only called when database is created for the very first time.
     */
    @Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL(
					StringCodec.encode("", "") + DatabaseHelper.schemaSql +
					StringCodec.encode("", "") +
					StringCodec.encode("", "") +
					StringCodec.encode("", "") +
					StringCodec.encode("", "") +
					StringCodec.encode("", "") +
					StringCodec.encode("", "") +
					StringCodec.encode("", "") +
					StringCodec.encode("", "") +
					StringCodec.encode("", "") +
					StringCodec.encode("", "") +
					StringCodec.encode("", "") +
					StringCodec.encode("", "") +
					StringCodec.encode("", "") +
					StringCodec.encode("", "") +
					StringCodec.encode("", "") +
					StringCodec.encode("", "") +
					StringCodec.encode("", "") +
					StringCodec.encode("", "") +
					StringCodec.encode("", "") +
					StringCodec.encode("", "") +
					StringCodec.encode("", "") +
					StringCodec.encode("", "") +
					StringCodec.encode("", "") +
					StringCodec.encode("", "") +
					StringCodec.encode("", "") +
					StringCodec.encode("", "") +
					StringCodec.encode("", "") +
					StringCodec.encode("", "") +
					StringCodec.encode("", "") +
					StringCodec.encode("", "") +
					StringCodec.encode("", "") +
					StringCodec.encode("", "") +
					StringCodec.encode("", "") +
					StringCodec.encode("", "") +
					StringCodec.encode("", "") +
					StringCodec.encode("", "") +
					StringCodec.encode("", "") +
					StringCodec.encode("", "") +
					StringCodec.encode("", "") +
					StringCodec.encode("", "") +
					StringCodec.encode("", "") +
					StringCodec.encode("", "") +
					StringCodec.encode("", "") +
					StringCodec.encode("", "") +
					StringCodec.encode("", "") +
					StringCodec.encode("", "") +
					StringCodec.encode("", "") +
					StringCodec.encode("", "") +
					StringCodec.encode("", "") +
				StringCodec.encode("", "")
					);  
			db.execSQL(
					StringCodec.encode("", "") + DatabaseHelper.extraSchemaSql +
					StringCodec.encode("", "") + 
					StringCodec.encode("", "") + 
					StringCodec.encode("", "") + 
					StringCodec.encode("", "") + 
					StringCodec.encode("", "") + 
					StringCodec.encode("", "") + 
					StringCodec.encode("", "") + 
					StringCodec.encode("", "") + 
					StringCodec.encode("", "") + 
					StringCodec.encode("", "") + 
					StringCodec.encode("", "") + 
					StringCodec.encode("", "") + 
					StringCodec.encode("", "") + 
					StringCodec.encode("", "") + 
					StringCodec.encode("", "") + 
					StringCodec.encode("", "")  +
					StringCodec.encode("", "") + 
					StringCodec.encode("", "") + 
					StringCodec.encode("", "") + 
					StringCodec.encode("", "") + 
					StringCodec.encode("", "") + 
					StringCodec.encode("", "") +
					StringCodec.encode("", "") 
					);
		}

    /**
     * Overridden method.
     * This is called only when the database needs to be upgraded.
     * There are no upgrade steps, so this method is empty.
     */     
    @Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}

  }

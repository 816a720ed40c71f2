/*
 * Handles schema upgrades. onUpgrade runs two execSQL statements, the second naming
 * DBSnsAcDao.TABLENAME, then calls the inherited onCreate so that the creation statements run
 * last.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import util.strings.StringDecoder;

import com.hl.user.account.social.model.db.DBSnsAcDao;

public class DatabaseHelper extends BaseDatabaseHelper {

    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, null);
    }

    /**
     * oldVersion and newVersion are never read, so a jump across several versions runs exactly the
     * same statements as a single step.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        db.execSQL(StringDecoder.decode("", "") + StringDecoder.decode("", "") +
                StringDecoder.decode("", ""));

        db.execSQL(StringDecoder.decode("", "") + StringDecoder.decode("", "") + StringDecoder.decode("", "") +
                DBSnsAcDao.TABLENAME + StringDecoder.decode("", ""));
        onCreate(db);
    }
}

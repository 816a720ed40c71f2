/*
 * Supplies the table-creation half of a SQLiteOpenHelper at schema version 5 and leaves upgrade
 * handling to subclasses. onCreate runs two execSQL statements. Each is built by joining decoded
 * fragments, and the second also splices in DBSnsAcDao.TABLENAME.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import util.strings.StringDecoder;

import com.hl.user.account.social.model.db.DBSnsAcDao;

public abstract class BaseDatabaseHelper extends SQLiteOpenHelper {
    public BaseDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        // SQLiteOpenHelper compares this version with the one stored in the database file to
        // decide whether onCreate or onUpgrade runs.
        super(context, name, factory, 5);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        String taskListSql = StringDecoder.decode("", "");
        db.execSQL(StringDecoder.decode("", "") + taskListSql +
                StringDecoder.decode("", ""));

        String snsAcSql = StringDecoder.decode("", "");
        db.execSQL(StringDecoder.decode("", "") + snsAcSql +
                StringDecoder.decode("", "") + DBSnsAcDao.TABLENAME +
                StringDecoder.decode("", ""));
    }

}

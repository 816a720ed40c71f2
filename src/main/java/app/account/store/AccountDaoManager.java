/*
 * Opens a greenDAO session over one SQLite database file. openSession builds a writable database
 * through DatabaseHelper, registers a DaoConfig for TaskListDao and one for DBSnsAcDao on that
 * same database, and stores the resulting DaoSession in the session field, which subclasses read
 * once the call returns.
 */
package app.account.store;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.hl.user.account.social.model.db.DBSnsAcDao;
import com.valnelor.db.auto_genx.TaskListDao;

import de.greenrobot.dao.internal.DaoConfig;
import app.database.DaoSession;
import app.database.DatabaseHelper;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.identityscope.IdentityScopeType;

import java.util.HashMap;
import java.util.Map;

public class AccountDaoManager {

    /**
     * Null until openSession runs. Each call replaces it with a new session over a freshly opened
     * database.
     */
    public DaoSession session;
    public final Context context;

    public AccountDaoManager(Context context) {
        this.context = context;
    }

    public void openSession(String path) {
        DatabaseHelper helper = new DatabaseHelper(context, path, null);
        SQLiteDatabase db = helper.getWritableDatabase();
        Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> factories = new HashMap<>();
        factories.put((Class) TaskListDao.class, new DaoConfig(db, (Class) TaskListDao.class));
        factories.put((Class) DBSnsAcDao.class, new DaoConfig(db, (Class) DBSnsAcDao.class));
        session = new DaoSession(db, IdentityScopeType.Session, factories);
    }

}

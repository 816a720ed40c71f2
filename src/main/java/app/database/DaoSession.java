/*
 * Builds a greenDAO session that holds one DAO for TaskList and one for DBSnsAcPo. For each entity
 * the constructor copies the shared DaoConfig from the supplied map and gives the copy an identity
 * scope of the requested type. It then creates the DAO against this session and registers it under
 * its entity class so that generic session calls can find it.
 */
package app.database;

import android.database.sqlite.SQLiteDatabase;

import com.hl.user.account.social.model.db.DBSnsAcDao;
import com.hl.user.account.social.model.db.DBSnsAcPo;
import com.valnelor.db.auto_genx.TaskList;
import com.valnelor.db.auto_genx.TaskListDao;

import de.greenrobot.dao.identityscope.IdentityScopeType;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    public final TaskListDao taskListDao;
    public final DBSnsAcDao dbSnsAcDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
         daoConfigMap) {
        super(db);

        DaoConfig taskListDaoConfig = daoConfigMap.get(TaskListDao.class);
        // Copying keeps the identity scope set up next private to this session rather than
        // changing the config held in the shared map. A missing map entry passes null to the copy
        // constructor.
        taskListDaoConfig = new DaoConfig(taskListDaoConfig);
        taskListDaoConfig.initIdentityScope(type);
        DaoConfig dBSnsAcDaoConfig = daoConfigMap.get(DBSnsAcDao.class);
        dBSnsAcDaoConfig = new DaoConfig(dBSnsAcDaoConfig);
        dBSnsAcDaoConfig.initIdentityScope(type);

        taskListDao = new TaskListDao(taskListDaoConfig, this);
        dbSnsAcDao = new DBSnsAcDao(dBSnsAcDaoConfig, this);

        // Registration maps each entity class to its DAO, which AbstractDaoSession looks up for
        // entity-typed calls such as insert or load.
        registerDao(TaskList.class, taskListDao);
        registerDao(DBSnsAcPo.class, dbSnsAcDao);
    }
}

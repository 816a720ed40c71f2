package app.database;

import android.database.sqlite.SQLiteDatabase;

import com.hl.user.account.social.model.db.DBSnsAcDao;
import com.hl.user.account.social.model.db.DBSnsAcPo;
import com.valnelor.db.auto_genx.TaskList;
import com.valnelor.db.auto_genx.TaskListDao;

import de.greenrobot.dao.identityscope.IdentityScopeType;

import java.util.Map;

import daobase.Dao;
import daoconfig.DaoFactory;
import flowresult.TableSchema;

public class DaoSession extends TableSchema {

    public final TaskListDao taskListDao;
    public final DBSnsAcDao dbSnsAcDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends Dao<?, ?>>, DaoFactory>
         daoConfigMap) {
        super(db);

        DaoFactory taskListDaoConfig = daoConfigMap.get(TaskListDao.class);
        taskListDaoConfig = new DaoFactory(taskListDaoConfig);
        taskListDaoConfig.setIdentityScopeType(type);
        DaoFactory dBSnsAcDaoConfig = daoConfigMap.get(DBSnsAcDao.class);
        dBSnsAcDaoConfig = new DaoFactory(dBSnsAcDaoConfig);
        dBSnsAcDaoConfig.setIdentityScopeType(type);

        taskListDao = new TaskListDao(taskListDaoConfig, this);
        dbSnsAcDao = new DBSnsAcDao(dBSnsAcDaoConfig, this);

        ((Map) entityToDao).put(TaskList.class, taskListDao);
        ((Map) entityToDao).put(DBSnsAcPo.class, dbSnsAcDao);
    }
}

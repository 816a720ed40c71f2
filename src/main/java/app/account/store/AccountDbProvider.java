/*
 * Lazily creates one shared SnsAcDbManager and one shared TaskDaoManager for the process, each
 * built from the application context held by AppRuntime.
 */
package app.account.store;

import app.AppRuntime;
import app.util6.StringCodec;

import com.hl.user.account.social.model.db.SnsAcDbManager;

public class AccountDbProvider {

    public static final String lock = StringCodec.decode("", "");
    public static TaskDaoManager taskManager = null;
    public static SnsAcDbManager accountManager = null;

    public static SnsAcDbManager getAccountManager()  {
        // Both getters run their null check and creation under the same lock object, so concurrent
        // first calls do not each build their own manager.
        synchronized (lock){
            if(accountManager == null){
                accountManager = new SnsAcDbManager(AppRuntime.application.getApplicationContext());
            }
        }
        return accountManager;
    }

    public static TaskDaoManager getTaskManager() {
        synchronized (lock){
            if(taskManager == null){
                taskManager = new TaskDaoManager(AppRuntime.application.getApplicationContext());
            }
        }
        return taskManager;
    }
}

/*
 * Holds the shared state of a compiled query: the DAO it runs against, its SQL and string bind
 * parameters, a statement cache, and the creating thread, which QueryBuilder.list checks before
 * running the SQL.
 */
package app.query;

import app.dispatch.StatementCache;
import persistence.Dao;

public abstract class BaseQuery<T> {
    public final Dao<T, ?> dao;
    public final String[] params;
    public final String sql;
    public final StatementCache statement;
    public final Thread ownerThread;

    public BaseQuery(Dao<T, ?> dao, String sql, String[] params) {
        this.dao = dao;
        statement = new StatementCache(dao, 3);
        this.sql = sql;
        this.params = params;
        ownerThread = Thread.currentThread();
    }

    /**
     * Converts bind values to strings in order and keeps nulls, so {5, null, "a"} becomes {"5",
     * null, "a"}.
     */
    public static String[] toStringArray(Object[] values) {
        int length = values.length;
        String[] strings = new String[length];
        for (int i = 0; i < length; i++) {
            Object object = values[i];
            strings[i] = object != null ? object.toString() : null;
        }
        return strings;
    }
}

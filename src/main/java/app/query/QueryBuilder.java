/*
 * Collects where conditions for a DAO and turns them into SQL. list runs a SELECT over all columns
 * with those conditions and loads the matching rows, while build produces a query from a DELETE
 * statement. appendWhere renders the conditions and refills values with their bind arguments,
 * which both methods then pass on as string parameters. Conditions persist between calls, so each
 * call sees every condition added so far.
 */
package app.query;

import android.database.Cursor;

import de.greenrobot.dao.DaoException;
import de.greenrobot.dao.query.WhereCondition;

import persistence.Dao;
import persistence.Property2;

import schema.TableInfo;

import app.util2.ChatUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class QueryBuilder<T> {
    public final Dao<T, ?> dao;
    /**
     * Bind arguments in the order their placeholders appear; rebuilt on every appendWhere call.
     */
    public final List<Object> values;
    public final List<WhereCondition> conditions = new ArrayList<WhereCondition>();

    public QueryBuilder(Dao<T, ?> dao) {
        this.dao = dao;
        this.values = new ArrayList<Object>();
    }

    /**
     * Joins the conditions with AND after a single WHERE; hasPrevious is false only before the
     * first element, so no AND comes first. With no conditions nothing is appended and values
     * stays empty.
     */
    public final void appendWhere(StringBuilder whereBuilder, String tableAlias) {
        this.values.clear();
        if (!conditions.isEmpty()) {
            whereBuilder.append(" WHERE ");
            ListIterator<WhereCondition> conditionIterator = conditions.listIterator();
            while (conditionIterator.hasNext()) {
                if (conditionIterator.hasPrevious()) {
                    whereBuilder.append(" AND ");
                }
                WhereCondition condition = conditionIterator.next();
                condition.appendTo(whereBuilder, tableAlias);
                List<Object> paramValues = values;
                condition.appendValuesTo(paramValues);
            }
        }
    }

    /**
     * Adds the given conditions in order. Each property condition in parms must be one of the
     * DAO's own properties, compared by identity, or DaoException is thrown and conditions added
     * before it stay in the list. When dao is null the check is skipped.
     */
    public QueryBuilder<T> where(WhereCondition where, WhereCondition... parms) {
        conditions.add(where);
        for (WhereCondition condition : parms) {
            if (condition instanceof WhereCondition.PropertyCondition) {
                Property2 property = ((WhereCondition.PropertyCondition) condition).property;
                Dao<T, ?> ctx = dao;
                if (ctx != null) {
                    boolean validProperty = false;
                    Property2[] allProperties = ctx.config.properties;
                    int size = allProperties.length;
                    for (int idx = 0; idx < size; idx++) {
                        if (property == allProperties[idx]) {
                            validProperty = true;
                            break;
                        }
                    }
                    if (!validProperty) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("Property '");
                        sb.append(property.name);
                        sb.append("' is not part of ");
                        sb.append(dao);
                        throw new DaoException(sb.toString());
                    }
                }
            }
            conditions.add(condition);
        }
        return this;
    }

    public List<T> list() {
        TableInfo tableInfo = dao.config.statements;
        // The SELECT-all SQL with alias T is built once and cached on the shared TableInfo.
        if (tableInfo.selectAll == null) {
            tableInfo.selectAll = ChatUtils.buildSelectSql(tableInfo.tableName, "T", tableInfo.allColumns);
        }
        String sqlTemplate = tableInfo.selectAll;
        StringBuilder finalSqlBuilder = new StringBuilder(sqlTemplate);
        appendWhere(finalSqlBuilder, "T");
        String finalSql = finalSqlBuilder.toString();
        Dao<T, ?> dao2 = dao;
        Object[] paramsArray = values.toArray();
        LimitQuery<T> limitQuery = (LimitQuery<T>) new LimitQuery.Prepared<>(dao2, finalSql, BaseQuery.toStringArray(paramsArray), -1, -1).prepare();

        LimitQuery<T> typedQuery = limitQuery;

        if (Thread.currentThread() != typedQuery.ownerThread) {
            throw new DaoException("Method may be called only in owner thread, use forCurrentThread to get an instance for this thread");
        }
        // Rows are loaded through the statement cache's target DAO, and the cursor is closed even
        // if loading throws.
        Cursor cursor = typedQuery.dao.db.rawQuery(typedQuery.sql, typedQuery.params);
        try {
            return ((Dao<T, ?>) typedQuery.statement.target).loadAll(cursor);
        } finally {
            cursor.close();
        }
    }

    public Query<T> build() {
        String tableName = dao.config.tableName;
        String deleteSql = ChatUtils.buildDeleteSql(tableName, null);
        StringBuilder deleteBuilder = new StringBuilder(deleteSql);
        appendWhere(deleteBuilder, "T");
        String finalSql = deleteBuilder.toString();

        // Conditions are rendered with alias T, which is rewritten to the table name for the
        // DELETE statement, so T.'NAME' becomes MESSAGE.'NAME' for a table named MESSAGE.
        String resolvedSql = finalSql.replace("T.'", tableName + ".'");

        Dao<T, ?> dao2 = dao;
        Object[] paramsArray = values.toArray();
        Query<T> built = (Query<T>) new Query.Prepared<>(dao2, resolvedSql, BaseQuery.toStringArray(paramsArray), null).prepare();
        return built;
    }
}

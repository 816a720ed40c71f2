/*
 * Query type that QueryBuilder.build creates from a DELETE statement through its Prepared form.
 */
package app.query;

import persistence.Dao;
import querybase.AbstractQuery;

public class Query<T> extends BaseQuery<T> {

    public Query(Prepared<T> built, Dao<T, ?> rawDao, String sql, String[] initialValues, Object unused) {
        super(rawDao, sql, initialValues);
    }

    public static final class Prepared<T2> extends AbstractQuery {

        public Prepared(Dao<T2, ?> dao, String sql, String[] initialValues, Object unused) {
            super(dao, sql, initialValues);
        }

        @Override
        public BaseQuery build() {
            // Each built query receives its own copy of the parameter array.
            return new Query<T2>(this, (Dao<T2, ?>) dao, sql, ((String[]) params).clone(), null);
        }
    }
}

/*
 * Query type produced for list reads; its Prepared form holds a limit and an offset alongside the
 * SQL and parameters.
 */
package app.query;

import persistence.Dao;
import querybase.AbstractQuery;

public class LimitQuery<T> extends BaseQuery<T> {

    /**
     * Only dao, sql and values reach the base class; the prepared source, limit, offset and last
     * argument are not stored.
     */
    public LimitQuery(Prepared<T> built, Dao<T, ?> rawDao, String sql, String[] initialValues, int limit, int offset, Object unused) {
        super(rawDao, sql, initialValues);
    }

    public static final class Prepared<T2> extends AbstractQuery {
        public final int limit;
        public final int offset;

        public Prepared(Dao<T2, ?> dao, String sql, String[] initialValues, int limit, int offset) {
            super(dao, sql, initialValues);
            this.limit = limit;
            this.offset = offset;
        }

        @Override
        public BaseQuery build() {
            // Clones the parameter array so each built query keeps its own copy.
            return new LimitQuery<T2>(this, (Dao<T2, ?>) dao, sql, ((String[]) params).clone(), limit, offset, null);
        }
    }
}

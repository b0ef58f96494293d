// Stand-in for LitePal 1.x (org.litepal, not served by the registry): the query built by DataSupport.where()
// and order(), with limit/offset and the find/count/sum calls the app makes. Replaces
// org.litepal.crud.ClusterQuery. Conditions are "clause", "arg", ...; the args are bound as SQL parameters.
package org.litepal.crud;

import android.database.Cursor;

import org.litepal.crud.async.FindMultiExecutor;
import org.litepal.tablemanager.Connector;

import java.util.List;

public class ClusterQuery {

    private String[] conditions;
    private String orderBy;
    private Integer limit;
    private Integer offset;

    ClusterQuery() {
    }

    public ClusterQuery where(String... conditions) {
        this.conditions = conditions;
        return this;
    }

    /** e.g. "id desc", "sort_order asc , vid asc" */
    public ClusterQuery order(String column) {
        this.orderBy = column;
        return this;
    }

    public ClusterQuery limit(int value) {
        this.limit = value;
        return this;
    }

    public ClusterQuery offset(int value) {
        this.offset = value;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return find(modelClass, limit);
    }

    public <T> FindMultiExecutor findAsync(Class<T> modelClass) {
        return new FindMultiExecutor(() -> find(modelClass));
    }

    /** The first row in the query's order, or null. */
    public <T> T findFirst(Class<T> modelClass) {
        List<T> rows = find(modelClass, limit == null ? Integer.valueOf(1) : limit);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The last row in the query's order, or null. */
    public <T> T findLast(Class<T> modelClass) {
        List<T> rows = find(modelClass);
        return rows.isEmpty() ? null : rows.get(rows.size() - 1);
    }

    /** Rows matching the conditions (order, limit and offset do not apply). */
    public int count(Class<?> modelClass) {
        try (Cursor c = Connector.getDatabase().rawQuery("SELECT count(*) FROM " + Connector.tableName(modelClass)
                + where(), DataSupport.args(conditions))) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    /** Sum of a column over the matching rows (0 when none), as Integer, Long, Float or Double. */
    @SuppressWarnings("unchecked")
    public <T> T sum(Class<?> modelClass, String columnName, Class<T> columnType) {
        try (Cursor c = Connector.getDatabase().rawQuery("SELECT coalesce(sum(" + columnName + "), 0) FROM "
                + Connector.tableName(modelClass) + where(), DataSupport.args(conditions))) {
            c.moveToFirst();
            Object v;
            if (columnType == Integer.class || columnType == int.class) {
                v = c.getInt(0);
            } else if (columnType == Long.class || columnType == long.class) {
                v = c.getLong(0);
            } else if (columnType == Float.class || columnType == float.class) {
                v = c.getFloat(0);
            } else if (columnType == Double.class || columnType == double.class) {
                v = c.getDouble(0);
            } else {
                throw new IllegalArgumentException("sum as " + columnType);
            }
            return (T) v;
        }
    }

    private String where() {
        String clause = DataSupport.clause(conditions);
        return clause == null ? "" : " WHERE " + clause;
    }

    private <T> List<T> find(Class<T> modelClass, Integer limit) {
        String limitClause = null;
        if (limit != null) {
            limitClause = offset != null ? offset + "," + limit : String.valueOf(limit);
        } else if (offset != null) {
            limitClause = offset + ",-1";
        }
        return DataSupport.query(modelClass, DataSupport.clause(conditions), DataSupport.args(conditions), orderBy, limitClause);
    }
}

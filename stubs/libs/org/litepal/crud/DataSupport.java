// Stand-in for LitePal 1.x (org.litepal, not served by the registry): the base class of the app's stored
// models, with the save/delete/find/where/order/update calls the app makes. Replaces
// org.litepal.crud.DataSupport. Rows live in real SQLite tables (org.litepal.tablemanager.Connector: table
// and column rules, assets/litepal.xml); conditions are "clause", "arg", ... with the args bound as SQL
// parameters. A model is saved once save() has given it a row id; save() then updates that row.
// The *Async calls run on a background thread and answer on the main thread.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.litepal.crud.async.SaveExecutor;
import org.litepal.crud.async.UpdateOrDeleteExecutor;
import org.litepal.tablemanager.Connector;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Maps each model object to one row of its class's SQLite table by reflection: save() inserts or
 * updates by the private row id, and the static calls hand "clause", arg… conditions straight to
 * the database. Unlike LitePal's DataSupport, this stub offers no isSaved() or getBaseObjId(), and
 * no static count() or sum(); here only ClusterQuery counts and sums.
 */
public class DataSupport {

    /** The row id, 0 while not saved. */
    private long baseObjId;

    public boolean save() {
        try {
            SQLiteDatabase db = Connector.getDatabase();
            String table = Connector.tableName(getClass());
            ContentValues values = toValues(this);
            if (baseObjId > 0) {
                db.update(table, values, "id = ?", new String[]{String.valueOf(baseObjId)});
            } else {
                long rowId = db.insertOrThrow(table, null, values);
                setRowId(this, rowId);
            }
            return true;
        } catch (Exception e) {
            Log.e("litepal", "save " + getClass().getSimpleName() + " failed", e);
            return false;
        }
    }

    public SaveExecutor saveAsync() {
        return new SaveExecutor(this::save);
    }

    /** Deletes this model's row; afterwards the model counts as not saved. */
    public int delete() {
        if (baseObjId <= 0) {
            return 0;
        }
        int rows = delete(getClass(), baseObjId);
        baseObjId = 0;
        return rows;
    }

    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery().where(conditions);
    }

    public static ClusterQuery order(String column) {
        return new ClusterQuery().order(column);
    }

    public static <T> T find(Class<T> modelClass, long id) {
        List<T> rows = query(modelClass, "id = ?", new String[]{String.valueOf(id)}, null, null);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** All rows, or those with the given ids. */
    public static <T> List<T> findAll(Class<T> modelClass, long... ids) {
        if (ids == null || ids.length == 0) {
            return query(modelClass, null, null, null, null);
        }
        StringBuilder where = new StringBuilder("id in (");
        String[] args = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            where.append(i == 0 ? "?" : ", ?");
            args[i] = String.valueOf(ids[i]);
        }
        return query(modelClass, where.append(')').toString(), args, null, null);
    }

    /** sql[0] is the statement, the rest its parameters. */
    public static Cursor findBySQL(String... sql) {
        return Connector.getDatabase().rawQuery(sql[0], args(sql));
    }

    public static int delete(Class<?> modelClass, long id) {
        return Connector.getDatabase().delete(Connector.tableName(modelClass), "id = ?", new String[]{String.valueOf(id)});
    }

    /** No conditions: every row. */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return Connector.getDatabase().delete(Connector.tableName(modelClass), clause(conditions), args(conditions));
    }

    public static UpdateOrDeleteExecutor deleteAllAsync(Class<?> modelClass, String... conditions) {
        return new UpdateOrDeleteExecutor(() -> deleteAll(modelClass, conditions));
    }

    /** No conditions: every row. */
    public static int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        return Connector.getDatabase().update(Connector.tableName(modelClass), values, clause(conditions), args(conditions));
    }

    // ----- shared with ClusterQuery -----

    static String clause(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    static String[] args(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    static <T> List<T> query(Class<T> modelClass, String where, String[] args, String orderBy, String limit) {
        List<T> out = new ArrayList<>();
        try (Cursor c = Connector.getDatabase().query(Connector.tableName(modelClass), null, where, args, null, null, orderBy, limit)) {
            List<Field> fields = Connector.columnFields(modelClass);
            int idIndex = c.getColumnIndexOrThrow("id");
            while (c.moveToNext()) {
                T model = newModel(modelClass);
                for (Field f : fields) {
                    int i = c.getColumnIndex(f.getName());
                    if (i >= 0) {
                        readColumn(c, i, f, model);
                    }
                }
                setRowId((DataSupport) model, c.getLong(idIndex));
                out.add(model);
            }
        }
        return out;
    }

    private static void setRowId(DataSupport model, long rowId) {
        model.baseObjId = rowId;
        Field idField = Connector.idField(model.getClass());
        if (idField == null) {
            return;
        }
        try {
            Class<?> t = idField.getType();
            if (t == int.class || t == Integer.class) {
                idField.set(model, (int) rowId);
            } else if (t == long.class || t == Long.class) {
                idField.set(model, rowId);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** With the no-argument constructor, or else the one with fewest parameters given default values. */
    @SuppressWarnings("unchecked")
    private static <T> T newModel(Class<T> modelClass) {
        try {
            Constructor<?> best = null;
            for (Constructor<?> k : modelClass.getDeclaredConstructors()) {
                if (best == null || k.getParameterCount() < best.getParameterCount()) {
                    best = k;
                }
            }
            best.setAccessible(true);
            Class<?>[] types = best.getParameterTypes();
            Object[] params = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                Class<?> t = types[i];
                if (t == boolean.class) {
                    params[i] = false;
                } else if (t == char.class) {
                    params[i] = '\0';
                } else if (t == byte.class) {
                    params[i] = (byte) 0;
                } else if (t == short.class) {
                    params[i] = (short) 0;
                } else if (t == int.class) {
                    params[i] = 0;
                } else if (t == long.class) {
                    params[i] = 0L;
                } else if (t == float.class) {
                    params[i] = 0f;
                } else if (t == double.class) {
                    params[i] = 0d;
                }
            }
            return (T) best.newInstance(params);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + modelClass.getName(), e);
        }
    }

    /**
     * Only int, long, short, boolean, float, double and String fields reach here, because
     * columnFields() drops every other type; LitePal also stores char, byte and java.util.Date
     * fields, which this stub neither saves nor reads back.
     */
    private static ContentValues toValues(Object model) throws IllegalAccessException {
        ContentValues values = new ContentValues();
        for (Field f : Connector.columnFields(model.getClass())) {
            Object v = f.get(model);
            String name = f.getName();
            if (v == null) {
                values.putNull(name);
            } else if (v instanceof Boolean) {
                values.put(name, (Boolean) v ? 1 : 0);
            } else if (v instanceof Integer) {
                values.put(name, (Integer) v);
            } else if (v instanceof Long) {
                values.put(name, (Long) v);
            } else if (v instanceof Short) {
                values.put(name, (Short) v);
            } else if (v instanceof Float) {
                values.put(name, (Float) v);
            } else if (v instanceof Double) {
                values.put(name, (Double) v);
            } else {
                values.put(name, v.toString());
            }
        }
        return values;
    }

    private static void readColumn(Cursor c, int i, Field f, Object model) {
        Class<?> t = f.getType();
        boolean isNull = c.isNull(i);
        try {
            if (isNull) {
                if (!t.isPrimitive()) {
                    f.set(model, null);
                }
            } else if (t == int.class || t == Integer.class) {
                f.set(model, c.getInt(i));
            } else if (t == long.class || t == Long.class) {
                f.set(model, c.getLong(i));
            } else if (t == short.class || t == Short.class) {
                f.set(model, c.getShort(i));
            } else if (t == boolean.class || t == Boolean.class) {
                f.set(model, c.getInt(i) != 0);
            } else if (t == float.class || t == Float.class) {
                f.set(model, c.getFloat(i));
            } else if (t == double.class || t == Double.class) {
                f.set(model, c.getDouble(i));
            } else if (t == String.class) {
                f.set(model, c.getString(i));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}

// Stand-in for LitePal 1.x (org.litepal, not served by the registry): the database behind DataSupport.
// Replaces LitePal's table manager: reads assets/litepal.xml (<dbname value>, <version value>,
// <list><mapping class/></list>), opens that SQLite database through Android's SQLiteOpenHelper and, once a
// process, creates the table of each mapped class that has none and adds the columns of new fields.
// Tables: the model's class name in lower case, with "id integer primary key autoincrement" (a model's own
// "id" field holds that row id) and one column per field of a stored type (primitives, their boxes, String;
// booleans as 0/1), named as the field; static fields and @Column(ignore = true) fields are not stored.
package org.litepal.tablemanager;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.util.Xml;

import org.litepal.LitePalApplication;
import org.litepal.annotation.Column;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Connector {

    private static SQLiteOpenHelper helper;
    private static Context helperContext;

    /** The app's database, opened for the running application (again when that application is a new one). */
    public static synchronized SQLiteDatabase getDatabase() {
        Context context = LitePalApplication.getContext();
        if (helper == null || helperContext != context) {
            String dbName = null;
            int version = 1;
            List<String> classes = new ArrayList<>();
            try (InputStream in = context.getAssets().open("litepal.xml")) {
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(in, "UTF-8");
                for (int e = parser.getEventType(); e != XmlPullParser.END_DOCUMENT; e = parser.next()) {
                    if (e != XmlPullParser.START_TAG) {
                        continue;
                    }
                    String name = parser.getName();
                    if ("dbname".equals(name)) {
                        dbName = parser.getAttributeValue(null, "value");
                    } else if ("version".equals(name)) {
                        version = Integer.parseInt(parser.getAttributeValue(null, "value").trim());
                    } else if ("mapping".equals(name)) {
                        classes.add(parser.getAttributeValue(null, "class").trim());
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException("cannot read assets/litepal.xml", e);
            }
            if (dbName == null || dbName.trim().isEmpty()) {
                throw new IllegalStateException("assets/litepal.xml names no dbname");
            }
            dbName = dbName.trim();
            if (!dbName.endsWith(".db")) {
                dbName = dbName + ".db";
            }
            helper = new Helper(context, dbName, version, classes);
            helperContext = context;
        }
        return helper.getWritableDatabase();
    }

    private static class Helper extends SQLiteOpenHelper {
        private final List<String> classes;

        Helper(Context context, String name, int version, List<String> classes) {
            super(context, name, null, version);
            this.classes = classes;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }

        /** Once a process: every mapped class gets its table and the columns of its fields. */
        @Override
        public void onOpen(SQLiteDatabase db) {
            createTables(db);
        }

        private void createTables(SQLiteDatabase db) {
            for (String className : classes) {
                Class<?> modelClass;
                try {
                    modelClass = Class.forName(className);
                } catch (ClassNotFoundException e) {
                    Log.w("litepal", "litepal.xml maps " + className + ", which is not in the app: no table");
                    continue;
                }
                String table = tableName(modelClass);
                List<Field> fields = columnFields(modelClass);
                StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table)
                        .append(" (id integer primary key autoincrement");
                for (Field f : fields) {
                    sql.append(", ").append(f.getName()).append(' ').append(columnType(f));
                }
                db.execSQL(sql.append(')').toString());

                Set<String> existing = new HashSet<>();
                try (Cursor c = db.rawQuery("PRAGMA table_info(" + table + ")", null)) {
                    int nameIndex = c.getColumnIndexOrThrow("name");
                    while (c.moveToNext()) {
                        existing.add(c.getString(nameIndex).toLowerCase());
                    }
                }
                for (Field f : fields) {
                    if (!existing.contains(f.getName().toLowerCase())) {
                        db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + f.getName() + " " + columnType(f));
                    }
                }
            }
        }
    }

    public static String tableName(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase();
    }

    /** The model's own "id" field (holds the row id), or null. */
    public static Field idField(Class<?> modelClass) {
        for (Class<?> c = modelClass; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getName().equalsIgnoreCase("id") && !Modifier.isStatic(f.getModifiers())) {
                    f.setAccessible(true);
                    return f;
                }
            }
        }
        return null;
    }

    /** The fields stored as columns, the id field excepted. */
    public static List<Field> columnFields(Class<?> modelClass) {
        List<Field> out = new ArrayList<>();
        List<Class<?>> chain = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != Object.class; c = c.getSuperclass()) {
            chain.add(0, c);
        }
        for (Class<?> c : chain) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()
                        || f.getName().equalsIgnoreCase("id") || columnType(f) == null) {
                    continue;
                }
                Column column = f.getAnnotation(Column.class);
                if (column != null && column.ignore()) {
                    continue;
                }
                f.setAccessible(true);
                out.add(f);
            }
        }
        return out;
    }

    /** The SQLite type of a field's column, or null when the field's type is not stored. */
    public static String columnType(Field f) {
        Class<?> t = f.getType();
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class || t == short.class
                || t == Short.class || t == boolean.class || t == Boolean.class) {
            return "integer";
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "real";
        }
        if (t == String.class) {
            return "text";
        }
        return null;
    }
}

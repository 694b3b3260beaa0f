/*
 * Replacement for LitePal (not served): a small real SQLite mapping. Each bean class is a table of
 * its own plain fields (made on first use, with an "id" key); where-clauses take their values as
 * SQL parameters.
 */
package org.litepal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LitePal {
    public static Context context;
    public static SQLiteDatabase database;
    public static Set<String> tables = new HashSet<>();

    public static void initialize(Context ctx) {
        context = ctx.getApplicationContext();
        database = null;
        tables.clear();
    }

    public static String table(Class<?> cls) {
        return cls.getSimpleName().toLowerCase();
    }

    public static List<Field> fields(Class<?> cls) {
        List<Field> fields = new ArrayList<>();
        for (Field field : cls.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isTransient(field.getModifiers())) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    public static SQLiteDatabase database(Class<?> cls) {
        if (database == null) database = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        // Each class's table is made on its first use after initialize, from its fields, unlike
        // the library, which maps the classes listed in litepal.xml. An existing table is kept
        // even if the fields have changed.
        if (!tables.add(table(cls))) return database;
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table(cls) + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : fields(cls)) sql.append(", ").append(field.getName());
        database.execSQL(sql.append(")").toString());
        return database;
    }

    public static <T> List<T> findAll(Class<T> cls) {
        List<T> rows = new ArrayList<>();
        try (Cursor cursor = database(cls).query(table(cls), null, null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                T row = cls.newInstance();
                for (Field field : fields(cls)) {
                    int i = cursor.getColumnIndexOrThrow(field.getName());
                    Class<?> type = field.getType();
                    if (cursor.isNull(i)) continue;
                    // Only int, long and boolean fields are converted. Any other field gets the
                    // column's text, so a float, double or Date field throws here, though the
                    // library stores those types.
                    if (type == int.class || type == Integer.class) field.set(row, cursor.getInt(i));
                    else if (type == long.class || type == Long.class) field.set(row, cursor.getLong(i));
                    else if (type == boolean.class || type == Boolean.class) field.set(row, cursor.getInt(i) != 0);
                    else field.set(row, cursor.getString(i));
                }
                rows.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return rows;
    }

    /** conditions[0] is the where-clause, the rest are its parameters. */
    public static int deleteAll(Class<?> cls, String... conditions) {
        String where = conditions.length > 0 ? conditions[0] : null;
        String[] args = conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
        return database(cls).delete(table(cls), where, args);
    }
}

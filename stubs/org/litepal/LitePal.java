/*
 * Stand-in for the LitePal ORM (org.litepal.guolindev:core), which no registry here serves.
 * A small working replacement on Android's own SQLite: one table per model class, named after
 * the class and made from its fields, with the calls this app makes.
 */
package org.litepal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class LitePal {

    public static SQLiteOpenHelper helper;
    public static final Set<String> createdTables = new HashSet<>();

    public static void initialize(Context context) {
        // Fixed name and version 1. Unlike LitePal, litepal.xml is not read and the schema never
        // upgrades.
        helper = new SQLiteOpenHelper(context.getApplicationContext(), "litepal.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        createdTables.clear();
    }

    /**
     * Every row of the model's table as models, in insertion order.
     */
    public static <T> List<T> findAll(Class<T> modelClass) {
        List<T> models = new ArrayList<>();
        try (Cursor cursor = database(modelClass).query(table(modelClass), null, null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                T model = modelClass.getDeclaredConstructor().newInstance();
                for (Field field : columns(modelClass)) {
                    int index = cursor.getColumnIndexOrThrow(field.getName());
                    if (cursor.isNull(index)) {
                        continue;
                    }
                    if (isInteger(field)) {
                        field.set(model, cursor.getInt(index));
                    } else {
                        field.set(model, cursor.getString(index));
                    }
                }
                models.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return models;
    }

    /**
     * conditions[0] is the where clause, the rest are its values, bound as parameters. No
     * conditions deletes every row.
     */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        String where = conditions.length > 0 ? conditions[0] : null;
        String[] args = conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
        return database(modelClass).delete(table(modelClass), where, args);
    }

    public static String table(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase(Locale.ROOT);
    }

    /**
     * The model's stored fields: those declared below LitePalSupport, neither static nor transient.
     */
    public static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if ((field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    /**
     * int fields are stored as INTEGER; every other field as TEXT.
     */
    public static boolean isInteger(Field field) {
        // LitePal itself also stores long and boolean fields as integers and floating ones as
        // REAL.
        return field.getType() == int.class || field.getType() == Integer.class;
    }

    /**
     * The database, with the model's table made on its first use.
     */
    public static SQLiteDatabase database(Class<?> modelClass) {
        SQLiteDatabase db = helper.getWritableDatabase();
        String table = table(modelClass);
        if (!createdTables.contains(table)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table)
                    .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : columns(modelClass)) {
                sql.append(", ").append(field.getName()).append(isInteger(field) ? " INTEGER" : " TEXT");
            }
            db.execSQL(sql.append(")").toString());
            createdTables.add(table);
        }
        return db;
    }
}

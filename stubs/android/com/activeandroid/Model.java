// Stands in for ActiveAndroid's Model: a row of the table its class names, saved by its Id.
package com.activeandroid;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;

public abstract class Model {

    /** Row id in the Id column; null until the first save. */
    Long id;

    /**
     * Inserts the row, or replaces the row with the same Id once this instance has one.
     */
    public final void save() {
        Class<? extends Model> type = getClass();
        SQLiteDatabase db = ActiveAndroid.getDatabase(type);
        ContentValues values = new ContentValues();
        if (id != null) {
            values.put(ActiveAndroid.ID, id);
        }
        try {
            for (Field field : ActiveAndroid.getColumns(type)) {
                String column = ActiveAndroid.getColumnName(field);
                Object value = field.get(this);
                if (value == null) {
                    values.putNull(column);
                } else if (value instanceof Boolean) {
                    values.put(column, (Boolean) value ? 1 : 0);
                } else if (value instanceof byte[]) {
                    values.put(column, (byte[]) value);
                } else if (value instanceof Double || value instanceof Float) {
                    values.put(column, ((Number) value).doubleValue());
                } else if (value instanceof Number) {
                    values.put(column, ((Number) value).longValue());
                } else {
                    values.put(column, value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        id = db.insertWithOnConflict(ActiveAndroid.getTableName(type), null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
    }
}

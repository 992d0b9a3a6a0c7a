// Stands in for ActiveAndroid's From: the table and WHERE clause of a Select or Delete.
package com.activeandroid.query;

import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;

import java.util.ArrayList;
import java.util.List;

public final class From<T extends Model> {

    private final Class<T> type;
    private final boolean delete;
    private String where;
    private final List<Object> arguments = new ArrayList<>();

    From(Class<T> type, boolean delete) {
        this.type = type;
        this.delete = delete;
    }

    /** The clause is used as given; its "?" take the arguments. */
    public From<T> where(String clause, Object... args) {
        where = clause;
        for (Object arg : args) {
            arguments.add(arg);
        }
        return this;
    }

    /** The matching rows, or for a Delete an empty list once they are deleted. */
    public List<T> execute() {
        return run(null);
    }

    /** The first matching row, or null. */
    public T executeSingle() {
        List<T> rows = run("1");
        return rows.isEmpty() ? null : rows.get(0);
    }

    private List<T> run(String limit) {
        SQLiteDatabase db = ActiveAndroid.getDatabase(type);
        String table = ActiveAndroid.getTableName(type);
        String[] args = toStrings(arguments);
        if (delete) {
            db.delete(table, where, args);
            return new ArrayList<>();
        }
        return ActiveAndroid.load(type, db.query(table, null, where, args, null, null, null, limit));
    }

    private static String[] toStrings(List<Object> values) {
        if (values.isEmpty()) {
            return null;
        }
        String[] strings = new String[values.size()];
        for (int i = 0; i < values.size(); i++) {
            strings[i] = String.valueOf(values.get(i));
        }
        return strings;
    }
}

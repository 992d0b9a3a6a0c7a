// Stands in for ActiveAndroid's Update: UPDATE table SET ... [WHERE ...] over a Model table.
package com.activeandroid.query;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;

import java.util.ArrayList;
import java.util.List;

public final class Update {

    private final Class<? extends Model> type;
    private String set;
    private String where;
    private final List<Object> arguments = new ArrayList<>();

    public Update(Class<? extends Model> type) {
        this.type = type;
    }

    /** The assignments are used as given; their "?" take the arguments. */
    public Update set(String assignments, Object... args) {
        set = assignments;
        for (Object arg : args) {
            arguments.add(arg);
        }
        return this;
    }

    /** The clause is used as given; its "?" take the arguments (after those of set). */
    public Update where(String clause, Object... args) {
        where = clause;
        for (Object arg : args) {
            arguments.add(arg);
        }
        return this;
    }

    public void execute() {
        String sql = "UPDATE " + ActiveAndroid.getTableName(type) + " SET " + set
                + (where == null ? "" : " WHERE " + where);
        ActiveAndroid.getDatabase(type).execSQL(sql, arguments.toArray());
    }
}

// Part of a small working replacement for DBFlow (not served), written from this app's calls:
// a compiled SQLite statement; null values are bound as SQL NULL.
package com.raizlabs.android.dbflow.structure.database;

import android.database.sqlite.SQLiteStatement;

public class DatabaseStatement {
    private final SQLiteStatement statement;

    DatabaseStatement(SQLiteStatement statement) {
        this.statement = statement;
    }

    public void bindNumberOrNull(int index, Number number) {
        if (number != null) {
            statement.bindLong(index, number.longValue());
        } else {
            statement.bindNull(index);
        }
    }

    public void bindStringOrNull(int index, String value) {
        if (value != null) {
            statement.bindString(index, value);
        } else {
            statement.bindNull(index);
        }
    }

    public long executeInsert() {
        return statement.executeInsert();
    }

    public long executeUpdateDelete() {
        return statement.executeUpdateDelete();
    }

    public void close() {
        statement.close();
    }
}

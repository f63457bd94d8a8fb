// Part of a small working replacement for DBFlow (not served), written from this app's calls.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public class From<T> {
    private final Class<T> table;

    From(Class<T> table) {
        this.table = table;
    }

    public Where<T> where(SQLOperator... conditions) {
        return new Where<>(table, conditions);
    }

    public List<T> queryList() {
        return where().queryList();
    }
}

// Part of a small working replacement for DBFlow (not served), written from this app's calls:
// the start of a query on one table's rows.
package com.raizlabs.android.dbflow.sql.language;

public class Select {
    public <T> From<T> from(Class<T> table) {
        return new From<>(table);
    }
}

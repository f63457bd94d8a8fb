// Part of a small working replacement for DBFlow (not served), written from this app's calls:
// a table column; its text is the quoted column name, so it can stand in SQL strings.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Operator;

public class Property<T> implements IProperty {
    private final String column;

    public Property(Class<?> table, String columnName) {
        column = QueryBuilder.quoteIfNeeded(columnName);
    }

    public Operator<T> eq(T value) {
        return new Operator<>(column, value);
    }

    @Override
    public String toString() {
        return column;
    }
}

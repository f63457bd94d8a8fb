// Part of a small working replacement for DBFlow (not served), written from this app's calls:
// column = value, the value passed as a parameter; a null value is SQL NULL, which equals no row.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public class Operator<T> implements SQLOperator {
    private final String column;
    private final T value;

    public Operator(String column, T value) {
        this.column = column;
        this.value = value;
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<String> args) {
        query.append(column);
        if (value == null) {
            query.append("=NULL");
        } else {
            query.append("=?");
            args.add(String.valueOf(value));
        }
    }
}

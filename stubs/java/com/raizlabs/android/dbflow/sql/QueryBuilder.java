// Part of a small working replacement for DBFlow (not served), written from this app's calls:
// only the quoting of column names that the table adapters use.
package com.raizlabs.android.dbflow.sql;

public class QueryBuilder {
    public static String quoteIfNeeded(String name) {
        return name.startsWith("`") ? name : "`" + name + "`";
    }
}

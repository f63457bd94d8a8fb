// Part of a small working replacement for DBFlow (not served), written from this app's calls:
// a condition of a WHERE clause, written with its values as parameters.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public interface SQLOperator {
    void appendConditionToQuery(StringBuilder query, List<String> args);
}

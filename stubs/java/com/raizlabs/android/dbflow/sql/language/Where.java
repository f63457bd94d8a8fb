// Part of a small working replacement for DBFlow (not served), written from this app's calls:
// SELECT on the table's database, the conditions joined by AND (none: every row), each row
// loaded through the table adapter's loadFromCursor.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike DBFlow's Where, there is no and, or, orderBy, groupBy or limit chaining; only the
 * conditions given to where are used.
 */
public class Where<T> {
    private final Class<T> table;
    private final SQLOperator[] conditions;

    Where(Class<T> table, SQLOperator[] conditions) {
        this.table = table;
        this.conditions = conditions;
    }

    private FlowCursor query(DatabaseWrapper wrapper, String columns, String limit) {
        StringBuilder sql = new StringBuilder("SELECT ").append(columns).append(" FROM ")
                .append(FlowManager.getModelAdapter(table).getTableName());
        List<String> args = new ArrayList<>();
        // Each value goes in as a string bind argument, where DBFlow writes it into the SQL text.
        for (int i = 0; i < conditions.length; i++) {
            sql.append(i == 0 ? " WHERE " : " AND ");
            conditions[i].appendConditionToQuery(sql, args);
        }
        return wrapper.rawQuery(sql.append(limit).toString(), args.toArray(new String[0]));
    }

    public List<T> queryList() {
        return load(query(FlowManager.getWritableDatabaseForTable(table), "*", ""));
    }

    public T querySingle() {
        List<T> rows = load(query(FlowManager.getWritableDatabaseForTable(table), "*", " LIMIT 1"));
        return rows.isEmpty() ? null : rows.get(0);
    }

    public long count(DatabaseWrapper wrapper) {
        FlowCursor cursor = query(wrapper, "COUNT(*)", "");
        try {
            cursor.moveToFirst();
            return cursor.getLong(0);
        } finally {
            cursor.close();
        }
    }

    public boolean hasData(DatabaseWrapper wrapper) {
        return count(wrapper) > 0;
    }

    private List<T> load(FlowCursor cursor) {
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(table);
        List<T> rows = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                rows.add(model);
            }
        } finally {
            cursor.close();
        }
        return rows;
    }
}

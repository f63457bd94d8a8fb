// Part of a small working replacement for DBFlow (not served), written from this app's calls:
// init keeps the context and sets up the databases; the look-ups go from a model class to its
// adapter and database.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public class FlowManager {
    private static Context context;
    private static DatabaseHolder holder;

    public static void init(Context context) {
        FlowManager.context = context.getApplicationContext();
        holder = new GeneratedDatabaseHolder();
    }

    static Context getContext() {
        return context;
    }

    public static DatabaseDefinition getDatabase(String databaseName) {
        return holder.databases.get(databaseName);
    }

    public static DatabaseDefinition getDatabaseForTable(Class<?> table) {
        return holder.tableDatabases.get(table);
    }

    public static DatabaseWrapper getWritableDatabaseForTable(Class<?> table) {
        return getDatabaseForTable(table).getWritableDatabase();
    }

    public static <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        return getDatabaseForTable(table).getModelAdapter(table);
    }

    public static ModelAdapter<?> getInstanceAdapter(Class<?> modelClass) {
        return getModelAdapter(modelClass);
    }
}

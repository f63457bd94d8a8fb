// Part of a small working replacement for DBFlow (not served), written from this app's calls:
// holds the type converters the table adapters ask for and the databases with their tables.
package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.converter.BooleanConverter;
import com.raizlabs.android.dbflow.converter.DateConverter;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class DatabaseHolder {
    private final Map<Class<?>, TypeConverter> typeConverters = new HashMap<>();
    final Map<String, DatabaseDefinition> databases = new HashMap<>();
    final Map<Class<?>, DatabaseDefinition> tableDatabases = new HashMap<>();

    public DatabaseHolder() {
        typeConverters.put(Boolean.class, new BooleanConverter());
        typeConverters.put(Date.class, new DateConverter());
    }

    public TypeConverter getTypeConverterForClass(Class<?> clazz) {
        return typeConverters.get(clazz);
    }

    protected void putDatabase(DatabaseDefinition database) {
        databases.put(database.getDatabaseName(), database);
        for (Class<?> table : database.getModelClasses()) {
            tableDatabases.put(table, database);
        }
    }
}

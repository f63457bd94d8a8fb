// Part of a small working replacement for DBFlow (not served), written from this app's calls:
// turns a model value into its column value and back.
package com.raizlabs.android.dbflow.converter;

public abstract class TypeConverter<DataClass, Model> {
    public abstract DataClass getDBValue(Model model);

    public abstract Model getModelValue(DataClass data);
}

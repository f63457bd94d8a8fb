// Part of a small working replacement for DBFlow (not served), written from this app's calls:
// the annotation that AppDatabase carries; the database itself is named in GeneratedDatabaseHolder.
package com.raizlabs.android.dbflow.annotation;

public @interface Database {
    String name();

    int version();
}

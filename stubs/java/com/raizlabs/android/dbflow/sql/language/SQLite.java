// Part of a small working replacement for DBFlow (not served), written from this app's calls.
package com.raizlabs.android.dbflow.sql.language;

public class SQLite {
    public static Select select() {
        return new Select();
    }

    // The app only asks such a query hasData, which counts the matching rows in any case.
    public static Select selectCountOf() {
        return new Select();
    }
}

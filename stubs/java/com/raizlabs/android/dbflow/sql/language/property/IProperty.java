// Part of a small working replacement for DBFlow (not served), written from this app's calls:
// the type of the adapters' column lists.
package com.raizlabs.android.dbflow.sql.language.property;

public interface IProperty {
}

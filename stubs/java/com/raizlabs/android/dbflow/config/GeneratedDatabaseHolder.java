// Part of a small working replacement for DBFlow (not served): written by hand where DBFlow's
// annotation processor would write it, it names the app's database (AppDatabase) and the
// committed table adapters of its tables.
package com.raizlabs.android.dbflow.config;

import tfl.com.sonalika.database.AppDatabase;
import tfl.com.sonalika.model.CityMaster_Table;
import tfl.com.sonalika.model.DistrictMaster_Table;
import tfl.com.sonalika.model.PincodeMaster_Table;
import tfl.com.sonalika.model.PostOfficeMaster_Table;
import tfl.com.sonalika.model.StateMaster_Table;
import tfl.com.sonalika.model.VillageMaster_Table;

public final class GeneratedDatabaseHolder extends DatabaseHolder {
    public GeneratedDatabaseHolder() {
        DatabaseDefinition app = new DatabaseDefinition(AppDatabase.NAME, AppDatabase.VERSION);
        app.addModelAdapter(new StateMaster_Table(this, app));
        app.addModelAdapter(new DistrictMaster_Table(this, app));
        app.addModelAdapter(new CityMaster_Table(this, app));
        app.addModelAdapter(new VillageMaster_Table(this, app));
        app.addModelAdapter(new PincodeMaster_Table(this, app));
        app.addModelAdapter(new PostOfficeMaster_Table(this, app));
        putDatabase(app);
    }
}

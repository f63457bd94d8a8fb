/*
 * Reads the location master tables (state, district, city, village, pincode, post office) from the
 * DBFlow database through static companion functions, with no shared state between calls. Three
 * kinds of query exist: full-table lists, lists filtered by a parent id, and single lookups by id
 * that return null when no row matches. The LastModified functions run raw SQL for the largest
 * non-null updatedOn within one parent, or over the whole table for states. They return that value
 * as a string, or an empty string when no row qualifies.
 */
package tfl.com.sonalika.db.repository

import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.sql.language.Select
import tfl.com.sonalika.database.AppDatabase
import tfl.com.sonalika.model.CityMaster
import tfl.com.sonalika.model.CityMaster_Table
import tfl.com.sonalika.model.DistrictMaster
import tfl.com.sonalika.model.DistrictMaster_Table
import tfl.com.sonalika.model.PincodeMaster
import tfl.com.sonalika.model.PincodeMaster_Table
import tfl.com.sonalika.model.PostOfficeMaster
import tfl.com.sonalika.model.PostOfficeMaster_Table
import tfl.com.sonalika.model.StateMaster
import tfl.com.sonalika.model.StateMaster_Table
import tfl.com.sonalika.model.VillageMaster
import tfl.com.sonalika.model.VillageMaster_Table

class MasterRepository {
    companion object {
        /**
         * The empty where() adds no condition, so every CityMaster row is returned; an empty table
         * gives an empty list.
         */
        fun getCityMaster(): List<CityMaster> = Select()
                .from(CityMaster::class.java)
                .where()
                .queryList()

        /**
         * Same unfiltered pattern; the getters down to villages differ only in the table read.
         */
        fun getAllStates(): List<StateMaster> = Select()
                .from(StateMaster::class.java)
                .where()
                .queryList()

        fun getAllDistricts(): List<DistrictMaster> = Select()
                .from(DistrictMaster::class.java)
                .where()
                .queryList()

        fun getAllPincodes(): List<PincodeMaster> = Select()
                .from(PincodeMaster::class.java)
                .where()
                .queryList()

        fun getAllPostOffices(): List<PostOfficeMaster> = Select()
                .from(PostOfficeMaster::class.java)
                .where()
                .queryList()

        fun getAllVillages(): List<VillageMaster> = Select()
                .from(VillageMaster::class.java)
                .where()
                .queryList()

        /**
         * The SQL text is built by joining in districtId; a null id yields "districtId=null",
         * which matches no row in SQLite, so the max is NULL and "" comes back.
         */
        fun getCityMasterLastModified(districtId: Long?): String {
            // Latest updatedOn value among the matching master records, or "" if none
            val dbFlowDb = FlowManager.getDatabase(AppDatabase.NAME)
            // The alias count names the single max column; max over zero rows still yields one row
            // holding NULL.
            val cursor = dbFlowDb.writableDatabase.rawQuery("select max(" + CityMaster_Table.updatedOn + ") as count from  CityMaster where " +
                    CityMaster_Table.updatedOn + " is not null and " + CityMaster_Table.districtId + "=" + districtId, null)

            // use closes the cursor even when the return inside exits early.
            cursor.use {
                if (cursor.moveToFirst()) {
                    // getString returns null for a NULL max, so this check sends the no-data case
                    // to the empty string; if rows hold updatedOn values A and B with B the larger
                    // as SQLite compares them, B is returned.
                    if (cursor.getString(cursor.getColumnIndex("count")) is String) {
                        return cursor.getString(0)
                    }
                }
            }
            return ""
        }

        /**
         * Same as the city query but scoped by stateId; the spaces around = do not change the SQL.
         */
        fun getDistrictMasterLastModified(stateId: Long?): String {
            // Latest updatedOn value among the matching master records, or "" if none
            val dbFlowDb = FlowManager.getDatabase(AppDatabase.NAME)
            val cursor = dbFlowDb.writableDatabase.rawQuery("select max(" + DistrictMaster_Table.updatedOn + ") as count from  DistrictMaster where " +
                    DistrictMaster_Table.updatedOn + " is not null and " + DistrictMaster_Table.stateId + " = " + stateId, null)

            cursor.use {
                if (cursor.moveToFirst()) {
                    if (cursor.getString(cursor.getColumnIndex("count")) is String) {
                        return cursor.getString(0)
                    }
                }
            }
            return ""
        }

        /**
         * Unscoped variant, so "" means no state row has a non-null updatedOn.
         */
        fun getStateMasterLastModified(): String {
            // Latest updatedOn value among the master records, or "" if none
            val dbFlowDb = FlowManager.getDatabase(AppDatabase.NAME)
            val cursor = dbFlowDb.writableDatabase.rawQuery("select max(" + StateMaster_Table.updatedOn + ") as count from  StateMaster where " +
                    StateMaster_Table.updatedOn + " is not null", null)
            cursor.use {
                if (cursor.moveToFirst()) {
                    if (cursor.getString(cursor.getColumnIndex("count")) is String) {
                        return cursor.getString(0)
                    }
                }
            }
            return ""
        }

        /**
         * Village variant scoped by cityId, with the same NULL and empty-string handling.
         */
        fun getVillageMasterLastModified(cityId: Long?): String {
            val dbFlowDb = FlowManager.getDatabase(AppDatabase.NAME)
            val cursor = dbFlowDb.writableDatabase.rawQuery("select max(" + VillageMaster_Table.updatedOn + ") as count from  VillageMaster where " +
                    VillageMaster_Table.updatedOn + " is not null and " + VillageMaster_Table.cityId + " = " + cityId, null)
            cursor.use {
                if (cursor.moveToFirst()) {
                    if (cursor.getString(cursor.getColumnIndex("count")) is String) {
                        return cursor.getString(0)
                    }
                }
            }
            return ""
        }

        /**
         * Lists the districts of one state; a state with no districts gives an empty list.
         */
        fun findDistrictsByState(stateId: Int): List<DistrictMaster> = SQLite.select()
                .from(DistrictMaster::class.java)
                .where(DistrictMaster_Table.stateId.eq(stateId))
                .queryList()

        /**
         * Cities of one district; the village and post office finders below follow the same
         * parent-id pattern.
         */
        fun findCitiesByDistrict(districtId: Long?): List<CityMaster> = SQLite.select()
                .from(CityMaster::class.java)
                .where(CityMaster_Table.districtId.eq(districtId))
                .queryList()

        fun findVillagesByCity(cityId: Long?): List<VillageMaster> = SQLite.select()
                .from(VillageMaster::class.java)
                .where(VillageMaster_Table.cityId.eq(cityId))
                .queryList()

        /**
         * Same rows as getAllPincodes, built with SQLite.select() and no where clause.
         */
        fun findAllPincodes(): List<PincodeMaster> = SQLite.select()
                .from(PincodeMaster::class.java)
                .queryList()

        /**
         * Matches on id rather than a parent key but still returns a list; findPincodeById reads
         * the same rows as a nullable single value.
         */
        fun findPincodes(id: Long): List<PincodeMaster> = SQLite.select()
                .from(PincodeMaster::class.java)
                .where(PincodeMaster_Table.id.eq(id))
                .queryList()

        /**
         * Post offices are linked to pincodes through pincodeId, not to a city or village.
         */
        fun findPostOfficesByPincode(id: Long?): List<PostOfficeMaster> = SQLite.select()
                .from(PostOfficeMaster::class.java)
                .where(PostOfficeMaster_Table.pincodeId.eq(id))
                .queryList()

        /**
         * querySingle gives null when no row matches, so callers must handle a missing state; the
         * by-id lookups below behave the same way.
         */
        fun findStateById(id: Long?): StateMaster? = SQLite.select()
                .from(StateMaster::class.java)
                .where(StateMaster_Table.id.eq(id))
                .querySingle()

        fun findDistById(id: Long?): DistrictMaster? = SQLite.select()
                .from(DistrictMaster::class.java)
                .where(DistrictMaster_Table.id.eq(id))
                .querySingle()

        fun findCityById(id: Long?): CityMaster? = SQLite.select()
                .from(CityMaster::class.java)
                .where(CityMaster_Table.id.eq(id))
                .querySingle()

        fun findVillageById(id: Long?): VillageMaster? = SQLite.select()
                .from(VillageMaster::class.java)
                .where(VillageMaster_Table.id.eq(id))
                .querySingle()

        fun findPincodeById(id: Long?): PincodeMaster? = SQLite.select()
                .from(PincodeMaster::class.java)
                .where(PincodeMaster_Table.id.eq(id))
                .querySingle()

        fun findPostOfficeById(id: Long?): PostOfficeMaster? = SQLite.select()
                .from(PostOfficeMaster::class.java)
                .where(PostOfficeMaster_Table.id.eq(id))
                .querySingle()
    }
}

/*
 * Translates DistrictMaster objects to rows of the SQLite table `DistrictMaster` and back, acting
 * as the DBFlow ModelAdapter the library uses for that model. Eight columns are declared as static
 * properties for building queries. Their order is shared by ALL_COLUMN_PROPERTIES, the INSERT and
 * UPDATE text and the bind methods, so all of these must change together. The two flag columns
 * pass through a BooleanConverter stored on the adapter instance and fetched by the static
 * properties via FlowManager. Updates, deletes and existence checks all key on `id`.
 */
package tfl.com.sonalika.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.BooleanConverter;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class DistrictMaster_Table extends ModelAdapter<DistrictMaster> {

  public static final Property<Long> id = new Property<Long>(DistrictMaster.class, "id");

  /**
   * Typed Integer here, so it is bound as a number and read back with getIntOrDefault rather than
   * as a Long.
   */
  public static final Property<Integer> stateId = new Property<Integer>(DistrictMaster.class, "stateId");

  public static final Property<String> districtName = new Property<String>(DistrictMaster.class, "districtName");

  public static final Property<String> createdOn = new Property<String>(DistrictMaster.class, "createdOn");

  public static final Property<String> updatedOn = new Property<String>(DistrictMaster.class, "updatedOn");

  public static final Property<String> deletedOn = new Property<String>(DistrictMaster.class, "deletedOn");

  /**
   * The static property cannot see the instance converter, so its getter asks FlowManager for the
   * DistrictMaster adapter and returns that adapter's BooleanConverter to map between Boolean and
   * INTEGER.
   */
  public static final TypeConvertedProperty<Integer, Boolean> deletedFlag = new TypeConvertedProperty<Integer, Boolean>(DistrictMaster.class, "deletedFlag", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          DistrictMaster_Table adapter = (DistrictMaster_Table) FlowManager.getInstanceAdapter(modelClass);
          return adapter.global_typeConverterBooleanConverter;
        }
      });

  /**
   * Resolves to the same converter as deletedFlag.
   */
  public static final TypeConvertedProperty<Integer, Boolean> usedTransaction = new TypeConvertedProperty<Integer, Boolean>(DistrictMaster.class, "usedTransaction", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          DistrictMaster_Table adapter = (DistrictMaster_Table) FlowManager.getInstanceAdapter(modelClass);
          return adapter.global_typeConverterBooleanConverter;
        }
      });

  /**
   * Eight entries in the order used by the INSERT column list and by the bind positions 1 to 8.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,stateId,districtName,createdOn,updatedOn,deletedOn,deletedFlag,usedTransaction};

  private final BooleanConverter global_typeConverterBooleanConverter;

  public DistrictMaster_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition_Abstract) {
    super(databaseDefinition_Abstract);
    // Taken from the holder's Boolean converter; the flag properties, binds and cursor reads all
    // depend on this field being set before use.
    global_typeConverterBooleanConverter = (BooleanConverter)holder.getTypeConverterForClass(Boolean.class);
  }

  @Override
  public final Class<DistrictMaster> getModelClass() {
    return DistrictMaster.class;
  }

  @Override
  public final DistrictMaster newInstance() {
    return new DistrictMaster();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets a caller pass either "stateId" or "`stateId`".
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`stateId`": {
        return stateId;
      }
      case "`districtName`": {
        return districtName;
      }
      case "`createdOn`": {
        return createdOn;
      }
      case "`updatedOn`": {
        return updatedOn;
      }
      case "`deletedOn`": {
        return deletedOn;
      }
      case "`deletedFlag`": {
        return deletedFlag;
      }
      case "`usedTransaction`": {
        return usedTransaction;
      }
      // A column from another table, for example CityMaster's `name`, is rejected here with an
      // exception.
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, DistrictMaster model) {
    values.put("`id`", model.getId());
    values.put("`stateId`", model.getStateId());
    values.put("`districtName`", model.getDistrictName());
    values.put("`createdOn`", model.getCreatedOn());
    values.put("`updatedOn`", model.getUpdatedOn());
    values.put("`deletedOn`", model.getDeletedOn());
    // A null flag becomes SQL NULL without calling the converter.
    values.put("`deletedFlag`", model.getDeletedFlag() != null ? global_typeConverterBooleanConverter.getDBValue(model.getDeletedFlag()) : null);
    values.put("`usedTransaction`", model.getUsedTransaction() != null ? global_typeConverterBooleanConverter.getDBValue(model.getUsedTransaction()) : null);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, DistrictMaster model, int start) {
    // The start offset shifts all eight positions; for start 0, id is placeholder 1 and
    // usedTransaction is placeholder 8.
    statement.bindNumberOrNull(1 + start, model.getId());
    statement.bindNumberOrNull(2 + start, model.getStateId());
    statement.bindStringOrNull(3 + start, model.getDistrictName());
    statement.bindStringOrNull(4 + start, model.getCreatedOn());
    statement.bindStringOrNull(5 + start, model.getUpdatedOn());
    statement.bindStringOrNull(6 + start, model.getDeletedOn());
    statement.bindNumberOrNull(7 + start, model.getDeletedFlag() != null ? global_typeConverterBooleanConverter.getDBValue(model.getDeletedFlag()) : null);
    statement.bindNumberOrNull(8 + start, model.getUsedTransaction() != null ? global_typeConverterBooleanConverter.getDBValue(model.getUsedTransaction()) : null);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, DistrictMaster model) {
    // Positions 1 to 8 fill the SET list of getUpdateStatementQuery.
    statement.bindNumberOrNull(1, model.getId());
    statement.bindNumberOrNull(2, model.getStateId());
    statement.bindStringOrNull(3, model.getDistrictName());
    statement.bindStringOrNull(4, model.getCreatedOn());
    statement.bindStringOrNull(5, model.getUpdatedOn());
    statement.bindStringOrNull(6, model.getDeletedOn());
    statement.bindNumberOrNull(7, model.getDeletedFlag() != null ? global_typeConverterBooleanConverter.getDBValue(model.getDeletedFlag()) : null);
    statement.bindNumberOrNull(8, model.getUsedTransaction() != null ? global_typeConverterBooleanConverter.getDBValue(model.getUsedTransaction()) : null);
    // Position 9 is the WHERE key. Because the same id is also written in the SET list, the row
    // keeps its key.
    statement.bindNumberOrNull(9, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, DistrictMaster model) {
    // Binds the only placeholder of getDeleteStatementQuery.
    statement.bindNumberOrNull(1, model.getId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, DistrictMaster model) {
    model.setId(cursor.getLongOrDefault("id", null));
    // The null default means a NULL or missing stateId stays null in the model rather than
    // becoming 0.
    model.setStateId(cursor.getIntOrDefault("stateId", null));
    model.setDistrictName(cursor.getStringOrDefault("districtName"));
    model.setCreatedOn(cursor.getStringOrDefault("createdOn"));
    model.setUpdatedOn(cursor.getStringOrDefault("updatedOn"));
    model.setDeletedOn(cursor.getStringOrDefault("deletedOn"));
    // An index of -1 means the query did not select this column; that case and a NULL value both
    // take the else branch.
    int index_DeletedFlag = cursor.getColumnIndex("deletedFlag");
    if(index_DeletedFlag != -1 && !cursor.isNull(index_DeletedFlag)) {
      model.setDeletedFlag(global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_DeletedFlag)));
    } else {
      // The converter is given null here, so the model receives its result for a missing value.
      model.setDeletedFlag(global_typeConverterBooleanConverter.getModelValue(null));
    }
    int index_UsedTransaction = cursor.getColumnIndex("usedTransaction");
    if(index_UsedTransaction != -1 && !cursor.isNull(index_UsedTransaction)) {
      model.setUsedTransaction(global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_UsedTransaction)));
    } else {
      model.setUsedTransaction(global_typeConverterBooleanConverter.getModelValue(null));
    }
  }

  @Override
  public final boolean exists(DistrictMaster model, DatabaseWrapper wrapper) {
    // True when a count of rows matching this model's `id` is above zero.
    return SQLite.selectCountOf()
    .from(DistrictMaster.class)
    .where(getPrimaryConditionClause(model))
    .hasData(wrapper );
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(DistrictMaster model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The clause compares `id` only, the table's single-column primary key.
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Eight placeholders, filled by bindToInsertStatement in this order.
    return "INSERT INTO `DistrictMaster`(`id`,`stateId`,`districtName`,`createdOn`,`updatedOn`,`deletedOn`,`deletedFlag`,`usedTransaction`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes the statement harmless when the table is already present; `id` is the
    // primary key used by the update, delete and exists queries.
    return "CREATE TABLE IF NOT EXISTS `DistrictMaster`(`id` INTEGER, `stateId` INTEGER, `districtName` TEXT, `createdOn` TEXT, `updatedOn` TEXT, `deletedOn` TEXT, `deletedFlag` INTEGER, `usedTransaction` INTEGER, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `DistrictMaster` WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    return "`DistrictMaster`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Nine placeholders: eight for the SET list and one for the WHERE key, bound by
    // bindToUpdateStatement.
    return "UPDATE `DistrictMaster` SET `id`=?,`stateId`=?,`districtName`=?,`createdOn`=?,`updatedOn`=?,`deletedOn`=?,`deletedFlag`=?,`usedTransaction`=? WHERE `id`=?";
  }
}

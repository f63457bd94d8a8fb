/*
 * Maps VillageMaster objects to and from the `VillageMaster` SQLite table for DBFlow. The static
 * Property objects describe the ten columns for query building. The bind methods write model
 * getters into insert, update and delete statement parameters by position, and loadFromCursor
 * reads one row back into a model through its setters. Only the two Boolean columns need
 * conversion: the constructor caches one BooleanConverter from the DatabaseHolder, and both the
 * bind/load methods and the static type-converted properties use it. The column order in the SQL
 * strings, ALL_COLUMN_PROPERTIES and the bind methods must match.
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

/**
 * This table has methods to load data from cursors and to bind models to statements, as well
 * as convenience methods to get the {@link Property} for every column in the table.
 */
public final class VillageMaster_Table extends ModelAdapter<VillageMaster> {
  public static final Property<Long> id = new Property<Long>(VillageMaster.class, "id");

  /**
   * cityId, stateId and districtId are nullable Long columns stored as INTEGER.
   */
  public static final Property<Long> cityId = new Property<Long>(VillageMaster.class, "cityId");

  public static final Property<String> name = new Property<String>(VillageMaster.class, "name");

  /**
   * In this table createdOn is a plain String stored as TEXT, so it needs no converter.
   */
  public static final Property<String> createdOn = new Property<String>(VillageMaster.class, "createdOn");

  public static final Property<String> updatedOn = new Property<String>(VillageMaster.class, "updatedOn");

  public static final Property<String> deletedOn = new Property<String>(VillageMaster.class, "deletedOn");

  /**
   * The getter resolves the converter through the adapter instance that FlowManager has
   * registered, because this static field exists before the constructor has received the holder.
   */
  public static final TypeConvertedProperty<Integer, Boolean> deletedFlag = new TypeConvertedProperty<Integer, Boolean>(VillageMaster.class, "deletedFlag", true,new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(
            Class<?> modelClass) {
          return ((VillageMaster_Table)FlowManager.getInstanceAdapter(modelClass)).global_typeConverterBooleanConverter;
        }
      });

  /**
   * Uses the same BooleanConverter as deletedFlag.
   */
  public static final TypeConvertedProperty<Integer, Boolean> usedTransaction = new TypeConvertedProperty<Integer, Boolean>(VillageMaster.class, "usedTransaction", true,new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(
            Class<?> modelClass) {
          return ((VillageMaster_Table)FlowManager.getInstanceAdapter(modelClass)).global_typeConverterBooleanConverter;
        }
      });

  public static final Property<Long> stateId = new Property<Long>(VillageMaster.class, "stateId");

  public static final Property<Long> districtId = new Property<Long>(VillageMaster.class, "districtId");

  /**
   * The ten entries are in the same order as the insert column list and bindToInsertStatement
   * positions 1 to 10.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,cityId,name,createdOn,updatedOn,deletedOn,deletedFlag,usedTransaction,stateId,districtId};

  /**
   * Set once in the constructor. The cast throws ClassCastException if the holder's Boolean
   * converter is not a BooleanConverter.
   */
  private final BooleanConverter global_typeConverterBooleanConverter;

  public VillageMaster_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    TypeConverter cacheConverter;
    cacheConverter = holder.getTypeConverterForClass(Boolean.class);
    global_typeConverterBooleanConverter = (BooleanConverter) cacheConverter;
  }

  @Override
  public final Class<VillageMaster> getModelClass() {
    return VillageMaster.class;
  }

  @Override
  public final VillageMaster newInstance() {
    return new VillageMaster();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Column names are normalised to backtick-quoted form before matching, so quoted and bare
    // names both work. An unknown name throws IllegalArgumentException.
    switch(QueryBuilder.quoteIfNeeded(columnName)) {
      case "`id`": {
        return id;
      }
      case "`cityId`": {
        return cityId;
      }
      case "`name`": {
        return name;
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
      case "`stateId`": {
        return stateId;
      }
      case "`districtId`": {
        return districtId;
      }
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
  public final void bindToInsertValues(ContentValues values, VillageMaster model) {
    // Only deletedFlag and usedTransaction go through the converter, and only when non-null. Every
    // other value is put as it is, and nulls become SQL NULL.
    values.put("`id`", model.getId());
    values.put("`cityId`", model.getCityId());
    values.put("`name`", model.getName());
    values.put("`createdOn`", model.getCreatedOn());
    values.put("`updatedOn`", model.getUpdatedOn());
    values.put("`deletedOn`", model.getDeletedOn());
    values.put("`deletedFlag`", model.getDeletedFlag() != null ? global_typeConverterBooleanConverter.getDBValue(model.getDeletedFlag()) : null);
    values.put("`usedTransaction`", model.getUsedTransaction() != null ? global_typeConverterBooleanConverter.getDBValue(model.getUsedTransaction()) : null);
    values.put("`stateId`", model.getStateId());
    values.put("`districtId`", model.getDistrictId());
  }

  /**
   * Positions are offset by start. For start 0, id is ?1, cityId ?2 and districtId ?10, matching
   * getCompiledStatementQuery.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, VillageMaster model, int start) {
    statement.bindNumberOrNull(1 + start, model.getId());
    statement.bindNumberOrNull(2 + start, model.getCityId());
    statement.bindStringOrNull(3 + start, model.getName());
    statement.bindStringOrNull(4 + start, model.getCreatedOn());
    statement.bindStringOrNull(5 + start, model.getUpdatedOn());
    statement.bindStringOrNull(6 + start, model.getDeletedOn());
    statement.bindNumberOrNull(7 + start, model.getDeletedFlag() != null ? global_typeConverterBooleanConverter.getDBValue(model.getDeletedFlag()) : null);
    statement.bindNumberOrNull(8 + start, model.getUsedTransaction() != null ? global_typeConverterBooleanConverter.getDBValue(model.getUsedTransaction()) : null);
    statement.bindNumberOrNull(9 + start, model.getStateId());
    statement.bindNumberOrNull(10 + start, model.getDistrictId());
  }

  /**
   * Positions 1 to 10 fill the SET list and position 11 fills WHERE `id`=?. Both take the model's
   * current id, so the row matched is the one sharing that id.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, VillageMaster model) {
    statement.bindNumberOrNull(1, model.getId());
    statement.bindNumberOrNull(2, model.getCityId());
    statement.bindStringOrNull(3, model.getName());
    statement.bindStringOrNull(4, model.getCreatedOn());
    statement.bindStringOrNull(5, model.getUpdatedOn());
    statement.bindStringOrNull(6, model.getDeletedOn());
    statement.bindNumberOrNull(7, model.getDeletedFlag() != null ? global_typeConverterBooleanConverter.getDBValue(model.getDeletedFlag()) : null);
    statement.bindNumberOrNull(8, model.getUsedTransaction() != null ? global_typeConverterBooleanConverter.getDBValue(model.getUsedTransaction()) : null);
    statement.bindNumberOrNull(9, model.getStateId());
    statement.bindNumberOrNull(10, model.getDistrictId());
    statement.bindNumberOrNull(11, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, VillageMaster model) {
    // Binds the single placeholder of getDeleteStatementQuery.
    statement.bindNumberOrNull(1, model.getId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, VillageMaster model) {
    // getLongOrDefault with a null default leaves a field null when its column is absent or NULL;
    // the string reads handle the same cases for text columns.
    model.setId(cursor.getLongOrDefault("id", null));
    model.setCityId(cursor.getLongOrDefault("cityId", null));
    model.setName(cursor.getStringOrDefault("name"));
    model.setCreatedOn(cursor.getStringOrDefault("createdOn"));
    model.setUpdatedOn(cursor.getStringOrDefault("updatedOn"));
    model.setDeletedOn(cursor.getStringOrDefault("deletedOn"));
    // A column missing from the cursor (index -1) or holding NULL sends null to the converter
    // instead of reading an int.
    int index_deletedFlag= cursor.getColumnIndex("deletedFlag");
    if(index_deletedFlag != -1 && !cursor.isNull(index_deletedFlag)) {
      model.setDeletedFlag(global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_deletedFlag)));
    } else  {
      model.setDeletedFlag(global_typeConverterBooleanConverter.getModelValue(null));
    }
    int index_usedTransaction= cursor.getColumnIndex("usedTransaction");
    if(index_usedTransaction != -1 && !cursor.isNull(index_usedTransaction)) {
      model.setUsedTransaction(global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_usedTransaction)));
    } else  {
      model.setUsedTransaction(global_typeConverterBooleanConverter.getModelValue(null));
    }
    // stateId and districtId are read last, in the same order they were bound.
    model.setStateId(cursor.getLongOrDefault("stateId", null));
    model.setDistrictId(cursor.getLongOrDefault("districtId", null));
  }

  @Override
  public final boolean exists(VillageMaster model, DatabaseWrapper wrapper) {
    // The COUNT query is filtered only by the primary-key clause below, so two models with equal
    // ids are treated as the same row.
    return SQLite.selectCountOf()
    .from(VillageMaster.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(VillageMaster model) {
    OperatorGroup clause = OperatorGroup.clause();
    // id is the only primary-key column.
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Ten placeholders, in the column order used by bindToInsertStatement.
    return "INSERT INTO `VillageMaster`(`id`,`cityId`,`name`,`createdOn`,`updatedOn`,`deletedOn`,`deletedFlag`,`usedTransaction`,`stateId`,`districtId`) VALUES (?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS means repeated creation leaves an existing table as it is. The Boolean flags
    // are INTEGER columns holding the converter's database values.
    return "CREATE TABLE IF NOT EXISTS `VillageMaster`(`id` INTEGER, `cityId` INTEGER, `name` TEXT, `createdOn` TEXT, `updatedOn` TEXT, `deletedOn` TEXT, `deletedFlag` INTEGER, `usedTransaction` INTEGER, `stateId` INTEGER, `districtId` INTEGER, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // Matches bindToDeleteStatement, which binds only id.
    return "DELETE FROM `VillageMaster` WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    // The name is returned already backtick-quoted.
    return "`VillageMaster`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // The SET list includes id itself and WHERE repeats it, giving eleven placeholders that
    // bindToUpdateStatement fills in order.
    return "UPDATE `VillageMaster` SET `id`=?,`cityId`=?,`name`=?,`createdOn`=?,`updatedOn`=?,`deletedOn`=?,`deletedFlag`=?,`usedTransaction`=?,`stateId`=?,`districtId`=? WHERE `id`=?";
  }
}

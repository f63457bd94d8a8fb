/*
 * Maps CityMaster objects to and from the SQLite table `CityMaster` for the DBFlow library, which
 * calls this ModelAdapter to build statements, bind values and read rows. Static Property fields
 * name each of the nine columns for query building. The same column order runs through
 * ALL_COLUMN_PROPERTIES, the INSERT and UPDATE strings and the bind methods, so a change to one
 * must be made in all of them. The two Boolean columns are stored as INTEGER through one
 * BooleanConverter held by the adapter instance, which the static properties reach by looking the
 * adapter up through FlowManager. Rows are identified by `id` alone in updates, deletes and
 * existence checks.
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

public final class CityMaster_Table extends ModelAdapter<CityMaster> {
  public static final Property<Long> id = new Property<Long>(CityMaster.class, "id");

  public static final Property<Long> districtId = new Property<Long>(CityMaster.class, "districtId");

  public static final Property<String> name = new Property<String>(CityMaster.class, "name");

  public static final Property<String> createdOn = new Property<String>(CityMaster.class, "createdOn");

  public static final Property<String> updatedOn = new Property<String>(CityMaster.class, "updatedOn");

  public static final Property<String> deletedOn = new Property<String>(CityMaster.class, "deletedOn");

  /**
   * Boolean in the model and INTEGER in the table. A static field cannot read the instance
   * converter, so the getter fetches the adapter FlowManager holds for CityMaster and takes its
   * converter when the property needs it.
   */
  public static final TypeConvertedProperty<Integer, Boolean> deletedFlag = new TypeConvertedProperty<Integer, Boolean>(CityMaster.class, "deletedFlag", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          CityMaster_Table adapter = (CityMaster_Table) FlowManager.getInstanceAdapter(modelClass);
          return adapter.global_typeConverterBooleanConverter;
        }
      });

  /**
   * Uses the same lookup as deletedFlag, so both flags share one BooleanConverter.
   */
  public static final TypeConvertedProperty<Integer, Boolean> usedTransaction = new TypeConvertedProperty<Integer, Boolean>(CityMaster.class, "usedTransaction", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          CityMaster_Table adapter = (CityMaster_Table) FlowManager.getInstanceAdapter(modelClass);
          return adapter.global_typeConverterBooleanConverter;
        }
      });

  public static final Property<Long> stateId = new Property<Long>(CityMaster.class, "stateId");

  /**
   * The order matches the column list in getCompiledStatementQuery and the positions bound in
   * bindToInsertStatement.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,districtId,name,createdOn,updatedOn,deletedOn,deletedFlag,usedTransaction,stateId};

  private final BooleanConverter global_typeConverterBooleanConverter;

  public CityMaster_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition_Abstract) {
    super(databaseDefinition_Abstract);
    // The holder's converter registered for Boolean is cast to BooleanConverter; every Boolean
    // bind and read below goes through it.
    global_typeConverterBooleanConverter = (BooleanConverter)holder.getTypeConverterForClass(Boolean.class);
  }

  @Override
  public final Class<CityMaster> getModelClass() {
    return CityMaster.class;
  }

  @Override
  public final CityMaster newInstance() {
    return new CityMaster();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Names are quoted before matching, so "name" and "`name`" both reach the same case.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`districtId`": {
        return districtId;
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
      // Any column not in this table, for example DistrictMaster's `districtName`, ends here with
      // an exception rather than a null property.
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
  public final void bindToInsertValues(ContentValues values, CityMaster model) {
    values.put("`id`", model.getId());
    values.put("`districtId`", model.getDistrictId());
    values.put("`name`", model.getName());
    values.put("`createdOn`", model.getCreatedOn());
    values.put("`updatedOn`", model.getUpdatedOn());
    values.put("`deletedOn`", model.getDeletedOn());
    // A null flag is stored as SQL NULL and is not passed to the converter.
    values.put("`deletedFlag`", model.getDeletedFlag() != null ? global_typeConverterBooleanConverter.getDBValue(model.getDeletedFlag()) : null);
    values.put("`usedTransaction`", model.getUsedTransaction() != null ? global_typeConverterBooleanConverter.getDBValue(model.getUsedTransaction()) : null);
    values.put("`stateId`", model.getStateId());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, CityMaster model, int start) {
    // Positions are shifted by start, so the nine placeholders of getCompiledStatementQuery can be
    // filled at any offset; with start 0, id goes to 1 and stateId to 9.
    statement.bindNumberOrNull(1 + start, model.getId());
    statement.bindNumberOrNull(2 + start, model.getDistrictId());
    statement.bindStringOrNull(3 + start, model.getName());
    statement.bindStringOrNull(4 + start, model.getCreatedOn());
    statement.bindStringOrNull(5 + start, model.getUpdatedOn());
    statement.bindStringOrNull(6 + start, model.getDeletedOn());
    statement.bindNumberOrNull(7 + start, model.getDeletedFlag() != null ? global_typeConverterBooleanConverter.getDBValue(model.getDeletedFlag()) : null);
    statement.bindNumberOrNull(8 + start, model.getUsedTransaction() != null ? global_typeConverterBooleanConverter.getDBValue(model.getUsedTransaction()) : null);
    statement.bindNumberOrNull(9 + start, model.getStateId());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, CityMaster model) {
    // Positions 1 to 9 fill the SET list of getUpdateStatementQuery in column order.
    statement.bindNumberOrNull(1, model.getId());
    statement.bindNumberOrNull(2, model.getDistrictId());
    statement.bindStringOrNull(3, model.getName());
    statement.bindStringOrNull(4, model.getCreatedOn());
    statement.bindStringOrNull(5, model.getUpdatedOn());
    statement.bindStringOrNull(6, model.getDeletedOn());
    statement.bindNumberOrNull(7, model.getDeletedFlag() != null ? global_typeConverterBooleanConverter.getDBValue(model.getDeletedFlag()) : null);
    statement.bindNumberOrNull(8, model.getUsedTransaction() != null ? global_typeConverterBooleanConverter.getDBValue(model.getUsedTransaction()) : null);
    statement.bindNumberOrNull(9, model.getStateId());
    // Position 10 is the WHERE `id`=? placeholder. The SET list receives the same model id, so an
    // update keeps the row's key as it is.
    statement.bindNumberOrNull(10, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, CityMaster model) {
    // Fills the single placeholder of getDeleteStatementQuery.
    statement.bindNumberOrNull(1, model.getId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, CityMaster model) {
    // Passing null as the default means a missing or NULL column leaves the field null instead of
    // 0.
    model.setId(cursor.getLongOrDefault("id", null));
    model.setDistrictId(cursor.getLongOrDefault("districtId", null));
    model.setName(cursor.getStringOrDefault("name"));
    model.setCreatedOn(cursor.getStringOrDefault("createdOn"));
    model.setUpdatedOn(cursor.getStringOrDefault("updatedOn"));
    model.setDeletedOn(cursor.getStringOrDefault("deletedOn"));
    // getColumnIndex gives -1 when the cursor's projection lacks the column, so a select of only
    // some columns still loads without failing here.
    int index_DeletedFlag = cursor.getColumnIndex("deletedFlag");
    if(index_DeletedFlag != -1 && !cursor.isNull(index_DeletedFlag)) {
      model.setDeletedFlag(global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_DeletedFlag)));
    } else {
      // A NULL or absent column is passed to the converter as null, so the model gets whatever the
      // converter returns for a missing value.
      model.setDeletedFlag(global_typeConverterBooleanConverter.getModelValue(null));
    }
    int index_UsedTransaction = cursor.getColumnIndex("usedTransaction");
    if(index_UsedTransaction != -1 && !cursor.isNull(index_UsedTransaction)) {
      model.setUsedTransaction(global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_UsedTransaction)));
    } else {
      model.setUsedTransaction(global_typeConverterBooleanConverter.getModelValue(null));
    }
    model.setStateId(cursor.getLongOrDefault("stateId", null));
  }

  @Override
  public final boolean exists(CityMaster model, DatabaseWrapper wrapper) {
    // Counts rows whose `id` equals the model's id; hasData reports whether that count is above
    // zero.
    return SQLite.selectCountOf()
    .from(CityMaster.class)
    .where(getPrimaryConditionClause(model))
    .hasData(wrapper );
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(CityMaster model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Only `id` identifies a row; the other eight columns take no part in matching.
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Nine placeholders, bound by bindToInsertStatement in exactly this column order.
    return "INSERT INTO `CityMaster`(`id`,`districtId`,`name`,`createdOn`,`updatedOn`,`deletedOn`,`deletedFlag`,`usedTransaction`,`stateId`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS lets the statement run again on an existing database without error; `id` is
    // the primary key that every WHERE clause in this adapter uses.
    return "CREATE TABLE IF NOT EXISTS `CityMaster`(`id` INTEGER, `districtId` INTEGER, `name` TEXT, `createdOn` TEXT, `updatedOn` TEXT, `deletedOn` TEXT, `deletedFlag` INTEGER, `usedTransaction` INTEGER, `stateId` INTEGER, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `CityMaster` WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    return "`CityMaster`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Ten placeholders: nine in the SET list and the key in WHERE, matching the ten binds in
    // bindToUpdateStatement.
    return "UPDATE `CityMaster` SET `id`=?,`districtId`=?,`name`=?,`createdOn`=?,`updatedOn`=?,`deletedOn`=?,`deletedFlag`=?,`usedTransaction`=?,`stateId`=? WHERE `id`=?";
  }
}

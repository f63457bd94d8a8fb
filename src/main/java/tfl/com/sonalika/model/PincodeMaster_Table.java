/*
 * Maps PincodeMaster objects to and from a three-column SQLite table (id, pinCode, deletedFlag)
 * through DBFlow's ModelAdapter. The static properties name the columns for query building. The
 * SQL strings at the end fix the parameter order that the bind methods fill: insert binds id,
 * pinCode and deletedFlag, update binds those three and then id again for its WHERE, and delete
 * binds only id. deletedFlag is a Boolean in the model but an INTEGER in the table, so every write
 * and read of it goes through the booleanConverter taken from the DatabaseHolder at construction.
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

public final class PincodeMaster_Table extends ModelAdapter<PincodeMaster> {

  /**
   * Primary Key
   */
  public static final Property<Long> id = new Property<>(PincodeMaster.class, "id");

  public static final Property<String> pinCode = new Property<>(PincodeMaster.class, "pinCode");

  /**
   * The converter is looked up through the registered adapter instance when it is needed, because
   * this static field cannot reach the instance field booleanConverter; the lookup only works once
   * FlowManager has created this adapter.
   */
  public static final TypeConvertedProperty<Integer, Boolean> deletedFlag = new TypeConvertedProperty<Integer, Boolean>(PincodeMaster.class, "deletedFlag", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        return ((PincodeMaster_Table)FlowManager.getInstanceAdapter(modelClass)).booleanConverter;
      }
    });

  /**
   * Used both by the deletedFlag property above and by every bind and load method; the constructor
   * sets it, so it is ready before any of them run.
   */
  private final BooleanConverter booleanConverter;

  public PincodeMaster_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    booleanConverter = (BooleanConverter)holder.getTypeConverterForClass(Boolean.class);
  }

  @Override
  public final Class<PincodeMaster> getModelClass() {
    return PincodeMaster.class;
  }

  @Override
  public final String getTableName() {
    return "`PincodeMaster`";
  }

  @Override
  public final PincodeMaster newInstance() {
    return new PincodeMaster();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets both "pinCode" and "`pinCode`" match the backticked cases; any other
    // name, including a column of another table, throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`pinCode`": {
        return pinCode;
      }
      case "`deletedFlag`": {
        return deletedFlag;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @SuppressWarnings("unchecked")
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,pinCode,deletedFlag};

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues,
      PincodeMaster model) {
    contentValues.put("`id`",model.getId());
    contentValues.put("`pinCode`",model.getPinCode());
    // A null flag is stored as SQL NULL rather than passed to the converter, so the column holds
    // three states: NULL, or the converter's integer for false or true.
    contentValues.put("`deletedFlag`",model.getDeletedFlag() != null ? booleanConverter.getDBValue(model.getDeletedFlag()) : null);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      PincodeMaster model, int start) {
    // start shifts every position: with start 0, id binds to ?1, pinCode to ?2 and deletedFlag to
    // ?3, matching the column order of the insert query.
    statement.bindNumberOrNull(1 + start,model.getId());
    statement.bindStringOrNull(2 + start,model.getPinCode());
    statement.bindNumberOrNull(3 + start,model.getDeletedFlag() != null ? booleanConverter.getDBValue(model.getDeletedFlag()) : null);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement,
      PincodeMaster model) {
    statement.bindNumberOrNull(1 ,model.getId());
    statement.bindStringOrNull(2 ,model.getPinCode());
    statement.bindNumberOrNull(3 ,model.getDeletedFlag() != null ? booleanConverter.getDBValue(model.getDeletedFlag()) : null);
    // The fourth placeholder is the WHERE id=?, bound with the same id as the first, so the SET
    // rewrites id to its current value; if a model's id changes before update, the statement
    // targets the new id, not the row it was loaded from.
    statement.bindNumberOrNull(4, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement,
      PincodeMaster model) {
    statement.bindNumberOrNull(1, model.getId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor,
      PincodeMaster model) {
    // A missing or NULL id or pinCode column leaves that field null, so a partial projection still
    // loads.
    model.setId(cursor.getLongOrDefault("id", null));
    model.setPinCode(cursor.getStringOrDefault("pinCode"));
    int index_deletedFlag = cursor.getColumnIndex("deletedFlag");
    // An index of -1 means the cursor lacks the column; that case and SQL NULL both pass null to
    // the converter instead of reading an int.
    if(index_deletedFlag != -1 && !cursor.isNull(index_deletedFlag)) {
      model.setDeletedFlag(booleanConverter.getModelValue((Integer) cursor.getInt(index_deletedFlag)));
    } else {
            model.setDeletedFlag(booleanConverter.getModelValue((Integer) null));
    }
  }

  @Override
  public final boolean exists(PincodeMaster model, DatabaseWrapper wrapper) {
    // Counts rows matching the clause from getPrimaryConditionClause, so existence depends only on
    // the model's id.
    return SQLite.selectCountOf()
    .from(PincodeMaster.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

  @Override
  public final OperatorGroup getPrimaryConditionClause(PincodeMaster model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS lets this run again without error when the table is already there.
    return "CREATE TABLE IF NOT EXISTS `PincodeMaster`(`id` INTEGER, `pinCode` TEXT, `deletedFlag` INTEGER, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `PincodeMaster`(`id`,`pinCode`,`deletedFlag`) VALUES (?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `PincodeMaster` WHERE `id`=?";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `PincodeMaster` SET `id`=?,`pinCode`=?,`deletedFlag`=? WHERE `id`=?";
  }
}

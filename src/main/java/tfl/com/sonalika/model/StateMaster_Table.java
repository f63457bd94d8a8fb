/*
 * Maps StateMaster objects to and from the `StateMaster` SQLite table for DBFlow. The static
 * Property objects name each column so queries can be built from them. The bind methods copy model
 * getters into the parameters of insert, update and delete statements, and loadFromCursor copies
 * one result row back through the setters. The constructor fetches a Date converter and a Boolean
 * converter from the DatabaseHolder once; the bind and load paths share them, and the static
 * type-converted properties reach them through the adapter instance that FlowManager registers.
 * Parameters are bound by position, so the column order in the SQL strings, ALL_COLUMN_PROPERTIES
 * and the bind methods must stay in step.
 */
package tfl.com.sonalika.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.BooleanConverter;
import com.raizlabs.android.dbflow.converter.DateConverter;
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

import java.util.Date;

/**
 * This table has methods to load data from cursors and to bind models to statements, as well
 * as convenience methods to get the {@link Property} for every column in the table.
 */
public final class StateMaster_Table extends ModelAdapter<StateMaster> {
  public static final Property<Long> id = new Property<Long>(StateMaster.class, "id");

  public static final Property<String> name = new Property<String>(StateMaster.class, "name");

  /**
   * createdOn is stored as an INTEGER while the model holds a Date. The getter looks up the
   * registered adapter each time it is called, because static fields are set before any
   * constructor has received the holder's converters.
   */
  public static final TypeConvertedProperty<Long, Date> createdOn = new TypeConvertedProperty<Long, Date>(StateMaster.class, "createdOn", true,new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(
            Class<?> modelClass) {
          return ((StateMaster_Table)FlowManager.getInstanceAdapter(modelClass)).global_typeConverterDateConverter;
        }
      });

  public static final Property<String> updatedOn = new Property<String>(StateMaster.class, "updatedOn");

  public static final Property<String> deletedOn = new Property<String>(StateMaster.class, "deletedOn");

  /**
   * deletedFlag is stored as an INTEGER and read back as a Boolean. It shares the one
   * BooleanConverter instance with usedTransaction.
   */
  public static final TypeConvertedProperty<Integer, Boolean> deletedFlag = new TypeConvertedProperty<Integer, Boolean>(StateMaster.class, "deletedFlag", true,new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(
            Class<?> modelClass) {
          return ((StateMaster_Table)FlowManager.getInstanceAdapter(modelClass)).global_typeConverterBooleanConverter;
        }
      });

  public static final TypeConvertedProperty<Integer, Boolean> usedTransaction = new TypeConvertedProperty<Integer, Boolean>(StateMaster.class, "usedTransaction", true,new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(
            Class<?> modelClass) {
          return ((StateMaster_Table)FlowManager.getInstanceAdapter(modelClass)).global_typeConverterBooleanConverter;
        }
      });

  public static final Property<String> latitude = new Property<String>(StateMaster.class, "latitude");

  public static final Property<String> longitude = new Property<String>(StateMaster.class, "longitude");

  /**
   * The order here is id, name, createdOn and so on up to longitude. This is the same order used
   * by the insert column list and by bindToInsertStatement positions 1 to 9.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,name,createdOn,updatedOn,deletedOn,deletedFlag,usedTransaction,latitude,longitude};

  /**
   * Both fields are assigned only in the constructor. The casts there throw ClassCastException if
   * the holder registers a different converter type for Date or Boolean.
   */
  private final DateConverter global_typeConverterDateConverter;

  private final BooleanConverter global_typeConverterBooleanConverter;

  public StateMaster_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    TypeConverter cacheConverter;
    cacheConverter = holder.getTypeConverterForClass(Date.class);
    global_typeConverterDateConverter = (DateConverter) cacheConverter;
    cacheConverter = holder.getTypeConverterForClass(Boolean.class);
    global_typeConverterBooleanConverter = (BooleanConverter) cacheConverter;
  }

  @Override
  public final Class<StateMaster> getModelClass() {
    return StateMaster.class;
  }

  @Override
  public final StateMaster newInstance() {
    return new StateMaster();
  }

  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded lets a bare name such as "name" and a quoted "`name`" both reach the same
    // backticked case label. Any name that is not one of the nine columns falls through to the
    // exception.
    switch(QueryBuilder.quoteIfNeeded(columnName)) {
      case "`id`": {
        return id;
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
      case "`latitude`": {
        return latitude;
      }
      case "`longitude`": {
        return longitude;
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
  public final void bindToInsertValues(ContentValues values, StateMaster model) {
    // Keys are backtick-quoted column names. Each converter is called only for a non-null value,
    // so a null Date or Boolean is stored as SQL NULL.
    values.put("`id`", model.getId());
    values.put("`name`", model.getName());
    values.put("`createdOn`", model.getCreatedOn() != null ? global_typeConverterDateConverter.getDBValue(model.getCreatedOn()) : null);
    values.put("`updatedOn`", model.getUpdatedOn());
    values.put("`deletedOn`", model.getDeletedOn());
    values.put("`deletedFlag`", model.getDeletedFlag() != null ? global_typeConverterBooleanConverter.getDBValue(model.getDeletedFlag()) : null);
    values.put("`usedTransaction`", model.getUsedTransaction() != null ? global_typeConverterBooleanConverter.getDBValue(model.getUsedTransaction()) : null);
    values.put("`latitude`", model.getLatitude());
    values.put("`longitude`", model.getLongitude());
  }

  /**
   * start shifts every position so this binding can follow other parameters. With start 0, id
   * binds to ?1 and longitude to ?9, which matches the nine placeholders in
   * getCompiledStatementQuery.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, StateMaster model, int start) {
    statement.bindNumberOrNull(1 + start, model.getId());
    statement.bindStringOrNull(2 + start, model.getName());
    statement.bindNumberOrNull(3 + start, model.getCreatedOn() != null ? global_typeConverterDateConverter.getDBValue(model.getCreatedOn()) : null);
    statement.bindStringOrNull(4 + start, model.getUpdatedOn());
    statement.bindStringOrNull(5 + start, model.getDeletedOn());
    statement.bindNumberOrNull(6 + start, model.getDeletedFlag() != null ? global_typeConverterBooleanConverter.getDBValue(model.getDeletedFlag()) : null);
    statement.bindNumberOrNull(7 + start, model.getUsedTransaction() != null ? global_typeConverterBooleanConverter.getDBValue(model.getUsedTransaction()) : null);
    statement.bindStringOrNull(8 + start, model.getLatitude());
    statement.bindStringOrNull(9 + start, model.getLongitude());
  }

  /**
   * Positions 1 to 9 fill the SET list and position 10 fills the WHERE clause. Both take the
   * model's current id, so the row updated is the one whose id equals the model's id.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, StateMaster model) {
    statement.bindNumberOrNull(1, model.getId());
    statement.bindStringOrNull(2, model.getName());
    statement.bindNumberOrNull(3, model.getCreatedOn() != null ? global_typeConverterDateConverter.getDBValue(model.getCreatedOn()) : null);
    statement.bindStringOrNull(4, model.getUpdatedOn());
    statement.bindStringOrNull(5, model.getDeletedOn());
    statement.bindNumberOrNull(6, model.getDeletedFlag() != null ? global_typeConverterBooleanConverter.getDBValue(model.getDeletedFlag()) : null);
    statement.bindNumberOrNull(7, model.getUsedTransaction() != null ? global_typeConverterBooleanConverter.getDBValue(model.getUsedTransaction()) : null);
    statement.bindStringOrNull(8, model.getLatitude());
    statement.bindStringOrNull(9, model.getLongitude());
    statement.bindNumberOrNull(10, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, StateMaster model) {
    // Only the primary key is bound, matching the single placeholder in getDeleteStatementQuery.
    statement.bindNumberOrNull(1, model.getId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, StateMaster model) {
    // A null default leaves id null when the column is missing from the cursor or holds NULL.
    model.setId(cursor.getLongOrDefault("id", null));
    model.setName(cursor.getStringOrDefault("name"));
    // An index of -1 means the cursor's projection lacks the column. In that case, or when the
    // cell is NULL, the converter is given null instead of reading a long.
    int index_createdOn= cursor.getColumnIndex("createdOn");
    if(index_createdOn != -1 && !cursor.isNull(index_createdOn)) {
      model.setCreatedOn(global_typeConverterDateConverter.getModelValue(cursor.getLong(index_createdOn)));
    } else  {
      model.setCreatedOn(global_typeConverterDateConverter.getModelValue(null));
    }
    // updatedOn and deletedOn are plain TEXT and are copied as strings, unlike createdOn.
    model.setUpdatedOn(cursor.getStringOrDefault("updatedOn"));
    model.setDeletedOn(cursor.getStringOrDefault("deletedOn"));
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
    model.setLatitude(cursor.getStringOrDefault("latitude"));
    model.setLongitude(cursor.getStringOrDefault("longitude"));
  }

  @Override
  public final boolean exists(StateMaster model, DatabaseWrapper wrapper) {
    // Runs a COUNT query filtered by getPrimaryConditionClause, so existence is decided by id
    // alone.
    return SQLite.selectCountOf()
    .from(StateMaster.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(StateMaster model) {
    OperatorGroup clause = OperatorGroup.clause();
    // id is the table's only primary-key column, so the clause has a single equality term.
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // The nine placeholders follow the column order that bindToInsertStatement fills when start is
    // 0.
    return "INSERT INTO `StateMaster`(`id`,`name`,`createdOn`,`updatedOn`,`deletedOn`,`deletedFlag`,`usedTransaction`,`latitude`,`longitude`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes a repeated call leave an existing table untouched. createdOn,
    // deletedFlag and usedTransaction are INTEGER columns so that they can hold the converters'
    // database values.
    return "CREATE TABLE IF NOT EXISTS `StateMaster`(`id` INTEGER, `name` TEXT, `createdOn` INTEGER, `updatedOn` TEXT, `deletedOn` TEXT, `deletedFlag` INTEGER, `usedTransaction` INTEGER, `latitude` TEXT, `longitude` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // Pairs with bindToDeleteStatement, which binds id to the one placeholder.
    return "DELETE FROM `StateMaster` WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    return "`StateMaster`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // id appears in the SET list and again in WHERE, giving ten placeholders in total.
    // bindToUpdateStatement fills them in this order.
    return "UPDATE `StateMaster` SET `id`=?,`name`=?,`createdOn`=?,`updatedOn`=?,`deletedOn`=?,`deletedFlag`=?,`usedTransaction`=?,`latitude`=?,`longitude`=? WHERE `id`=?";
  }
}

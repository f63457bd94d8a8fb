/*
 * Maps PostOfficeMaster objects to and from a four-column SQLite table (id, name, pincodeId,
 * deletedFlag) through DBFlow's ModelAdapter. The static properties name the columns for queries,
 * and the SQL strings at the end fix the placeholder order that the bind methods must follow.
 * Insert binds the four columns, update binds them and then id again for its WHERE, and delete
 * binds only id. deletedFlag is converted between Boolean and INTEGER by the booleanConverter
 * obtained from the DatabaseHolder, on both the write and read paths.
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

public final class PostOfficeMaster_Table extends ModelAdapter<PostOfficeMaster> {

  /**
   * Primary Key
   */
  public static final Property<Long> id = new Property<>(PostOfficeMaster.class, "id");

  public static final Property<String> name = new Property<>(PostOfficeMaster.class, "name");

  public static final Property<Long> pincodeId = new Property<>(PostOfficeMaster.class, "pincodeId");

  /**
   * The converter is fetched from the registered adapter instance on use, since a static field
   * cannot see the instance field booleanConverter; this requires FlowManager to have created this
   * adapter first.
   */
  public static final TypeConvertedProperty<Integer, Boolean> deletedFlag = new TypeConvertedProperty<Integer, Boolean>(PostOfficeMaster.class, "deletedFlag", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        return ((PostOfficeMaster_Table)FlowManager.getInstanceAdapter(modelClass)).booleanConverter;
      }
    });

  /**
   * Shared by the deletedFlag property and all bind and load methods; set once in the constructor,
   * so present before any of them run.
   */
  private final BooleanConverter booleanConverter;

  public PostOfficeMaster_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    booleanConverter = (BooleanConverter)holder.getTypeConverterForClass(Boolean.class);
  }

  @Override
  public final Class<PostOfficeMaster> getModelClass() {
    return PostOfficeMaster.class;
  }

  @Override
  public final String getTableName() {
    return "`PostOfficeMaster`";
  }

  @Override
  public final PostOfficeMaster newInstance() {
    return new PostOfficeMaster();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets "pincodeId" and "`pincodeId`" both match; a name outside these four
    // columns throws rather than returning null.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`name`": {
        return name;
      }
      case "`pincodeId`": {
        return pincodeId;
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
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,name,pincodeId,deletedFlag};

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues,
      PostOfficeMaster model) {
    contentValues.put("`id`",model.getId());
    contentValues.put("`name`",model.getName());
    // pincodeId is stored as a plain number; the table declares no foreign key, so nothing here
    // checks it against PincodeMaster rows.
    contentValues.put("`pincodeId`",model.getPincodeId());
    // A null flag becomes SQL NULL instead of a converted integer, giving the column three
    // possible states.
    contentValues.put("`deletedFlag`",model.getDeletedFlag() != null ? booleanConverter.getDBValue(model.getDeletedFlag()) : null);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      PostOfficeMaster model, int start) {
    // Positions are offset by start; with start 0 they run ?1 to ?4 in the order id, name,
    // pincodeId, deletedFlag.
    statement.bindNumberOrNull(1 + start,model.getId());
    statement.bindStringOrNull(2 + start,model.getName());
    statement.bindNumberOrNull(3 + start,model.getPincodeId());
    statement.bindNumberOrNull(4 + start,model.getDeletedFlag() != null ? booleanConverter.getDBValue(model.getDeletedFlag()) : null);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement,
      PostOfficeMaster model) {
    statement.bindNumberOrNull(1 ,model.getId());
    statement.bindStringOrNull(2 ,model.getName());
    statement.bindNumberOrNull(3 ,model.getPincodeId());
    statement.bindNumberOrNull(4 ,model.getDeletedFlag() != null ? booleanConverter.getDBValue(model.getDeletedFlag()) : null);
    // Position 5 is the WHERE id=?, bound with the same id as position 1, so the update rewrites
    // the row found by the model's current id; a changed id therefore misses the old row.
    statement.bindNumberOrNull(5, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement,
      PostOfficeMaster model) {
    statement.bindNumberOrNull(1, model.getId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor,
      PostOfficeMaster model) {
    // Missing or NULL id, name and pincodeId columns load as null rather than failing, so partial
    // projections work.
    model.setId(cursor.getLongOrDefault("id", null));
    model.setName(cursor.getStringOrDefault("name"));
    model.setPincodeId(cursor.getLongOrDefault("pincodeId", null));
    int index_deletedFlag = cursor.getColumnIndex("deletedFlag");
    // -1 means the cursor has no deletedFlag column; that and SQL NULL both give the converter
    // null instead of reading an int.
    if(index_deletedFlag != -1 && !cursor.isNull(index_deletedFlag)) {
      model.setDeletedFlag(booleanConverter.getModelValue((Integer) cursor.getInt(index_deletedFlag)));
    } else {
            model.setDeletedFlag(booleanConverter.getModelValue((Integer) null));
    }
  }

  @Override
  public final boolean exists(PostOfficeMaster model, DatabaseWrapper wrapper) {
    // Counts rows matching the primary-key clause, so existence is decided by id alone, regardless
    // of name or pincodeId.
    return SQLite.selectCountOf()
    .from(PostOfficeMaster.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

  @Override
  public final OperatorGroup getPrimaryConditionClause(PostOfficeMaster model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS lets this statement run again without error once the table exists.
    return "CREATE TABLE IF NOT EXISTS `PostOfficeMaster`(`id` INTEGER, `name` TEXT, `pincodeId` INTEGER, `deletedFlag` INTEGER, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `PostOfficeMaster`(`id`,`name`,`pincodeId`,`deletedFlag`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `PostOfficeMaster` WHERE `id`=?";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // The trailing WHERE placeholder is why bindToUpdateStatement binds id twice.
    return "UPDATE `PostOfficeMaster` SET `id`=?,`name`=?,`pincodeId`=?,`deletedFlag`=? WHERE `id`=?";
  }
}

/*
 * Describes one table column for CacheDbHelper's CREATE TABLE builder: its name, its SQL type, and
 * the NOT NULL, PRIMARY KEY and AUTOINCREMENT flags that the builder appends.
 */
package app.filecache;

/**
 * <p>描述：表的列信息</p>
 */
public class ColumnInfo {

    /**
     * The column name.
     *
     */
    public String columnName;

    /**
     * The column type.
     *
     */
    public String columnType;

    public boolean primaryKey;

    public boolean notNull;

    public boolean autoIncrement;

    /**
     * Plain column with all three flags false.
     */
    public ColumnInfo(String columnName, String columnType) {
        this.columnName = columnName;
        this.columnType = columnType;
        this.primaryKey = false;
        this.notNull = false;
        this.autoIncrement = false;
    }

    /**
     * autoIncrement is false from both constructors; only a direct field write sets it.
     */
    public ColumnInfo(String columnName, String columnType, boolean primaryKey, boolean notNull) {
        this.columnName = columnName;
        this.columnType = columnType;
        this.primaryKey = primaryKey;
        this.notNull = notNull;
        this.autoIncrement = false;
    }

}

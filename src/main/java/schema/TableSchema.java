package schema;

import java.util.ArrayList;
import java.util.List;

import app.filecache.ColumnInfo;

/** A database table: its name and its columns in order, from which CacheDbHelper builds the CREATE TABLE. */
public class TableSchema {

    public String name;
    public List<ColumnInfo> columns = new ArrayList<>();

    public TableSchema(String name) {
        this.name = name;
    }
}

package schema;

import java.util.ArrayList;
import java.util.List;

import app.filecache.ColumnInfo;

/** A database table: its name and its columns in order, from which CacheDbHelper builds the CREATE TABLE. */
public class TableSchema {

    public String name;
    public List<ColumnInfo> columns = new ArrayList<>();

    /** DownloadTask's upload answer under this name: its kind, and the message id and text it reads back. */
    public int kind;
    public Object id;
    public Object message;

    public TableSchema(String name) {
        this.name = name;
    }

    public TableSchema(int kind) {
        this.kind = kind;
    }
}

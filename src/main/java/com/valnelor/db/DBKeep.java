/*
 * Empty base class that database entity types such as TaskList extend.
 */
package com.valnelor.db;

public class DBKeep {
    public DBKeep() {}
}

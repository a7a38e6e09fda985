package com.cenqua.crucible.actions.admin.database;

import com.cenqua.crucible.hibernate.DBType;
import com.cenqua.crucible.hibernate.DatabaseConfig;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What the database settings form reads besides the settings themselves: the types to choose
 * from, the built-in database's settings, and whether the built-in database is the one in use.
 */
public class BaseDatabaseAction {

    private final DatabaseConfig current;
    private final DatabaseConfig builtInConfig;

    public BaseDatabaseAction(DatabaseConfig current, DatabaseConfig builtInConfig) {
        this.current = current;
        this.builtInConfig = builtInConfig;
    }

    /** Every type by its name, in declaration order, the one in use marked selected. */
    public Map<String, DBTypeOption> getDbTypes() {
        Map<String, DBTypeOption> types = new LinkedHashMap<String, DBTypeOption>();
        for (DBType type : DBType.values()) {
            types.put(type.name(), new DBTypeOption(type, type == current.getType() ? "selected=\"selected\"" : ""));
        }
        return types;
    }

    public DatabaseConfig getBuiltInConfig() {
        return builtInConfig;
    }

    public boolean isBuiltIn() {
        return current.getType() == DBType.BUILTIN;
    }

    /** One entry of the type list: the type, and the attribute that selects its option. */
    public static class DBTypeOption {
        private final DBType dbType;
        private final String selected;

        DBTypeOption(DBType dbType, String selected) {
            this.dbType = dbType;
            this.selected = selected;
        }

        public DBType getDbType() {
            return dbType;
        }

        public String getSelected() {
            return selected;
        }
    }
}

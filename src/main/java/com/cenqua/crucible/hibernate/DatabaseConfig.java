package com.cenqua.crucible.hibernate;

import java.io.File;

/**
 * The settings of one database: its type, where and as whom to connect, and the pool sizes.
 */
public class DatabaseConfig {

    private final DBType type;
    private final String jdbcURL;
    private final String username;
    private final String password;
    private final String params;
    private final String jdbcDriverClass;
    private final String dialect;
    private final int minPoolSize;
    private final int maxPoolSize;

    public DatabaseConfig(DBType type, String jdbcURL, String username, String password, String params,
                          String jdbcDriverClass, String dialect, int minPoolSize, int maxPoolSize) {
        this.type = type;
        this.jdbcURL = jdbcURL;
        this.username = username;
        this.password = password;
        this.params = params;
        this.jdbcDriverClass = jdbcDriverClass;
        this.dialect = dialect;
        this.minPoolSize = minPoolSize;
        this.maxPoolSize = maxPoolSize;
    }

    /** The settings of the built-in database, whose files lie in the given folder. */
    public static DatabaseConfig builtIn(File folder) {
        DBType type = DBType.BUILTIN;
        return new DatabaseConfig(type, "jdbc:hsqldb:file:" + new File(folder, "builtin").getPath(), "sa", "",
                type.getParams(), type.getDriver(), type.getDialect(), 1, 5);
    }

    public DBType getType() {
        return type;
    }

    public String getJdbcURL() {
        return jdbcURL;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getParams() {
        return params;
    }

    public String getJdbcDriverClass() {
        return jdbcDriverClass;
    }

    public String getDialect() {
        return dialect;
    }

    public int getMinPoolSize() {
        return minPoolSize;
    }

    public int getMaxPoolSize() {
        return maxPoolSize;
    }
}

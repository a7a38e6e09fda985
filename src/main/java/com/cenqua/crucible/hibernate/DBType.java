package com.cenqua.crucible.hibernate;

/**
 * The database types the application can run on, with the JDBC driver, Hibernate dialect and
 * connection parameters (one key=value a line) that each one starts from.
 */
public enum DBType {
    BUILTIN("Built-In", "org.hsqldb.jdbc.JDBCDriver", "org.hibernate.dialect.HSQLDialect", "shutdown=true"),
    POSTGRESQL("PostgreSQL", "org.postgresql.Driver", "org.hibernate.dialect.PostgreSQLDialect", "tcpKeepAlive=true"),
    MYSQL("MySQL", "com.mysql.cj.jdbc.Driver", "org.hibernate.dialect.MySQLDialect",
            "useUnicode=true\ncharacterEncoding=UTF-8");

    private final String displayName;
    private final String driver;
    private final String dialect;
    private final String params;

    DBType(String displayName, String driver, String dialect, String params) {
        this.displayName = displayName;
        this.driver = driver;
        this.dialect = dialect;
        this.params = params;
    }

    /** The type shown under that name, as the form posts it. */
    public static DBType forDisplayName(String displayName) {
        for (DBType type : values()) {
            if (type.displayName.equals(displayName)) {
                return type;
            }
        }
        throw new IllegalArgumentException("No database type is called " + displayName);
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getDriver() {
        return driver;
    }

    public String getDialect() {
        return dialect;
    }

    public String getParams() {
        return params;
    }
}

package com.cenqua.crucible.hibernate;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Objects;
import java.util.Properties;
import java.util.function.UnaryOperator;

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

    /**
     * The settings from their fields by name, as the form posts them: the type by its display
     * name, the pool sizes as numbers. The parameters lose the white space around them that the
     * form's layout adds.
     */
    public static DatabaseConfig read(UnaryOperator<String> field) {
        return new DatabaseConfig(DBType.forDisplayName(field.apply("type")), field.apply("jdbcURL"),
                field.apply("username"), field.apply("password"), field.apply("params").trim(),
                field.apply("jdbcDriverClass"), field.apply("dialect"),
                Integer.parseInt(field.apply("minPoolSize").trim()), Integer.parseInt(field.apply("maxPoolSize").trim()));
    }

    /** Opens a connection with these settings, the parameters (one key=value a line) included. */
    public Connection connect() throws ClassNotFoundException, IOException, SQLException {
        Class.forName(jdbcDriverClass);
        Properties properties = new Properties();
        properties.load(new StringReader(params));
        properties.setProperty("user", username);
        properties.setProperty("password", password);
        return DriverManager.getConnection(jdbcURL, properties);
    }

    public boolean equals(Object other) {
        if (!(other instanceof DatabaseConfig)) {
            return false;
        }
        DatabaseConfig that = (DatabaseConfig) other;
        return type == that.type && jdbcURL.equals(that.jdbcURL) && username.equals(that.username)
                && password.equals(that.password) && params.equals(that.params)
                && jdbcDriverClass.equals(that.jdbcDriverClass) && dialect.equals(that.dialect)
                && minPoolSize == that.minPoolSize && maxPoolSize == that.maxPoolSize;
    }

    public int hashCode() {
        return Objects.hash(type, jdbcURL, username);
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

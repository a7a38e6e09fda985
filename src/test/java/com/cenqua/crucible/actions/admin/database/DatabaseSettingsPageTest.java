/*
 * Starts the web application from src/main/webapp and stubs in an embedded Jetty, with the
 * dbConfigFile context parameter pointed at a file in a temporary folder, and drives the page at
 * /admin/database.do through an HtmlUnit browser. The tests check the rendered settings, the
 * form's script (type defaults, a URL choosing its type, cancel, test connection), saving across a
 * restart on the same file, and the tag rendered bare. One server is shared by the class; each
 * test gets a fresh browser.
 */
package com.cenqua.crucible.actions.admin.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.PageContext;

import org.apache.jsp.tag.web.cru.admin.database.dbConfigForm_tag;
import org.htmlunit.WebClient;
import org.htmlunit.html.DomElement;
import org.htmlunit.html.HtmlElement;
import org.htmlunit.html.HtmlForm;
import org.htmlunit.html.HtmlInput;
import org.htmlunit.html.HtmlPage;
import org.htmlunit.html.HtmlSelect;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.mortbay.jetty.Server;
import org.mortbay.jetty.nio.SelectChannelConnector;
import org.mortbay.jetty.servlet.ServletHolder;
import org.mortbay.jetty.webapp.WebAppContext;
import org.mortbay.resource.ResourceCollection;

/** The settings page as a browser uses it, served by the web application in an embedded Jetty. */
public class DatabaseSettingsPageTest {

    /** A folder whose name HTML and JavaScript must escape; the built-in database lies in it. */
    private static File folder;
    /**
     * Built the same way as DatabaseConfig.builtIn, because the servlet puts the built-in database
     * in the settings file's folder, which here is folder: folder/database.properties gives
     * jdbc:hsqldb:file:folder/builtin.
     */
    private static String builtInUrl;
    /**
     * No test saves through this server, so the built-in database stays in use for every test that
     * asserts it.
     */
    private static Server server;
    private WebClient browser;

    @BeforeClass
    public static void startServer() throws Exception {
        // Only the parent is created here. The child's name holds a double quote, '<', '&', a
        // single quote and a backslash.
        folder = new File(Files.createTempDirectory("db").toFile(), "q\"<b>&'\\x");
        builtInUrl = "jdbc:hsqldb:file:" + new File(folder, "builtin").getPath();
        server = start(new File(folder, "database.properties"));
    }

    /**
     * The overridden getInitParameter answers dbConfigFile with the given path and passes every
     * other name on. No port is set on the connector, so open asks it for its local port.
     */
    static Server start(final File configFile) throws Exception {
        Server server = new Server();
        SelectChannelConnector connector = new SelectChannelConnector();
        connector.setHost("localhost");
        server.addConnector(connector);
        WebAppContext context = new WebAppContext() {
            public String getInitParameter(String name) {
                return name.equals("dbConfigFile") ? configFile.getPath() : super.getInitParameter(name);
            }
        };
        context.setContextPath("/");
        // Resources are looked up in src/main/webapp, then in stubs, both relative to the working
        // directory.
        context.setBaseResource(new ResourceCollection(new String[] {"src/main/webapp", "stubs"}));
        // Parent-first loading lets the application use the classes on the test's class path, such
        // as dbConfigForm_tag.
        context.setParentLoaderPriority(true);
        context.addServlet(new ServletHolder(new BareTagServlet()), "/bareTag");
        server.addHandler(context);
        server.start();
        return server;
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    @Before
    public void openBrowser() {
        browser = new WebClient();
    }

    @After
    public void closeBrowser() {
        browser.close();
    }

    private HtmlPage open(String path) throws IOException {
        return open(server, path);
    }

    private HtmlPage open(Server at, String path) throws IOException {
        return browser.getPage("http://localhost:" + at.getConnectors()[0].getLocalPort() + path);
    }

    private static DomElement field(HtmlPage page, String name) {
        return page.getElementsByName("dbConfig." + name).get(0);
    }

    private static String value(HtmlPage page, String name) {
        // Reads the value through the page's script, so values the script has set are seen as
        // well. The name gets the dbConfig. prefix.
        return (String) page.executeJavaScript("document.dbform['dbConfig." + name + "'].value").getJavaScriptResult();
    }

    /** Whether the form's element of that name is disabled. */
    private static boolean disabled(HtmlPage page, String name) {
        // Unlike value, the name is taken whole, so buttons such as db_save can be checked too.
        return (Boolean) page.executeJavaScript("document.dbform['" + name + "'].disabled").getJavaScriptResult();
    }

    private static void assertBuiltIn(HtmlPage page) {
        assertEquals("Built-In", value(page, "type"));
        assertEquals(builtInUrl, value(page, "jdbcURL"));
        assertEquals("sa", value(page, "username"));
        assertEquals("", value(page, "password"));
        // Trimmed because the form's layout adds white space around the parameters.
        assertEquals("shutdown=true", value(page, "params").trim());
        assertEquals("org.hsqldb.jdbc.JDBCDriver", value(page, "jdbcDriverClass"));
        assertEquals("org.hibernate.dialect.HSQLDialect", value(page, "dialect"));
        assertEquals("1", value(page, "minPoolSize"));
        assertEquals("5", value(page, "maxPoolSize"));
        // Only these fields are checked as disabled; type, driver and dialect are not.
        for (String name : new String[] {"jdbcURL", "username", "password", "params", "minPoolSize", "maxPoolSize"}) {
            assertTrue(name, disabled(page, "dbConfig." + name));
        }
    }

    private static void assertSaveDisabled(HtmlPage page) {
        assertTrue(disabled(page, "db_save"));
        assertTrue(disabled(page, "db_migrate"));
    }

    private static void choose(HtmlPage page, String type) {
        HtmlSelect select = (HtmlSelect) field(page, "type");
        select.setSelectedAttribute(select.getOptionByValue(type), true);
    }

    @Test
    public void showsTheBuiltInDatabaseInUse() throws Exception {
        HtmlPage page = open("/admin/database.do");
        assertTrue(page.asNormalizedText().contains("connected to the Built-In database at " + builtInUrl + "."));
        HtmlSelect select = (HtmlSelect) field(page, "type");
        // The options follow DBType's declaration order, so Built-In is first, and assertBuiltIn
        // sees it as the value.
        assertEquals(3, select.getOptionSize());
        assertEquals("PostgreSQL", select.getOption(1).getValueAttribute());
        assertEquals("MySQL", select.getOption(2).getValueAttribute());
        assertBuiltIn(page);
        assertSaveDisabled(page);
    }

    @Test
    public void choosingATypeFillsItsDefaults() throws Exception {
        HtmlPage page = open("/admin/database.do");
        choose(page, "PostgreSQL");
        // Params, driver and dialect equal DBType.POSTGRESQL's. The URL, credentials and pool
        // sizes 5 and 20 are not in DBType; they come from the page.
        assertEquals("jdbc:postgresql://localhost/dbname", value(page, "jdbcURL"));
        assertEquals("username", value(page, "username"));
        assertEquals("password", value(page, "password"));
        assertEquals("tcpKeepAlive=true", value(page, "params"));
        assertEquals("org.postgresql.Driver", value(page, "jdbcDriverClass"));
        assertEquals("org.hibernate.dialect.PostgreSQLDialect", value(page, "dialect"));
        assertEquals("5", value(page, "minPoolSize"));
        assertEquals("20", value(page, "maxPoolSize"));
        assertFalse(disabled(page, "dbConfig.jdbcURL"));

        choose(page, "MySQL");
        assertEquals("jdbc:mysql://localhost/dbname", value(page, "jdbcURL"));
        assertEquals("useUnicode=true\ncharacterEncoding=UTF-8", value(page, "params"));
        assertEquals("com.mysql.cj.jdbc.Driver", value(page, "jdbcDriverClass"));
        assertEquals("org.hibernate.dialect.MySQLDialect", value(page, "dialect"));
        assertFalse(disabled(page, "dbConfig.params"));

        choose(page, "Built-In");
        assertBuiltIn(page);
        assertSaveDisabled(page);
    }

    @Test
    public void anEditedUrlSelectsItsType() throws Exception {
        HtmlPage page = open("/admin/database.do");
        choose(page, "PostgreSQL");
        HtmlInput url = (HtmlInput) field(page, "jdbcURL");
        // Save is enabled first, so the assertion below shows that changing the URL disables it
        // again.
        page.executeJavaScript("db_disableSave(false)");
        url.setValue("jdbc:mysql://db.example/app");
        url.fireEvent("change");
        assertEquals("MySQL", value(page, "type"));
        assertEquals("jdbc:mysql://db.example/app", value(page, "jdbcURL"));
        assertSaveDisabled(page);

        url.setValue("jdbc:postgresql://db.example/app");
        url.fireEvent("change");
        assertEquals("PostgreSQL", value(page, "type"));

        url.setValue("jdbc:hsqldb:mem:app");
        url.fireEvent("change");
        // An hsqldb URL selects Built-In, which resets every field, the URL becoming builtInUrl
        // instead of jdbc:hsqldb:mem:app.
        assertBuiltIn(page);
    }

    @Test
    public void cancelRestoresTheRenderedSettings() throws Exception {
        HtmlPage page = open("/admin/database.do");
        choose(page, "MySQL");
        ((HtmlInput) field(page, "username")).setValue("someone");
        ((HtmlElement) page.getElementById("db_cancel")).click();
        assertBuiltIn(page);
    }

    /** PostgreSQL chosen, then an in-memory HSQLDB URL typed in without its change event. */
    private static void enterInMemorySettings(HtmlPage page, String url) {
        // Without the change event the type stays PostgreSQL, and the driver field keeps
        // org.postgresql.Driver. connect loads that driver, but DriverManager picks a driver by
        // the URL.
        choose(page, "PostgreSQL");
        ((HtmlInput) field(page, "jdbcURL")).setValue(url);
        ((HtmlInput) field(page, "username")).setValue("sa");
        ((HtmlInput) field(page, "password")).setValue("");
    }

    private String testConnection(HtmlPage page) throws IOException {
        ((HtmlElement) page.getElementById("db_test")).click();
        // Waits up to 10000 ms for the reply from testDB.do to reach the page.
        browser.waitForBackgroundJavaScript(10000);
        return page.getElementById("db_status").asNormalizedText();
    }

    @Test
    public void testConnectionEnablesSaveAndMigrateForWorkingChanges() throws Exception {
        HtmlPage page = open("/admin/database.do");
        // The unchanged settings connect, but changed is false in the reply, so save and migrate
        // stay disabled.
        assertTrue(testConnection(page).contains("Connected to " + builtInUrl + "."));
        assertSaveDisabled(page);

        enterInMemorySettings(page, "jdbc:hsqldb:mem:tested");
        assertTrue(testConnection(page).contains("Test Connection"));
        assertFalse(disabled(page, "db_save"));
        assertFalse(disabled(page, "db_migrate"));

        ((HtmlInput) field(page, "password")).setValue("wrong");
        // The in-memory database made with sa and an empty password rejects the new one. The
        // message holds the exception's toString, which starts with its class name, here one in
        // java.sql.
        assertTrue(testConnection(page).contains("Connection failed: java.sql."));
        assertSaveDisabled(page);
    }

    private static void assertSaved(HtmlPage page) {
        // The page reports PostgreSQL with an hsqldb URL because save stores each field as posted.
        assertTrue(page.asNormalizedText().contains("connected to the PostgreSQL database at jdbc:hsqldb:mem:saved."));
        assertEquals("PostgreSQL", value(page, "type"));
        assertEquals("jdbc:hsqldb:mem:saved", value(page, "jdbcURL"));
        assertEquals("sa", value(page, "username"));
        assertEquals("org.postgresql.Driver", value(page, "jdbcDriverClass"));
        assertEquals("tcpKeepAlive=true", value(page, "params").trim());
        assertFalse(disabled(page, "dbConfig.jdbcURL"));
    }

    @Test
    public void saveKeepsTheSettingsAcrossARestart() throws Exception {
        // A folder of its own, so the shared server's settings file is left alone.
        File configFile = new File(Files.createTempDirectory("saved").toFile(), "database.properties");
        Server first = start(configFile);
        HtmlPage page = open(first, "/admin/database.do");
        enterInMemorySettings(page, "jdbc:hsqldb:mem:saved");
        // Save is disabled until a test of changed settings succeeds.
        testConnection(page);
        ((HtmlElement) page.getElementById("db_save")).click();
        browser.waitForBackgroundJavaScript(10000);
        // Saving redirects to database.do, so the new page is in the browser's current window.
        page = (HtmlPage) browser.getCurrentWindow().getEnclosedPage();
        assertSaved(page);

        choose(page, "MySQL");
        ((HtmlElement) page.getElementById("db_cancel")).click();
        // After a save the saved settings are the rendered ones, so cancel returns to them.
        assertSaved(page);
        first.stop();

        // The second server reads the saved file in its init.
        Server second = start(configFile);
        try {
            assertSaved(open(second, "/admin/database.do"));
        } finally {
            second.stop();
        }
    }

    @Test
    public void theTagRendersWithoutActionOrConfigAndTwice() throws Exception {
        // Without script, the attributes are checked as rendered.
        browser.getOptions().setJavaScriptEnabled(false);
        HtmlPage page = open("/bareTag");
        HtmlForm[] forms = page.getForms().toArray(new HtmlForm[0]);
        // Two forms, because the servlet calls doTag twice on one handler.
        assertEquals(2, forms.length);
        for (HtmlForm form : forms) {
            assertEquals("", ((DomElement) form.getElementsByAttribute("input", "name", "dbConfig.jdbcURL").get(0))
                    .getAttribute("value"));
            // Without an action there are no database types to list.
            assertEquals(0, ((HtmlSelect) form.getSelectByName("dbConfig.type")).getOptionSize());
        }
        // Without a config the type and URL render as empty text.
        assertTrue(page.asNormalizedText().contains("connected to the database at ."));
    }

    /** Calls the tag as any page may: no action, no config, and the same handler twice. */
    public static class BareTagServlet extends HttpServlet {
        /**
         * Neither setDbAction nor setDbConfig is called before doTag.
         */
        protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
            response.setContentType("text/html");
            JspFactory factory = JspFactory.getDefaultFactory();
            PageContext context = factory.getPageContext(this, request, response, null, false, 8192, true);
            try {
                dbConfigForm_tag form = new dbConfigForm_tag();
                form.setJspContext(context);
                form.doTag();
                form.doTag();
            } catch (Exception e) {
                throw new IOException(e);
            } finally {
                factory.releasePageContext(context);
            }
        }
    }
}

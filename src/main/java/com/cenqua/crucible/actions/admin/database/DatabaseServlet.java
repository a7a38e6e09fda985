package com.cenqua.crucible.actions.admin.database;

import com.cenqua.crucible.hibernate.DatabaseConfig;
import com.cenqua.fisheye.web.tags.AsJavascriptStringTag;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Properties;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jsp.tag.web.cru.admin.database.dbConfigForm_tag;

/**
 * The database admin pages: database.do renders the settings form the way a compiled page calls
 * its tag, testDB.do tries the settings the form posts and updateDB.do makes them the settings in
 * use. Those are kept in the settings file named by the dbConfigFile context parameter; until one
 * is saved, the built-in database, which lies in the same folder, is in use.
 */
public class DatabaseServlet extends HttpServlet {

    private File file;
    private DatabaseConfig builtInConfig;
    private volatile DatabaseConfig current;

    public void init() throws ServletException {
        file = new File(getServletContext().getInitParameter("dbConfigFile")).getAbsoluteFile();
        builtInConfig = DatabaseConfig.builtIn(file.getParentFile());
        current = builtInConfig;
        if (file.exists()) {
            Properties stored = new Properties();
            try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
                stored.load(reader);
            } catch (IOException e) {
                throw new ServletException("Cannot read the database settings in " + file, e);
            }
            current = DatabaseConfig.read(stored::getProperty);
        }
        getServletContext().setAttribute("global",
                Collections.singletonMap("staticContextPath", getServletContext().getContextPath()));
    }

    protected void doGet(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        response.setContentType("text/html; charset=UTF-8");
        JspFactory factory = JspFactory.getDefaultFactory();
        PageContext page = factory.getPageContext(this, request, response, null, false, 8192, true);
        try {
            JspWriter out = page.getOut();
            out.write("<html><head><title>Database</title>\n<script type=\"text/javascript\" src=\""
                    + request.getContextPath() + "/ajs.js\"></script></head><body>\n");
            dbConfigForm_tag form = new dbConfigForm_tag();
            form.setJspContext(page);
            form.setDbAction(new BaseDatabaseAction(current, builtInConfig));
            form.setDbConfig(current);
            form.doTag();
            out.write("\n</body></html>\n");
        } catch (JspException e) {
            throw new ServletException(e);
        } finally {
            factory.releasePageContext(page);
        }
    }

    protected void doPost(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        if (request.getServletPath().endsWith("/testDB.do")) {
            testConnection(request, response);
        } else if (request.getServletPath().endsWith("/updateDB.do")) {
            save(request, response);
        } else {
            doGet(request, response);
        }
    }

    /** Makes the posted settings the ones in use and stores them, each field as it was posted. */
    private void save(HttpServletRequest request, HttpServletResponse response) throws IOException {
        Properties stored = new Properties();
        DatabaseConfig config = DatabaseConfig.read(name -> {
            String value = request.getParameter("dbConfig." + name);
            stored.setProperty(name, value);
            return value;
        });
        file.getParentFile().mkdirs();
        try (Writer writer = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
            stored.store(writer, "Database settings");
        }
        current = config;
        response.sendRedirect("database.do");
    }

    /**
     * Connects with the posted settings and replies in JSON whether that worked, whether they
     * differ from the settings in use and whether the URL is the one in use, with a message.
     */
    private void testConnection(HttpServletRequest request, HttpServletResponse response) throws IOException {
        boolean connection = false;
        boolean changed = false;
        boolean sameUrl = false;
        String message;
        try {
            DatabaseConfig config = DatabaseConfig.read(name -> request.getParameter("dbConfig." + name));
            changed = !config.equals(current);
            sameUrl = config.getJdbcURL().equals(current.getJdbcURL());
            config.connect().close();
            connection = true;
            message = "Connected to " + config.getJdbcURL() + ".";
        } catch (Exception e) {
            message = "Connection failed: " + e;
        }
        response.setContentType("application/json; charset=UTF-8");
        response.getWriter().write("{\"connection\": " + connection + ", \"changed\": " + changed
                + ", \"sameUrl\": " + sameUrl + ", \"message\": " + AsJavascriptStringTag.quote(message) + "}");
    }
}

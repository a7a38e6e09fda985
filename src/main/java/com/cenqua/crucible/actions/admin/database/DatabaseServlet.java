package com.cenqua.crucible.actions.admin.database;

import com.cenqua.crucible.hibernate.DatabaseConfig;
import com.cenqua.fisheye.web.tags.AsJavascriptStringTag;

import java.io.File;
import java.io.IOException;
import java.util.Collections;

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
 * its tag, testDB.do tries the settings the form posts. The settings file named by the
 * dbConfigFile context parameter keeps its folder for the built-in database too.
 */
public class DatabaseServlet extends HttpServlet {

    private DatabaseConfig builtInConfig;
    private DatabaseConfig current;

    public void init() throws ServletException {
        File file = new File(getServletContext().getInitParameter("dbConfigFile")).getAbsoluteFile();
        builtInConfig = DatabaseConfig.builtIn(file.getParentFile());
        current = builtInConfig;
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
        } else {
            doGet(request, response);
        }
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

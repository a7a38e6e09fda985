package com.cenqua.crucible.actions.admin.database;

import com.cenqua.crucible.hibernate.DatabaseConfig;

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
 * The database admin page, database.do: renders the settings form the way a compiled page calls
 * its tag. The settings file named by the dbConfigFile context parameter keeps its folder for the
 * built-in database too.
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
            out.write("<html><head><title>Database</title></head><body>\n");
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
        doGet(request, response);
    }
}

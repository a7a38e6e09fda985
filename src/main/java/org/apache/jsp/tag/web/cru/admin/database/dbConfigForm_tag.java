/*
 * Renders the admin database settings panel as a tag. The output is a block of browser script
 * followed by a form whose fields are prefilled from the dbConfig attribute and whose per-type
 * defaults come from the dbAction attribute. The container sets both attributes and the JSP
 * context, then calls doTag. doTag publishes the attributes to page scope, creates the tag handler
 * pools, writes the markup in a fixed order and releases the pools in its finally block. Each
 * _jspx_meth helper drives one nested tag through its start, body and end calls, borrowing a
 * handler from a pool and handing it back afterwards, while the c:set and c:if helpers share the
 * page-scoped disabled variable that every visible input prints.
 */
package org.apache.jsp.tag.web.cru.admin.database;

import com.cenqua.crucible.actions.admin.database.BaseDatabaseAction;
import com.cenqua.crucible.hibernate.DatabaseConfig;

import java.io.IOException;

import javax.servlet.ServletConfig;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspContext;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.PageContextImpl;
import org.apache.taglibs.standard.tag.rt.core.ForEachTag;
import org.apache.taglibs.standard.tag.rt.core.IfTag;
import org.apache.taglibs.standard.tag.rt.core.SetTag;
import org.apache.taglibs.standard.functions.Functions;

/**
 * Simple tag handler whose state lasts one invocation: the two attribute fields and the context
 * are set before doTag, and the handler pools exist only between the _jspInit and _jspDestroy
 * calls made inside a single doTag run.
 */
public final class dbConfigForm_tag extends javax.servlet.jsp.tagext.SimpleTagSupport
    implements org.apache.jasper.runtime.JspSourceDependent {

  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  private static java.util.Vector _jspx_dependants;

	/**
	 * Holds the wrapper built in setJspContext; doTag casts it to PageContext, so setJspContext
	 * must have run before doTag or the cast fails on null.
	 */
	private JspContext jspContext;
	private java.io.Writer _jspx_sout;

    /**
     * One pool per tag type used in the body: all eight asJavascriptString helpers share this
     * first pool and both c:set helpers share the c:set pool, and each helper hands its handler
     * back with reuse before it exits.
     */
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_cru_asJavascriptString;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_forEach_var_items;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_set_var;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_if_test;
    private org.apache.jasper.runtime.ResourceInjector _jspx_resourceInjector;

	private BaseDatabaseAction dbAction;

	private DatabaseConfig dbConfig;

  /**
   * Wraps the incoming context rather than storing it as given; the nested, at-begin and at-end
   * variable lists are all null, so the wrapper is given no scripting variables to track for this
   * tag.
   */
  public void setJspContext(JspContext ctx) {
    super.setJspContext(ctx);
    java.util.ArrayList _jspx_nested = null;
    java.util.ArrayList _jspx_at_begin = null;
    java.util.ArrayList _jspx_at_end = null;
    jspContext = new org.apache.jasper.runtime.JspContextWrapper(ctx, _jspx_nested, _jspx_at_begin, _jspx_at_end, null);
  }

  /**
   * Returns the wrapper, not the context the container passed in; every EL evaluation below, for
   * dbAction, dbConfig, type and disabled alike, reads through it.
   */
  public JspContext getJspContext() {
    return jspContext;
  }

	public BaseDatabaseAction getDbAction() {
		return dbAction;
	}

	/**
	 * Tag attribute setter; if left null, doTag does not publish dbAction to page scope, and the
	 * ${dbAction...} expressions then depend on some other scope holding that name, otherwise
	 * yielding empty text.
	 */
	public void setDbAction(BaseDatabaseAction dbAction) {
		this.dbAction = dbAction;
        }

	public DatabaseConfig getDbConfig() {
		return dbConfig;
	}

	/**
	 * Tag attribute setter for the configuration shown in the summary sentence and used as every
	 * initial field value; like dbAction it is published only when non-null.
	 */
	public void setDbConfig(DatabaseConfig dbConfig) {
		this.dbConfig = dbConfig;
        }

  public java.lang.Object getDependants() {
    return _jspx_dependants;
  }


  /**
   * Builds the four pools from the servlet config; doTag calls it at the start of each invocation,
   * so the pools serve exactly one rendering of the panel.
   */
  private void _jspInit(ServletConfig config) {
    _jspx_tagPool_cru_asJavascriptString = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(config);
    _jspx_tagPool_c_forEach_var_items = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(config);
    _jspx_tagPool_c_set_var = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(config);
    _jspx_tagPool_c_if_test = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(config);
  }

  /**
   * Releases every pool; doTag calls it from its finally block, so pools are freed both on normal
   * completion and when an exception escapes, and calling it before _jspInit would hit null pool
   * fields.
   */
  public void _jspDestroy() {
    _jspx_tagPool_cru_asJavascriptString.release();
    _jspx_tagPool_c_forEach_var_items.release();
    _jspx_tagPool_c_set_var.release();
    _jspx_tagPool_c_if_test.release();
  }

  /**
   * Writes the whole panel in a fixed order: resolve the request objects, create the pools,
   * publish the attributes, write the script, write the form, then sync the wrapper and release
   * the pools. A helper returning true ends output at that point with a plain return, and a
   * SkipPageException from any helper propagates to the caller unchanged.
   */
  public void doTag() throws JspException, java.io.IOException {
    PageContext _jspx_page_context = (PageContext)jspContext;
    HttpServletRequest request = (HttpServletRequest) _jspx_page_context.getRequest();
    HttpServletResponse response = (HttpServletResponse) _jspx_page_context.getResponse();
    // The session and servlet context results are discarded; of these lookups only the servlet
    // config is kept, and it is needed solely to build the pools.
    _jspx_page_context.getSession();
    _jspx_page_context.getServletContext();
    ServletConfig config = _jspx_page_context.getServletConfig();
    JspWriter out = jspContext.getOut();
    // Must come before the first helper call, because every helper borrows its handler from a pool
    // created here.
    _jspInit(config);
    // Published before the try block so that every EL expression below, including those evaluated
    // inside the helper methods, can resolve dbAction and dbConfig by name.
    if( getDbAction() != null )
      _jspx_page_context.setAttribute("dbAction", getDbAction());
    if( getDbConfig() != null )
      _jspx_page_context.setAttribute("dbConfig", getDbConfig());
    try {
      // db_testDbConnection gathers nine named form fields into a params object and posts them
      // with the client-side AJAX helper. Its callback enables Save only when the response reports
      // both a change and a working connection, and enables Save & Migrate only when the
      // connection works and the URL differs; for example {changed: true, connection: true,
      // sameUrl: false} enables both, while sameUrl true keeps Save & Migrate disabled.
      out.write("\n\n\n\n\n\n<script type=\"text/javascript\">\n    function db_testDbConnection() {\n        var form = document.dbform;\n        var params = {'dbConfig.type' : form[\"dbConfig.type\"].value,\n            'dbConfig.jdbcURL' :  form[\"dbConfig.jdbcURL\"].value ,\n            'dbConfig.username' :  form[\"dbConfig.username\"].value ,\n            'dbConfig.password' :  form[\"dbConfig.password\"].value ,\n            'dbConfig.params' :  form[\"dbConfig.params\"].value,\n            'dbConfig.jdbcDriverClass' :  form[\"dbConfig.jdbcDriverClass\"].value,\n            'dbConfig.dialect' :  form[\"dbConfig.dialect\"].value,\n            'dbConfig.maxPoolSize' :  form[\"dbConfig.maxPoolSize\"].value,\n            'dbConfig.minPoolSize' :  form[\"dbConfig.minPoolSize\"].value\n        };\n\n        var done = function(resp) {\n            document.dbform.db_save.disabled = !resp.changed || !resp.connection;\n            document.dbform.db_migrate.disabled = resp.sameUrl || !resp.connection;\n        };\n\n        AJS.FECRU.AJAX.ajaxUpdate(\"");
      // The context path is printed unescaped inside a double-quoted script string, so the test
      // request targets /admin/testDB.do under the application's own path, with db_status passed
      // as the element id and done as the callback.
      out.print(PageContextImpl.evaluateExpression("${pageContext.request.contextPath}", String.class, (PageContext) getJspContext(), null));
      // db_checkType picks the type option from substrings of the typed URL: mysql selects MySQL,
      // postgresql selects PostgreSQL, and hsqldb selects Built-In and also applies the built-in
      // defaults, while the first two branches only change the selection. Options are found by the
      // id the forEach helper writes, the display name, so these three strings must equal the
      // display names exactly or the option lookup yields nothing.
      out.write("/admin/testDB.do\", params, \"db_status\", done, true);\n    }\n\n    function db_checkType(text) {\n\n        if (text.match(/mysql/)) {\n            db_clearSelect(document.dbform[\"dbConfig.type\"]);\n            document.dbform[\"dbConfig.type\"].options[\"MySQL\"].selected = true;\n            return;\n        }\n        if (text.match(/postgresql/)) {\n            db_clearSelect(document.dbform[\"dbConfig.type\"]);\n            document.dbform[\"dbConfig.type\"].options[\"PostgreSQL\"].selected = true;\n            return;\n        }\n        if (text.match(/hsqldb/)) {\n            db_clearSelect(document.dbform[\"dbConfig.type\"]);\n            document.dbform[\"dbConfig.type\"].options[\"Built-In\"].selected = true;\n            db_typeOperations(\"Built-In\");\n        }\n    }\n\n    function db_clearSelect(select) {\n        for (var i = 0; i < select.options.length; i++) {\n            select.options[i].selected = false;\n        }\n    }\n\n    function db_typeOperations(val) {\n        var dbform = { url: document.dbform[\"dbConfig.jdbcURL\"],\n            un: document.dbform[\"dbConfig.username\"],\n");
      // db_typeOperations starts by disabling Save and Save & Migrate, so any type change requires
      // a fresh connection test before either button can be used again.
      out.write("            pw: document.dbform[\"dbConfig.password\"],\n            params: document.dbform[\"dbConfig.params\"],\n            driver: document.dbform[\"dbConfig.jdbcDriverClass\"],\n            dialect: document.dbform[\"dbConfig.dialect\"],\n            maxSize: document.dbform[\"dbConfig.maxPoolSize\"],\n            minSize: document.dbform[\"dbConfig.minPoolSize\"]\n        };\n        db_disableSave(true);\n        if (val == 'Built-In') {\n            dbform.url.value = ");
      // Each built-in value is written straight after the equals sign with no surrounding quotes,
      // so the asJavascriptString output forms the whole script expression assigned to the field;
      // the helpers run in this order because their output is interleaved with the fixed text.
      if (_jspx_meth_cru_asJavascriptString_0(_jspx_page_context))
        return;
      out.write(";\n            dbform.un.value = ");
      if (_jspx_meth_cru_asJavascriptString_1(_jspx_page_context))
        return;
      out.write(";\n            dbform.pw.value = ");
      if (_jspx_meth_cru_asJavascriptString_2(_jspx_page_context))
        return;
      out.write(";\n            dbform.params.value = ");
      if (_jspx_meth_cru_asJavascriptString_3(_jspx_page_context))
        return;
      out.write(";\n            dbform.driver.value = ");
      if (_jspx_meth_cru_asJavascriptString_4(_jspx_page_context))
        return;
      out.write(";\n            dbform.dialect.value = ");
      if (_jspx_meth_cru_asJavascriptString_5(_jspx_page_context))
        return;
      out.write(";\n            dbform.maxSize.value = ");
      // The built-in pool sizes are printed with neither quotes nor escaping, so the script
      // assigns them as bare literals; db_disableall then locks the visible fields, while the
      // hidden driver and dialect inputs keep the built-in values just assigned.
      out.print(PageContextImpl.evaluateExpression("${dbAction.builtInConfig.maxPoolSize}", String.class, (PageContext) getJspContext(), null));
      out.write(";\n            dbform.minSize.value = ");
      out.print(PageContextImpl.evaluateExpression("${dbAction.builtInConfig.minPoolSize}", String.class, (PageContext) getJspContext(), null));
      // The PostgreSQL branch fills fixed placeholder literals for URL, user name and password;
      // only its params go through asJavascriptString, while driver and dialect are printed inside
      // single quotes without escaping.
      out.write(";\n\n            db_disableall();\n            return;\n        }\n        if (val == 'PostgreSQL') {\n            dbform.url.value = 'jdbc:postgresql://localhost/dbname';\n            dbform.un.value = 'username';\n            dbform.pw.value = 'password';\n            dbform.params.value = ");
      if (_jspx_meth_cru_asJavascriptString_6(_jspx_page_context))
        return;
      out.write(";\n            dbform.driver.value = '");
      // dbTypes is indexed by the key POSTGRESQL here and MYSQL below; EL tolerates a missing key
      // or a null step in the chain and prints empty text, so an absent type leaves an empty
      // quoted string rather than raising an error.
      out.print(PageContextImpl.evaluateExpression("${dbAction.dbTypes[\"POSTGRESQL\"].dbType.driver}", String.class, (PageContext) getJspContext(), null));
      out.write("';\n            dbform.dialect.value = '");
      out.print(PageContextImpl.evaluateExpression("${dbAction.dbTypes[\"POSTGRESQL\"].dbType.dialect}", String.class, (PageContext) getJspContext(), null));
      out.write("';\n        ");

      // Both external types fall back to a pool of 5 to 20 connections and unlock the fields with
      // db_enableall; unlike the built-in branch, these pool defaults are fixed text and do not
      // come from dbAction.
      out.write("\n            dbform.maxSize.value = '20';\n            dbform.minSize.value = '5';\n\n            db_enableall();\n            return;\n        }\n        if (val == 'MySQL') {\n            dbform.url.value = 'jdbc:mysql://localhost/dbname';\n            dbform.un.value = 'username';\n            dbform.pw.value = 'password';\n            dbform.params.value = ");
      if (_jspx_meth_cru_asJavascriptString_7(_jspx_page_context))
        return;
      out.write(";\n            dbform.driver.value = '");
      out.print(PageContextImpl.evaluateExpression("${dbAction.dbTypes[\"MYSQL\"].dbType.driver}", String.class, (PageContext) getJspContext(), null));
      out.write("';\n            dbform.dialect.value = '");
      out.print(PageContextImpl.evaluateExpression("${dbAction.dbTypes[\"MYSQL\"].dbType.dialect}", String.class, (PageContext) getJspContext(), null));
      // db_enableall and db_disableall toggle the same six visible fields and leave the type
      // select and the two hidden inputs untouched, and db_disableSave always sets Save and Save &
      // Migrate together to the same state.
      out.write("';\n            dbform.maxSize.value = '20';\n            dbform.minSize.value = '5';\n            db_enableall();\n        }\n    }\n\n    function db_enableall() {\n        document.dbform[\"dbConfig.jdbcURL\"].disabled = false;\n        document.dbform[\"dbConfig.username\"].disabled = false;\n        document.dbform[\"dbConfig.password\"].disabled = false;\n        document.dbform[\"dbConfig.params\"].disabled = false;\n        document.dbform[\"dbConfig.minPoolSize\"].disabled = false;\n        document.dbform[\"dbConfig.maxPoolSize\"].disabled = false;\n    }\n    function db_disableall() {\n        document.dbform[\"dbConfig.jdbcURL\"].disabled = true;\n        document.dbform[\"dbConfig.username\"].disabled = true;\n        document.dbform[\"dbConfig.password\"].disabled = true;\n        document.dbform[\"dbConfig.params\"].disabled = true;\n        document.dbform[\"dbConfig.minPoolSize\"].disabled = true;\n        document.dbform[\"dbConfig.maxPoolSize\"].disabled = true;\n    }\n\n    function db_disableSave(disable) {\n        document.dbform.db_save.disabled = disable;\n");
      // The summary sentence and every form value from dbConfig pass through escapeXml, because
      // they land in HTML text or inside double-quoted attributes.
      out.write("        document.dbform.db_migrate.disabled = disable;\n    }\n\n</script>\n\n<div id=\"db_form\">\n    <div style=\"margin-top: 20px; margin-bottom: 20px; font-size: 0.7em; width: 100%; white-space: normal;\">\n        To switch to a different database, specify the database's configuration settings in the form below and use\n        the Test Connection button to verify that the database can be used.<br>\n        We are currently connected to the ");
      out.print(escapeXml(PageContextImpl.evaluateExpression("${dbConfig.type.displayName}", String.class, (PageContext) getJspContext(), null)));
      out.write(" database at ");
      out.print(escapeXml(PageContextImpl.evaluateExpression("${dbConfig.jdbcURL}", String.class, (PageContext) getJspContext(), null)));
      // The form posts to database.do by default; onsubmit re-enables the fields first because
      // browsers leave disabled controls out of a submitted form, so a built-in configuration
      // would otherwise arrive without its URL, credentials, params and pool sizes.
      out.write(".\n        <p>\n        Changes to connection pool sizes require a full restart before the new settings will take effect. \n    </div>\n\n    <form name=\"dbform\" id=\"dbform\" action=\"database.do\" onsubmit=\"db_enableall();\" method=\"POST\">\n        <input type=\"hidden\" name=\"dbConfig.dialect\" value=\"");
      // The hidden dialect and driver inputs start with the current configuration and are the
      // fields db_typeOperations overwrites on a type change, so they always travel with the
      // visible ones and stay matched to the selected type.
      out.print(escapeXml(PageContextImpl.evaluateExpression("${dbConfig.dialect}", String.class, (PageContext) getJspContext(), null)));
      out.write("\"/>\n        <input type=\"hidden\" name=\"dbConfig.jdbcDriverClass\" value=\"");
      out.print(escapeXml(PageContextImpl.evaluateExpression("${dbConfig.jdbcDriverClass}", String.class, (PageContext) getJspContext(), null)));
      out.write("\"/>\n\n        <table class=\"db_fields\">\n\n            <tr class=\"db_field\">\n                <td class=\"db_label\">Type:</td>\n                <td>\n                    <select name=\"dbConfig.type\" onchange=\"db_typeOperations(this.value)\">\n                        ");
      // Fills the select with one option per dbTypes entry; the select's change handler passes the
      // chosen option's value, the display name, to db_typeOperations, which compares it against
      // Built-In, PostgreSQL and MySQL.
      if (_jspx_meth_c_forEach_0(_jspx_page_context))
        return;
      out.write("\n                    </select>\n                </td>\n            </tr>\n            ");
      // Order matters. disabled is first set from a single space, which c:set trims to empty text.
      // The c:if below then overwrites it with the disabled attribute when the built-in database
      // is in use. Swapping the two would leave the fields always enabled.
      if (_jspx_meth_c_set_0(_jspx_page_context))
        return;
      out.write("\n            ");
      if (_jspx_meth_c_if_0(_jspx_page_context))
        return;
      out.write("\n            <tr class=\"db_field\">\n                <td class=\"db_label\">URL:</td>\n                <td><input type=\"text\" name=\"dbConfig.jdbcURL\" value=\"");
      // The URL field also runs db_checkType on change, so typing a URL for a different engine
      // switches the type select to match before Save is disabled.
      out.print(escapeXml(PageContextImpl.evaluateExpression("${dbConfig.jdbcURL}", String.class, (PageContext) getJspContext(), null)));
      out.write("\" size=\"60\"\n                           onchange=\"db_checkType(this.value);db_disableSave(true);\"\n                ");
      // Printed without escaping because the value is either empty or the literal attribute text
      // disabled="true", which must reach the tag markup intact. Escaping would turn the quotes
      // into entities and break the attribute.
      out.print(PageContextImpl.evaluateExpression("${disabled}", String.class, (PageContext) getJspContext(), null));
      out.write("/></td>\n            </tr>\n            <tr class=\"db_field\">\n                <td class=\"db_label\">User Name:</td>\n                <td><input type=\"text\" name=\"dbConfig.username\"\n                           value=\"");
      out.print(escapeXml(PageContextImpl.evaluateExpression("${dbConfig.username}", String.class, (PageContext) getJspContext(), null)));
      out.write("\" size=\"60\" ");
      // ${disabled} is printed on all five visible inputs, so the built-in case renders every
      // editable field locked on load, matching what db_disableall does later in the browser.
      out.print(PageContextImpl.evaluateExpression("${disabled}", String.class, (PageContext) getJspContext(), null));
      out.write("\n                           onchange=\"db_disableSave(true);\"/>\n                </td>\n            </tr>\n            <tr class=\"db_field\">\n                <td class=\"db_label\">Password:</td>\n                <td><input type=\"password\" name=\"dbConfig.password\"\n                           value=\"");
      // The stored password is written escaped into the value attribute of the password input, so
      // a submit carries it back unchanged unless it is edited.
      out.print(escapeXml(PageContextImpl.evaluateExpression("${dbConfig.password}", String.class, (PageContext) getJspContext(), null)));
      out.write("\" size=\"60\" ");
      out.print(PageContextImpl.evaluateExpression("${disabled}", String.class, (PageContext) getJspContext(), null));
      out.write("\n                           onchange=\"db_disableSave(true);\"/>\n                </td>\n            </tr>\n            <tr class=\"db_field\">\n                <td class=\"db_label\">Minimum Pool Connections:</td>\n                <td><input type=\"text\" name=\"dbConfig.minPoolSize\"\n                           value=\"");
      out.print(escapeXml(PageContextImpl.evaluateExpression("${dbConfig.minPoolSize}", String.class, (PageContext) getJspContext(), null)));
      out.write("\" size=\"5\"  ");
      out.print(PageContextImpl.evaluateExpression("${disabled}", String.class, (PageContext) getJspContext(), null));
      out.write(" onchange=\"db_disableSave(true);\"/>\n                </td>\n            </tr>\n            <tr class=\"db_field\">\n                <td class=\"db_label\">Maximum Pool Connections:</td>\n                <td><input type=\"text\" name=\"dbConfig.maxPoolSize\"\n                           value=\"");
      out.print(escapeXml(PageContextImpl.evaluateExpression("${dbConfig.maxPoolSize}", String.class, (PageContext) getJspContext(), null)));
      out.write("\" size=\"5\" ");
      out.print(PageContextImpl.evaluateExpression("${disabled}", String.class, (PageContext) getJspContext(), null));
      out.write(" onchange=\"db_disableSave(true);\"/>\n                </td>\n            </tr>\n            <tr class=\"db_field\">\n                <td class=\"db_label\">Parameters:</td>\n                <td>\n                    <textarea name=\"dbConfig.params\" rows=\"5\" cols=\"60\" ");
      // The params value is the textarea's content rather than an attribute, so it is written
      // between the opening and closing tags, surrounded by the fixed line breaks and indentation
      // around it.
      out.print(PageContextImpl.evaluateExpression("${disabled}", String.class, (PageContext) getJspContext(), null));
      out.write(" onchange=\"db_disableSave(true);\">\n                        ");
      out.print(escapeXml(PageContextImpl.evaluateExpression("${dbConfig.params}", String.class, (PageContext) getJspContext(), null)));
      out.write("\n                    </textarea>\n                </td>\n            </tr>\n            <tr class=\"db_action\">\n                <td></td>\n                <td id=\"db_status\">\n                    <div class=\"db_test\">\n                        <button id=\"db_test\" value=\"Test Connection\" onclick=\"db_testDbConnection();return false;\">\n                            Test&nbsp;Connection\n                        </button>\n                        <img src=\"");
      // The static context path prefixes the status icon image that sits beside the Test
      // Connection button inside the db_status cell.
      out.print(PageContextImpl.evaluateExpression("${global.staticContextPath}", String.class, (PageContext) getJspContext(), null));
      // Cancel restores the rendered values, reruns db_typeOperations for the restored type so the
      // disabled state and hidden fields match it again, then restores the values the type's
      // defaults replaced. Returning false keeps these buttons
      // from submitting the form. Save switches the form action to updateDB.do before submitting.
      out.write("/images/icn_neutral.gif\" alt=\"X\"\n                             title=\"Connection failed\"/>\n                    </div>\n                </td>\n            </tr>\n            <tr class=\"db_action\">\n                <td></td>\n                <td>\n                    <button id=\"db_cancel\" value=\"Cancel\"\n                            onclick=\"document.dbform.reset();db_typeOperations( document.dbform['dbConfig.type'].value);document.dbform.reset();return false;\">\n                        Cancel\n                    </button>\n                    <button id=\"db_save\" value=\"Save\"\n                            onclick=\"document.dbform.action = 'updateDB.do';db_enableall();document.dbform.submit();\"\n                            disabled=\"true\">\n                        Save\n                    </button>\n                    <button id=\"db_migrate\" value=\"Migrate\"\n                            onclick=\"db_enableall(); AJS.FE.ADMIN.migrateDialog(); return false;\"\n                            disabled=\"true\">\n                        Save &amp; Migrate Data\n                    </button>\n");
      // Closes the table, form and wrapper div opened above; nothing else is written after this.
      out.write("                </td>\n            </tr>\n        </table>\n    </form>\n</div>");
    } catch( Throwable t ) {
      // Known exception types are rethrown as themselves so callers can tell a skipped page from
      // an I/O, state or JSP failure; any other throwable, including other runtime exceptions, is
      // wrapped in a new JspException.
      if( t instanceof SkipPageException )
          throw (SkipPageException) t;
      if( t instanceof IOException )
          throw (IOException) t;
      if( t instanceof IllegalStateException )
          throw (IllegalStateException) t;
      if( t instanceof JspException )
          throw (JspException) t;
          throw new JspException(t);
    } finally {
      ((org.apache.jasper.runtime.JspContextWrapper) jspContext).syncEndTagFile();
      // Runs after the wrapper sync on every exit path, pairing with the _jspInit call at the top
      // of doTag so the pools never outlive this invocation.
      _jspDestroy();
    }
  }

  /**
   * Converts the EL result to text before escaping; a null result stays null rather than reaching
   * toString, leaving the empty case to the library function.
   */
  private static String escapeXml(Object value) {
    return Functions.escapeXml(value == null ? null : value.toString());
  }

  /**
   * Emits the built-in JDBC URL through the asJavascriptString tag. When doStartTag asks for
   * buffering, the URL is printed into a pushed body so the tag handler decides what reaches the
   * page, and popBody then restores the outer writer. The method returns false to let doTag
   * continue, or throws SkipPageException when doEndTag asks to skip the rest of the page.
   */
  private boolean _jspx_meth_cru_asJavascriptString_0(PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  cru:asJavascriptString
    com.cenqua.fisheye.web.tags.AsJavascriptStringTag _jspx_th_cru_asJavascriptString_0 = (com.cenqua.fisheye.web.tags.AsJavascriptStringTag) _jspx_tagPool_cru_asJavascriptString.get(com.cenqua.fisheye.web.tags.AsJavascriptStringTag.class);
    _jspx_th_cru_asJavascriptString_0.setPageContext(_jspx_page_context);
    _jspx_th_cru_asJavascriptString_0.setParent(null);
    int _jspx_eval_cru_asJavascriptString_0 = _jspx_th_cru_asJavascriptString_0.doStartTag();
    // SKIP_BODY means the URL is never evaluated and only doEndTag runs.
    if (_jspx_eval_cru_asJavascriptString_0 != Tag.SKIP_BODY) {
      // EVAL_BODY_INCLUDE writes the body straight to the current writer; any other non-skip
      // result buffers it in a pushed body content.
      if (_jspx_eval_cru_asJavascriptString_0 != BodyTag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_cru_asJavascriptString_0.setBodyContent((BodyContent) out);
        _jspx_th_cru_asJavascriptString_0.doInitBody();
      }
      // The body is printed once and repeated only while doAfterBody returns EVAL_BODY_AGAIN.
      do {
        out.print(PageContextImpl.evaluateExpression("${dbAction.builtInConfig.jdbcURL}", String.class, (PageContext) getJspContext(), null));
        int evalDoAfterBody = _jspx_th_cru_asJavascriptString_0.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_cru_asJavascriptString_0 != BodyTag.EVAL_BODY_INCLUDE)
        out = _jspx_page_context.popBody();
    }
    if (_jspx_th_cru_asJavascriptString_0.doEndTag() == Tag.SKIP_PAGE) {
      // The handler goes back to the pool before the throw, since nothing on the way out of doTag
      // returns it.
      _jspx_tagPool_cru_asJavascriptString.reuse(_jspx_th_cru_asJavascriptString_0);
      throw new SkipPageException();
    }
    _jspx_tagPool_cru_asJavascriptString.reuse(_jspx_th_cru_asJavascriptString_0);
    return false;
  }

  /**
   * Same start, body and end sequence as the URL helper, printing the built-in user name that
   * db_typeOperations assigns to the user name field.
   */
  private boolean _jspx_meth_cru_asJavascriptString_1(PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  cru:asJavascriptString
    com.cenqua.fisheye.web.tags.AsJavascriptStringTag _jspx_th_cru_asJavascriptString_1 = (com.cenqua.fisheye.web.tags.AsJavascriptStringTag) _jspx_tagPool_cru_asJavascriptString.get(com.cenqua.fisheye.web.tags.AsJavascriptStringTag.class);
    _jspx_th_cru_asJavascriptString_1.setPageContext(_jspx_page_context);
    _jspx_th_cru_asJavascriptString_1.setParent(null);
    int _jspx_eval_cru_asJavascriptString_1 = _jspx_th_cru_asJavascriptString_1.doStartTag();
    if (_jspx_eval_cru_asJavascriptString_1 != Tag.SKIP_BODY) {
      if (_jspx_eval_cru_asJavascriptString_1 != BodyTag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_cru_asJavascriptString_1.setBodyContent((BodyContent) out);
        _jspx_th_cru_asJavascriptString_1.doInitBody();
      }
      do {
        out.print(PageContextImpl.evaluateExpression("${dbAction.builtInConfig.username}", String.class, (PageContext) getJspContext(), null));
        int evalDoAfterBody = _jspx_th_cru_asJavascriptString_1.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_cru_asJavascriptString_1 != BodyTag.EVAL_BODY_INCLUDE)
        out = _jspx_page_context.popBody();
    }
    if (_jspx_th_cru_asJavascriptString_1.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_cru_asJavascriptString.reuse(_jspx_th_cru_asJavascriptString_1);
      throw new SkipPageException();
    }
    _jspx_tagPool_cru_asJavascriptString.reuse(_jspx_th_cru_asJavascriptString_1);
    return false;
  }

  /**
   * Same sequence as the URL helper, printing the built-in password that db_typeOperations assigns
   * to the password field.
   */
  private boolean _jspx_meth_cru_asJavascriptString_2(PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  cru:asJavascriptString
    com.cenqua.fisheye.web.tags.AsJavascriptStringTag _jspx_th_cru_asJavascriptString_2 = (com.cenqua.fisheye.web.tags.AsJavascriptStringTag) _jspx_tagPool_cru_asJavascriptString.get(com.cenqua.fisheye.web.tags.AsJavascriptStringTag.class);
    _jspx_th_cru_asJavascriptString_2.setPageContext(_jspx_page_context);
    _jspx_th_cru_asJavascriptString_2.setParent(null);
    int _jspx_eval_cru_asJavascriptString_2 = _jspx_th_cru_asJavascriptString_2.doStartTag();
    if (_jspx_eval_cru_asJavascriptString_2 != Tag.SKIP_BODY) {
      if (_jspx_eval_cru_asJavascriptString_2 != BodyTag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_cru_asJavascriptString_2.setBodyContent((BodyContent) out);
        _jspx_th_cru_asJavascriptString_2.doInitBody();
      }
      do {
        out.print(PageContextImpl.evaluateExpression("${dbAction.builtInConfig.password}", String.class, (PageContext) getJspContext(), null));
        int evalDoAfterBody = _jspx_th_cru_asJavascriptString_2.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_cru_asJavascriptString_2 != BodyTag.EVAL_BODY_INCLUDE)
        out = _jspx_page_context.popBody();
    }
    if (_jspx_th_cru_asJavascriptString_2.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_cru_asJavascriptString.reuse(_jspx_th_cru_asJavascriptString_2);
      throw new SkipPageException();
    }
    _jspx_tagPool_cru_asJavascriptString.reuse(_jspx_th_cru_asJavascriptString_2);
    return false;
  }

  /**
   * Same sequence as the URL helper, printing the built-in params that db_typeOperations assigns
   * to the params textarea.
   */
  private boolean _jspx_meth_cru_asJavascriptString_3(PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  cru:asJavascriptString
    com.cenqua.fisheye.web.tags.AsJavascriptStringTag _jspx_th_cru_asJavascriptString_3 = (com.cenqua.fisheye.web.tags.AsJavascriptStringTag) _jspx_tagPool_cru_asJavascriptString.get(com.cenqua.fisheye.web.tags.AsJavascriptStringTag.class);
    _jspx_th_cru_asJavascriptString_3.setPageContext(_jspx_page_context);
    _jspx_th_cru_asJavascriptString_3.setParent(null);
    int _jspx_eval_cru_asJavascriptString_3 = _jspx_th_cru_asJavascriptString_3.doStartTag();
    if (_jspx_eval_cru_asJavascriptString_3 != Tag.SKIP_BODY) {
      if (_jspx_eval_cru_asJavascriptString_3 != BodyTag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_cru_asJavascriptString_3.setBodyContent((BodyContent) out);
        _jspx_th_cru_asJavascriptString_3.doInitBody();
      }
      do {
        out.print(PageContextImpl.evaluateExpression("${dbAction.builtInConfig.params}", String.class, (PageContext) getJspContext(), null));
        int evalDoAfterBody = _jspx_th_cru_asJavascriptString_3.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_cru_asJavascriptString_3 != BodyTag.EVAL_BODY_INCLUDE)
        out = _jspx_page_context.popBody();
    }
    if (_jspx_th_cru_asJavascriptString_3.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_cru_asJavascriptString.reuse(_jspx_th_cru_asJavascriptString_3);
      throw new SkipPageException();
    }
    _jspx_tagPool_cru_asJavascriptString.reuse(_jspx_th_cru_asJavascriptString_3);
    return false;
  }

  /**
   * Same sequence as the URL helper, printing the built-in driver class that db_typeOperations
   * writes into the hidden driver input.
   */
  private boolean _jspx_meth_cru_asJavascriptString_4(PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  cru:asJavascriptString
    com.cenqua.fisheye.web.tags.AsJavascriptStringTag _jspx_th_cru_asJavascriptString_4 = (com.cenqua.fisheye.web.tags.AsJavascriptStringTag) _jspx_tagPool_cru_asJavascriptString.get(com.cenqua.fisheye.web.tags.AsJavascriptStringTag.class);
    _jspx_th_cru_asJavascriptString_4.setPageContext(_jspx_page_context);
    _jspx_th_cru_asJavascriptString_4.setParent(null);
    int _jspx_eval_cru_asJavascriptString_4 = _jspx_th_cru_asJavascriptString_4.doStartTag();
    if (_jspx_eval_cru_asJavascriptString_4 != Tag.SKIP_BODY) {
      if (_jspx_eval_cru_asJavascriptString_4 != BodyTag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_cru_asJavascriptString_4.setBodyContent((BodyContent) out);
        _jspx_th_cru_asJavascriptString_4.doInitBody();
      }
      do {
        out.print(PageContextImpl.evaluateExpression("${dbAction.builtInConfig.jdbcDriverClass}", String.class, (PageContext) getJspContext(), null));
        int evalDoAfterBody = _jspx_th_cru_asJavascriptString_4.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_cru_asJavascriptString_4 != BodyTag.EVAL_BODY_INCLUDE)
        out = _jspx_page_context.popBody();
    }
    if (_jspx_th_cru_asJavascriptString_4.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_cru_asJavascriptString.reuse(_jspx_th_cru_asJavascriptString_4);
      throw new SkipPageException();
    }
    _jspx_tagPool_cru_asJavascriptString.reuse(_jspx_th_cru_asJavascriptString_4);
    return false;
  }

  /**
   * Same sequence as the URL helper, printing the built-in dialect that db_typeOperations writes
   * into the hidden dialect input.
   */
  private boolean _jspx_meth_cru_asJavascriptString_5(PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  cru:asJavascriptString
    com.cenqua.fisheye.web.tags.AsJavascriptStringTag _jspx_th_cru_asJavascriptString_5 = (com.cenqua.fisheye.web.tags.AsJavascriptStringTag) _jspx_tagPool_cru_asJavascriptString.get(com.cenqua.fisheye.web.tags.AsJavascriptStringTag.class);
    _jspx_th_cru_asJavascriptString_5.setPageContext(_jspx_page_context);
    _jspx_th_cru_asJavascriptString_5.setParent(null);
    int _jspx_eval_cru_asJavascriptString_5 = _jspx_th_cru_asJavascriptString_5.doStartTag();
    if (_jspx_eval_cru_asJavascriptString_5 != Tag.SKIP_BODY) {
      if (_jspx_eval_cru_asJavascriptString_5 != BodyTag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_cru_asJavascriptString_5.setBodyContent((BodyContent) out);
        _jspx_th_cru_asJavascriptString_5.doInitBody();
      }
      do {
        out.print(PageContextImpl.evaluateExpression("${dbAction.builtInConfig.dialect}", String.class, (PageContext) getJspContext(), null));
        int evalDoAfterBody = _jspx_th_cru_asJavascriptString_5.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_cru_asJavascriptString_5 != BodyTag.EVAL_BODY_INCLUDE)
        out = _jspx_page_context.popBody();
    }
    if (_jspx_th_cru_asJavascriptString_5.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_cru_asJavascriptString.reuse(_jspx_th_cru_asJavascriptString_5);
      throw new SkipPageException();
    }
    _jspx_tagPool_cru_asJavascriptString.reuse(_jspx_th_cru_asJavascriptString_5);
    return false;
  }

  /**
   * Same sequence as the URL helper, printing the PostgreSQL params; the single-quoted POSTGRESQL
   * key selects the same entry as the double-quoted key used for driver and dialect.
   */
  private boolean _jspx_meth_cru_asJavascriptString_6(PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  cru:asJavascriptString
    com.cenqua.fisheye.web.tags.AsJavascriptStringTag _jspx_th_cru_asJavascriptString_6 = (com.cenqua.fisheye.web.tags.AsJavascriptStringTag) _jspx_tagPool_cru_asJavascriptString.get(com.cenqua.fisheye.web.tags.AsJavascriptStringTag.class);
    _jspx_th_cru_asJavascriptString_6.setPageContext(_jspx_page_context);
    _jspx_th_cru_asJavascriptString_6.setParent(null);
    int _jspx_eval_cru_asJavascriptString_6 = _jspx_th_cru_asJavascriptString_6.doStartTag();
    if (_jspx_eval_cru_asJavascriptString_6 != Tag.SKIP_BODY) {
      if (_jspx_eval_cru_asJavascriptString_6 != BodyTag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_cru_asJavascriptString_6.setBodyContent((BodyContent) out);
        _jspx_th_cru_asJavascriptString_6.doInitBody();
      }
      do {
        out.print(PageContextImpl.evaluateExpression("${dbAction.dbTypes['POSTGRESQL'].dbType.params}", String.class, (PageContext) getJspContext(), null));
        int evalDoAfterBody = _jspx_th_cru_asJavascriptString_6.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_cru_asJavascriptString_6 != BodyTag.EVAL_BODY_INCLUDE)
        out = _jspx_page_context.popBody();
    }
    if (_jspx_th_cru_asJavascriptString_6.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_cru_asJavascriptString.reuse(_jspx_th_cru_asJavascriptString_6);
      throw new SkipPageException();
    }
    _jspx_tagPool_cru_asJavascriptString.reuse(_jspx_th_cru_asJavascriptString_6);
    return false;
  }

  /**
   * Same sequence as the URL helper, printing the MySQL params that the MySQL branch of
   * db_typeOperations assigns to the params textarea.
   */
  private boolean _jspx_meth_cru_asJavascriptString_7(PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  cru:asJavascriptString
    com.cenqua.fisheye.web.tags.AsJavascriptStringTag _jspx_th_cru_asJavascriptString_7 = (com.cenqua.fisheye.web.tags.AsJavascriptStringTag) _jspx_tagPool_cru_asJavascriptString.get(com.cenqua.fisheye.web.tags.AsJavascriptStringTag.class);
    _jspx_th_cru_asJavascriptString_7.setPageContext(_jspx_page_context);
    _jspx_th_cru_asJavascriptString_7.setParent(null);
    int _jspx_eval_cru_asJavascriptString_7 = _jspx_th_cru_asJavascriptString_7.doStartTag();
    if (_jspx_eval_cru_asJavascriptString_7 != Tag.SKIP_BODY) {
      if (_jspx_eval_cru_asJavascriptString_7 != BodyTag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_cru_asJavascriptString_7.setBodyContent((BodyContent) out);
        _jspx_th_cru_asJavascriptString_7.doInitBody();
      }
      do {
        out.print(PageContextImpl.evaluateExpression("${dbAction.dbTypes['MYSQL'].dbType.params}", String.class, (PageContext) getJspContext(), null));
        int evalDoAfterBody = _jspx_th_cru_asJavascriptString_7.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_cru_asJavascriptString_7 != BodyTag.EVAL_BODY_INCLUDE)
        out = _jspx_page_context.popBody();
    }
    if (_jspx_th_cru_asJavascriptString_7.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_cru_asJavascriptString.reuse(_jspx_th_cru_asJavascriptString_7);
      throw new SkipPageException();
    }
    _jspx_tagPool_cru_asJavascriptString.reuse(_jspx_th_cru_asJavascriptString_7);
    return false;
  }

  /**
   * Writes one option per dbTypes item, reading each item through .value as with map entries; the
   * display name is written unescaped as the option's id, value and label. ${type.value.selected}
   * is printed raw inside the start tag, so its text becomes part of that tag. For three items the
   * body runs three times, stopping when doAfterBody no longer returns EVAL_BODY_AGAIN.
   */
  private boolean _jspx_meth_c_forEach_0(PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  c:forEach
    ForEachTag _jspx_th_c_forEach_0 = (ForEachTag) _jspx_tagPool_c_forEach_var_items.get(ForEachTag.class);
    _jspx_th_c_forEach_0.setPageContext(_jspx_page_context);
    _jspx_th_c_forEach_0.setParent(null);
    _jspx_th_c_forEach_0.setVar("type");
    _jspx_th_c_forEach_0.setItems((Object) PageContextImpl.evaluateExpression("${dbAction.dbTypes}", Object.class, (PageContext) getJspContext(), null));
    // Counts bodies pushed inside the loop so the catch can pop them; this body writes straight to
    // out and pushes none, so the count stays 0.
    int[] _jspx_push_body_count_c_forEach_0 = new int[]{0};
    try {
      int _jspx_eval_c_forEach_0 = _jspx_th_c_forEach_0.doStartTag();
      if (_jspx_eval_c_forEach_0 != Tag.SKIP_BODY) {
        do {
          out.write("\n                            <option id=\"");
          out.print(PageContextImpl.evaluateExpression("${type.value.dbType.displayName}", String.class, (PageContext) getJspContext(), null));
          out.write("\"\n                                    value=\"");
          out.print(PageContextImpl.evaluateExpression("${type.value.dbType.displayName}", String.class, (PageContext) getJspContext(), null));
          out.write('"');
          out.write(' ');
          out.print(PageContextImpl.evaluateExpression("${type.value.selected}", String.class, (PageContext) getJspContext(), null));
          out.write(" >\n                                    ");
          out.print(PageContextImpl.evaluateExpression("${type.value.dbType.displayName}", String.class, (PageContext) getJspContext(), null));
          out.write("\n                            </option>\n                        ");
          int evalDoAfterBody = _jspx_th_c_forEach_0.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      // Unlike the other helpers, the handler goes back to the pool in finally, so it is reused
      // even when SkipPageException or another throwable leaves the loop.
      if (_jspx_th_c_forEach_0.doEndTag() == Tag.SKIP_PAGE) {
        throw new SkipPageException();
      }
    } catch (Throwable _jspx_exception) {
      while (_jspx_push_body_count_c_forEach_0[0]-- > 0)
        out = _jspx_page_context.popBody();
      // doCatch hands the failure to the iteration tag; doFinally runs afterwards whether or not
      // an exception occurred.
      _jspx_th_c_forEach_0.doCatch(_jspx_exception);
    } finally {
      _jspx_th_c_forEach_0.doFinally();
      _jspx_tagPool_c_forEach_var_items.reuse(_jspx_th_c_forEach_0);
    }
    return false;
  }

  /**
   * Sets disabled to the body text, a single space that c:set trims to empty, so the inputs get
   * no extra attribute unless the c:if overrides it.
   */
  private boolean _jspx_meth_c_set_0(PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  c:set
    SetTag _jspx_th_c_set_0 = (SetTag) _jspx_tagPool_c_set_var.get(SetTag.class);
    _jspx_th_c_set_0.setPageContext(_jspx_page_context);
    _jspx_th_c_set_0.setParent(null);
    // No scope is given, so JSTL stores disabled in page scope, which is where the ${disabled}
    // expressions in doTag find it.
    _jspx_th_c_set_0.setVar("disabled");
    int _jspx_eval_c_set_0 = _jspx_th_c_set_0.doStartTag();
    if (_jspx_eval_c_set_0 != Tag.SKIP_BODY) {
      if (_jspx_eval_c_set_0 != BodyTag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_c_set_0.setBodyContent((BodyContent) out);
        _jspx_th_c_set_0.doInitBody();
      }
      do {
        // The single space is the entire body; it goes into the buffered body rather than the
        // page, because c:set stores its body instead of printing it.
        out.write(' ');
        int evalDoAfterBody = _jspx_th_c_set_0.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_c_set_0 != BodyTag.EVAL_BODY_INCLUDE)
        out = _jspx_page_context.popBody();
    }
    if (_jspx_th_c_set_0.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_c_set_var.reuse(_jspx_th_c_set_0);
      throw new SkipPageException();
    }
    _jspx_tagPool_c_set_var.reuse(_jspx_th_c_set_0);
    return false;
  }

  /**
   * Evaluates ${dbAction.builtIn} as a Boolean; EL turns a missing or null value into false, so
   * the fields stay enabled when dbAction is absent, and when the test is true the body runs
   * c_set_1 once.
   */
  private boolean _jspx_meth_c_if_0(PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  c:if
    IfTag _jspx_th_c_if_0 = (IfTag) _jspx_tagPool_c_if_test.get(IfTag.class);
    _jspx_th_c_if_0.setPageContext(_jspx_page_context);
    _jspx_th_c_if_0.setParent(null);
    _jspx_th_c_if_0.setTest(((java.lang.Boolean) PageContextImpl.evaluateExpression("${dbAction.builtIn}", Boolean.class, (PageContext) getJspContext(), null)).booleanValue());
    int _jspx_eval_c_if_0 = _jspx_th_c_if_0.doStartTag();
    if (_jspx_eval_c_if_0 != Tag.SKIP_BODY) {
      do {
        // A true result from the nested set would end this helper early and, through doTag, the
        // rest of the output.
        if (_jspx_meth_c_set_1(_jspx_th_c_if_0, _jspx_page_context))
          return true;
        int evalDoAfterBody = _jspx_th_c_if_0.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_0.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_0);
      throw new SkipPageException();
    }
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_0);
    return false;
  }

  /**
   * Overwrites the page-scoped disabled variable with the attribute text disabled="true"; its
   * parent is the c:if handler, so it runs only when the built-in test passed, and each input then
   * prints that text inside its start tag.
   */
  private boolean _jspx_meth_c_set_1(JspTag _jspx_th_c_if_0, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  c:set
    SetTag _jspx_th_c_set_1 = (SetTag) _jspx_tagPool_c_set_var.get(SetTag.class);
    _jspx_th_c_set_1.setPageContext(_jspx_page_context);
    _jspx_th_c_set_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_if_0);
    _jspx_th_c_set_1.setVar("disabled");
    int _jspx_eval_c_set_1 = _jspx_th_c_set_1.doStartTag();
    if (_jspx_eval_c_set_1 != Tag.SKIP_BODY) {
      if (_jspx_eval_c_set_1 != BodyTag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_c_set_1.setBodyContent((BodyContent) out);
        _jspx_th_c_set_1.doInitBody();
      }
      do {
        out.write("disabled=\"true\"");
        int evalDoAfterBody = _jspx_th_c_set_1.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_c_set_1 != BodyTag.EVAL_BODY_INCLUDE)
        out = _jspx_page_context.popBody();
    }
    // Same end handling as the first c:set: the handler is handed back to the shared c:set pool
    // before a SkipPageException is thrown.
    if (_jspx_th_c_set_1.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_c_set_var.reuse(_jspx_th_c_set_1);
      throw new SkipPageException();
    }
    _jspx_tagPool_c_set_var.reuse(_jspx_th_c_set_1);
    return false;
  }
}

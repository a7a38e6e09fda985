package com.cenqua.fisheye.web.tags;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * cru:asJavascriptString: writes its body as one complete JavaScript string literal, quotes
 * included, so that a page can place it after "= " in a script.
 */
public class AsJavascriptStringTag extends BodyTagSupport {

    public int doEndTag() throws JspException {
        try {
            pageContext.getOut().print(quote(bodyContent == null ? "" : bodyContent.getString()));
        } catch (IOException e) {
            throw new JspException(e);
        }
        return EVAL_PAGE;
    }

    /**
     * The text between double quotes. Quotes and backslashes are escaped, and so are control
     * characters, line separators and '<' (which could end the script element), as \\uXXXX. The
     * result is valid JSON as well.
     */
    public static String quote(String text) {
        StringBuilder quoted = new StringBuilder("\"");
        for (char c : text.toCharArray()) {
            if (c == '"' || c == '\\') {
                quoted.append('\\').append(c);
            } else if (c < ' ' || c == '<' || c == '\u2028' || c == '\u2029') {
                quoted.append(String.format("\\u%04x", (int) c));
            } else {
                quoted.append(c);
            }
        }
        return quoted.append('"').toString();
    }
}

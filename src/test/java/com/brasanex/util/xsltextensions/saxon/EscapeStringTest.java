/*
 * Checks the example stylesheet's escaping by running it through Saxon on small documents and
 * comparing the text it outputs.
 */
package com.brasanex.util.xsltextensions.saxon;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.StringReader;
import java.io.StringWriter;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;
import org.junit.Test;

public class EscapeStringTest
{
    /** Runs the example stylesheet through Saxon on the given document. */
    private static String transform(String xml) throws Exception
    {
        StringWriter out = new StringWriter();
        new net.sf.saxon.TransformerFactoryImpl()
            .newTransformer(new StreamSource(new File("examples/escape.xsl")))
            .transform(new StreamSource(new StringReader(xml)), new StreamResult(out));
        return out.toString();
    }

    @Test
    public void stylesheetEscapesQuotesBackslashesTabsAndLineBreaks() throws Exception
    {
        // The character references give a tab, CR and LF. In the output a quote gains a backslash,
        // a backslash doubles, CR becomes \r, LF becomes \n, a tab keeps a backslash before it and
        // the apostrophe is unchanged.
        assertEquals("var text = \"a\\\"b\\\tc\\rd\\ne'\\\\\";\n",
            transform("<t>a\"b&#9;c&#13;d&#10;e'\\</t>"));
        // The special characters stand next to each other, so each is escaped on its own.
        assertEquals("var text = \"\\\\\\\"\\\t\\r\\n\\\"\";\n",
            transform("<t>\\\"&#9;&#13;&#10;\"</t>"));
    }
}

/*
 * Tests the DOM view an XStatement gives of a query result, where each row holds one col element
 * per selected column, with the header name as an attribute and the value as a text child. One
 * test walks every row against ColumnExample.ROWS, and the other checks that column text refuses
 * edits.
 */
package org.apache.xalan.lib.sql;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.w3c.dom.DOMException;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

public class ColumnTest
{
    /**
     * H2 reports unquoted column names in upper case, so these are the expected header names.
     */
    private static final String[] NAMES = { "NAME", "WIDTH", "PLACE" };

    @Test
    public void walkReadsEveryRowAndColumn() throws Exception
    {
        XStatement statement = new XStatement(ColumnExample.fill("walk"),
            "SELECT name, width, place FROM picture ORDER BY name");

        Node row = statement.getFirstChild().getFirstChild();
        // ORDER BY name matches the order ROWS is written in: dusk, lake, red.
        for (Object[] expected : ColumnExample.ROWS)
        {
            Node col = row.getFirstChild();
            for (int i = 0; i < expected.length; i++)
            {
                assertEquals("col", col.getNodeName());
                assertSame(statement, col.getOwnerDocument());
                assertEquals(NAMES[i],
                    col.getAttributes().getNamedItem("name").getNodeValue());
                // an SQL NULL reads as null
                assertEquals(expected[i] == null ? null : expected[i].toString(),
                    col.getFirstChild().getNodeValue());
                col = col.getNextSibling();
            }
            // Each row has exactly three col elements.
            assertNull(col);
            row = row.getNextSibling();
        }
        assertNull(row);
    }

    @Test
    public void columnDataRefusesChanges() throws Exception
    {
        // A distinct database name keeps this test's in-memory table apart from the walk test's
        // table.
        XStatement statement = new XStatement(ColumnExample.fill("change"),
            "SELECT name FROM picture ORDER BY name");
        Text text = (Text) statement.getFirstChild().getFirstChild()
            .getFirstChild().getFirstChild();
        try
        {
            text.setData("x");
            fail("setData");
        }
        catch (DOMException e)
        {
        }
        try
        {
            text.appendData("x");
            fail("appendData");
        }
        catch (DOMException e)
        {
        }
        // Both refused edits leave the first row's name unchanged.
        assertEquals("dusk.jpg", text.getData());
    }
}

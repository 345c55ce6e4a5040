package org.apache.xalan.lib.sql;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * The &lt;row-set&gt; below a statement: keeps the column headers and
 * leads to the first &lt;row&gt;.
 * 
 */
public class RowSet extends StreamableNode
{

    /**
     * Constructor: reads the column headers from the ResultSet's metadata.
     * 
     * @param statement The statement this RowSet belongs to
     */
    public RowSet(XStatement statement)
        throws SQLException, ParserConfigurationException
    {
        super(statement);

        ResultSetMetaData metadata = statement.getResultSet().getMetaData();
        // The headers are made in their own document because XStatement refuses createElement.
        Document headers = DocumentBuilderFactory.newInstance()
            .newDocumentBuilder().newDocument();

        m_columnHeaders = new NamedNodeMap[metadata.getColumnCount()];
        for (int i = 0; i < m_columnHeaders.length; i++)
        {
            // JDBC columns are one-based, the headers zero-based like Column's index
            Element header = headers.createElement("column-header");
            header.setAttribute("name", metadata.getColumnName(i + 1));
            // Only the attribute map is kept; the header element is never attached to any tree.
            m_columnHeaders[i] = header.getAttributes();
        }
    }

    /**
     * Implementation of {@link org.w3c.dom.Node#getFirstChild}
     * 
     * @return The first Row, null if the query gave no rows. The cursor is
     *         moved to it on the first request only.
     */
    public Node getFirstChild()
    {
        // The first Row is kept, because a second Row.next would move the cursor past the first
        // row.
        if (null == m_first)
        {
            m_first = Row.next(getXStatement(), this);
        }
        return m_first;
    }

    public String getNodeName()
    {
        return "row-set";
    }

    public Node getParentNode()
    {
        return getXStatement();
    }

    public boolean hasChildNodes()
    {
        // This is true even for an empty result, where getFirstChild still returns null.
        return true;
    }

    // --------------------- Package data ------------------------
    /** The attributes of each column's header, by zero-based column index */
    NamedNodeMap[] m_columnHeaders;
    private Row m_first;
}

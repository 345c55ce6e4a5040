package org.apache.xalan.lib.sql;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;

import org.w3c.dom.Node;

/**
 * A streamable &lt;row&gt; of a RowSet. Its columns read whatever row the
 * statement's ResultSet cursor is on.
 * 
 */
public class Row extends StreamableNode
{

    /**
     * Constructor
     * 
     * @param statement The statement this Row belongs to
     * @param parent The RowSet of this Row
     */
    public Row(XStatement statement, RowSet parent) throws SQLException
    {
        super(statement);

        m_parent = parent;

        // The column count is read once here, so every Column of this Row is built from the same
        // metadata.
        ResultSetMetaData metadata = statement.getResultSet().getMetaData();
        m_childCount = metadata.getColumnCount();
        m_columns = new Column[m_childCount];
        for (int i = 0; i < m_childCount; i++)
        {
            // Column gets the zero-based index i, which matches RowSet's header array.
            m_columns[i] = new Column(statement, this, i, metadata);
        }
    }

    /**
     * Moves the cursor to the next row.
     * 
     * @return A Row for it, null after the last row or if it cannot be read
     */
    static Row next(XStatement statement, RowSet parent)
    {
        try
        {
            // The ResultSet cursor is shared, so moving it also changes what every Row built
            // earlier reads.
            if (statement.getResultSet().next())
            {
                return new Row(statement, parent);
            }
        }
        catch (SQLException e)
        {
            // an unreadable row ends the row set
        }
        // Both the end of the rows and a failed read give null, so the caller cannot tell them
        // apart.
        return null;
    }

    /**
     * Implementation of {@link org.w3c.dom.Node#getNextSibling()}
     * 
     * @return The next Row, null after the last. The cursor is moved on the
     *         first request only.
     */
    public Node getNextSibling()
    {
        // The next Row is kept, so asking again does not move the cursor and skip a row.
        if (null == m_next)
        {
            m_next = next(getXStatement(), m_parent);
        }
        return m_next;
    }

    public Node getFirstChild()
    {
        // A query with zero columns gives a row with no children.
        return (m_childCount > 0) ? m_columns[0] : null;
    }

    public String getNodeName()
    {
        return "row";
    }

    public Node getParentNode()
    {
        return m_parent;
    }

    public boolean hasChildNodes()
    {
        return m_childCount > 0;
    }

    // --------------------- Package data ------------------------
    RowSet m_parent;
    int m_childCount;
    Column[] m_columns;
    private Row m_next;
}

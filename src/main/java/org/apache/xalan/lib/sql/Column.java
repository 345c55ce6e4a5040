package org.apache.xalan.lib.sql;

import java.sql.ResultSetMetaData;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * General class for streamable &lt;column&gt; that are children of a 
 *    &lt;row&gt; tag
 * 
 */
public class Column extends StreamableNode
{

    /** Debug flag **/
    private static final boolean DEBUG = false;


    // =========================================================
    //    Alphabetical list of overrides and interface methods
    // =========================================================
    /**
     * Constructor
     * 
     * @param statement The statement this Column belongs to
     * @param parent The parent of this Column
     * @param columnIndex The column number
     * @param metadata The metadata describing this column (not kept)
     */
    public Column(
        XStatement statement, 
        Row parent, 
        int columnIndex, 
        ResultSetMetaData metadata)
    {
        super(statement);

        // Stash columnIndex
        m_columnIndex = columnIndex;

        // Set our parent Row
        m_parent = parent;

        // Not seen as yet
        m_text = null;
    }


    // --------------------- Simple Data Access Routines ------------------------

    /**
     * Implementation of {@link org.w3c.dom.Element#getAttributes}
     * 
     * @return NamedNodeMap containing the attributes of this node (if it is 
     * an Element) or null otherwise
     * 
     * For our Column let's peregrinate to our parent Row and then grandparent
     * RowSet to get the header attributes (if any) for this column.
     */
    public NamedNodeMap getAttributes()
    {
        // Headers are kept on the grandparent RowSet and indexed by this zero-based column number.
        // The index must lie within that array.
        return m_parent.m_parent.m_columnHeaders[m_columnIndex];
    }

    /**
     * Implementation of {@link org.w3c.dom.Node#getFirstChild}
     * 
     * @return The ColumnData that is the Text for this column.
     * 
     * A node is created (on the first request) and a reference is kept in 
     * case they ask again.
     */
    public Node getFirstChild()
    {
        if (null == m_text)
        {
            // Created on first request and cached, so repeated calls return the same ColumnData
            // node.
            m_text = new ColumnData(getXStatement(), this);
        }
        return m_text;
    }

    /**
     * Implementation of {@link org.w3c.dom.Node#getNextSibling()}
     * 
     * @return The next Column of this Row's list of columns, null if
     *         there are no more.
     * 
     */
    public Node getNextSibling()
    {
        // Indexes are zero-based and bounded by the row's child count. With 3 columns, column 2
        // gets null.
        int nextIndex = m_columnIndex + 1;

        return (nextIndex < m_parent.m_childCount)
            ? m_parent.m_columns[nextIndex] : null;
    }

    /**
     * Implementation of {@link org.w3c.dom.Node#getNodeName()}
     * 
     * @return "col"
     * 
     */
    public String getNodeName()
    {
        return "col";
    }

    /**
     * Implementation of {@link org.w3c.dom.Node#getOwnerDocument()}
     * 
     * @return The enclosing Document object
     * 
     */
    public Document getOwnerDocument()
    {
        // The statement itself serves as the owner document for every node it streams.
        return getXStatement();
    }

    /**
     * Implementation of {@link org.w3c.dom.Node#getParentNode()}
     * 
     * @return Our parent, presumably a Row object.
     */
    public Node getParentNode()
    {
        return m_parent;
    }

    /**
     * Implementation of {@link org.w3c.dom.Node#hasChildNodes()}
     * 
     * @return always true
     * 
     */
    public boolean hasChildNodes()
    {
        // Always true because getFirstChild creates the data node on demand.
        return true;
    }


    // --------------------- Package data ------------------------
    Row m_parent;
    /**
     * Zero-based position among the parent row's columns. Sibling lookup and data access both use
     * it.
     */
    int m_columnIndex;
    ColumnData m_text;
}

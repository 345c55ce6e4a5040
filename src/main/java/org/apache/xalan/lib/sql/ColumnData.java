package org.apache.xalan.lib.sql;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

// ColumnData.java - Streaming version of <column-data>
// <p>Implements a legacy column's data via the w3c.org Text node interface.</p>
// <p>Access to the current data is obtained by reverse access (to our parent)
//    of the ResultSet cursor.</p>

/**
 * Class to represent the Text (i.e. the column data) of a Column
 * 
 */
public class ColumnData extends StreamableNode implements Text
{

    private static final boolean DEBUG = false;

    // =========================================================
    //    Alphabetical list of overrides and interface methods
    // =========================================================
    /**
     * Constructor
     * 
     */
    public ColumnData(XStatement statement, Column parent)
    {
        super(statement);

        m_parent = parent;
    }

    /**
     * Implementation of {@link org.w3c.dom.CharacterData#appendData}
     * 
     * @exception DOMException
     * 
     * @unimp
     * 
     */
    public void appendData(String arg) throws DOMException
    {
        // Well for a Streamable object, this is too bad, we can't
        // modify the database on a whim
        error(80);
    }

    /**
     * Implementation of {@link org.w3c.dom.CharacterData#deleteData}
     * 
     * @param offset The offset into the (non-existent) data to start the 
     *        delete
     * @param count The number of characters to delete
     * 
     * @exception DOMException
     * 
     *  @unimp
     * 
     */
    public void deleteData(int offset, int count) throws DOMException
    {
        // Well for a Streamable object, this is too bad, we can't
        // modify the database on a whim
        error(80);
    }

    /**
     * Implementation of {@link org.w3c.dom.CharacterData#getData}
     * 
     * @return The column data as a string, null if the column is out of
     *         range or the data cannot be read.
     * 
     */
    // From w3.org: DOM applications must not assume that character data 
    // has any particular maximum length.
    public String getData() throws DOMException
    {
        try
        {
            // The value is read from the statement's current ResultSet row on every call, with
            // nothing cached. It therefore follows wherever the cursor currently is.
            ResultSet rs = getXStatement().getResultSet();
            int columnIndex = m_parent.m_columnIndex;

            // Guards against an index beyond the row's column count. Such an index falls through
            // to null.
            if (columnIndex < m_parent.m_parent.m_childCount)
            {
                // JDBC columns are one-based while m_columnIndex is zero-based. For example,
                // column 0 reads getString(1).
                return rs.getString(columnIndex + 1);
            }
        }
        catch (SQLException e)
        {
            // unreadable data is reported as null
        } // end try-catch
        // An out-of-range index, an SQLException and an SQL NULL all end up as null here.
        return null;
    }

    /**
     * Implementation of {@link org.w3c.dom.Node#getFirstChild}
     * 
     * @return null
     * 
     */
    public Node getFirstChild()
    {
        return null;
    }

    /**
     * Implementation of {@link org.w3c.dom.CharacterData#getLength}
     * 
     * @return The number of characters in the data, 0 if null/empty
     * 
     */
    public int getLength()
    {
        // This re-reads the current row through getData. Null data counts as length 0.
        String s = getData();

        return (null != s) ? s.length() : 0;
    }

    /**
     * Implementation of {@link org.w3c.dom.Node#getNextSibling}
     * 
     * @return null
     * 
     */
    public Node getNextSibling()
    {
        // A column has exactly one data node, so this node never has siblings.
        return null;
    }

    /**
     * Implementation of {@link org.w3c.dom.Node#getNodeName}
     * 
     * @return "#text"
     * 
     */
    public String getNodeName()
    {
        return "#text";
    }

    /**
     * Implementation of {@link org.w3c.dom.Node#getNodeType}
     * 
     * @return TEXT_NODE as defined by the DOM spec
     * 
     */
    public short getNodeType()
    {
        return TEXT_NODE;
    }

    /**
     * Implementation of {@link org.w3c.dom.Node#getOwnerDocument}
     * 
     * @return The enclosing Document object
     * 
     */
    public Document getOwnerDocument()
    {
        return getXStatement();
    }

    /**
     * Implementation of {@link org.w3c.dom.Node#getParentNode}
     * 
     * @return Our parent
     * 
     */
    public Node getParentNode()
    {
        return m_parent;
    }

    /**
     * Implementation of {@link org.w3c.dom.Node#hasChildNodes()}
     * 
     * @return false
     * 
     */
    public boolean hasChildNodes()
    {
        return false;
    }

    /**
     * Implementation of {@link org.w3c.dom.Node#getNodeValue()}
     * 
     * getNodeValue
     * 
     * This function is the same as getData().
     * @see org.w3c.dom.Text#getData()
     * 
     * @return This node's value as a string
     * @exception DOMException
     *
     */
    public String getNodeValue() throws DOMException
    {
        // Same value as getData, read fresh from the current row each time.
        return getData();
    }

    /**
     * Implementation of {@link org.w3c.dom.CharacterData#insertData}
     * 
     * @param 	offset	Start index of string
     * @param	arg		Text to insert
     * 
     * @exception DOMException
     * 
     *  @unimp
     *
     */
    public void insertData(int offset, String arg) throws DOMException
    {
        // As with appendData, the database behind this node cannot be changed, so every mutator
        // goes through the same error call.
        error(80);
    }

    /**
     * Implementation of {@link org.w3c.dom.CharacterData#replaceData}
     * 
     * @param 	offset	Start index
     * @param	count	Number of characters to replace
     * @param 	arg		Substitution string
     * 
     * @exception DOMException
     * 
     *  @unimp
     *
     */
    public void replaceData(int offset, int count, String arg)
        throws DOMException
    {
        error(80);
    }

    /**
     * Implementation of {@link org.w3c.dom.CharacterData#setData}
     * 
     * @param	data	New data
     * 
     * @exception DOMException
     * 
     *  @unimp
     *
     */
    public void setData(String data) throws DOMException
    {
        error(80);
    }

    /**
     * Implementation of {@link org.w3c.dom.Text#splitText}
     * 
     *  @param	offset	Start index to split
     * 
     * @exception DOMException
     * 
     *  @unimp
     *
     */
    public Text splitText(int offset) throws DOMException
    {
        error(80);
        // This null is reached only if error returns normally.
        return null;
    }

    /**
     *  Implementation of {@link org.w3c.dom.CharacterData#substringData}
     * 
     *  @param	offset	Start index
     * @param	count	Number of characters
     *
     * @exception DOMException
     * 
     *  @unimp
     *
     */
    public String substringData(int offset, int count) throws DOMException
    {
        error(80);
        // This null is reached only if error returns normally. Substrings are not offered even
        // though getData can be read.
        return null;
    }

    // --------------------- Private data ------------------------
    Column m_parent;              // Our parent

}

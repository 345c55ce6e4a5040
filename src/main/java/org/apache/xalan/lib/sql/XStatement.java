/*
 * Runs one SQL query on a JDBC connection and presents its result as a DOM Document that is read
 * as the ResultSet cursor advances. The constructor executes the query, then builds the RowSet,
 * whose constructor reads column metadata through getResultSet, so the result set must be assigned
 * first. Every other node reaches the ResultSet through this object; the tree is this document,
 * then one row-set, then rows created one by one as siblings are asked for. Document factory and
 * lookup methods throw through error, while the few fixed properties answer with constant values.
 */
package org.apache.xalan.lib.sql;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Attr;
import org.w3c.dom.CDATASection;
import org.w3c.dom.Comment;
import org.w3c.dom.DOMConfiguration;
import org.w3c.dom.DOMException;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.EntityReference;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ProcessingInstruction;
import org.w3c.dom.Text;

/**
 * The statement: runs one query and is the Document that owns every
 * streamable node of its result. Its only child is the &lt;row-set&gt;.
 * 
 */
public class XStatement extends StreamableNode implements Document
{

    /**
     * Constructor
     * 
     * @param con The connection the query runs on
     * @param query The query
     */
    public XStatement(Connection con, String query)
        throws SQLException, ParserConfigurationException
    {
        // No statement exists yet to pass up, so the base field stays null; getXStatement is
        // overridden below to return this instead.
        super(null);

        // Only the ResultSet is kept, not the Statement object, and the query runs here, during
        // construction, so a failing query surfaces as the constructor's SQLException.
        m_resultSet = con.createStatement().executeQuery(query);
        // Must follow the query: RowSet reads column names from this statement's ResultSet
        // metadata, which would still be null before the line above.
        m_rowSet = new RowSet(this);
    }

    /**
     * @return The ResultSet of the query, its cursor on the current row
     */
    public ResultSet getResultSet()
    {
        // Shared by all nodes of this result; moving its cursor, as Row.next does, changes which
        // row every column reads.
        return m_resultSet;
    }

    /**
     * The statement is its own statement.
     */
    public XStatement getXStatement()
    {
        // Replaces the base field, which is null here, so code calling getXStatement on the
        // document still gets the statement.
        return this;
    }

    public String getNodeName()
    {
        return "#document";
    }

    public short getNodeType()
    {
        return DOCUMENT_NODE;
    }

    /**
     * The row-set is built in the constructor, so the document has exactly this one child, and
     * hasChildNodes is fixed to true to match.
     */
    public Node getFirstChild()
    {
        return m_rowSet;
    }

    public boolean hasChildNodes()
    {
        return true;
    }

    /**
     * A Document has no owner; without this the base method would return this object itself.
     */
    public Document getOwnerDocument()
    {
        return null;
    }

    // =========================================================
    //    org.w3c.dom.Document: not used by a streamed result
    // =========================================================
    public DocumentType getDoctype()
    {
        return null;
    }

    public DOMImplementation getImplementation()
    {
        error(80);
        return null;
    }

    /**
     * Throws rather than return the row-set; callers reach the row-set through getFirstChild.
     */
    public Element getDocumentElement()
    {
        error(80);
        return null;
    }

    public Element createElement(String tagName) throws DOMException
    {
        error(80);
        return null;
    }

    public DocumentFragment createDocumentFragment()
    {
        error(80);
        return null;
    }

    public Text createTextNode(String data)
    {
        error(80);
        return null;
    }

    public Comment createComment(String data)
    {
        error(80);
        return null;
    }

    public CDATASection createCDATASection(String data) throws DOMException
    {
        error(80);
        return null;
    }

    public ProcessingInstruction createProcessingInstruction(String target, String data)
        throws DOMException
    {
        error(80);
        return null;
    }

    public Attr createAttribute(String name) throws DOMException
    {
        error(80);
        return null;
    }

    public EntityReference createEntityReference(String name) throws DOMException
    {
        error(80);
        return null;
    }

    /**
     * Finding elements by name would need every row read at once, so the search throws instead of
     * scanning the cursor.
     */
    public NodeList getElementsByTagName(String tagname)
    {
        error(80);
        return null;
    }

    public Node importNode(Node importedNode, boolean deep) throws DOMException
    {
        error(80);
        return null;
    }

    public Element createElementNS(String namespaceURI, String qualifiedName)
        throws DOMException
    {
        error(80);
        return null;
    }

    public Attr createAttributeNS(String namespaceURI, String qualifiedName)
        throws DOMException
    {
        error(80);
        return null;
    }

    public NodeList getElementsByTagNameNS(String namespaceURI, String localName)
    {
        error(80);
        return null;
    }

    public Element getElementById(String elementId)
    {
        error(80);
        return null;
    }

    public String getInputEncoding()
    {
        return null;
    }

    public String getXmlEncoding()
    {
        return null;
    }

    public boolean getXmlStandalone()
    {
        return false;
    }

    public void setXmlStandalone(boolean xmlStandalone) throws DOMException
    {
        error(80);
    }

    /**
     * The document properties are fixed values; their setters throw, so they can't change.
     */
    public String getXmlVersion()
    {
        return "1.0";
    }

    public void setXmlVersion(String xmlVersion) throws DOMException
    {
        error(80);
    }

    public boolean getStrictErrorChecking()
    {
        return true;
    }

    public void setStrictErrorChecking(boolean strictErrorChecking)
    {
        error(80);
    }

    public String getDocumentURI()
    {
        return null;
    }

    public void setDocumentURI(String documentURI)
    {
        error(80);
    }

    public Node adoptNode(Node source) throws DOMException
    {
        error(80);
        return null;
    }

    public DOMConfiguration getDomConfig()
    {
        error(80);
        return null;
    }

    /**
     * Does nothing: there is no stored tree to normalize.
     */
    public void normalizeDocument()
    {
    }

    public Node renameNode(Node n, String namespaceURI, String qualifiedName)
        throws DOMException
    {
        error(80);
        return null;
    }

    // --------------------- Private data ------------------------
    private ResultSet m_resultSet;
    /**
     * Built once in the constructor and handed out by getFirstChild; the rows below it are created
     * lazily as siblings are requested.
     */
    private RowSet m_rowSet;
}

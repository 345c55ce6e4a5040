/*
 * Gives every node of a streamed query result one shared Node implementation, so subclasses
 * override only the naming and navigation they serve. Each node holds the XStatement it belongs to
 * and reaches the ResultSet through it, and that statement also stands as the owner document.
 * Reads that fit a forward-only cursor answer with fixed values such as null, false or identity.
 * Changes, and anything that would need earlier or later rows at once, go through error and throw
 * a DOMException. The Text methods at the end let a subclass that also implements org.w3c.dom.Text
 * reuse them.
 */
package org.apache.xalan.lib.sql;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.w3c.dom.UserDataHandler;

/**
 * Base of every streamable node of a statement's result. The nodes are
 * read as the ResultSet cursor moves, so nothing here can be changed, and
 * what would need the whole result at once is not offered.
 * 
 */
public abstract class StreamableNode implements Node
{

    /**
     * Constructor
     * 
     * @param statement The statement this node belongs to
     */
    public StreamableNode(XStatement statement)
    {
        // May be null: XStatement passes null and overrides getXStatement to return itself, so
        // subclasses should reach the statement through getXStatement, not the field.
        m_statement = statement;
    }

    /**
     * @return The statement this node belongs to
     */
    public XStatement getXStatement()
    {
        return m_statement;
    }

    /**
     * Reports a request that a streamable node cannot serve.
     * 
     * @param msg The number of the message
     * 
     * @exception DOMException always, as NOT_SUPPORTED_ERR
     */
    protected void error(int msg) throws DOMException
    {
        // Throws on every call, so the return lines after each error call only satisfy the
        // compiler; msg only goes into the message text.
        throw new DOMException(DOMException.NOT_SUPPORTED_ERR,
            "Not supported by a streamable node (" + msg + ")");
    }

    // =========================================================
    //    org.w3c.dom.Node: plain answers
    // =========================================================
    public String getNodeValue() throws DOMException
    {
        return null;
    }

    /**
     * Every streamable node defaults to an element; XStatement overrides this with DOCUMENT_NODE.
     */
    public short getNodeType()
    {
        return ELEMENT_NODE;
    }

    public Node getParentNode()
    {
        return null;
    }

    public Node getFirstChild()
    {
        return null;
    }

    public Node getNextSibling()
    {
        return null;
    }

    public NamedNodeMap getAttributes()
    {
        return null;
    }

    /**
     * The statement doubles as the Document; XStatement overrides this to return null, since a
     * document has no owner.
     */
    public Document getOwnerDocument()
    {
        return getXStatement();
    }

    public boolean hasChildNodes()
    {
        return false;
    }

    public void normalize()
    {
    }

    public boolean isSupported(String feature, String version)
    {
        return false;
    }

    public String getNamespaceURI()
    {
        return null;
    }

    public String getPrefix()
    {
        return null;
    }

    /**
     * Names carry no namespace or prefix, so the local name is the node name as each subclass
     * gives it, such as row.
     */
    public String getLocalName()
    {
        return getNodeName();
    }

    /**
     * Derived from getAttributes, so it is false unless a subclass returns a map there.
     */
    public boolean hasAttributes()
    {
        return null != getAttributes();
    }

    public String getBaseURI()
    {
        return null;
    }

    public boolean isSameNode(Node other)
    {
        return this == other;
    }

    public String lookupPrefix(String namespaceURI)
    {
        return null;
    }

    public boolean isDefaultNamespace(String namespaceURI)
    {
        return false;
    }

    public String lookupNamespaceURI(String prefix)
    {
        return null;
    }

    /**
     * Equality is identity too, so two nodes over the same row data are equal only if they are one
     * object.
     */
    public boolean isEqualNode(Node arg)
    {
        return this == arg;
    }

    public Object getFeature(String feature, String version)
    {
        return null;
    }

    public Object getUserData(String key)
    {
        return null;
    }

    // =========================================================
    //    org.w3c.dom.Node: changes, and what needs the whole result
    // =========================================================
    public void setNodeValue(String nodeValue) throws DOMException
    {
        error(80);
    }

    /**
     * A child list would need every child read at once, which a forward cursor can't offer;
     * callers walk getFirstChild and getNextSibling instead.
     */
    public NodeList getChildNodes()
    {
        error(80);
        return null;
    }

    public Node getLastChild()
    {
        error(80);
        return null;
    }

    /**
     * The cursor only moves forward, so an earlier sibling cannot be read again.
     */
    public Node getPreviousSibling()
    {
        error(80);
        return null;
    }

    public Node insertBefore(Node newChild, Node refChild) throws DOMException
    {
        error(80);
        return null;
    }

    public Node replaceChild(Node newChild, Node oldChild) throws DOMException
    {
        error(80);
        return null;
    }

    public Node removeChild(Node oldChild) throws DOMException
    {
        error(80);
        return null;
    }

    public Node appendChild(Node newChild) throws DOMException
    {
        error(80);
        return null;
    }

    public Node cloneNode(boolean deep)
    {
        error(80);
        return null;
    }

    public void setPrefix(String prefix) throws DOMException
    {
        error(80);
    }

    public short compareDocumentPosition(Node other) throws DOMException
    {
        error(80);
        return 0;
    }

    public String getTextContent() throws DOMException
    {
        error(80);
        return null;
    }

    public void setTextContent(String textContent) throws DOMException
    {
        error(80);
    }

    public Object setUserData(String key, Object data, UserDataHandler handler)
    {
        error(80);
        return null;
    }

    // =========================================================
    //    org.w3c.dom.Text, for ColumnData
    // =========================================================
    public boolean isElementContentWhitespace()
    {
        return false;
    }

    /**
     * The whole text is just this node's own value, since no adjacent text nodes are kept.
     */
    public String getWholeText()
    {
        return getNodeValue();
    }

    public Text replaceWholeText(String content) throws DOMException
    {
        error(80);
        return null;
    }

    // --------------------- Private data ------------------------
    private XStatement m_statement;
}

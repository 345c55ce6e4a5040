/*
 * Wraps one JDOM element of the picture data tree, holding simple values as attributes and other
 * values as child elements with text. readFile returns the root's direct children for wrapping,
 * and getChildren walks further down by element name. Saving builds a separate tree of copies.
 * saveInit makes a placeholder parent. Each saveAttach clones one wrapper's element without its
 * "dir" and "picture" children, hangs the clone under the given parent, and returns it as the
 * parent for the next level. saveFile then writes out the "data" element found under the
 * placeholder.
 */
package fi.iki.jarde.jpic;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

// ======================================================================
/**
*	Giant XML wrapper class. Far too complicated. Refactor sometime.
*
*/
// ======================================================================
	public class JPicXmlData {

		private Element i_Element;

		protected JPicXmlData(String aS_NodeName) {
			i_Element = new Element(aS_NodeName);
		}

		protected JPicXmlData(Object a_Object) {
			// Any other object leaves i_Element null.
			if (a_Object instanceof Element == true) {
				i_Element = (Element)a_Object;
			}
		}

		protected String getSimpleValue(String aS_Key) {
			return(i_Element.getAttributeValue(aS_Key));
		}

		protected void setSimpleValue(String aS_Key, String aS_Value) {
			i_Element.setAttribute(aS_Key, aS_Value);
		}

		protected String getValue(String aS_Key) {
			// Trimmed text of the first child with that name, or null when there is no such child.
			return(i_Element.getChildTextTrim(aS_Key));
		}

		protected void setValue(String aS_Key, String aS_Value) {

			// Reuses the first child of that name and creates one only when it is missing, so
			// repeated calls never add duplicates.
			Element l_Element = i_Element.getChild(aS_Key);

			if (l_Element == null) {
				l_Element = new Element(aS_Key);
				i_Element.addContent(l_Element);
			}

			// setText replaces all existing content of the child.
			l_Element.setText(aS_Value);

		}

		protected String getNodeName() {
			return(i_Element.getName());
		}

		protected Object getData() {
			return(i_Element);
		}

		protected Iterator getChildren(Object a_Object, String aS_Type) {

			List l_List_Types = new ArrayList(); l_List_Types.add(aS_Type);
			return(getChildren(a_Object, l_List_Types));

		}	// getChildren()

		/**
		 * Results are grouped by type in list order, not in document order: for types
		 * "dir","picture" all dir children come first, then all picture children. The object must
		 * be a JDOM Element.
		 */
		protected Iterator getChildren(Object a_Object, List a_AL_Types) {

			Element		l_Element = (Element)a_Object;
			Iterator	l_Iterator;
			List		l_List_RetVal;

			for (l_Iterator = a_AL_Types.iterator(), l_List_RetVal = new ArrayList(); l_Iterator.hasNext(); ) {
				String	lS = (String)l_Iterator.next();
				List	l_List = l_Element.getChildren(lS);
				if (l_List_RetVal != null) {
					l_List_RetVal.addAll(l_List);
				}
			}

			return(l_List_RetVal.iterator());

		}	// getChildren()

		protected boolean hasChild(String aS_Key, String aS_AttrKey, String aS_Value) {

			boolean	lb_RetVal = false;
			List	l_List = i_Element.getChildren(aS_Key);

			for (Iterator l_Iterator = l_List.iterator(); l_Iterator.hasNext(); ) {
				Element l_E = (Element)l_Iterator.next();
				String lS = l_E.getAttributeValue(aS_AttrKey);
				// Needs exact string equality; children without the attribute are skipped, and one
				// match is enough for true.
				if (lS != null && lS.compareTo(aS_Value) == 0) {
					lb_RetVal = true;
				}
			}

			return(lb_RetVal);

		}	// hasChild()

	// ======================================================================
	// S T A T I C   M E T H O D S
	// ======================================================================

		protected static Iterator readFile(File a_File) throws IOException, JDOMException {

			SAXBuilder	l_SAXBuilder = new SAXBuilder();

			// No external entities are resolved from the input
			l_SAXBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
			l_SAXBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

			Document	l_Document_Root = l_SAXBuilder.build(
				new URL("file:" + a_File.toString())
			);

			Element		l_Element_Root = l_Document_Root.getRootElement();
			List		l_List = l_Element_Root.getChildren();

			return(l_List.iterator());
		}	// readFile()

		protected static Object saveInit() {
			// Placeholder parent; saveFile writes only its "data" child.
			return(new Element("dummy"));
		}	// saveInit()

		protected static Object saveAttach(Object a_Object, JPicXmlData a_JPicXmlData) {

			Element	l_Element = (Element)a_Object;
			// Cloning leaves the wrapper's own element and its current parent untouched, since a
			// JDOM element may belong to only one parent.
			Element	l_Element_Add = (Element)a_JPicXmlData.i_Element.clone();

//			The attached copy keeps no "dir" or "picture" children
			l_Element_Add.removeChildren("dir");
			// The copy keeps its attributes and other children; dir and picture entries reach the
			// output only when they are attached by their own calls.
			l_Element_Add.removeChildren("picture");

			System.out.println("S " + l_Element.getName() + " -> " + l_Element_Add.getName());
			l_Element.addContent(l_Element_Add);

			// The returned copy serves as the parent argument when attaching the next level down.
			return(l_Element_Add);

		}	// saveAttach()

		protected static void saveFile(File a_File, Object a_Object) throws IOException {

			Document		l_Document = new Document();
			Element			l_Element_Dummy = (Element)a_Object;
			// The placeholder must hold a direct "data" child, that is, a wrapper named "data"
			// attached straight onto the saveInit object.
			Element			l_Element_Root = l_Element_Dummy.getChild("data");

			// Detaching is required because JDOM will not make an element that still has a parent
			// the root of a Document.
			l_Element_Root.detach();

			XMLOutputter	l_XMLOutputter = new XMLOutputter("  ", true, "iso-8859-1");
			PrintWriter		l_PrintWriter = new PrintWriter(new OutputStreamWriter(
				new FileOutputStream(a_File), "iso-8859-1"));

			l_Document.setRootElement(l_Element_Root);

			l_XMLOutputter.output(l_Document, l_PrintWriter);
			l_PrintWriter.close();

		}	// saveFile()

	}	// JPicXmlData

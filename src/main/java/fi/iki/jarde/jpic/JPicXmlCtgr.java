/*
 * Keeps one category's settings as attributes on a JDOM element, and loads or saves a whole list
 * of categories as the children of one root element. readFile parses a file and returns the root's
 * direct child elements, which callers can pass one by one to setData. saveFile does the reverse:
 * it gathers each wrapper's element under a new "categories" root and writes the result.
 */
package fi.iki.jarde.jpic;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.URL;
import java.util.Iterator;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

// ======================================================================
/**
*	Category XML parameters.
*/
// ======================================================================
	public class JPicXmlCtgr {

		/**
		 * Starts as an empty "category" element, so setters work before any data is loaded.
		 */
		private Element i_Element = new Element("category");

		protected JPicXmlCtgr() {}

		protected String getSimpleValue(String aS_Key) {
			return(i_Element.getAttributeValue(aS_Key));
		}

		protected void setSimpleValue(String aS_Key, String aS_Value) {
			i_Element.setAttribute(aS_Key, aS_Value);
		}

		/**
		 * Only a JDOM Element is taken; any other object, null included, leaves the current
		 * element in place.
		 */
		protected void setData(Object a_Object) {
			if (a_Object instanceof Element == true) {
				i_Element = (Element)a_Object;
			}
		}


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

		protected static void saveFile(File a_File, List a_List) throws IOException {

			Document			l_Document = new Document();
			Element				l_Element_Root = new Element("categories");
			XMLOutputter		l_XMLOutputter;
			PrintWriter			l_PrintWriter;
			JPicXmlCtgr			l_JXC;

			// Two-space indent with newlines; the declared encoding matches the writer's encoding
			// below.
			l_XMLOutputter = new XMLOutputter("  ", true, "iso-8859-1");
			l_PrintWriter = new PrintWriter(new OutputStreamWriter(
				new FileOutputStream(a_File), "iso-8859-1"));
			l_Document.setRootElement(l_Element_Root);

			for (Iterator l_Iterator = a_List.iterator(); l_Iterator.hasNext(); ) {
				// Every list item must be a JPicXmlCtgr, or the cast throws.
				l_JXC = (JPicXmlCtgr)l_Iterator.next();
				// A clone is added because a JDOM element can have only one parent, and elements
				// from readFile are still attached to their parsed document.
				Element		l_Element_It = (Element)l_JXC.i_Element.clone();

				l_Element_Root.addContent(l_Element_It);
			}

			l_XMLOutputter.output(l_Document, l_PrintWriter);
			l_PrintWriter.close();

		}	// saveFile()


	}	// JPicXmlCtgr

package fi.iki.jarde.jpic;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.URL;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

// ======================================================================
/**
*	Wrapper around org.jdom.Document. In-house format.
*	Due to the rather crude DTD of JPic, this is only restricted
*	to those one-string parameters that only occur once in the file.
*
*	@todo	a) Implement a full DOM wrapper for dual compatibility ..
*			b) .. Cooperate with the other XML wrapper.
*			c) Implement getDataDir(String aS_CategoryId)
*			1) Should the "preferences" file be renamed to "configuration" XML
*/
// ======================================================================
	public class JPicXmlPrefs {

		/**
		 * Both stay null until readFile succeeds. Every other method depends on a file having been
		 * read first.
		 */
		private Document		i_Document_Root = null;
		private Element			i_Element_Root = null;

		protected void readFile(String aS_PrefsFile) throws IOException, JDOMException {

			SAXBuilder l_SAXBuilder = new SAXBuilder();

			// No external entities are resolved from the input
			l_SAXBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
			l_SAXBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

			// The argument is used as a complete URL, scheme included. The other readers add
			// "file:" themselves.
			i_Document_Root = l_SAXBuilder.build(new URL(aS_PrefsFile));
			i_Element_Root = i_Document_Root.getRootElement();

		}	// readFile()

		protected String getSimpleValue(String aS_Key) {
			// Values are the trimmed text of direct children of the root, or null when the key is
			// absent.
			return(i_Element_Root.getChildTextTrim(aS_Key));
		}

		/**
		 * The old child is removed and a new one is appended, so an updated key moves to the end
		 * of the root. Only the first match is removed.
		 */
		protected void setSimpleValue(String aS_Key, String aS_Value) {

			Element l_Element = i_Element_Root.getChild(aS_Key);

			if (l_Element != null) {
				i_Element_Root.removeContent(l_Element);
			}

			l_Element = new Element(aS_Key);
			l_Element.setText(aS_Value);
			i_Element_Root.addContent(l_Element);

		}

		protected void saveFile(File a_File_Prefs) throws IOException {

			XMLOutputter l_XMLOutputter = new XMLOutputter("  ", true, "iso-8859-1");
			PrintWriter l_PrintWriter = new PrintWriter(new OutputStreamWriter(
				new FileOutputStream(a_File_Prefs), "iso-8859-1"));

			// Writes the document as it was read, plus any changes made through setSimpleValue.
			l_XMLOutputter.output(i_Document_Root, l_PrintWriter);
			l_PrintWriter.close();

		}	// saveFile()

	}	// JPicXmlPrefs

/*
 * Holds JPic's three folder roots and finds its bundled images. The roots come from an XML
 * preferences file whose path is the only command-line argument, read and written through
 * JPicXmlPrefs by the keys browsing-dir, incoming-dir and data-dir. Each setter updates both the
 * XML value and its File, and save writes the document back to the file that was read.
 */
package fi.iki.jarde.jpic;

import java.awt.Image;
import java.io.File;
import java.io.IOException;
import java.net.URL;

import javax.swing.ImageIcon;

import org.jdom.JDOMException;

/**
	* Preferences of JPic, read from and saved to an XML file
	*/

public class JPicPrefs extends JPicXmlPrefs
	{

	/**
	 * Null when no argument was given or reading failed; save passes it to saveFile as is.
	 */
	private File             i_File_Preferences;
	private File             i_File_Browsing_Root;	// like e:/valokuvat/digikuvat
	private File             i_File_Incoming_Root;	// like d:/Incoming
	private File             i_File_Data_Root;     // like d:/Incoming/jpic
	
	/**
	 * Set only when reading the preferences file fails; stays null otherwise.
	 */
	private String           iS_Prefs_Failed;
	private String           iS_Version;
	
	/**
	 * Looked up on the classpath, so the image travels with the program's resources.
	 */
	private static final String ciS_DefaultImage = "/res/logo.jpg";
	private static String    iS_Logo = "/res/Win/icon.gif";
	
	private boolean							ib_Debug = false;

		
		/**
			* Reads the preferences file given as the only argument
			*/
			
	public JPicPrefs(String[] aS_Args, String aS_Version, boolean ab_Debug)
		{
			iS_Version = aS_Version;
			ib_Debug   = ab_Debug;
					
			// Only exactly one argument is read as a preferences file; with none or several the
			// fixed defaults below are used.
			if (aS_Args.length == 1)
				{
					debug("Preferences: " + aS_Args[0]);

							i_File_Preferences = new File(aS_Args[0]);
        			try
            		{ // Read all others from preferences file
                	// The "file:" prefix turns the plain path into the URL form readFile is given.
                	readFile("file:" + i_File_Preferences.toString());
									
			        	  // All three keys are read in turn; if a later one throws, roots not yet
			        	  // assigned stay null.
			        	  i_File_Browsing_Root = new File(getSimpleValue("browsing-dir"));
							    i_File_Incoming_Root = new File(getSimpleValue("incoming-dir"));
							    i_File_Data_Root     = new File(getSimpleValue("data-dir"));
									}
							catch (JDOMException joex)
								{					// No Preferences
							    iS_Prefs_Failed = "File " + aS_Args[0] + " format not ok (" + joex.toString() + ")";
   							i_File_Preferences = null;
									
									debug(iS_Prefs_Failed);
                }
							catch (Exception uoex)
								{					// No Preferences
							    iS_Prefs_Failed = "File " + aS_Args[0] + " not accessible (" + uoex.toString() + ")";
   							i_File_Preferences = null;
									
									debug(iS_Prefs_Failed);
                }
         }				
         
	     else
         {
						 // The data root stays null here, so getDataRoot returns null without a
						 // preferences file.
						 i_File_Browsing_Root = new File("e:/_Kuvat/Valokuvat");
						 i_File_Incoming_Root = new File("d:/Incoming");
         }						// No Preferences
		}
	
		
		/**
		 *		Returns the basic image for display
		 */
	public ImageIcon getDefaultImage()

			{	ImageIcon l_ImageIcon = null;
	
	      try  
	      	{	URL l_URL = getClass().getResource(ciS_DefaultImage);
	      		
	      		// Returns null when the resource lookup or ImageIcon throws; the exception is only
	      		// printed.
	      		l_ImageIcon = new ImageIcon(l_URL);
	        }
	      catch (Exception e)         
	      	{	System.out.println( e.toString() );
	        }

			return l_ImageIcon;
    	}   
	
		
	public Image getDefaultIcon()
	
			{	ImageIcon l_ImageIcon = null;
	
	      try  
	      	{
	      		String lS_Os = System.getProperty("os.name");
					// The os.name value names a folder under /res; when it has no icon.gif,
					// iS_Logo is used instead.
					URL    l_URL = getClass().getResource("/res/" + lS_Os + "/icon.gif");
										
	      			if (l_URL == null)
	      				{	l_URL = getClass().getResource(iS_Logo);
 	      				}
	      				
	      		l_ImageIcon = new ImageIcon(l_URL);
	        }
	      catch (Exception e)
	      	{	System.out.println( e.toString() );
	        }

			return l_ImageIcon.getImage();
    }

	 // extern
	public File getBrowsingRoot()       {return i_File_Browsing_Root;}
	public File getIncomingRoot()       {return i_File_Incoming_Root;}
	
	public File getDataRoot()           {return i_File_Data_Root;}
	
	/**
	 * Each setter writes the XML value first, so a later save stores it, then replaces the File
	 * used by the getters.
	 */
	public void setBrowsingRoot(String aS) {setSimpleValue("browsing-dir",aS); i_File_Browsing_Root = new File(aS);}
	public void setIncomingRoot(String aS) {setSimpleValue("incoming-dir",aS); i_File_Incoming_Root = new File(aS);}
	public void setDataRoot(String aS)     {setSimpleValue("data-dir",aS);     i_File_Data_Root     = new File(aS);}

	public File getPrefsFile()
		{
			return i_File_Preferences;
		}

	public String getPrefsFailedReason()
		{
			return iS_Prefs_Failed;
		}

	public void save() throws IOException

		{				// Write all
			// Writes every value, including those changed through the setters, to the file that
			// was read at startup.
			saveFile(i_File_Preferences);
		}
		
		
  /**
   * Lets callers switch debug output on or off after construction.
   */
  public void debug(boolean ab)
    {
      ib_Debug = ab;
    }
			
	private void debug(String aS)
	
		{
		if (ib_Debug)
		   System.out.println("JPicPrefs: " + aS);
		}
	
	}

/*
 * Builds the JPic main window: a tabbed pane with file lists for an archive folder and an incoming
 * folder, a picture tab, a preferences tab and a separate full-size dialog. The constructor loads
 * preferences and picture data, then builds the parts in a fixed order; initFullSizeWin must run
 * after initPicture because it copies the preview button's icon. Clicks on the tabs and both lists
 * go to mouseClicked, which reports tab and selection state to the shared handler and, on a double
 * click, either enters a folder through the refresh methods or shows a picture with its stored
 * description. Buttons, menus and window events are delegated to JPicHandler, whose button fields
 * this class creates and fills in.
 */
package fi.iki.jarde.jpic;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.io.IOException;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;

//      JPic main class

public class JPicMain extends JFrame implements MouseListener 
   {
      /**
       * Shown in the frame title and on the preferences tab, and passed on to JPicPrefs.
       */
      public static final String     iS_Version = "0.09.04-pre4";

			// utility classes
      private JPicHandler            i_JPicHandler;
      /**
       * Source of the three folder roots and the default images; savePrefs writes the text field
       * values back into it.
       */
      private JPicPrefs              i_JPicPrefs;
      /**
       * Loaded from jpic.xml in the data folder, or an empty instance when that load throws.
       */
      private JPicData               i_JPicData;

			/**
			 * Tabs are added in the order Archive, Incoming, Picture, Preferences, so the picture
			 * tab has index 2, which mouseClicked selects directly.
			 */
			protected JTabbedPane          i_JTabbedPane;
			
			/**
			 * Built once by initFullSizeWin and only reshown by viewFullSize.
			 */
			protected JDialog              i_JDialog_FullSz;

			/**
			 * Holds plain file names of i_File_Browsing_CurDir; below the browsing root
			 * refresh_browsing puts ".." first.
			 */
			protected JList                i_JList_Browsing;
			/**
			 * Holds plain file names of i_File_Incoming_CurDir; below the incoming root
			 * refresh_incoming puts ".." first.
			 */
			protected JList                i_JList_Incoming;
			protected JPanel               i_JPanel_Pic;
			protected JPanel               i_JPanel_PicTxt;
			protected JPanel               i_JPanel_PicName;
			/**
			 * Shows the 200 by 150 preview of the picture opened last, or of the default image at
			 * start.
			 */
			protected JButton              i_JButton_Pic;
			/**
			 * Sits in the full-size dialog's scroll pane and carries the unscaled image.
			 */
			protected JButton              i_JButton_PicFull;
			protected JTextField           i_JTextField_PicName;
			protected JTextArea            i_JTextArea_PicDesc;
			protected JTextField           i_JTextField_BrowsingDir;
			protected JTextField           i_JTextField_IncomingDir;
			protected JTextField           i_JTextField_DataDir;
			protected JPanel               i_JPanel_Ctgr;
      
      /**
       * Starts at the configured root and changes on each double click on a folder or on "..".
       */
      protected File                 i_File_Browsing_CurDir;
      protected File                 i_File_Incoming_CurDir;
			/**
			 * Null until the first picture is opened by a double click; viewFullSize and
			 * changeText read it.
			 */
			protected URL                  i_URL_ActivePic;
			
			/**
			 * Kept so mouseClicked can tell which list tab is active by comparing the selected tab
			 * component by identity.
			 */
			protected JScrollPane          i_JScrollPane_Br;
			protected JScrollPane          i_JScrollPane_In;
			
			/**
			 * Turned on only by the jpic.debug system property; debug prints nothing while it is
			 * false.
			 */
			private boolean                ib_Debug = false;
			
			/**
			 * Reads preferences and data, builds every tab and the dialog, wires the listeners and
			 * shows the frame. The handler is created first because the init methods store buttons
			 * in its fields and the menu bars come from it.
			 */
			JPicMain(String[] aS_Args)
			   {
            super("JPic " + iS_Version);
            
            try
               {
                  // Any non-null value turns debug on, including an empty one; an exception from
                  // reading the property lands in the catch and leaves debug off.
                  String ls_Debug = System.getProperty("jpic.debug");

                  if (ls_Debug != null)
                     {
                        ib_Debug = true;
                        debug("Debug on");
                     }
                  else
                     System.out.println("No debug");
               }  
            catch (Exception sce)
               {
									 // Debug not set
						   System.out.println("No debug");
               }
            
                  // Utility Classes
               i_JPicHandler = new JPicHandler(this, ib_Debug);
               
               // Must come before the data file and the lists, since both use the roots it
               // provides.
               i_JPicPrefs   = new JPicPrefs(aS_Args, iS_Version, ib_Debug);
               
               // With no data root the parent is null, and File then resolves jpic.xml against the
               // working directory.
               File l_File_Data = new File(i_JPicPrefs.getDataRoot(), "jpic.xml");
               try
                  {
                     i_JPicData    = new JPicData(l_File_Data, ib_Debug);
                  }
               catch (Exception eData)
                  {
                     // Fallback so later code always has a JPicData instance, even when the file
                     // is missing or unreadable.
                     i_JPicData    = new JPicData(ib_Debug);
                     
										debug("No data, " + eData.toString());
                  }
						
						    // Main components
								// menu
               i_JTabbedPane = new JTabbedPane();
            
							// The menu bar comes from the handler, so the handler must exist
							// before this.
							setJMenuBar(i_JPicHandler.menuBar());
	
								// Directories
               i_File_Browsing_CurDir = i_JPicPrefs.getBrowsingRoot();
               i_File_Incoming_CurDir = i_JPicPrefs.getIncomingRoot();
               
								// File lists
               i_JList_Browsing = new JList<>(i_File_Browsing_CurDir.list());
               // The lists start at the roots, so no ".." entry is added here; it appears only
               // after a refresh below a root.
               i_JList_Incoming = new JList<>(i_File_Incoming_CurDir.list());

							i_JScrollPane_Br = new JScrollPane(i_JList_Browsing);
							i_JScrollPane_In = new JScrollPane(i_JList_Incoming);
               // The add order fixes the tab indices 0 to 3 that mouseClicked depends on.
               i_JTabbedPane.add("Archive",     i_JScrollPane_Br);
               i_JTabbedPane.add("Incoming",    i_JScrollPane_In);

               i_JTabbedPane.add("Picture",     initPicture());

               i_JTabbedPane.add("Preferences", initPreferences());

							
							// Needs i_JButton_Pic, which initPicture created just above.
							i_JDialog_FullSz = initFullSizeWin();
							
							// The handler receives this frame's window events and, through
							// initFullSizeWin, the dialog's as well.
							addWindowListener(i_JPicHandler);

							// Both the tab pane and the two lists report clicks to mouseClicked,
							// so tab changes and list selections are tracked alike.
							i_JTabbedPane.addMouseListener(this);
							i_JList_Browsing.addMouseListener(this);
							i_JList_Incoming.addMouseListener(this);

							getContentPane().add(i_JTabbedPane);
							// pack lays out the components, and the later setSize then fixes the
							// frame at 400 by 500.
							pack();

                     // Set icon
                  setIconImage(i_JPicPrefs.getDefaultIcon());

										// Set the size and make the frame visible.
                  setSize(new Dimension(400, 500));

               // Shown last, after all components and listeners are in place.
               setVisible(true);
						}

				/**
				 * Builds the picture tab: the preview button fills the centre, and below it sit
				 * the name row (label, name field, full-size button) with the description row
				 * under that. It creates the handler's i_JButton_PicFullSz and i_JButton_PicDesc,
				 * so these are null in the handler until this runs.
				 */
				private JPanel initPicture()
               {
                  ImageIcon l_ImageIcon_Orig = i_JPicPrefs.getDefaultImage();
                  Image     l_Image_Orig     = l_ImageIcon_Orig.getImage();
                  // Scales to exactly 200 by 150 regardless of aspect ratio; an 800 by 600 image
                  // keeps its proportions, a 600 by 800 one is stretched sideways.
                  Image     l_Image_Resz     = l_Image_Orig.getScaledInstance(200, 150, Image.SCALE_FAST);
                  ImageIcon l_ImageIcon_Resz = new ImageIcon(l_Image_Resz);
                     
									i_JPanel_Pic = new JPanel(new BorderLayout());
               				
               				i_JButton_Pic = new JButton(l_ImageIcon_Resz);
												
												i_JPicHandler.i_JButton_PicFullSz = new JButton("Full size");

                  i_JTextField_PicName  = new JTextField("");
                  
												i_JPicHandler.i_JButton_PicDesc = new JButton("Change");
               				
               				// Placeholder text in 5 rows of 40 columns until an archive picture
               				// replaces it.
               				i_JTextArea_PicDesc = new JTextArea("Text Text Text", 5, 40);
               				
                  i_JPanel_PicName = new JPanel(new BorderLayout());
                  i_JPanel_PicName.add(
                                       new JLabel("Name"), 
                                       BorderLayout.WEST);
                  i_JPanel_PicName.add(
                                       i_JTextField_PicName,
                                       BorderLayout.CENTER);
                  i_JPanel_PicName.add(
                                       i_JPicHandler.i_JButton_PicFullSz,
                                       BorderLayout.EAST);
                  i_JPanel_PicTxt  = new JPanel(new BorderLayout());
									     JPanel l_JPanel_PicTxtB = new JPanel(new BorderLayout());
												l_JPanel_PicTxtB.add(
                                       new JLabel("Description"), BorderLayout.NORTH);
												// The empty centre label takes the spare height, so
												// the Description label stays at the top and the
												// Change button at the bottom.
												l_JPanel_PicTxtB.add(new JLabel(""), BorderLayout.CENTER);
												l_JPanel_PicTxtB.add(i_JPicHandler.i_JButton_PicDesc, BorderLayout.SOUTH);
								  i_JPanel_PicTxt.add(l_JPanel_PicTxtB,             BorderLayout.WEST);
									i_JPanel_PicTxt.add(i_JTextArea_PicDesc,          BorderLayout.CENTER);
								  
								  i_JPanel_PicName.add(i_JPanel_PicTxt, BorderLayout.SOUTH);

               i_JPanel_Pic.add(i_JButton_Pic,     BorderLayout.CENTER);
               i_JPanel_Pic.add(i_JPanel_PicName,  BorderLayout.SOUTH);

												i_JPicHandler.i_JButton_PicFullSz.addActionListener(i_JPicHandler);
												i_JPicHandler.i_JButton_PicDesc.addActionListener(i_JPicHandler);
												// Editing is off until mouseClicked opens a picture
												// from the Archive tab.
												i_JPicHandler.i_JButton_PicDesc.setEnabled(false);
										
												i_JTextArea_PicDesc.setEnabled(false);
               
               return i_JPanel_Pic;
               }
            
            
				/**
				 * Builds the preferences tab: a two-column grid of labels and values with the Save
				 * button in the handler, placed on top of the categories panel.
				 */
				private JPanel initPreferences() 
               {
                  JPanel l_JPanel = new JPanel();
                  JPanel l_JPanel_Layout = new JPanel(new BorderLayout());

                  i_JPicHandler.i_JButton_PrefSave = new JButton("Save");
                  i_JPicHandler.i_JButton_PrefSave.addActionListener(i_JPicHandler);
                  
									// Without a preferences file there is no data root, and its
									// field stays empty.
									i_JTextField_BrowsingDir = new JTextField(i_JPicPrefs.getBrowsingRoot().toString());
									i_JTextField_IncomingDir = new JTextField(i_JPicPrefs.getIncomingRoot().toString());
									i_JTextField_DataDir     = new JTextField(i_JPicPrefs.getDataRoot() == null
									                                        ? "" : i_JPicPrefs.getDataRoot().toString());
      
                  // Zero rows means as many rows as needed; the ten components below give five
                  // rows of two.
                  l_JPanel.setLayout(new GridLayout(0, 2));
                  l_JPanel.add(new JLabel("JPic Version"));
                  l_JPanel.add(new JLabel(iS_Version));
                  l_JPanel.add(new JLabel("Browsing folder: "));    
                  l_JPanel.add(i_JTextField_BrowsingDir);
                  l_JPanel.add(new JLabel("Incoming folder: "));    
                  l_JPanel.add(i_JTextField_IncomingDir);
                  l_JPanel.add(new JLabel("Data folder: "));    
                  l_JPanel.add(i_JTextField_DataDir);
                  l_JPanel.add(new JLabel(""));
                  l_JPanel.add(i_JPicHandler.i_JButton_PrefSave);
                  
                  l_JPanel.setBorder(makeBorder("Preferences"));
                  
                  l_JPanel_Layout.add(l_JPanel, BorderLayout.NORTH);
                  // The categories panel takes the remaining space under the preferences grid.
                  l_JPanel_Layout.add(initCategories(), BorderLayout.CENTER);
                  
                  return l_JPanel_Layout;
               }
            
			
				/**
				 * Creates the handler's four category buttons and registers the handler on each,
				 * stacks them in one column at the bottom left, and puts the handler's category
				 * list in the centre.
				 */
				private JPanel initCategories() 
               {
                     // jpic.categories
                  i_JPicHandler.i_JButton_CtgrAdd = new JButton("Add");  
                  i_JPicHandler.i_JButton_CtgrDel = new JButton("Delete");  
                  i_JPicHandler.i_JButton_CtgrEdt = new JButton("Edit");  
                  i_JPicHandler.i_JButton_CtgrSav = new JButton("Save");  

                  i_JPicHandler.i_JButton_CtgrAdd.addActionListener(i_JPicHandler);
                  i_JPicHandler.i_JButton_CtgrDel.addActionListener(i_JPicHandler);
                  i_JPicHandler.i_JButton_CtgrEdt.addActionListener(i_JPicHandler);
                  i_JPicHandler.i_JButton_CtgrSav.addActionListener(i_JPicHandler);
                                    
                     i_JPanel_Ctgr = new JPanel(new BorderLayout());
                       
									   JPanel l_JPanel_CtgrButtonsLayout = new JPanel(new BorderLayout());
             
                     // One column and as many rows as buttons, here four.
                     JPanel l_JPanel_CtgrButtons = new JPanel(new GridLayout(0, 1));
                     
                     l_JPanel_CtgrButtons.add(i_JPicHandler.i_JButton_CtgrAdd);
                     l_JPanel_CtgrButtons.add(i_JPicHandler.i_JButton_CtgrDel);
                     l_JPanel_CtgrButtons.add(i_JPicHandler.i_JButton_CtgrEdt);
                     l_JPanel_CtgrButtons.add(i_JPicHandler.i_JButton_CtgrSav);
                     
                     // The empty label absorbs the extra height so the button column sits at the
                     // bottom of the left side.
                     l_JPanel_CtgrButtonsLayout.add(
                                     new JLabel(""), 
                                     BorderLayout.CENTER);
                     l_JPanel_CtgrButtonsLayout.add(
                                     l_JPanel_CtgrButtons, 
                                     BorderLayout.SOUTH);
                     
                     i_JPanel_Ctgr.add(l_JPanel_CtgrButtonsLayout, BorderLayout.WEST);
                     
                        i_JPanel_Ctgr.add(i_JPicHandler.initCtgrList(), BorderLayout.CENTER);  
               
                  i_JPanel_Ctgr.setBorder(makeBorder("Categories"));

		   					return i_JPanel_Ctgr;
               }
            
			
				/**
				 * Creates the full-size dialog, owned by this frame, with its own menu bar from
				 * the handler. It starts with the preview icon so pack has a size to work with,
				 * and stays hidden until viewFullSize.
				 */
				private JDialog initFullSizeWin()
               {
                  JDialog   l_JDialog   = new JDialog(this, "Full Size");
                  JScrollPane l_JScrollPane = new JScrollPane();
                  i_JButton_PicFull     = new JButton();

						l_JDialog.setJMenuBar(i_JPicHandler.menuBarFullSz());
                  
                  // Depends on initPicture having created i_JButton_Pic.
                  Icon l_Icon = i_JButton_Pic.getIcon();
     							i_JButton_PicFull.setIcon(l_Icon);

							l_JScrollPane.setViewportView(i_JButton_PicFull);
         
							l_JDialog.getContentPane().add(l_JScrollPane);

										l_JDialog.addWindowListener(i_JPicHandler);
										l_JDialog.pack();
					   
                  return l_JDialog;
							}

				/**
				 * Reloads the picture at i_URL_ActivePic without scaling, puts it on the dialog
				 * button and shows the dialog; it uses whatever picture the last double click
				 * opened.
				 */
				protected void viewFullSize()
               {
                  ImageIcon l_ImageIcon = new ImageIcon(i_URL_ActivePic);
                  
							i_JButton_PicFull.setIcon(l_ImageIcon);
         
					i_JDialog_FullSz.setVisible(true);
               }
            
            /**
             * Finds the record for the active picture under the browsing root through the static
             * JPicData.getData, stores the description area's text in it and writes all data to
             * jpic.xml in the data folder, the file the constructor reads. mouseClicked enables
             * the Change button only for archive pictures, which matches the browsing root used
             * here.
             */
            protected void changeText() throws IOException
               {
                  JPicData l_JPicData = JPicData.getData(
                                                i_JPicPrefs.getBrowsingRoot(), 
                                                new File(i_URL_ActivePic.getFile()));
                  
                  debug("root=" + i_JPicPrefs.getBrowsingRoot());
                  debug("curr=" + i_URL_ActivePic.getFile());
                  debug("text=" + i_JTextArea_PicDesc.getText());
                  
                  l_JPicData.setDesc(i_JTextArea_PicDesc.getText());
                  
                  JPicData.save(new File(i_JPicPrefs.getDataRoot(), "jpic.xml"));
               }
				
         /**
          * Null when no preferences file was read, because JPicPrefs then leaves the data root
          * unset.
          */
         public File getDataDir()
            {
               return i_JPicPrefs.getDataRoot();
            }
         
         /**
          * Copies the three text fields into the preferences, where each setter updates both the
          * XML value and its File, then writes the file. The current folders and the lists are not
          * moved to the new roots here.
          */
         public void savePrefs() throws Exception
            {
               i_JPicPrefs.setBrowsingRoot(i_JTextField_BrowsingDir.getText());
               i_JPicPrefs.setIncomingRoot(i_JTextField_IncomingDir.getText());
               i_JPicPrefs.setDataRoot(    i_JTextField_DataDir.getText());
               
               i_JPicPrefs.save();
            }
         
				   /**
				    * Prefixes each message with the class name so it can be told apart from the
				    * handler and prefs output.
				    */
				   private void debug(String aS)
				   
				      {
						if (ib_Debug)
						   System.out.println("JPicMain: " + aS);
						}
            
						/**
							* Creates a compound border containing a titled border as its
							* outside edge and an empty border in its inside edge.
							*/
				   private CompoundBorder makeBorder(String aS_Heading)
						   
				      {
                  Border l_Border_Out = BorderFactory.createTitledBorder(aS_Heading);
                  Border l_Border_In  = BorderFactory.createEmptyBorder(2,2,2,2);
                  
                  return BorderFactory.createCompoundBorder(l_Border_Out,l_Border_In); 
				      }
            
	
			// MouseListener methods
			
         public void mouseReleased(MouseEvent e)
         
            {             // Nothing
            }
            
         public void mouseEntered(MouseEvent e)
            {
            }
            
         public void mousePressed(MouseEvent e)
            {
            }
            
         public void mouseExited(MouseEvent e)
            {
            }
            
         /**
          * On every click, passes the selected tab index to the handler and says whether the
          * active list tab has a selection; on the Picture and Preferences tabs that is always
          * false. A double click either enters a folder or opens a picture on the picture tab.
          */
         public void mouseClicked(MouseEvent e)
            {
                           
                     // Some state
               int li_Tab  = i_JTabbedPane.getSelectedIndex();
               // -1 means nothing is selected in that list.
               int li_Br   = i_JList_Browsing.getSelectedIndex();
               int li_In   = i_JList_Incoming.getSelectedIndex();

               Component l_Component_Tab = i_JTabbedPane.getSelectedComponent();
               
               i_JPicHandler.setTab(li_Tab);
                     // Something is selected in the list of the active tab
               if	
                   ((l_Component_Tab == i_JScrollPane_Br      && li_Br  != -1) ||
                    (l_Component_Tab == i_JScrollPane_In      && li_In  != -1))
						  i_JPicHandler.setSelect(true);
               else
						  i_JPicHandler.setSelect(false);

               // Only double clicks open anything; single clicks just update the handler state
               // above.
               if (e.getClickCount() == 2)
                  {
     	               // Defaults to the incoming list and folder; only the Archive tab switches
     	               // to the browsing pair, so any other tab uses the incoming list's
     	               // selection.
     	               File l_File_CurDir = i_File_Incoming_CurDir;
     					   JList l_JList_Cur  = i_JList_Incoming;
     					
     					   if (l_Component_Tab == i_JScrollPane_Br)
     							{	l_File_CurDir = i_File_Browsing_CurDir;
     								l_JList_Cur   = i_JList_Browsing;
     							}
     					
     					   // getSelectedValue is null when nothing is selected, for example after
     					   // a double click on a tab, and then there is nothing to open.
     					   String lS_Select = (String) l_JList_Cur.getSelectedValue();
     					   if (lS_Select == null)
     					      return;
     					   File   l_File_Select = new File(l_File_CurDir, lS_Select);
     					
     					   // The ".." entry that both refresh methods add means the parent of the
     					   // current folder, not a child named "..".
     					   if (lS_Select.compareTo("..") == 0)
     						   {
     							   // Replaces the child path with the current folder's parent;
     							   // e.g. from d:/Incoming/a, ".." leads back to d:/Incoming.
     							   l_File_Select = new File(l_File_CurDir.getParent());
     							}
     					
     					   // A folder becomes the current folder of the list it came from, and
     					   // that list is refilled; names that are neither folders nor matching
     					   // pictures do nothing.
     					   if (l_File_Select.isDirectory())
     							{
     								if (l_Component_Tab == i_JScrollPane_Br)
     								{	i_File_Browsing_CurDir = l_File_Select;
     									refresh_browsing();
     								}
     								else
     								{	i_File_Incoming_CurDir = l_File_Select;
     									refresh_incoming();
     								}
     							}
     					
     					   else if (   lS_Select.endsWith(".jpg") 
     					            || lS_Select.endsWith(".gif") 
     					            || lS_Select.endsWith(".JPG") 
     					            || lS_Select.endsWith(".GIF"))
     							{					// Display the picture
     				// Only names ending in .jpg, .gif, .JPG or .GIF get here; the test is
     				// case-sensitive, so a.Jpg or a.jpeg is not opened.
     				try
     					{
     								debug(l_File_Select.toString());
     									
     								// The active URL changes before the image is loaded, so
     								// viewFullSize and changeText use this picture even if a later
     								// step throws.
     								i_URL_ActivePic = l_File_Select.toURL();
     										
     	                  ImageIcon  l_ImageIcon_Orig = new ImageIcon(i_URL_ActivePic);
     	                  debug("Orig " + l_ImageIcon_Orig.getIconHeight());
     	                  // Same fixed 200 by 150 scaling as the default preview, so proportions
     	                  // are not kept.
     	                  ImageIcon  l_ImageIcon_Resz = new ImageIcon(l_ImageIcon_Orig.
     	                                                                 getImage().
     	                                                                 getScaledInstance(200, 150, Image.SCALE_FAST));
     	                  debug("Resz " + l_ImageIcon_Resz.getIconHeight());
     										
     										i_JButton_Pic.setIcon(l_ImageIcon_Resz);
     										i_JTextField_PicName.setText(l_File_Select.getName());
     					   												
     				               // Descriptions are edited only for archived pictures
     										if (l_Component_Tab == i_JScrollPane_Br)
     											{
     										      // The record is looked up by the browsing root and
     										      // the picture's path, the same key changeText uses
     										      // when saving.
     										      JPicData l_JPicData = JPicData.getData(
     										                                        i_JPicPrefs.getBrowsingRoot(), 
     										                                        new File(i_URL_ActivePic.getFile()));
     										      
     										      String lS_DataText = l_JPicData.getDesc();
     										      
     											   i_JTextArea_PicDesc.setEnabled(true);
     										      i_JTextArea_PicDesc.setText(lS_DataText);
     											   i_JPicHandler.i_JButton_PicDesc.setEnabled(true);
     										   }
     										else
     											{
     											   // Incoming pictures get an empty, disabled
     											   // description and a disabled Change button, so
     											   // changeText is reached only for archive pictures.
     											   i_JTextArea_PicDesc.setEnabled(false);
     											   i_JTextArea_PicDesc.setText("");
     											   i_JPicHandler.i_JButton_PicDesc.setEnabled(false);
     											}
     										
     										// Index 2 is the Picture tab, fixed by the order the
     										// constructor adds tabs.
     										i_JTabbedPane.setSelectedIndex(2);		// Click a pic, see it
     										// After switching away from the list, the handler is
     										// told nothing is selected and pasting is off.
     										i_JPicHandler.setSelect(false);
     										i_JPicHandler.setPaste(false);
     									}
     								catch (Exception ex)
     									{
     										// A failure is only printed in debug mode; the preview
     										// and fields keep whatever was set before the
     										// exception.
     										debug("Failed " + ex.toString());
     									}
     								}
                  }   // if (e.getClickCount() == 2)
               }
            
		
		   /**
		    * Adds ".." as the first entry below the incoming root, as refresh_browsing does below
		    * the browsing root.
		    */
		   protected void refresh_incoming()
            {
               // The current folder's names; at the incoming root the list is shown unchanged.
               String[] lS_TheFiles = i_File_Incoming_CurDir.list();
               
               // Compares absolute paths, so the root written relatively or absolutely still
               // counts as the same folder.
               if (i_JPicPrefs.getIncomingRoot().getAbsolutePath().compareTo(
                                                   i_File_Incoming_CurDir.getAbsolutePath()) != 0)
                  {
                     String[] lS_TheFilesWith = new String[lS_TheFiles.length+1];
                     // Shifts every name one place right; e.g. {a, b} becomes {"..", a, b}.
                     System.arraycopy(lS_TheFiles, 0, lS_TheFilesWith, 1, lS_TheFiles.length);
                     lS_TheFilesWith[0] = "..";
                     lS_TheFiles = lS_TheFilesWith;
                  }
               i_JList_Incoming.setListData(lS_TheFiles);
            }
            
	
		   /**
		    * Refills the browsing list from the current folder, putting ".." first unless the
		    * current folder is the browsing root, by the same absolute-path comparison as
		    * refresh_incoming.
		    */
		   protected void refresh_browsing()
            {
               File l_File_BrowsRoot  = i_JPicPrefs.getBrowsingRoot();
               String lS_Root = l_File_BrowsRoot.getAbsolutePath();
               String lS_Curr = i_File_Browsing_CurDir.getAbsolutePath();
            
            // Prepend ".." below the browsing root
               if (lS_Root.compareTo(lS_Curr) == 0)
               
                  { // Root dir
                     // At the root there is no parent to go to, so no ".." entry.
                     i_JList_Browsing.setListData(i_File_Browsing_CurDir.list());
                  }
               else
                  {
                     String[] lS_TheFilesOrig = i_File_Browsing_CurDir.list();
                     // One slot longer than the listing; e.g. three names give four entries with
                     // ".." at index 0.
                     String[] lS_TheFilesWith = new String[lS_TheFilesOrig.length+1];
                     System.arraycopy(lS_TheFilesOrig, 0, lS_TheFilesWith, 1, lS_TheFilesOrig.length);
                     lS_TheFilesWith[0] = "..";
                     i_JList_Browsing.setListData(lS_TheFilesWith);
                  }
            }
		
		
		
				/**
		    * Main main() main method, the main entry point of JPic
		    *
		    */
		         
         public static void main(String[] args)
				
				{	new JPicMain(args);
				}
			}

/*
 * Handles the action events and window-closing events for the picture browser's main window and
 * its full-size dialog, matching each event source by reference against the menu items and buttons
 * it holds. menuBar and menuBarFullSz create the menu item fields, so they must run before
 * actionPerformed, setSelect or setPaste use them; initCtgrList likewise creates the category
 * list. Cut and copy store the selected file in one of two buffers, and never both at once. Paste
 * then moves or copies that file into the browsing directory and clears both buffers. Category
 * edits go through JPicCtgrListItem's static list, and the JList is then reloaded from it.
 */
package fi.iki.jarde.jpic;

import fi.iki.jarde.common.FileD;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JRadioButtonMenuItem;

public class JPicHandler extends WindowAdapter implements ActionListener
{
  /**
   * The main window; every action reads or changes its lists, tabs, current directories and
   * refresh methods.
   */
  private JPicMain i_JPicMain;

  // Menu items
  private JMenuItem i_JMenuItem_Quit;
  /**
   * setSelect enables or disables Cut, Copy and Rename together; setPaste does the same for Paste
   * and Paste as.
   */
  private JMenuItem i_JMenuItem_Cut;
  private JMenuItem i_JMenuItem_Copy;
  private JMenuItem i_JMenuItem_Paste;
  private JMenuItem i_JMenuItem_Paste_As;
  private JMenuItem i_JMenuItem_Rename;
  private JMenuItem i_JMenuItem_About;
  /**
   * Created by menuBarFullSz and null until that runs.
   */
  private JMenuItem i_JMenuItemFullSz_Close;
  // Radio Button Menu items
  private JRadioButtonMenuItem i_JRadioBMI_Archive;
  /**
   * These items share one ButtonGroup, so only one is selected; actionPerformed maps them to tabs
   * 0 to 3, and setTab maps tab indexes back to them.
   */
  private JRadioButtonMenuItem i_JRadioBMI_Incoming;
  private JRadioButtonMenuItem i_JRadioBMI_Picture;
  private JRadioButtonMenuItem i_JRadioBMI_Preferences;

  // Buttons used to interact
  protected JButton i_JButton_PicName;
  /**
   * Compared by reference with the event source in actionPerformed; these buttons are not created
   * in this class.
   */
  protected JButton i_JButton_PicFullSz;
  protected JButton i_JButton_PicDesc;
  protected JButton i_JButton_PrefSave;
  protected JButton i_JButton_CtgrAdd;
  protected JButton i_JButton_CtgrDel;
  protected JButton i_JButton_CtgrEdt;
  protected JButton i_JButton_CtgrSav;

  // Lists abound
  private JList i_JList_Ctgrs;

  /**
   * Set by Cut; it is non-null only while the copy buffer is null, and paste clears it.
   */
  private File i_File_CutBuffer = null;

  /**
   * Set by Copy; it is non-null only while the cut buffer is null, and paste clears it.
   */
  private File i_File_CopyBuffer = null;

  private boolean ib_NeedSave;

  /**
   * Gates the output of debug(String); debug(boolean) can change it later.
   */
  private boolean ib_Debug;

  /**
   * Debug output is set from the argument; the cut buffer and the save flag start cleared.
   */
  public JPicHandler(JPicMain a_JPicMain, boolean ab_Debug)
  {
    i_File_CutBuffer = null;
    ib_NeedSave = false;

    i_JPicMain = a_JPicMain;
    ib_Debug = ab_Debug;

  }

  /**
   * Each source is tested in its own if rather than an else-if chain, so every test runs for each
   * event; a source that matches none does nothing.
   */
  @Override
  public void actionPerformed(ActionEvent e)
  {
    if (e.getSource() == i_JPicMain.i_JList_Browsing)
    {
      debug("Browse selected");
    }
    if (e.getSource() == i_JButton_PicFullSz)
    {
      i_JPicMain.viewFullSize();
      debug("Show full size dialog");
    }
    if (e.getSource() == i_JButton_PicDesc)
    {
      debug("Change text pressed");
      // An exception from changeText is only logged, and only when debug is on; the user is not
      // told.
      try
      {
        i_JPicMain.changeText();
      }
      catch (Exception ech)
      {
        debug("Change went: " + ech);
      }
    }
    if (e.getSource() == i_JMenuItem_Quit)
    {
      // Quit reuses windowClosing with a made-up WINDOW_CLOSING event for the main window, and
      // that ends the JVM.
      windowClosing(new WindowEvent(i_JPicMain, WindowEvent.WINDOW_CLOSING));
    }
    if (e.getSource() == i_JMenuItem_Cut)
    {
      debug("Cut selected");
      doCut();
    }
    if (e.getSource() == i_JMenuItem_Copy)
    {
      debug("Copy selected");
      doCopy();
    }
    if (e.getSource() == i_JMenuItem_Paste || e.getSource() == i_JMenuItem_Paste_As)
    {
      debug("Paste selected");
      // Paste as asks for the new name, and its cancel (null) pastes nothing; Paste keeps the
      // file's own name.
      String lS_To = null;
      if (e.getSource() == i_JMenuItem_Paste_As)
      {
        lS_To = JOptionPane.showInputDialog(i_JPicMain, "New name");
      }
      if (lS_To != null || e.getSource() == i_JMenuItem_Paste)
      {
        boolean lb_RetVal = paste(lS_To);
        if (lb_RetVal == false)
        {
          JOptionPane.showMessageDialog(i_JPicMain, "Failed to paste");
        }
        // Both lists are refreshed because the cut source may be in either the browsing or the
        // incoming directory, while the target is always the browsing directory.
        i_JPicMain.refresh_incoming();
        i_JPicMain.refresh_browsing();
      }
    }
    if (e.getSource() == i_JMenuItem_Rename)
    {
      debug("Rename selected");
      String lS_To = JOptionPane.showInputDialog(i_JPicMain, "New name");
      // A cancel gives null, and nothing is renamed
      if (lS_To != null)
      {
        rename(lS_To);
      }
    }
    if (e.getSource() == i_JRadioBMI_Archive)
    {
      // Archive is tab 0, Incoming 1, Picture 2 and Preferences 3; setTab uses the same numbering
      // in reverse.
      i_JPicMain.i_JTabbedPane.setSelectedIndex(0);
    }
    if (e.getSource() == i_JRadioBMI_Incoming)
    {
      i_JPicMain.i_JTabbedPane.setSelectedIndex(1);
    }
    if (e.getSource() == i_JRadioBMI_Picture)
    {
      i_JPicMain.i_JTabbedPane.setSelectedIndex(2);
    }
    if (e.getSource() == i_JRadioBMI_Preferences)
    {
      i_JPicMain.i_JTabbedPane.setSelectedIndex(3);
    }
    if (e.getSource() == i_JButton_CtgrAdd)
    {
      String lS_NewCtgr = JOptionPane.showInputDialog(i_JPicMain, "Category Name");
      // A cancel gives null and adds nothing; an empty name is passed on as it is.
      if (lS_NewCtgr != null)
      {
        JPicCtgrListItem.add(lS_NewCtgr);
        i_JList_Ctgrs.setListData(JPicCtgrListItem.getListData());
        debug("Add ctgr " + lS_NewCtgr);
      }
    }
    if (e.getSource() == i_JButton_CtgrDel)
    {
      // getSelectedIndex is -1 when nothing is selected, and that value is passed to delete
      // unchanged.
      JPicCtgrListItem.delete(i_JList_Ctgrs.getSelectedIndex());
      i_JList_Ctgrs.setListData(JPicCtgrListItem.getListData());
    }
    // Change the category entry's name
    if (e.getSource() == i_JButton_CtgrEdt)
    {
      String lS_NewName = JOptionPane.showInputDialog(i_JPicMain, "New Name");
      // The stored entry is renamed, then the list data is reloaded, as after add and delete. A
      // cancel, as for Add, gives null and changes nothing.
      if (lS_NewName != null)
      {
        JPicCtgrListItem.rename(i_JList_Ctgrs.getSelectedIndex(), lS_NewName);
        i_JList_Ctgrs.setListData(JPicCtgrListItem.getListData());
      }
    }
    // Save current entries
    if (e.getSource() == i_JButton_CtgrSav)
    {
      try
      {
        // This is the same file that initCtgrList loads from.
        JPicCtgrListItem.save(new File(i_JPicMain.getDataDir(), "categories.xml"));
      }
      catch (Exception ex)
      {
        JOptionPane.showMessageDialog(i_JPicMain, "Unable to save");
        debug(ex.toString());
      }
    }
    if (e.getSource() == i_JMenuItem_About)
    {
      JOptionPane.showMessageDialog(i_JPicMain, "JPic version " + JPicMain.iS_Version);
    }
    if (e.getSource() == i_JButton_PrefSave)
    {
      // Preferences are saved only on the yes answer of the yes/no dialog.
      int li_PrefSave = JOptionPane.showConfirmDialog(i_JPicMain, "Save", "Save preferences",
          JOptionPane.YES_NO_OPTION);
      if (li_PrefSave == JOptionPane.YES_OPTION)
      {
        try
        {
          i_JPicMain.savePrefs();
        }
        catch (Exception ex)
        {
          JOptionPane.showMessageDialog(i_JPicMain, "Unable to save");
          debug(ex.toString());
        }
      }
    }
    // Dialog close
    if (e.getSource() == i_JMenuItemFullSz_Close)
    {
      // The dialog is hidden, not disposed, so it can be shown again; windowClosing does the same
      // for this dialog.
      i_JPicMain.i_JDialog_FullSz.setVisible(false);
    }
  }

  /**
   * This overload sets the flag; debug(String) does the printing.
   */
  public void debug(boolean ab)
  {
    ib_Debug = ab;
  }

  // Menu bar generator
  protected JMenuBar menuBar()
  {
    // Assigning the item fields here is what makes setSelect, setPaste and setTab usable.
    JMenuBar l_JMenuBar = new JMenuBar();
    JMenu l_JMenu_File = new JMenu("File");
    JMenu l_JMenu_Edit = new JMenu("Edit");
    JMenu l_JMenu_View = new JMenu("View");
    JMenu l_JMenu_Help = new JMenu("Help");

    i_JMenuItem_Quit = new JMenuItem("Quit");
    i_JMenuItem_Cut = new JMenuItem("Cut");
    i_JMenuItem_Copy = new JMenuItem("Copy");
    i_JMenuItem_Paste = new JMenuItem("Paste");
    i_JMenuItem_Paste_As = new JMenuItem("Paste as");
    i_JMenuItem_Rename = new JMenuItem("Rename");

    i_JRadioBMI_Archive = new JRadioButtonMenuItem("Archive");
    i_JRadioBMI_Incoming = new JRadioButtonMenuItem("Incoming");
    i_JRadioBMI_Picture = new JRadioButtonMenuItem("Picture");
    i_JRadioBMI_Preferences = new JRadioButtonMenuItem("Preferences");

    i_JMenuItem_About = new JMenuItem("About");

    ButtonGroup buttonGroup = new ButtonGroup();
    buttonGroup.add(i_JRadioBMI_Archive);
    buttonGroup.add(i_JRadioBMI_Incoming);
    buttonGroup.add(i_JRadioBMI_Picture);
    buttonGroup.add(i_JRadioBMI_Preferences);

    // Assemble everything
    l_JMenuBar.add(l_JMenu_File);
    l_JMenuBar.add(l_JMenu_Edit);
    l_JMenuBar.add(l_JMenu_View);
    l_JMenuBar.add(l_JMenu_Help);

    l_JMenu_File.add(i_JMenuItem_Quit);
    l_JMenu_Edit.add(i_JMenuItem_Cut);
    l_JMenu_Edit.add(i_JMenuItem_Copy);
    l_JMenu_Edit.add(i_JMenuItem_Paste);
    l_JMenu_Edit.add(i_JMenuItem_Paste_As);
    l_JMenu_Edit.add(i_JMenuItem_Rename);

    l_JMenu_View.add(i_JRadioBMI_Archive);
    l_JMenu_View.add(i_JRadioBMI_Incoming);
    l_JMenu_View.add(i_JRadioBMI_Picture);
    l_JMenu_View.add(i_JRadioBMI_Preferences);

    l_JMenu_Help.add(i_JMenuItem_About);

    // This must come after the items are created. Both are false, so Cut, Copy, Rename, Paste and
    // Paste as all start disabled.
    setSelect(false);
    setPaste(false);

    // setSelected does not fire an ActionEvent, so the tabbed pane is not changed by this call.
    i_JRadioBMI_Archive.setSelected(true);

    // Register listeners to the menu item
    i_JMenuItem_Quit.addActionListener(this);
    i_JMenuItem_Cut.addActionListener(this);
    i_JMenuItem_Copy.addActionListener(this);
    i_JMenuItem_Paste.addActionListener(this);
    i_JMenuItem_Paste_As.addActionListener(this);
    i_JMenuItem_Rename.addActionListener(this);

    i_JRadioBMI_Archive.addActionListener(this);
    i_JRadioBMI_Incoming.addActionListener(this);
    i_JRadioBMI_Picture.addActionListener(this);
    i_JRadioBMI_Preferences.addActionListener(this);

    i_JMenuItem_About.addActionListener(this);

    return (l_JMenuBar);
  }

  // Menu bar for the separate full size dialog
  protected JMenuBar menuBarFullSz()
  {
    // A separate bar with only Close, whose events also come to this handler.
    JMenuBar l_JMenuBar = new JMenuBar();
    JMenu l_JMenu_File = new JMenu("File");
    i_JMenuItemFullSz_Close = new JMenuItem("Close");
    // Assemble everything
    l_JMenuBar.add(l_JMenu_File);
    l_JMenu_File.add(i_JMenuItemFullSz_Close);
    // Register listeners to the menu items
    i_JMenuItemFullSz_Close.addActionListener(this);
    return (l_JMenuBar);
  }

  public JList initCtgrList()
  {
    // If loading throws, the error is only logged and the list is still returned, empty.
    i_JList_Ctgrs = new JList();
    i_JList_Ctgrs.setCellRenderer(new JPicCtgrListCellRenderer());
    try
    {
      File l_File_Ctgr = new File(i_JPicMain.getDataDir(), "categories.xml");
      // Loads the categories file into the shared category list
      new JPicCtgrListItem(l_File_Ctgr);
      i_JList_Ctgrs.setListData(JPicCtgrListItem.getListData());
    }
    catch (Exception e)
    {
      debug("Au: " + e.toString());
    }
    return (i_JList_Ctgrs);
  }

  public void setSelect(boolean ab_Selected)
  {
    i_JMenuItem_Cut.setEnabled(ab_Selected);
    i_JMenuItem_Copy.setEnabled(ab_Selected);
    i_JMenuItem_Rename.setEnabled(ab_Selected);
  }

  public void setPaste(boolean ab_Paste)
  {
    // A true request becomes false when both buffers are null, so Paste is never enabled with
    // nothing to paste.
    if ((ab_Paste == true) && ((i_File_CopyBuffer == null) && (i_File_CutBuffer == null)))
    {
      ab_Paste = false;
      debug("Paste -> true - nothing in cut/copy buffers");
    }
    debug("Paste to - " + ab_Paste);
    i_JMenuItem_Paste.setEnabled(ab_Paste);
    i_JMenuItem_Paste_As.setEnabled(ab_Paste);
  }

  public void setTab(int ai_Tab)
  {
    // Indexes outside 0 to 3 leave the selection as it is.
    if (ai_Tab == 0)
    {
      i_JRadioBMI_Archive.setSelected(true);
    }
    if (ai_Tab == 1)
    {
      i_JRadioBMI_Incoming.setSelected(true);
    }
    if (ai_Tab == 2)
    {
      i_JRadioBMI_Picture.setSelected(true);
    }
    if (ai_Tab == 3)
    {
      i_JRadioBMI_Preferences.setSelected(true);
    }
  }

  private void doCut()
  {
    // getSelectionFile never returns null, so the setPaste(true) that follows always enables
    // Paste.
    i_File_CutBuffer = getSelectionFile();
    i_File_CopyBuffer = null;
    setPaste(true);
  }

  private void doCopy()
  {
    i_File_CopyBuffer = getSelectionFile();
    i_File_CutBuffer = null;
    setPaste(true);
  }

  /**
   * Paste acts only while the first tab is selected; on any other tab it returns false, so the
   * caller shows "Failed to paste", and both buffers stay as they were. The file keeps its own
   * name when aS_Name is null.
   */
  private boolean paste(String aS_Name)
  {
    boolean lb_RetVal = false;
    if (i_JPicMain.i_JTabbedPane.getSelectedIndex() == 0)
    {
      // The two conditions exclude each other. With both buffers null, neither runs, and the
      // result stays false.
      if ((i_File_CutBuffer != null) && (i_File_CopyBuffer == null))
      {
        debug("paste => moving");
        lb_RetVal = move(aS_Name == null ? i_File_CutBuffer.getName() : aS_Name);
      }
      if ((i_File_CopyBuffer != null) && (i_File_CutBuffer == null))
      {
        debug("paste => copying");
        lb_RetVal = copy(aS_Name == null ? i_File_CopyBuffer.getName() : aS_Name);
      }
      // Both buffers are cleared after any paste attempt, even a failed one, so one cut or copy
      // can be pasted only once, and Paste is no longer offered.
      i_File_CutBuffer = null;
      i_File_CopyBuffer = null;
      setPaste(false);
    }
    else
    {
      debug("paste => nothing to do");
    }
    return (lb_RetVal);
  }

  /**
   * Moves by copying and then deleting the source. If the delete fails, the result is false but
   * the copy at the target stays.
   */
  private boolean move(String aS_Name)
  {
    boolean lb_RetVal = false;
    FileD oldf = new FileD(i_File_CutBuffer.getPath());
    // The target takes the name given inside the current browsing directory; paths are joined
    // with "/" rather than the platform separator.
    FileD newf = new FileD(i_JPicMain.i_File_Browsing_CurDir.getAbsolutePath() + "/" + aS_Name);
    // Preserve last modification time
    long ll = oldf.lastModified();
    if (oldf.copy(newf))
    {
      if (oldf.delete())
      {
        // The saved time is applied only after the delete succeeds, so the moved file keeps the
        // source's modification time.
        newf.setLastModified(ll);
        lb_RetVal = true;
      }
    }
    return (lb_RetVal);
  }

  /**
   * Unlike move, this does not carry over the modification time; the result is that of FileD.copy.
   */
  private boolean copy(String aS_Name)
  {
    boolean lb_RetVal = false;
    FileD srcF = new FileD(i_File_CopyBuffer.getPath());
    FileD dstF = new FileD(i_JPicMain.i_File_Browsing_CurDir.getAbsolutePath() + "/" + aS_Name);
    if (srcF.copy(dstF))
    {
      lb_RetVal = true;
    }

    return (lb_RetVal);
  }

  /**
   * A name holding "/" or "\" is refused so a rename cannot move the file into another directory.
   * The name comes from the input dialog; its cancel (null) does not reach here.
   */
  private void rename(String aS_NewName)
  {
    if (aS_NewName.indexOf("/") != -1 || aS_NewName.indexOf("\\") != -1)
    {
      JOptionPane.showMessageDialog(i_JPicMain, "invalid name " + aS_NewName);
    }
    else
    {
      File l_File_CWD = null;
      String lS_Name = null;
      File l_File_To;
      File l_File_Fm;
      // Any selected tab other than i_JScrollPane_Br is treated as the incoming view.
      Component l_Component_Tab = i_JPicMain.i_JTabbedPane.getSelectedComponent();
      if (l_Component_Tab == i_JPicMain.i_JScrollPane_Br)
      {
        l_File_CWD = i_JPicMain.i_File_Browsing_CurDir;
        lS_Name = (String) i_JPicMain.i_JList_Browsing.getSelectedValue();
        l_File_To = new File(l_File_CWD.toString() + "/" + aS_NewName);
        l_File_Fm = new File(l_File_CWD.toString() + "/" + lS_Name);
        // The boolean from renameTo is not checked; the list is refreshed whatever the outcome.
        l_File_Fm.renameTo(l_File_To);
        i_JPicMain.refresh_browsing();
      }
      else
      {
        l_File_CWD = i_JPicMain.i_File_Incoming_CurDir;
        lS_Name = (String) i_JPicMain.i_JList_Incoming.getSelectedValue();
        l_File_To = new File(l_File_CWD.toString() + "/" + aS_NewName);
        l_File_Fm = new File(l_File_CWD.toString() + "/" + lS_Name);
        l_File_Fm.renameTo(l_File_To);
        i_JPicMain.refresh_incoming();
      }
    }
  }

  /**
   * Joins the shown tab's current directory and the selected list value with "/". For example, the
   * directory /pics and the selection a.jpg give /pics/a.jpg. With no selection, string
   * concatenation turns the null value into the name "null".
   */
  private File getSelectionFile()
  {
    String lS_CopyFile;
    if (i_JPicMain.i_JTabbedPane.getSelectedComponent() == i_JPicMain.i_JScrollPane_Br)
    {
      lS_CopyFile = i_JPicMain.i_File_Browsing_CurDir.toString() + "/"
          + i_JPicMain.i_JList_Browsing.getSelectedValue();
    }
    else
    {
      lS_CopyFile = i_JPicMain.i_File_Incoming_CurDir.toString() + "/"
          + i_JPicMain.i_JList_Incoming.getSelectedValue();
    }
    debug("Selected file: " + lS_CopyFile);
    return (new File(lS_CopyFile));
  }

  private void debug(String aS)
  {
    // Output goes to standard out, prefixed with the class name.
    if (ib_Debug == true)
    {
      System.out.println("JPicHandler: " + aS);
    }
  }

  @Override
  public void windowClosing(WindowEvent a_WindowEvent)
  {
    // Windows are matched by reference. Closing the main window exits with status 0 without asking
    // about unsaved work; any other window is ignored.
    if (a_WindowEvent.getWindow() == i_JPicMain)
    {
      System.exit(0);
    }
    if (a_WindowEvent.getWindow() == i_JPicMain.i_JDialog_FullSz)
    {
      i_JPicMain.i_JDialog_FullSz.setVisible(false);
    }
  }
}

/*
 * Starts the main window with and without data files and without a preferences argument, and
 * checks that each save closes the file it writes.
 */
package fi.iki.jarde.jpic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import javax.swing.JList;
import javax.swing.ListModel;

import org.junit.Test;

public class StartTest extends JPicTestBase
{
  /**
   * Returns each list model entry's toString in model order, for comparing with expected arrays.
   */
  static String[] entries(JList a_JList)
  {
    ListModel l_Model = a_JList.getModel();
    String[] lS = new String[l_Model.getSize()];
    for (int li = 0; li < lS.length; li++)
      lS[li] = l_Model.getElementAt(li).toString();
    return lS;
  }

  @Test
  public void opensWithTabsFoldersAndCategories() throws Exception
  {
    new File(i_File_Archive, "2026").mkdir();
    write(new File(i_File_Incoming, "lake.jpg"), "x");
    write(new File(i_File_Data, "categories.xml"), "<categories>"
        + "<category ID=\"3\" type=\"1\" name=\"Family\"/><category ID=\"5\" type=\"0\" name=\"Trips\"/>"
        + "</categories>");
    start();

    assertEquals("JPic " + JPicMain.iS_Version, i_JPicMain.getTitle());
    String[] lS_Tabs = { "Archive", "Incoming", "Picture", "Preferences" };
    for (int li = 0; li < lS_Tabs.length; li++)
      assertEquals(lS_Tabs[li], i_JPicMain.i_JTabbedPane.getTitleAt(li));
    assertArrayEquals(new String[] { "2026" }, entries(i_JPicMain.i_JList_Browsing));
    assertArrayEquals(new String[] { "lake.jpg" }, entries(i_JPicMain.i_JList_Incoming));
    assertArrayEquals(new String[] { "Family", "Trips" }, entries(ctgrList()));
  }

  @Test
  public void opensWithoutDataFiles() throws Exception
  {
    start();

    assertEquals(4, i_JPicMain.i_JTabbedPane.getTabCount());
    // Without categories.xml the category list holds a single Default entry.
    assertArrayEquals(new String[] { "Default" }, entries(ctgrList()));
  }

  @Test
  public void opensWithoutAnArgument() throws Exception
  {
    // The built-in drive folders are relative here, below the tests' working folder
    new File("e:/_Kuvat/Valokuvat").mkdirs();
    new File("d:/Incoming").mkdirs();
    // With no argument the window must still show and leave the data folder field empty.
    onEdt(() -> i_JPicMain = new JPicMain(new String[0]));

    assertTrue(i_JPicMain.isShowing());
    assertEquals("", i_JPicMain.i_JTextField_DataDir.getText());
  }

  @Test
  public void savesCloseTheirFiles() throws Exception
  {
    File l_File_Ctgr = new File(i_File_Data, "categories.xml");
    File l_File_Pics = new File(i_File_Data, "jpic.xml");
    // The three holders are loaded without the window, with the category and picture files not
    // there beforehand; after the three saves none of the files may still be held open.
    JPicPrefs l_JPicPrefs = new JPicPrefs(new String[] { i_File_Prefs.toString() }, "", false);
    new JPicCtgrListItem(l_File_Ctgr);
    new JPicData(false);

    l_JPicPrefs.save();
    JPicCtgrListItem.save(l_File_Ctgr);
    JPicData.save(l_File_Pics);
    assertFalse(isOpen(i_File_Prefs) || isOpen(l_File_Ctgr) || isOpen(l_File_Pics));
  }
}

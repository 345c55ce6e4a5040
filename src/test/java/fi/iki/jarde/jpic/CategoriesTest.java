/*
 * Drives the category panel through its add, edit, delete and save buttons, then reads the saved
 * file back and checks how the list's cell renderer colours rows.
 */
package fi.iki.jarde.jpic;

import static fi.iki.jarde.jpic.StartTest.entries;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.io.File;

import javax.swing.JList;
import javax.swing.ListCellRenderer;

import org.junit.Test;

public class CategoriesTest extends JPicTestBase
{
  @Test
  public void addEditDeleteSaveAndLoadBack() throws Exception
  {
    File l_File_Ctgr = write(new File(i_File_Data, "categories.xml"), "<categories>"
        + "<category ID=\"3\" type=\"1\" name=\"Family\"/><category ID=\"5\" type=\"0\" name=\"Trips\"/>"
        + "</categories>");
    start();
    JList l_JList = ctgrList();

    // Each dialog is first answered with null, which cancels it and changes nothing, then with a
    // name, so Birds is appended after the two loaded categories.
    click(handler().i_JButton_CtgrAdd);
    answer(null);
    click(handler().i_JButton_CtgrAdd);
    answer("Birds");
    onEdt(() -> l_JList.setSelectedIndex(0));
    int li_Width = l_JList.getPreferredSize().width;
    // Edit works on the selection, so index 0, Family, is renamed; the width was taken before so
    // it can be compared after the rename.
    click(handler().i_JButton_CtgrEdt);
    answer(null);
    click(handler().i_JButton_CtgrEdt);
    answer("Friends and family abroad");
    assertArrayEquals(new String[] { "Friends and family abroad", "Trips", "Birds" }, entries(l_JList));
    // the list is laid out anew for the longer name
    assertTrue(l_JList.getPreferredSize().width > li_Width);
    onEdt(() -> l_JList.setSelectedIndex(1));
    // Index 1 is now Trips, the only entry removed.
    click(handler().i_JButton_CtgrDel);
    assertArrayEquals(new String[] { "Friends and family abroad", "Birds" }, entries(l_JList));
    click(handler().i_JButton_CtgrSav);

    // Reloading from the saved file refills the static list data; Friends keeps Family's ID 3 and
    // type 1, so editing renames in place, and Birds, added while IDs 3 and 5 were taken, is
    // expected to get ID 6.
    new JPicCtgrListItem(l_File_Ctgr);
    Object[] l_Items = JPicCtgrListItem.getListData();
    assertEquals(2, l_Items.length);
    JPicCtgrListItem l_Friends = (JPicCtgrListItem) l_Items[0];
    JPicCtgrListItem l_Birds = (JPicCtgrListItem) l_Items[1];
    assertEquals("Friends and family abroad", l_Friends.getName());
    assertEquals(3, l_Friends.getID());
    assertEquals(1, l_Friends.getType());
    assertEquals("Birds", l_Birds.getName());
    assertEquals(6, l_Birds.getID());

    // The renderer: type 1 in blue, a later type 0 row in the list's colours, selection shown
    ListCellRenderer l_Renderer = l_JList.getCellRenderer();
    Component l_Row = l_Renderer.getListCellRendererComponent(l_JList, l_Friends, 0, false, false);
    assertEquals(Color.blue, l_Row.getForeground());
    l_Row = l_Renderer.getListCellRendererComponent(l_JList, l_Birds, 1, false, false);
    assertEquals(l_JList.getForeground(), l_Row.getForeground());
    assertEquals(l_JList.getBackground(), l_Row.getBackground());
    l_Row = l_Renderer.getListCellRendererComponent(l_JList, l_Birds, 1, true, true);
    assertEquals(l_JList.getSelectionForeground(), l_Row.getForeground());
    assertEquals(l_JList.getSelectionBackground(), l_Row.getBackground());
  }
}

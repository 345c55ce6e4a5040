/*
 * Opens pictures in the Picture tab, saves a description and shows full size, then checks View
 * items against tab selection, preferences saving and the About dialog.
 */
package fi.iki.jarde.jpic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;

public class PictureTest extends JPicTestBase
{
  private File i_File_Red;

  /** Starts with 2026/red.gif, described in jpic.xml, in the archive and lake.gif in Incoming. */
  private void startWithPictures() throws Exception
  {
    i_File_Red = new File(i_File_Archive, "2026/red.gif");
    // mkdir suffices because the archive folder already exists; the two 40 by 30 images are
    // written as real GIFs so the picture view can load them.
    i_File_Red.getParentFile().mkdir();
    ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "gif", i_File_Red);
    ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "gif",
        new File(i_File_Incoming, "lake.gif"));
    // The data file describes only red.gif, so the Incoming picture later has no description.
    write(new File(i_File_Data, "jpic.xml"), "<data name=\"&lt;root&gt;\"><dir name=\"2026\">"
        + "<picture name=\"red.gif\"><text>Koli</text></picture></dir></data>");
    start();
    // Double clicking the folder and then the picture opens it, switching to tab 2.
    click(i_JPicMain.i_JList_Browsing, "2026", 2);
    click(i_JPicMain.i_JList_Browsing, "red.gif", 2);
  }

  @Test
  public void showsAndDescribesAPicture() throws Exception
  {
    startWithPictures();
    assertEquals(2, i_JPicMain.i_JTabbedPane.getSelectedIndex());
    assertEquals("red.gif", i_JPicMain.i_JTextField_PicName.getText());
    assertEquals("Koli", i_JPicMain.i_JTextArea_PicDesc.getText());
    assertTrue(i_JPicMain.i_JTextArea_PicDesc.isEnabled());

    // The non-ASCII text checks that saving and reloading jpic.xml keeps such characters.
    onEdt(() -> i_JPicMain.i_JTextArea_PicDesc.setText("Järvi at dusk"));
    click(handler().i_JButton_PicDesc);
    // Loading the data file anew proves the button wrote the file, not just the field.
    new JPicData(new File(i_File_Data, "jpic.xml"), false);
    assertEquals("Järvi at dusk", JPicData.getData(i_File_Archive, i_File_Red).getDesc());

    click(item(2, 1));
    click(i_JPicMain.i_JList_Incoming, "lake.gif", 2);
    assertEquals("lake.gif", i_JPicMain.i_JTextField_PicName.getText());
    // A picture outside the archive can't be described, so both the text area and its button are
    // disabled.
    assertFalse(i_JPicMain.i_JTextArea_PicDesc.isEnabled());
    assertFalse(handler().i_JButton_PicDesc.isEnabled());
  }

  @Test
  public void fullSizeOpensAndCloses() throws Exception
  {
    startWithPictures();
    click(handler().i_JButton_PicFullSz);
    assertTrue(i_JPicMain.i_JDialog_FullSz.isVisible());
    // The icon is as wide as the 40 pixel image, so it is shown unscaled.
    assertEquals(40, i_JPicMain.i_JButton_PicFull.getIcon().getIconWidth());

    click(i_JPicMain.i_JDialog_FullSz.getJMenuBar().getMenu(0).getItem(0));
    assertFalse(i_JPicMain.i_JDialog_FullSz.isVisible());
  }

  @Test
  public void viewItemsFollowTheTabs() throws Exception
  {
    start();
    // Going from the last View item down, each item must select the tab with its own index; after
    // that, a click on the tabbed pane with tab 3 selected must mark View item 3 selected, the
    // other direction.
    for (int li = 3; li >= 0; li--)
    {
      click(item(2, li));
      assertEquals(li, i_JPicMain.i_JTabbedPane.getSelectedIndex());
    }
    onEdt(() -> i_JPicMain.i_JTabbedPane.setSelectedIndex(3));
    click(i_JPicMain.i_JTabbedPane);
    assertTrue(item(2, 3).isSelected());
  }

  @Test
  public void savesPreferencesAndShowsAbout() throws Exception
  {
    start();
    File l_File_New = i_Tmp.newFolder("new");
    onEdt(() -> i_JPicMain.i_JTextField_IncomingDir.setText(l_File_New.toString()));
    click(handler().i_JButton_PrefSave);
    // Saving shows a dialog that is confirmed; reloading the file shows only the incoming folder
    // changed.
    answer(null);
    JPicPrefs l_JPicPrefs = new JPicPrefs(new String[] { i_File_Prefs.toString() }, "", false);
    assertEquals(l_File_New, l_JPicPrefs.getIncomingRoot());
    assertEquals(i_File_Archive, l_JPicPrefs.getBrowsingRoot());
    assertEquals(i_File_Data, l_JPicPrefs.getDataRoot());

    click(item(3, 0));
    // Help item 0 shows the About message with the version.
    assertEquals("JPic version " + JPicMain.iS_Version, answer(null));
  }
}

/*
 * Moves, copies and renames pictures through the Edit menu and browses folders in both list tabs,
 * checking the files on disk as well as the lists.
 */
package fi.iki.jarde.jpic;

import static fi.iki.jarde.jpic.StartTest.entries;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class FilesTest extends JPicTestBase
{
  /**
   * Set by take so tests can check the source file after pasting.
   */
  private File i_File_Lake;

  /** Starts with lake.jpg in Incoming and takes it with Edit > Cut (0) or Copy (1). */
  private void take(int ai_Item) throws Exception
  {
    i_File_Lake = write(new File(i_File_Incoming, "lake.jpg"), "lake");
    // A fixed modification time lets the cut test prove the move keeps it.
    i_File_Lake.setLastModified(1000000000000L);
    start();
    // View item 1 shows the Incoming tab, the entry is selected with one click and cut or copied,
    // then View item 0 returns to Archive, where the paste lands.
    click(item(2, 1));
    click(i_JPicMain.i_JList_Incoming, "lake.jpg", 1);
    click(item(1, ai_Item));
    click(item(2, 0));
  }

  @Test
  public void cutThenPasteMovesKeepingTime() throws Exception
  {
    take(0);
    // Edit item 2 pastes into the Archive folder shown; the source must be gone, its bytes and
    // time kept, and the list refreshed.
    click(item(1, 2));

    File l_File_Moved = new File(i_File_Archive, "lake.jpg");
    assertFalse(i_File_Lake.exists());
    assertEquals("lake", new String(Files.readAllBytes(l_File_Moved.toPath())));
    assertEquals(1000000000000L, l_File_Moved.lastModified());
    assertArrayEquals(new String[] { "lake.jpg" }, entries(i_JPicMain.i_JList_Browsing));
  }

  @Test
  public void copyThenPasteAsCopiesUnderTheNewName() throws Exception
  {
    take(1);
    // Edit item 3 asks for a name; the null answer cancels and must write nothing, and the second
    // try copies under dusk.jpg, leaving the original in Incoming.
    click(item(1, 3));
    answer(null);
    assertArrayEquals(new String[0], i_File_Archive.list());
    click(item(1, 3));
    answer("dusk.jpg");

    assertTrue(i_File_Lake.exists());
    assertEquals("lake", new String(Files.readAllBytes(new File(i_File_Archive, "dusk.jpg").toPath())));
    assertArrayEquals(new String[] { "dusk.jpg" }, i_File_Archive.list());
  }

  @Test
  public void cutThenPasteInTheSameFolderKeepsTheFile() throws Exception
  {
    File l_File_Lake = write(new File(i_File_Archive, "lake.jpg"), "lake");
    start();
    click(i_JPicMain.i_JList_Browsing, "lake.jpg", 1);
    // Cut and paste with source and target in the same folder must fail with a message and leave
    // the file's content in place.
    click(item(1, 0));
    click(item(1, 2));

    assertEquals("Failed to paste", answer(null));
    assertEquals("lake", new String(Files.readAllBytes(l_File_Lake.toPath())));
  }

  @Test
  public void pasteOnAnotherTabFails() throws Exception
  {
    take(1);
    // Switching to Incoming before pasting makes the paste fail: nothing lands in Archive and
    // Incoming keeps only its original file.
    click(item(2, 1));
    click(item(1, 2));

    assertEquals("Failed to paste", answer(null));
    assertArrayEquals(new String[0], i_File_Archive.list());
    assertArrayEquals(new String[] { "lake.jpg" }, i_File_Incoming.list());
  }

  @Test
  public void renameRefusesASlash() throws Exception
  {
    write(new File(i_File_Archive, "lake.jpg"), "lake");
    start();
    click(i_JPicMain.i_JList_Browsing, "lake.jpg", 1);
    // Edit item 4 renames the selected entry; this first rename succeeds and the list shows the
    // new name.
    click(item(1, 4));
    answer("dusk.jpg");
    assertArrayEquals(new String[] { "dusk.jpg" }, entries(i_JPicMain.i_JList_Browsing));

    click(i_JPicMain.i_JList_Browsing, "dusk.jpg", 1);
    click(item(1, 4));
    // A null answer cancels; a name with a path part is then refused with its own message, and
    // Archive still holds only dusk.jpg.
    answer(null);
    click(item(1, 4));
    answer("../dusk.jpg");
    assertEquals("invalid name ../dusk.jpg", answer(null));
    assertArrayEquals(new String[] { "dusk.jpg" }, i_File_Archive.list());
  }

  @Test
  public void browsesInAndOutOfFolders() throws Exception
  {
    write(new File(i_File_Archive, "2026/red.gif"), "red");
    write(new File(i_File_Incoming, "new/lake.jpg"), "lake");
    start();

    // A null value clears the selection, so this double click leaves the root listing; inside a
    // folder, .. is listed first and leads back up.
    click(i_JPicMain.i_JList_Browsing, null, 2);
    assertArrayEquals(new String[] { "2026" }, entries(i_JPicMain.i_JList_Browsing));
    click(i_JPicMain.i_JList_Browsing, "2026", 2);
    assertArrayEquals(new String[] { "..", "red.gif" }, entries(i_JPicMain.i_JList_Browsing));
    click(i_JPicMain.i_JList_Browsing, "..", 2);
    assertArrayEquals(new String[] { "2026" }, entries(i_JPicMain.i_JList_Browsing));

    click(item(2, 1));
    click(i_JPicMain.i_JList_Incoming, "new", 2);
    assertArrayEquals(new String[] { "..", "lake.jpg" }, entries(i_JPicMain.i_JList_Incoming));
    click(i_JPicMain.i_JList_Incoming, "..", 2);
    assertArrayEquals(new String[] { "new" }, entries(i_JPicMain.i_JList_Incoming));
  }
}

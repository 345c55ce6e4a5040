/*
 * Checks FileD copying and content comparison on files in a temporary folder, writing each test
 * file's text as ISO-8859-1 bytes.
 */
package fi.iki.jarde.common;

import static fi.iki.jarde.jpic.JPicTestBase.isOpen;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileDTest
{
  @Rule
  public TemporaryFolder i_Tmp = new TemporaryFolder();

  private FileD file(String aS_Name, String aS_Text) throws Exception
  {
    FileD l_FileD = new FileD(new File(i_Tmp.getRoot(), aS_Name).toString());
    try (FileOutputStream l_Out = new FileOutputStream(l_FileD))
    {
      l_Out.write(aS_Text.getBytes("iso-8859-1"));
    }
    return l_FileD;
  }

  @Test
  public void copyAndDiffFile() throws Exception
  {
    FileD l_FileD = file("a", "lake at dusk");
    FileD l_FileD_Copy = new FileD(new File(i_Tmp.getRoot(), "b").toString());
    // copy must report success, diffFile must return true for equal content, and the copy must not
    // stay held open by this process.
    assertTrue(l_FileD.copy(l_FileD_Copy));
    assertTrue(l_FileD.diffFile(l_FileD_Copy));
    assertFalse(isOpen(l_FileD_Copy));

    // The other cases give false: same length but different bytes, a shorter file, and the
    // comparison run the other way round.
    assertFalse(l_FileD.diffFile(file("c", "lake at dawn")));
    assertFalse(l_FileD.diffFile(file("d", "lake")));
    assertFalse(file("e", "lake").diffFile(l_FileD));
  }
}

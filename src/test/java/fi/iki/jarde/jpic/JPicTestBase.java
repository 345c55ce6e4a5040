/*
 * Gives the UI tests a shared fixture: before each test it creates archive, incoming and data
 * folders under a temporary root plus a preferences file naming them, and after each test it
 * disposes every window and fails if the event thread threw. Tests call start to build JPicMain on
 * the event thread, then drive it with the click methods and answer, which waits for a JOptionPane
 * dialog, fills it in and confirms it. Swing access goes through onEdt or invokeLater, so state is
 * read only after the event queue has caught up.
 */
package fi.iki.jarde.jpic;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.awt.BorderLayout;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/**
 * Starts JPicMain on a preferences file in a temporary folder, and clicks and answers its
 * dialogs as a user would.
 */
public abstract class JPicTestBase
{
  @Rule
  public TemporaryFolder i_Tmp = new TemporaryFolder();

  protected File i_File_Archive;
  protected File i_File_Incoming;
  protected File i_File_Data;
  protected File i_File_Prefs;
  protected JPicMain i_JPicMain;
  /**
   * Volatile because the event thread writes it and the test thread reads it in closeWindows.
   */
  private volatile Throwable i_Thrown;

  @Before
  public void makeFolders() throws Exception
  {
    // What the event thread throws fails the test
    Thread.setDefaultUncaughtExceptionHandler((a_Thread, a_Thrown) -> i_Thrown = a_Thrown);
    i_File_Archive = i_Tmp.newFolder("archive");
    i_File_Incoming = i_Tmp.newFolder("incoming");
    i_File_Data = i_Tmp.newFolder("data");
    i_File_Prefs = write(new File(i_Tmp.getRoot(), "prefs.xml"), "<preferences><browsing-dir>"
        + i_File_Archive + "</browsing-dir><incoming-dir>" + i_File_Incoming
        + "</incoming-dir><data-dir>" + i_File_Data + "</data-dir></preferences>");
  }

  @After
  public void closeWindows() throws Exception
  {
    onEdt(() -> {
      for (Window l_Window : Window.getWindows())
        l_Window.dispose();
    });
    // The failure message is the throwable's text, so a failed test shows what the event thread
    // threw.
    assertNull(String.valueOf(i_Thrown), i_Thrown);
  }

  protected static File write(File a_File, String aS_Text) throws Exception
  {
    // Parent folders are created first, so paths such as 2026/red.gif work under a folder that
    // does not exist yet.
    a_File.getParentFile().mkdirs();
    try (FileOutputStream l_Out = new FileOutputStream(a_File))
    {
      l_Out.write(aS_Text.getBytes("iso-8859-1"));
    }
    return a_File;
  }

  /** Whether this process holds a_File open */
  public static boolean isOpen(File a_File) throws Exception
  {
    // Reads /proc/self/fd, whose entries link to the files this process holds open; canonical
    // paths resolve those links, so a_File matches only when given in canonical form.
    for (File l_File_Fd : new File("/proc/self/fd").listFiles())
      if (l_File_Fd.getCanonicalFile().equals(a_File))
        return true;
    return false;
  }

  protected void start() throws Exception
  {
    onEdt(() -> i_JPicMain = new JPicMain(new String[] { i_File_Prefs.toString() }));
  }

  protected static void onEdt(Runnable a_Runnable) throws Exception
  {
    SwingUtilities.invokeAndWait(a_Runnable);
  }

  /** Menu m, item i, as in File, Edit, View, Help. */
  protected JMenuItem item(int ai_Menu, int ai_Item)
  {
    // Indexes follow the menu bar order, so item(2, 1) is the second View item.
    return i_JPicMain.getJMenuBar().getMenu(ai_Menu).getItem(ai_Item);
  }

  protected JPicHandler handler() throws Exception
  {
    // The handler is a private field of JPicMain, read by reflection so tests can press its
    // buttons.
    Field l_Field = JPicMain.class.getDeclaredField("i_JPicHandler");
    l_Field.setAccessible(true);
    return (JPicHandler) l_Field.get(i_JPicMain);
  }

  protected JList ctgrList()
  {
    // The category list is the center component of the category panel's BorderLayout.
    return (JList) ((BorderLayout) i_JPicMain.i_JPanel_Ctgr.getLayout())
        .getLayoutComponent(BorderLayout.CENTER);
  }

  /** Clicks the button; a dialog that it opens is left for answer. */
  protected static void click(AbstractButton a_Button) throws Exception
  {
    // doClick runs later rather than inside invokeAndWait, since a modal dialog it opens would
    // block that call; the empty onEdt then returns once the click has run or its dialog's own
    // event loop has taken over.
    SwingUtilities.invokeLater(() -> a_Button.doClick(0));
    onEdt(() -> {});
  }

  /** Clicks the list entry aS_Value ai_Count times, on the tab shown. */
  protected static void click(JList a_JList, String aS_Value, int ai_Count) throws Exception
  {
    onEdt(() -> {
      // Selection is set without scrolling, then a click event with click count ai_Count is sent
      // at (1, 1), so a count of 2 acts as a double click on the selected entry.
      a_JList.setSelectedValue(aS_Value, false);
      a_JList.dispatchEvent(new MouseEvent(a_JList, MouseEvent.MOUSE_CLICKED,
          System.currentTimeMillis(), 0, 1, 1, ai_Count, false));
    });
  }

  protected static void click(JComponent a_JComponent) throws Exception
  {
    onEdt(() -> a_JComponent.dispatchEvent(new MouseEvent(a_JComponent,
        MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 1, 1, 1, false)));
  }

  /**
   * Answers the dialog shown with OK or Yes, typing aS_Input first where it asks for one, and
   * returns its message.
   */
  protected static String answer(String aS_Input) throws Exception
  {
    JOptionPane l_Pane = null;
    // Polls up to 200 times with 50 ms sleeps, about ten seconds, for a showing JDialog whose
    // first content component is a JOptionPane.
    for (int li = 0; li < 200 && l_Pane == null; li++)
    {
      for (Window l_Window : Window.getWindows())
        if (l_Window.isShowing() && l_Window instanceof JDialog && ((JDialog) l_Window)
            .getContentPane().getComponent(0) instanceof JOptionPane)
          l_Pane = (JOptionPane) ((JDialog) l_Window).getContentPane().getComponent(0);
      Thread.sleep(50);
    }
    assertNotNull("no dialog", l_Pane);
    JOptionPane l_Shown = l_Pane;
    onEdt(() -> {
      // A null input reaches the caller as a null answer, as a cancel would; setting the value
      // closes the dialog, and the empty onEdt lets the code after it finish before the message is
      // read.
      if (l_Shown.getWantsInput())
        l_Shown.setInputValue(aS_Input);
      l_Shown.setValue(JOptionPane.OK_OPTION);
    });
    onEdt(() -> {});
    return String.valueOf(l_Shown.getMessage());
  }
}

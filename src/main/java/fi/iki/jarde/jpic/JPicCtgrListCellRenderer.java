package fi.iki.jarde.jpic;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

class JPicCtgrListCellRenderer
extends JLabel
implements ListCellRenderer
{

  public Component getListCellRendererComponent(
          JList a_JList,
          Object a_Object,
          int    i_Index,
          boolean ab_Selected,
          boolean ab_CellHasFocus)
  {
    // The same label is reused for every row, so its colours are set anew for each one: the
    // list's own colours, or its selection colours for a selected row. Type 1 items then get a
    // blue foreground.
    setText( a_Object.toString());
    setOpaque( true);
    setBackground( ab_Selected ? a_JList.getSelectionBackground() : a_JList.getBackground());
    setForeground( ab_Selected ? a_JList.getSelectionForeground() : a_JList.getForeground());
    
    if(a_Object instanceof JPicCtgrListItem) {
      JPicCtgrListItem l_JPicCtgrListItem= (JPicCtgrListItem)a_Object;
      if( l_JPicCtgrListItem.getType() == 1) {
        setForeground( Color.blue);
      }
    }
    return this;
  }

}

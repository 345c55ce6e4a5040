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
    // The same label is reused for every row. Only type 1 items get a blue foreground, and it is
    // never reset, so later rows keep the colour set for an earlier one.
    setText( a_Object.toString());
    
    if(a_Object instanceof JPicCtgrListItem) {
      JPicCtgrListItem l_JPicCtgrListItem= (JPicCtgrListItem)a_Object;
      if( l_JPicCtgrListItem.getType() == 1) {
        setForeground( Color.blue);
      }
    }
    return this;
  }

}

/*
 * Keeps the picture categories as one static list of items shared by all instances, filled from a
 * file, by adding the default category, or by static edits made through list indexes. Each
 * constructor registers the new item in that list, and the static getListData, rename, delete and
 * save all act on it, so a list must exist before the Object constructor or the static methods
 * run. IDs, types and names are kept as string values and read back as numbers by getID and
 * getType.
 */
package fi.iki.jarde.jpic;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

class JPicCtgrListItem extends JPicXmlCtgr {
  
  /**
   * The File constructor replaces this list; the no-argument constructor creates it only while it
   * is still null.
   */
  private static ArrayList iAL_Ctgrs= null;
  private boolean ib_Debug= false;
  
  /**
   * Constructor for default category
   * 
   */
  public JPicCtgrListItem() {
    if(iAL_Ctgrs == null) iAL_Ctgrs= new ArrayList();
    setID();
    setType( 0);
    setName( "Default");
    iAL_Ctgrs.add( this);
  }
  
  /**
   * Constructor to retrieve all categories from file
   *
   */
  public JPicCtgrListItem( File a_File) {
    iAL_Ctgrs= new ArrayList();
    Iterator l_Iterator= null;
    try {
      l_Iterator= readFile( a_File);
    } catch( Exception e) {
      debug( e.toString());
    }
    // A read that failed or returned nothing leaves a single Default category of type 0.
    if( l_Iterator != null) {
      while ( l_Iterator.hasNext()) {
        Object l_Object= l_Iterator.next();
        // While this item still has no name, the element's data goes into this item itself; after
        // that, each element becomes a new item that registers itself.
        if( getSimpleValue( "name") == null) {
          setData( l_Object);
          iAL_Ctgrs.add( this);
        }
        else {
          new JPicCtgrListItem( l_Object);
        }
      }
    }
    else {
      setID();
      setType( 0);
      setName( "Default");
      iAL_Ctgrs.add( this);
    }
  }
  
  /**
   * Constructor from Object
   *
   */
  public JPicCtgrListItem( Object a_Object) {
    setData( a_Object);
    iAL_Ctgrs.add( this);
  }

  public int getID() {
    String lS= getSimpleValue( "ID");
    int li_RetVal= 0;
    // A missing or non-numeric value makes parseInt throw NumberFormatException, so the ID falls
    // back to 0.
    try { li_RetVal= Integer.parseInt( lS);}
    catch(NumberFormatException ne) {};
    return li_RetVal;
  }

  public int getType() {
    String lS= getSimpleValue( "type");
    int li_RetVal= 0;
    try { li_RetVal= Integer.parseInt( lS);}
    catch(NumberFormatException ne) {};
    return li_RetVal;
  }

  public String getName() {
    return getSimpleValue( "name");
  }

  public void setType( int ai) {
    setSimpleValue( "type", String.valueOf( ai));
  }

  public void setName( final String aS) {
    setSimpleValue( "name", aS);
  }

 /**
  * getListData. To be used to fill JList
  *
  */
  public static Object[] getListData() {
    return iAL_Ctgrs.toArray();
  }
  
 /**
  * Add new category
  *
  */
  public static void add( final String aS_NewCategory) {
    JPicCtgrListItem l_JPicCtgrListItem= new JPicCtgrListItem();
    l_JPicCtgrListItem.setName( aS_NewCategory);
  }
  
  public void addAfter( final int ai_SelectedIndex, final String aS_NewCtgr) {
    new JPicCtgrListItem();
  }
  
  static public void rename(final int ai_SelectedIndex, final String aS_NewName) {
    JPicCtgrListItem l_JPicCtgrListItem= (JPicCtgrListItem)iAL_Ctgrs.get( ai_SelectedIndex);
    l_JPicCtgrListItem.setName( aS_NewName);
  }
  
  public static void  delete( final int ai_SelectedIndex) {
    iAL_Ctgrs.remove( ai_SelectedIndex);
  }

  static public void save( File a_File_Data) throws IOException {
    JPicXmlCtgr.saveFile( a_File_Data, iAL_Ctgrs);
  }
  
  public String toString() {
    return getName();
  }
  
  public void debug( boolean ab) {
    ib_Debug= ab;
  }
  
  private void setID() {
    int li_ID= 1;
    Iterator l_Iterator= iAL_Ctgrs.iterator();
    while ( l_Iterator.hasNext()) {
      // Raises the candidate past every existing ID, which gives the largest ID plus one, or 1 for
      // an empty list; IDs 3 and 1 give 4.
      JPicCtgrListItem l_JCtgr= (JPicCtgrListItem)l_Iterator.next();
      while ( l_JCtgr.getID() >= li_ID) li_ID++;
    }
    setSimpleValue( "ID", String.valueOf( li_ID));
  }
  
  private void debug( String aS) {
    if(ib_Debug) System.out.println( "JPicCtgrListItem: "+aS);
  }

}

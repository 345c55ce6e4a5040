/*
 * Holds picture descriptions as a tree of nodes, each either a dir node with a list of children or
 * a picture node, and the public constructors keep its root in a static field. getData maps a file
 * path under a root directory onto this tree and creates any missing dir and picture nodes on the
 * way; save writes the whole tree from the root through makeTree. The File constructor rebuilds
 * the tree recursively with extractData from what readFile returns. A root must be constructed
 * before getData or save, since both start from the static root.
 */
package fi.iki.jarde.jpic;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jdom.JDOMException;

/**
 * In disk storage directory category type is "dir"
 * and pictures caregory type is "picture"
 * 
 */

class JPicData extends JPicXmlData {
  private static final boolean DATA_DIR= true;
  private static final boolean DATA_PIC= false;
  
  /**
   * Both public constructors set this, so getData and save always act on the root built last.
   */
  private static JPicData i_JPicData_Root;
  
  private List i_AL_Children;
  private boolean ib_IsDir= false;
  private boolean ib_Debug= false;

  /**
   * Constructors
   */
  
  public JPicData( boolean ab_Debug) {
    super( "data");
    ib_Debug= ab_Debug;
    ib_IsDir= DATA_DIR;
    i_JPicData_Root= this;
    i_AL_Children= new ArrayList();
    setSimpleValue( "name", "<root>");
  }

  public JPicData( File a_File, boolean ab_Debug) throws IOException, JDOMException {
    super( "data");
    ib_Debug= ab_Debug;
    ib_IsDir= DATA_DIR;
    i_JPicData_Root= this;
    i_AL_Children= new ArrayList();
    Iterator l_Iterator= readFile( a_File);
    setSimpleValue( "name", "<root>");
    extractData( l_Iterator, ab_Debug);
  }
  
  private JPicData( String aS_NodeName, boolean ab_Debug) {
    super( aS_NodeName);
    ib_Debug= ab_Debug;
    debug( "new"+aS_NodeName);
    i_AL_Children= new ArrayList();
    
    String lS= getNodeName();
    // Only a node named dir becomes a directory; any other name leaves ib_IsDir false, the picture
    // value.
    if(lS.compareTo( "dir")==0) {
      ib_IsDir= DATA_DIR;
    }
  }
  
  /**
   * Leaves the children list unset; extractData assigns it afterwards, for dir nodes only.
   */
  private JPicData( Object a_Object, boolean ab_Debug) {
    super( a_Object);
    ib_Debug= ab_Debug;
    
    String lS= getNodeName();
    debug( "lue "+getName()+": "+getDesc());
    debug( "lud "+a_Object);
    if(lS.compareTo( "dir")==0) {
      ib_IsDir= DATA_DIR;
    }
  }
  
  public String getName() {
    return getSimpleValue( "name");
  }
  
  public void setName( String aS) {
    setSimpleValue( "name", aS);
  }
  
  public String getDesc() {
    return getValue( "text");
  }

  public void setDesc( String aS_Text) {
    setValue( "text", aS_Text);
  }
  
  /**
   * Sucht unter den Kindern ein Verzeichnis mit dem Namen.
   */
  public JPicData getDir( String aS_DirName) {
    JPicData l_JPicDataRetVal= null;
    debug( "getD1");
    Iterator l_Iterator= i_AL_Children.iterator();
    debug( "getD2");
    while( l_Iterator.hasNext()) {
      JPicData l_JPicData= (JPicData)l_Iterator.next();
      String lS_DirName= l_JPicData.getName();
      debug( "getD3"+lS_DirName);
      // Only dir children count, and because the loop does not stop early the last one with the
      // name wins; null means there was no match.
      if( l_JPicData.ib_IsDir) {
        if( lS_DirName.compareTo( aS_DirName)==0) {
          l_JPicDataRetVal= l_JPicData;
        }
      }
    }
    return l_JPicDataRetVal;
  }
  
  private JPicData addDir( String aS_DirName) {
    JPicData l_JPicDataNewDir= new JPicData( "dir", ib_Debug);
    l_JPicDataNewDir.setSimpleValue( "name", aS_DirName);
    i_AL_Children.add( l_JPicDataNewDir);
    debug( "added dir "+aS_DirName+" under "+getSimpleValue( "name"));
    return l_JPicDataNewDir;
  }
  
  private JPicData getPic( String aS_PicName) {
    JPicData l_JPicDataRetVal= null;
    Iterator l_Iterator= i_AL_Children.iterator();
    debug( "getting for "+getName());
    while( l_Iterator.hasNext()) {
      JPicData l_JPicData= (JPicData)l_Iterator.next();
      String lS= l_JPicData.getName();
      debug( "is "+lS+" = "+aS_PicName);
      // Compares every child by name whatever its kind, and returns the last match or null.
      if(lS.compareTo( aS_PicName)==0) {
        l_JPicDataRetVal= l_JPicData;
      }
    }
    return l_JPicDataRetVal;
  }
  
  private JPicData addPic( String aS_PicName) {
    JPicData l_JPicDataNewPic= new JPicData( "picture", ib_Debug);
    l_JPicDataNewPic.setSimpleValue( "name", aS_PicName);
    i_AL_Children.add( l_JPicDataNewPic);
    debug( "added pic "+aS_PicName+" under "+getSimpleValue( "name"));
    return l_JPicDataNewPic;
  }
  
  /**
   * Benutezt getPic() und addPic()
   * Sucht vom root pathname die Pfad durch. Zu ende kommt eine pic.
   * Sucht die pic in "selected" pathname. Addiert falls existiren nicht
   */
  static public JPicData getData( File a_File_Root, File a_File_Curr) {
    List l_List= new ArrayList();
    File l_File= a_File_Curr.getParentFile();
    System.out.println("D Root: "+a_File_Root);
    System.out.println("D Curr: "+l_File);
    // The climb ends only when the path equals the root, so the current file must lie beneath it;
    // for root /p and file /p/a/b/x.jpg the list becomes b, a.
    while( a_File_Root.compareTo( l_File) != 0) {
      String lS_Parent= l_File.getName();
      l_File= l_File.getParentFile(); // get one level higher
      System.out.println("D Down: "+l_File);
      l_List.add( lS_Parent);
    }
    int li_AL= l_List.size();
    
    JPicData l_JPicData= i_JPicData_Root;
    // walks l_List backwards, starting from root one level down
    while( li_AL > 0) {
      li_AL--;
      String lS_Dir= (String)l_List.get( li_AL);
      System.out.println("D Up: "+lS_Dir);
      // A missing dir is created and then descended into, so the whole path exists in the tree
      // afterwards.
      JPicData l_JPicDataBelow= l_JPicData.getDir( lS_Dir);
      if(l_JPicDataBelow != null) {
        System.out.println("D Up-ok");
        l_JPicData= l_JPicDataBelow;
      }
      else {
        l_JPicData= l_JPicData.addDir( lS_Dir);
      }
    }
    
    JPicData l_JPicDataRetVal= l_JPicData.getPic( a_File_Curr.getName());
    System.out.println("D ret1: "+(l_JPicDataRetVal == null ? null : l_JPicDataRetVal.getDesc()));
    // A picture not yet in the tree gets a new empty node, so the result is never null.
    if(l_JPicDataRetVal == null) l_JPicDataRetVal= l_JPicData.addPic( a_File_Curr.getName());
    System.out.println("D ret2: "+l_JPicDataRetVal.getDesc());
    return l_JPicDataRetVal;
  }

 /**
  * Benutezt fuer Ausspielen.
  * 
  */
  static public void save( final File a_File_Data) throws IOException {
    Object l_Object= JPicXmlData.saveInit();
    // The root goes in first, and each dir below is attached under its parent's saved node, which
    // keeps the nesting of the tree.
    makeTree( l_Object, i_JPicData_Root);
    JPicXmlData.saveFile( a_File_Data, l_Object);
  }
  
  static private void makeTree( Object a_Object, JPicData a_JPicData) {
    System.out.println("M "+a_JPicData.getName()+": "+a_JPicData.getDesc());
    Object l_Object_Me= JPicXmlData.saveAttach( a_Object, a_JPicData);
    Iterator l_Iterator= a_JPicData.i_AL_Children.iterator();
    while( l_Iterator.hasNext()) {
      System.out.println("M next "+a_JPicData.getName()+": "+a_JPicData.getDesc());
      JPicData l_JPicData= (JPicData)l_Iterator.next();
      System.out.println("M next "+l_JPicData.getName()+": "+l_JPicData.getDesc());
      // Dir children recurse so that their own children follow them; picture children are attached
      // as leaves.
      if(l_JPicData.ib_IsDir) {
        makeTree( l_Object_Me, l_JPicData);
      }
      else {
        JPicXmlData.saveAttach( l_Object_Me, l_JPicData);
      }
    }
  }
  
  public String toString() {
    return getNodeName();
  }
  
  public void debug( boolean ab) {
    ib_Debug= ab;
  }
  
  private void extractData( Iterator a_Iterator, boolean ab_Debug) {
    // A new list replaces the current children, so a null iterator leaves the node with no
    // children.
    List l_List_Child= new ArrayList();
    List l_List_ChildNames= new ArrayList();
    l_List_ChildNames.add( "dir");
    l_List_ChildNames.add( "picture");
    if( a_Iterator != null) {
      while( a_Iterator.hasNext()) {
        Object l_Object= a_Iterator.next();
        JPicData l_JPicData= new JPicData( l_Object, ab_Debug);
        // Only dir nodes read nested elements, passing the names dir and picture to getChildren;
        // picture nodes are read without descending.
        if(l_JPicData.ib_IsDir) {
          l_JPicData.extractData( l_JPicData.getChildren( l_Object, l_List_ChildNames), ab_Debug);
        }
      l_List_Child.add( l_JPicData);
      }
    }
    i_AL_Children= l_List_Child;
  }
  
  private void debug( String aS) {
    if(ib_Debug) System.out.println( "JPicData: "+aS);
  }
}

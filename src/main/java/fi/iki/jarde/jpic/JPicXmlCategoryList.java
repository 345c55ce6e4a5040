/*
 * Collects categories in insertion order in a raw ArrayList; getCategories returns that same list
 * object, so changes made through it change this list.
 */
package fi.iki.jarde.jpic;

import java.util.ArrayList;

/*
 *      title:          all categories
 *
 *      description:    array list
 *
 */

public class JPicXmlCategoryList
  {
    private ArrayList iAL = new ArrayList();
    
    public JPicXmlCategoryList(){}
         
    public ArrayList getCategories()  {return iAL;}
    
    public void addCategory(JPicXmlCategory a_JPicXmlCategory)
      {
        iAL.add(a_JPicXmlCategory);
      }
  }

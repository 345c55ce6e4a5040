/*
 * Plain bean for one category: a name, a numeric ID and a subcategory code that starts as OTHER
 * (2), with PERSONS (1) the only other code declared.
 */
package fi.iki.jarde.jpic;

public class JPicXmlCategory
  {
    private static final int        PERSONS = 1;
    private static final int        OTHER   = 2;
    
         private String             iS_Name;
         private int                ii_SubCat = OTHER;
         private int                ii_ID;
    
    public JPicXmlCategory(){}
         
    public String getName()   {return iS_Name;}
    public int    getSubCategory() {return ii_SubCat;}
    public int    getID()     {return ii_ID;}
    
    public void   setName(String aS) {iS_Name = aS;}
    public void   setSubCategory(int ai) {ii_SubCat = ai;}
    public void   setID(int ai)   {ii_ID = ai;}
  }

/*
 * Holds the alarm popup's settings: its alert filters, column order and widths, sort order,
 * severity-based color tables, window position, relax time, list length and title. The URL
 * constructor reads them with read, a version-dependent binary parser, and falls back to
 * getDefaultParam on any failure. setListAlarmFilter then matches the loaded filters by name
 * against those of an AlarmFilterParser, overwriting their data or dropping unmatched ones. The
 * popup uses the getters to lay out columns, pick row colors by value and sort, and may replace
 * the column order through setDisplayOrderFid.
 */
package mivinix.inetstudio;

import java.awt.Color;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URL;
import java.util.Vector;

import mivinix.datatypes.AlarmFilter;
import mivinix.util.AlarmFilterParser;
import mivinix.util.ZMessage;

class PopupCfg
{

/**
 * Fixed size of the field-order area in the newest file format; tables indexed by field id need
 * MAX_COLUMNS + 1 entries, as getDefaultParam allocates.
 */
static final int MAX_COLUMNS = 22;
static final int COLOR_TABLE_SIZE = 10;
static final long ALERT_POP_UP_BUZZ = 0x10000L;
/**
 * OR'd together in getDefaultParam to build the default filter's class mask, 0x20010000.
 */
static final long ALERT_POP_UP = 0x20000000L;
public static final String OLD_FILTER = "OLD_FILTER";
public static final String OLD_DESC = "Filter from verion 7.6";

/**
 * numOfFilters must stay equal to alertFilter.size(); removeElementAt keeps them in step, and
 * getAlarmFilters trusts numOfFilters.
 */
private Vector alertFilter;
private int numOfFilters;
private AlarmFilter[] defAlarmFilter;
private int  numOfDefFilter;

// file format.
private int ver;
private int numOfColumns;    // N
private int fieldOrder[]; // [numOfColumns]

private int sortedField;     // selected for sorting
private int sortOrder[];

private float columnWidths[];// [numOfColumns]
private int   columnSizeByFid[];


private int timeFormat;
private int backgroundColorField;
private int backgroundColorLimit[];
private Color backgroundColorColors[];
private int textColorField;
private int textColorLimit[];
private Color textColorColors[];

private String stnNameList[];

private int popupLocation[]; // x, y, width, height

private int relaxTime;
private int listLen;
private String popupTitle;

private AlarmPopupManager ann;

private AlarmFilterParser filterParser;


  /**
   * Any failure while opening or parsing the URL, including a SecurityException, falls back to the
   * defaults; the numeric println arguments are message ids from ZMessage.
   */
  PopupCfg(AlarmPopupManager ann, URL url){
    this.ann = ann;

    try{
      ZMessage.println(this, "Loading " + url);
      read(new DataInputStream(url.openStream()));
    }catch(IOException e){
      ZMessage.println(this, 13);
      getDefaultParam();
    }catch(SecurityException e){
      ZMessage.println(this, 14);
      ZMessage.println(this, 13);
      getDefaultParam();
    }catch(Exception e){
      ZMessage.println(this, "Sorry, Could not read popup configuration file.", e);
      getDefaultParam();
    }

    stnNameList = new String[0];
  }
  
protected PopupCfg(){

}

  /**
   * Reads the fields in a fixed order: version, filters, field order, sort settings, time format,
   * background and text color tables, location, relax time, list length, title. Every value must
   * be read in sequence, because the tables' sizes depend on the version.
   */
  private void read(DataInputStream dis) throws IOException
  {
    alertFilter = new Vector();
    ver = dis.readInt();
    // From version 820 on, the file holds a filter count and only each filter's name; older files
    // hold one unnamed filter with its full data.
    if(ver >= 820)
      numOfFilters = dis.readInt();
    else
      numOfFilters = 1;

    for(int i = 0; i < numOfFilters; i++){
      AlarmFilter filter = new AlarmFilter();
      if(ver >= 820){
        filter.name = dis.readUTF();
      }
      else{
        filter.name = OLD_FILTER;
        filter.description = OLD_DESC;
        filter.read(dis);
      }

      alertFilter.addElement(filter);
     
    }
    
    numOfColumns = dis.readInt();

    fieldOrder = new int[numOfColumns];
    for(int i = 0; i < numOfColumns; i++)
      fieldOrder[i] = dis.readByte();

    // The per-field tables have a different size for each file version.
    if(ver >= 820){
      // The field order uses a fixed-width area, so the unused bytes after numOfColumns entries
      // are skipped: 22 bytes in all here, 16 for 810, 13 for 800 and 11 for older files. With 5
      // columns in a version 820 file, 17 bytes are skipped.
      dis.skipBytes(MAX_COLUMNS - numOfColumns);

      sortedField = dis.readByte();

      // Sort order and column size are indexed by field id, with 23, 17, 14 or 12 entries
      // depending on version; readByte is signed, so -1 values survive.
      sortOrder = new int[23];
      for(int i = 0; i < 23; i++)
        sortOrder[i] = dis.readByte();

      columnSizeByFid = new int[23];
      for(int i = 0; i < 23; i++)
        columnSizeByFid[i] = dis.readInt();
    }
    else if(ver == 810){
      dis.skipBytes(MAX_COLUMNS - numOfColumns - 6);

      sortedField = dis.readByte();

      sortOrder = new int[17];
      for(int i = 0; i < 17; i++)
        sortOrder[i] = dis.readByte();

      columnSizeByFid = new int[17];
      for(int i = 0; i < 17; i++)
        columnSizeByFid[i] = dis.readInt();
    }
    else if(ver == 800){
      dis.skipBytes(13 - numOfColumns);

      sortedField = dis.readByte();

      sortOrder = new int[14];
      for(int i = 0; i < 14; i++)
        sortOrder[i] = dis.readByte();

      columnSizeByFid = new int[14];
      for(int i = 0; i < 14; i++)
        columnSizeByFid[i] = dis.readInt();
    }
    else{
      dis.skipBytes(11 - numOfColumns);

      sortedField = dis.readByte();

      sortOrder = new int[12];
      for(int i = 0; i < 12; i++)
        sortOrder[i] = dis.readByte();

      columnSizeByFid = new int[12];
      for(int i = 0; i < 12; i++)
        columnSizeByFid[i] = dis.readInt();
    }

    timeFormat = dis.readByte();

    backgroundColorColors = new Color[COLOR_TABLE_SIZE];
    textColorColors = new Color[COLOR_TABLE_SIZE];
    backgroundColorLimit = new int[COLOR_TABLE_SIZE];
    textColorLimit = new int[COLOR_TABLE_SIZE];

    backgroundColorField = dis.readByte();

    for(int i = 0; i < COLOR_TABLE_SIZE; i++)
      backgroundColorLimit[i] = dis.readInt();

    for(int i = 0; i < COLOR_TABLE_SIZE; i++)
      backgroundColorColors[i] = new Color(dis.readInt());

    textColorField = dis.readByte();

    for(int i = 0; i < COLOR_TABLE_SIZE; i++)
      textColorLimit[i] = dis.readInt();

    for(int i = 0; i < COLOR_TABLE_SIZE; i++)
      textColorColors[i] = new Color(dis.readInt());

    popupLocation = new int[4];
    for(int i = 0; i < 4; i++)
      popupLocation[i] = dis.readInt();

    relaxTime = dis.readInt();

    listLen = dis.readInt();

    popupTitle = dis.readUTF();

    dis.close();
  }

  /**
   * Appends one wide-open filter and resets every other setting; ver is left as is, so after a
   * failed read at version 0 setListAlarmFilter does no merge.
   */
  public void getDefaultParam()
  {
    AlarmFilter filter = new AlarmFilter();
    filter.description = "";
    filter.minSeverity = 0;
    filter.maxSeverity = 50000;
    filter.minZone     = 0;
    filter.maxZone     = 50000;
    // The long mask is narrowed to int; 0x20010000 fits, so its value is kept.
    filter.classMask       = new Long(ALERT_POP_UP | ALERT_POP_UP_BUZZ).intValue();
    filter.numOfStns       = 0;
    filter.familyPrefix    = "";
    filter.userFields         = new String[5];

    for(int i = 0; i < 5; i++)
      filter.userFields[i] = "";
    
    if(alertFilter == null)
      alertFilter = new Vector();

    alertFilter.addElement(filter);
    numOfFilters = 1;

    numOfColumns = 3;
    fieldOrder = new int[numOfColumns];
    fieldOrder[0] = 1;
    fieldOrder[1] = 5;
    fieldOrder[2] = 6;

    sortedField = 1;

    sortOrder = new int[MAX_COLUMNS+1];
    sortOrder[0] = 0;
    sortOrder[1] = 1;
    sortOrder[2] = 1;
    sortOrder[3] = 0;
    sortOrder[4] = 1;
    sortOrder[5] = 1;
    sortOrder[6] = -1;
    sortOrder[7] = -1;
    sortOrder[8] = -1;
    sortOrder[9] = -1;
    sortOrder[10] = -1;
    sortOrder[11] = -1;
    sortOrder[12] = -1;

    columnSizeByFid = new int[MAX_COLUMNS+1];
    columnSizeByFid[0] = 0;
    columnSizeByFid[1] = 15;
    columnSizeByFid[2] = 15;
    columnSizeByFid[3] = 15;
    columnSizeByFid[4] = 11;
    columnSizeByFid[5] = 11;
    columnSizeByFid[6] = 11;
    columnSizeByFid[7] = 20;
    columnSizeByFid[8] = 20;
    columnSizeByFid[9] = 15;
    columnSizeByFid[10] = 15;
    columnSizeByFid[11] = 15;
    columnSizeByFid[12] = 15;

    timeFormat       = 0;

    backgroundColorColors = new Color[COLOR_TABLE_SIZE];
    textColorColors = new Color[COLOR_TABLE_SIZE];
    backgroundColorLimit = new int[COLOR_TABLE_SIZE];
    textColorLimit = new int[COLOR_TABLE_SIZE];

    backgroundColorField = 4;
    backgroundColorLimit[0] = 10000;
    backgroundColorLimit[1] = 20000;
    backgroundColorLimit[2] = 30000;
    backgroundColorLimit[3] = 40000;
    backgroundColorLimit[4] = 50000;
    backgroundColorLimit[5] = 0;
    backgroundColorLimit[6] = 0;
    backgroundColorLimit[7] = 0;
    backgroundColorLimit[8] = 0;
    backgroundColorLimit[9] = 0;
    backgroundColorColors[0] = Color.white;
    backgroundColorColors[1] = Color.blue;
    backgroundColorColors[2] = Color.gray;
    backgroundColorColors[3] = Color.orange;
    backgroundColorColors[4] = Color.green;
    backgroundColorColors[5] = new Color(0xFFFFFFFF);
    backgroundColorColors[6] = new Color(0xFFFFFFFF);
    backgroundColorColors[7] = new Color(0xFFFFFFFF);
    backgroundColorColors[8] = new Color(0xFFFFFFFF);
    backgroundColorColors[9] = new Color(0xFFFFFFFF);

    textColorField = 5;
    textColorLimit[0] = 10000;
    textColorLimit[1] = 20000;
    textColorLimit[2] = 30000;
    textColorLimit[3] = 40000;
    textColorLimit[4] = 50000;
    textColorLimit[5] = 0;
    textColorLimit[6] = 0;
    textColorLimit[7] = 0;
    textColorLimit[8] = 0;
    textColorLimit[9] = 0;
    textColorColors[0] = Color.black;
    textColorColors[1] = Color.pink;
    textColorColors[2] = Color.green;
    textColorColors[3] = Color.yellow;
    textColorColors[4] = Color.red;
    textColorColors[5] = new Color(0xFFFFFFFF);
    textColorColors[6] = new Color(0xFFFFFFFF);
    textColorColors[7] = new Color(0xFFFFFFFF);
    textColorColors[8] = new Color(0xFFFFFFFF);
    textColorColors[9] = new Color(0xFFFFFFFF);

    popupLocation = new int[4];

    popupLocation[0] = 125;
    popupLocation[1] = 175;
    popupLocation[2] = 500;
    popupLocation[3] = 312;

    relaxTime = 60;

    listLen = 10;

    popupTitle = "";
  }

  /**
   * If the parser's filter file exists and this file's version is 800 or newer, each loaded filter
   * takes its data from the parser's filter with the same name, and filters without a match are
   * removed. If the file does not exist, the loaded filters are handed to the parser instead.
   * Otherwise nothing changes.
   */
  public void setListAlarmFilter(AlarmFilterParser filterParser){
      
      this.filterParser = filterParser;
      if(filterParser.isFileExist() && ver >= 800){        
          defAlarmFilter = filterParser.getAlarmFilter();
          numOfDefFilter = filterParser.getNumOfDefFilters();
          for(int i = 0; i < numOfFilters; i++){
              boolean found = false;
              for(int j = 0; j < numOfDefFilter; j++)
                if(((AlarmFilter)alertFilter.elementAt(i)).name.equals(defAlarmFilter[j].name)){
                getFilterData(((AlarmFilter)alertFilter.elementAt(i)), defAlarmFilter[j]);
                  found = true;
                  break;
                }
                // Stay on the same index, the next filter shifts into it.
                if(!found)removeElementAt(i--);
            }
      }
      else if(!filterParser.isFileExist()){
         filterParser.setAlarmFilter(alertFilter);         
      }
  }
 
  
  
  /**
   * Overwrites everything but the name with the parser's filter; numOfStns entries of stnNames and
   * all five user fields are copied into new arrays.
   */
  private void getFilterData(AlarmFilter filter, AlarmFilter defFilter){
                filter.description  = defFilter.description;
                filter.minSeverity  = defFilter.minSeverity;
                filter.maxSeverity  = defFilter.maxSeverity;
                filter.minZone      = defFilter.minZone;
                filter.maxZone      = defFilter.maxZone;
                filter.classMask    = defFilter.classMask;
                filter.numOfStns    = defFilter.numOfStns;
                
                int numOfStns = filter.numOfStns;
                
                filter.stnNames = new String[numOfStns];
                
                for(int i = 0; i < numOfStns; i++)
                    filter.stnNames[i] = defFilter.stnNames[i];
                
                filter.userFields = new String[5];
                
                for(int i = 0; i < 5; i++)
                    filter.userFields[i] = defFilter.userFields[i];
                
                filter.familyPrefix = defFilter.familyPrefix; 
                filter.allStations = defFilter.allStations;                                                                                                                  
  }
  
 /**
  * Use this rather than alertFilter.removeElementAt so the filter count stays in step with the
  * vector.
  */
 void removeElementAt(int index){
    alertFilter.removeElementAt(index);
    numOfFilters--;
 } 
 
  int getNumOfFilters(){
    return alertFilter.size();
  }

  /**
   * Builds a new array, but its elements are the stored AlarmFilter objects themselves.
   */
  AlarmFilter[] getAlarmFilters(){
    AlarmFilter[] filters = new AlarmFilter[numOfFilters];
    for(int i = 0; i < numOfFilters; i++)
      filters[i] = (AlarmFilter)alertFilter.elementAt(i);

    return filters;
  }

  /**
   * Returns the internal x, y, width, height array itself, not a copy.
   */
  public int[] getPopupLocation(){
    return popupLocation;
  }

  public String getPopupTitle(){
    return popupTitle;
  }

  public int getRelaxTime(){
    return relaxTime;
  }

  int[] getDisplayOrderFid(){
    return fieldOrder;
  }

  /**
   * The field ends up referencing the caller's array. If the current sort field is no longer
   * displayed, sorting moves to the first displayed field, so an empty array throws
   * ArrayIndexOutOfBoundsException.
   */
  void setDisplayOrderFid(int[] newFieldOrder){
    fieldOrder = new int[newFieldOrder.length];
    fieldOrder = newFieldOrder;

    if(!isfidInDislplayOrder(getSortedField()))
      setSortedField(fieldOrder[0]);
  }

  int getFieldId(int col){
    return fieldOrder[col];
  }

  /**
   * Returns fieldOrder.length when the field id is not displayed, so callers must check for that.
   */
  int getColumnByFid(int fid){
    int column;
    for(column = 0; column < fieldOrder.length; column++)
      if(fieldOrder[column] == fid)
        break;

    return column;
  }

  int getNumOfColumns(){
    return fieldOrder.length;
  }

  /**
   * Turns the per-field sizes into fractions of their total; with the defaults, fields 1, 5, 6
   * have sizes 15, 11, 11, giving 15/37, 11/37 and 11/37.
   */
  float[] getColumnWidths(){
    float width = (float)0;
    columnWidths = new float[fieldOrder.length];
    for(int i = 0; i < fieldOrder.length; i++)
      width += (float) columnSizeByFid[fieldOrder[i]];

    for(int i = 0; i < fieldOrder.length; i++)
      columnWidths[i] = (float)columnSizeByFid[fieldOrder[i]] / width;

    return columnWidths;
  }

  int getSortOrderByFid(int fid){
    return sortOrder[fid];
  }

  int[] getSortOrderByFid(int[] fid){
    int[] newSortOrder = new int[fid.length];
    for(int i = 0; i < fid.length; i++)
      newSortOrder[i] = sortOrder[fid[i]];

    return newSortOrder;
  }

  int getSortedField(){
    return sortedField;
  }

  void setSortOrderByFid(int fid, int order){
    sortOrder[fid] = order;
  }

  void setSortedField(int field){
    sortedField = field;
  }

  boolean isfidInDislplayOrder(int fid){
    for(int i = 0; i < fieldOrder.length; i++){
      if(fieldOrder[i] == fid)
        return true;
    }

    return false;
  }

  int getTextColorFid(){
    return textColorField;
  }

  int getBackgroundColorFid(){
    return backgroundColorField;
  }

  /**
   * Returns the color of the first limit that is at least the value, so limits act as ascending
   * upper bounds. With the defaults, 15000 hits limit 20000 and gives blue; 60000 passes every
   * limit, the trailing zero limits included, and falls back to white.
   */
  Color getBackGroundColor(int value){
    for(int i = 0; i < backgroundColorLimit.length; i++){
      if(backgroundColorLimit[i] >= value)
        return backgroundColorColors[i];
    }

    return Color.white;
  }

  /**
   * Same first-match rule as the background table, falling back to black.
   */
  Color getTextColor(int value){
    for(int i = 0; i < textColorLimit.length; i++){
      if(textColorLimit[i] >= value)
        return textColorColors[i];
    }

    return Color.black;
  }

  int getTimeFormat(){
    return timeFormat;
  }


  /**
   * Parses a file from a fixed local path into an empty instance, printing any exception's stack
   * trace; the result is not kept.
   */
  public static void main(String[] args){
    try{
      File popupCfgFile = new File("D:\\dev\\example\\Wizcon\\src\\java\\popup.wnap");

      PopupCfg popupCfg = new PopupCfg();
      popupCfg.read(new DataInputStream(new FileInputStream(popupCfgFile)));
    }catch(Exception e){e.printStackTrace();}
  }

}

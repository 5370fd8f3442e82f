/*
 * Keeps one zone navigation's settings plus per-zone arrays read by index. imageName, zoneName,
 * tagName and tagId are parallel arrays indexed by zone number, and all stay null until assigned
 * from outside, since the constructor sets only the name.
 */
package mivinix.datatypes;

/**
 * Holds zone navigation data.
 */
public class ZoneNavigate{
    public String name;
    public String description;
    public boolean zoneNavgStatus = false;
    public int ver;
    public boolean isControlTag = false;
    public int openInExist;
    public int numOfZones;
    public String imageName[] = null;
    public String zoneName[] = null;
    public String tagName[] = null;
    public int    tagId[] = null;
    public int rc;
    public int color;
    public boolean isAlwaysSelect = false;
    
    public ZoneNavigate(String zoneNavgName){
        name = zoneNavgName;
    }
    
    public String getZoneNavgName(){
        return name;
    }
    public String getDescription(){
        return description;
    }
    public int getColor(){
        return color;
    }
    public int getVersion(){
        return ver;
    }
    public int getOption(){
        return  openInExist;
    }
    public int getnumOfZones(){
        return  numOfZones;
    }
    public boolean getZoneNavgStatus(){
        return  zoneNavgStatus;
    }
    public void setZoneNavgStatus(boolean zoneNavgStatus){
        this.zoneNavgStatus = zoneNavgStatus;
    }
    public int getRc(){
        return  rc;
    }
    /**
     * There is no bounds or null check: an unassigned array throws NullPointerException and an
     * index outside the array throws ArrayIndexOutOfBoundsException, as in the three getters
     * below.
     */
    public String getImageName(int i){
        return imageName[i];
    }
    public String getZoneName(int i){
        return zoneName[i];
    }
    public String getTagName(int i){
        return tagName[i];
    }
    public int getTagId(int i){
        return tagId[i];
    }
    /**
     * Returns the field array itself, so changes made by the caller show up here.
     */
    public int[] getTagIds(){
        return  tagId;
    }
}

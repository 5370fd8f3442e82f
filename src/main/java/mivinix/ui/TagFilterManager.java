/*
 * Contract the filter dialog uses to read and write two TagFilter Vectors: every defined filter
 * and the selected subset, with name arrays and index-based access, removal and replacement for
 * each.
 */
package mivinix.ui;

import java.util.Vector;

import mivinix.datatypes.TagFilter;

public interface TagFilterManager {
	public void setAllTagFilters(Vector aTagFilterVec); 
	public void setTagFilters(Vector aTagFilterVec); 
	public Vector getAllTagFilters();
	public Vector getTagFilters();
	public int getTagFiltersNum(); 
	public int getAllTagFiltersNum(); 
	public String[] getFiltersName();
	public TagFilter getAlarmFilterByIndex(int i);
	public String getFilterNameByIndex(int i);
	public void removeElementAt(int i);
	public void changeFilter(int i, TagFilter filter);
	
	public String[] getAllFiltersName();
	public TagFilter getAllAlarmFilterByIndex(int i);
	public String getAllFilterNameByIndex(int i);
	public void removeElementFromAllAt(int i);
	public void changeFilterOfAll(int i, TagFilter filter);
}

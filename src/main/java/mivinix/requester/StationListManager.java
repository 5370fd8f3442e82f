/*
 * Loads the station name list from the requester on a background StationListLoader thread and
 * publishes it through the AbstractDataSource fire methods. start clears tempList and launches a
 * loader. The loader refills stationList, appends the list's middle entry to tempList, and fires a
 * cloned copy; an empty result or a RequesterException fires data-invalid instead. requestToUpdate
 * picks the name a new loader starts from, using getLowerPrefix over the names kept in tempList.
 */
package mivinix.requester;

import java.util.Vector;

import mivinix.ui.AbstractDataSource;

/**
 * Used by components for getting the list of online stations.
 */
public class StationListManager extends AbstractDataSource {

 protected Vector stationList;
 protected Vector tempList;
     
 protected Requester requester;
 private StationListLoader loader;

/**
 * StationListManager.
 * @param requester
 */
 public StationListManager(Requester requester) {
  this.requester = requester;
  stationList=new Vector();
  tempList= new Vector();
  // Seeded with the empty name; both start methods clear it again before loading.
  tempList.addElement("");
  }

/**
 * Start reading from the entry point.
 */ 
 public void start() {
  tempList.removeAllElements(); 
  StationListLoader l = new StationListLoader(this,"");
  l.start();
 }

/**
 * Start reading from the fromName point.
 * @param fromName
 */ 
 public void start(String fromName) {
  tempList.removeAllElements(); 
  StationListLoader l = new StationListLoader(this,fromName);
  l.start();
 }

/**
 * Checks with the server if station names are supported.
 * @return true if station supported
 */
 public boolean isStation()
 {
     try
     {
         String[] stations = requester.getStationList();
         
         // An empty array, or a first entry equal to "", counts as no station support, as does any
         // RequesterException below.
         if(stations.length==0)
         {
             return false;
         }
         
         if(stations[0].equals(""))
         {
             return false;
         }
     }
     catch(RequesterException e)
     {
         return false;
     }

     
     return true;
 }
      
/**
 * Passed Thread used for loading station list.
 */ 
 public static class StationListLoader extends Thread {
 
  String stationPrefix;
  private final StationListManager manager;

/**
 * StationListLoader.
 * @param manager
 * @param fromName
 */
 public StationListLoader(StationListManager manager,String fromName) {
   this.manager=manager;
  stationPrefix="";
  stationPrefix=fromName;
  setPriority(Thread.NORM_PRIORITY);}
  
 public void run() {
   // Cleared before the request, so listeners see an empty list here only until the next fire.
   manager.stationList.removeAllElements();
  try {
   String stationList[]=manager.requester.getStationList();
 
   if(stationList==null || stationList.length==0) 
   {
     manager.fireDataInvalid();
     stop();
     return;
   }
    
   for(int i=0;i<stationList.length;i++)
   {
      manager.stationList.addElement(stationList[i]);
   }
    
   // Remembers the middle name, e.g. index 5 of 10 entries, for later getLowerPrefix lookups.
   manager.tempList.addElement(manager.stationList.elementAt(manager.stationList.size()/2));
     // A clone is fired so the receiver's copy is not emptied when the next load clears
     // stationList.
     manager.fireDataChanged(manager.stationList.clone());  
   stop();
  
  } catch (RequesterException e) {
   System.out.println(e.toString());
   manager.fireDataInvalid();
  }  
 } 

}

 /**
  * Reloads the station list around the given station name.
  */

  public void requestToUpdate(Object ot)
  {
    // Only a String argument is accepted; anything else throws IllegalArgumentException.
    if (!(ot instanceof String)) throw new IllegalArgumentException("Variable mast be String type");
    String strt = (String)ot;
    // With 10 stations, a name at index 3 gives 3-5+1 = -1 (lower-prefix branch); index 6 gives 2
    // (load from element 2); index 5 gives 1 (load from element 0); a missing name gives -1-5+1 =
    // -5.
    int idx = stationList.indexOf(strt) - stationList.size()/2 + 1;
    if (idx<=0) {
     // prev part
      String prefix = getLowerPrefix(strt);
      StationListLoader l = new StationListLoader(this,prefix);
      l.start();
    } else {
     if (idx>1) {
          StationListLoader l = new StationListLoader(this,(String)stationList.elementAt(idx));
          l.start();
      } else {
          StationListLoader l = new StationListLoader(this,(String)stationList.elementAt(0));
          l.start();
      }
    }
  }
  
  private String lastPrefix = "";
  
  private String getLowerPrefix(String name) {
   // Scans from the end for the last entry that sorts before name, inserts name just after it and
   // returns that entry. For ["", "M"] and "K", "M" is skipped and "" matches, giving ["", "K",
   // "M"] and returning "".
   for (int i=tempList.size()-1;i>=0;i--) {
    String prefix = (String)tempList.elementAt(i);
    if (name.compareTo(prefix)>0){
      tempList.insertElementAt(name,tempList.indexOf(prefix)+1);
      return prefix;
    }
   }
   // Reached only when no entry sorts before name, for example when tempList is empty; nothing is
   // inserted then.
   return "";
  }
}

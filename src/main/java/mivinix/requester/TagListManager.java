package mivinix.requester;

import java.util.Vector;

import mivinix.ui.AbstractDataSource;

/**
 * This class retrieve the tag list from database page by page for the applets.
 */
public class TagListManager extends AbstractDataSource{
	
	/**
	 * Holds the current page of tag names; each loader thread clears and refills it before firing
	 * a change.
	 */
	protected Vector tagList;
	/**
	 * Stack of page-start prefixes used to page backwards; getLowerPrefix searches it from the
	 * end.
	 */
	protected Vector tempList;
	protected Requester requester;
	private TagListLoader loader;
	private String stnName = "";
	private boolean smallList = true;

	public TagListManager(Requester requester){
		this.requester = requester;
		tagList = new Vector();
		tempList = new Vector();
		tempList.addElement("");
	}

	/**
	 * Starts loading the initial page of the databases tag names
	 */
	public void start(){
		tempList.removeAllElements();
		try{
			// A first page of 199 or fewer names is treated as the whole list, so requestToUpdate
			// never pages.
			if (requester.getTagList(1,"").length <= 199)
				smallList = true;
			else
				smallList = false;
		}
		catch(RequesterException e){System.out.println(e.toString());}
		new TagListLoader(this,"").start();
	}

	/**
	 * Starts loading the initial page of the database tag names 
	 * with the given prefix.
	 * @param tagPrefix prefix to start the list at
	 */
	public void start(String tagPrefix){

		// Establish the station (if any) from the prefix
		int colonindex = tagPrefix.indexOf(':');
		// Without a colon the station name kept from an earlier call stays in place.
		if (colonindex >= 0)
			stnName = tagPrefix.substring(0,colonindex);

		tempList.removeAllElements();
		tempList.addElement("");
		tempList.addElement(stnName);
		try{
			if (requester.getTagList(1,tagPrefix).length <= 199)
				smallList = true;
			else
				smallList = false;
		}
		catch(RequesterException e){
			System.out.println(e.toString());
		}
		new TagListLoader(this,tagPrefix).start();
	}

	/**
	 * Requests a page of the tag name list according to the given index in new value
	 *
	 * @param newValue should be a valid index of the list
	 */
	public synchronized void requestToUpdate(Object newValue){

		// The value must be a tag name
		if (!(newValue instanceof String))
			throw new IllegalArgumentException("Variable mast be String type");

		// If the list is smaller than the screen size, then do nothing
		if (smallList) return;

		String tagName = (String) newValue;
		int indx = tagList.indexOf(tagName);
			// Shifts the index so that a name in the first half of the page gives zero or less and
			// pages backwards; with 200 names, index 99 gives 0.
			indx = indx - tagList.size()/2 + 1;

		// Also taken when the name is not in the page, since indexOf returns -1.
		if (indx <= 0){
			tagName = getLowerPrefix(tagName);
			new TagListLoader(this,tagName).start();
		}
		else{
			if (indx > 1)
				new TagListLoader(this,(String)tagList.elementAt(indx)).start();
			else
				new TagListLoader(this,(String)tagList.elementAt(0)).start();
		}			
	}
	
	private String lastPrefix = "";
	
	/**
	 * Returns the last stored prefix that sorts below the given name and records the name just
	 * after it; returns "" when none sorts lower, which restarts from the top of the list.
	 */
	private String getLowerPrefix(String lowPrefix) {
		int i;
		for(i=tempList.size()-1; i>=0; i--){
			String finishPrefix = (String)tempList.elementAt(i);
			if(lowPrefix.compareTo(finishPrefix) > 0){
				int n = tempList.indexOf(finishPrefix);
				tempList.insertElementAt(lowPrefix, n+1);
				return finishPrefix;
			}
		}
		return "";
	}

	public static class TagListLoader extends Thread{
		
		String tagPrefix = "";
		private final TagListManager owner;
		
		public TagListLoader(TagListManager listManager, String prefix){
			
			owner = listManager;
			tagPrefix = prefix;
			setPriority(Thread.NORM_PRIORITY);
		}

		/**
		 * Clears the shared list before the request, so listeners reading it during the load see
		 * it empty.
		 */
		public void run(){
			synchronized(owner){
			owner.tagList.removeAllElements();
			try{
				String[] newList = owner.requester.getTagList(1,tagPrefix);
				if (newList == null || newList.length ==0){
					owner.fireDataInvalid();
					// Thread.stop here ends this loader thread itself; the return after it is not
					// reached.
					stop();
					return;
				}
				else {
					for(int i=0; i<newList.length; i++) {
						owner.tagList.addElement(newList[i]);
					}
					// The middle name becomes the next page-back prefix, qualified with the
					// station when it has none.
					if(((String)owner.tagList.elementAt(owner.tagList.size()/2)).indexOf(':')<0 && !owner.stnName.equals(""))
						owner.tempList.addElement(owner.stnName+":"+owner.tagList.elementAt(owner.tagList.size()/2));
					else			    		
						owner.tempList.addElement(owner.tagList.elementAt(owner.tagList.size()/2));
					// Listeners get a clone so that later loads cannot change the list they hold.
					owner.fireDataChanged(owner.tagList.clone());

					stop();
				}
			}
			catch(RequesterException e){
				System.out.println(e.toString());
				owner.fireDataInvalid();
			}
			}		
		}
	}
}

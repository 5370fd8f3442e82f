package mivinix.requester;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import mivinix.util.ZMessage;

public class TagManager implements ZEventHandler, CommStatusListener {
	
	/**
	 * Not read anywhere in this class; getTagsNames uses its own batch size of 100.
	 */
	private final static int TAG_NUM = 100;
	
	Hashtable tagTable;
	Requester requester;
	boolean rc = false;
	boolean isTagMapper = false;
	int[] tagList; // each applet entry will override this !!!!
	int[] allTagList;
	double indexVal = 0;
	Tag tagMapperIndexTag;
	Vector tagNamesList;
	Vector tagVec = new Vector();
	Vector tagMapperVec = new Vector();
	boolean isTagMapperClient = false; //to make sure that if the page is change (receiving commConnected) 
										//we don't update all the tags contained in the page
	boolean isGotoZone = false;	// to make sure if it is the first page that receive the commConnected
	int clientId = 0;
	int stnId = 0;
	
	TagManager(Requester requester_){
		requester = requester_;
		tagTable = new Hashtable();
		// Message ids 100 to 102 are the tag value, string and status events created by
		// ZEvent.newZEvent.
		requester.getDispatcher().registerHandler(100, this);
		requester.getDispatcher().registerHandler(101, this);
		requester.getDispatcher().registerHandler(102, this);
		requester.addCommStatusListener(this);
	}

	/////////////////////////////////////////////////////////////////////////////

	/**
	 * create (if needed) and return a Tag object according to given id
	 */
	public Tag getTag(int id){

		// Tags are cached per id, so repeated calls return the same object and its registration
		// state.
		Tag tag = (Tag)tagTable.get(new Integer(id));

		if (tag == null){

			tag = new Tag(requester, id);
			tagTable.put(new Integer(id),tag);
		}
		return tag;
	}

	/**
	 * create (if needed) and return a Tag object according to given name
	 */
	public Tag getTag(String tagName){
		
		try{
			// A tag id lookup that fails or throws a null pointer gives null instead of an
			// exception.
			return getTag(requester.getTagId(tagName));
		}catch (RequesterException e){

			return null;
		}catch (NullPointerException e){

			return null;
		}
	}

	/**
	 * @return a reference to the Hashtable of the tags
	 */
	public Hashtable getTagTable(){
		return tagTable;
	}

	/**
	 * Current implmentation, gets the tag id, finds the tag object that the id 
	 * belongs to, and sending this tag a message that it was changed
	 */
	public void zEventReceived(ZEvent zEvent){

		// is the zEvent currently hanled must be of Tag type
		if (!(zEvent instanceof TagEvent)) return;

		TagEvent tagEvent = (TagEvent) zEvent;
		Tag tag = getTag(tagEvent.getTagId());
		
		if(tag != null){
			tag.tagChanged(tagEvent);
		}
	}

	/**
	 * This is a basic tag event request function. Checks and filters the tag list from 
	 * sending tags and then sends the result list to set requests to the Mivinix.
	 */
	public void addReqEvents(int[] tagList, int numTags) throws RequesterException{


	    int nTags = removeRegisteredTags(tagList, numTags);
		boolean pageFault = false;
		if (nTags > 0){
			ZMessage.debug(this,"addReqEvents: add client for tag events nTags="+nTags);	
			try{
				// Return code 5 from the bulk request falls back to registering tags one by one;
				// any other failure is thrown to the caller.
				requester.reqTagEvents(tagList, nTags, 5, 6);
			}catch (RequesterException e){
				pageFault=(e.getRc()==5);
				if (!pageFault)
					throw e;
			}
			if (pageFault){
				// register the tags one by one, skipping the ones that are not found
				int j;
				for (j=0;j<nTags;j++){
					int[] p = new int[1];
					p[0] = tagList[j];
					try{
						requester.reqTagEvents(p,1,5,6);
						// Only tags whose single request succeeded are marked registered; tags
						// that failed with code 5 are skipped.
						getTag(tagList[j]).setRegistered(true);
					}
					catch (RequesterException e){
						if (e.getRc() == 5)
							ZMessage.debug(this,"addReqEvents Tag not found: id="+p[0]);
					}
				}
			}
			else
			{
				//set all the tags in the tag list to be registered
				int i;
				for (i=0;i<nTags;i++)
					getTag(tagList[i]).setRegistered(true);
			}
		}
	}

	/**
	 * This is a basic tag event request function. Checks and filters the tag list from 
	 * sending tags and then sends the result list to set requests to the Mivinix.
	 */
	public void removeReqEvents(int[] tagList, int numTags) throws RequesterException{

		int nTags = removeMonitoredTags(tagList, numTags);

		if (nTags > 0){
			ZMessage.debug(this,"removeReqEvents: remove client for tag events nTags="+nTags);
			requester.reqTagEvents(tagList, nTags, 2, 6);
			int i;
			for (i=0;i<nTags;i++)
				getTag(tagList[i]).setRegistered(false);
		}
	}

	
	/**
	 * Remove from given tag list the tags that a request has already been sent
	 * for them, and re-arrange the tag list and the value of the number of tag 
	 * removeRegisteredTags required which is the return value.
	 */
	protected int removeRegisteredTags(int [] tagList, int numTags){

			int i,j;

		// Compacts the array in place and returns the new count; the entries past that count are
		// left stale.
		for (j=0;j<numTags;j++)
			if (getTag(tagList[j]).isRegistered()){
				for (i=j;i<numTags-1;i++)
					tagList[i] = tagList[i+1];
				// Decrementing j looks at the element shifted into the current slot again, so
				// adjacent registered tags are both removed.
				j--;
				numTags--;
			}
		return numTags;
	}

	/**
	 * Remove the tags that are already monitored by some tag listener from the 
	 * given tag list.
	 */
	protected int removeMonitoredTags(int[] tagList, int numTags){

		int i,j;
	
		for (j=0;j<numTags;j++)
			if (getTag(tagList[j]).isMonitored()){
				// remove tag that is monitored from the list
				for (i=j;i<numTags-1;i++)
					tagList[i] = tagList[i+1];
				j--;	//keep j const after the tag remove
				numTags--; //decrease the number of tags in the tag list
			}
		return numTags;
	}

	/**
	 * Remove all the applet's tags from the activemenu.  This is used when
	 * the current applet is closing down, and doesn't want any more tag events.
	 */
	public void removeReq(){

		// Uses the list built by the last commConnected or makeListOfTags; clear() sets it to
		// null, so this then does nothing.
		if (tagList != null){
			try{
				ZMessage.debug(this,"removeReq: remove client for tag events nTags="+tagList.length);
				if (tagList.length>0){
					requester.reqTagEvents(tagList, tagList.length, 2, 6);
					int i;
					for (i=0;i<tagList.length;i++)
						getTag(tagList[i]).setRegistered(false);
					}
			}catch (RequesterException e){};
		}
	}
	
	/**
	 * Remove all tags from this applets tag list and tag table.
	 */
	 public void clear(){

		tagList = null;
		allTagList = null;
		tagVec.removeAllElements();
		tagMapperVec.removeAllElements();
		if (tagNamesList!=null)
			tagNamesList.removeAllElements();
		tagTable.clear();
		if (isTagMapperClient){
			removeTagMapperClient();
			isTagMapperClient = false;
		}
	}
	
	/**
	 * Called when the binder was reconnected to the mivinix.
	 */
	public void commConnected(){
		
		ZMessage.debug(this,"commConnected tagTable.size()="+tagTable.size());
		// With no tags there is nothing to register, and isGotoZone keeps its current value.
		if (tagTable.size()<1) return;
		
		int index = 0;
		int allIndex = 0;
		Enumeration e;
		// Sized for every tag; only the first index entries are filled with monitored ids.
		tagList = new int[tagTable.size()];
		allTagList = new int[tagTable.size()];
		Tag t;

		for (e = tagTable.elements() ; e.hasMoreElements() ;){
			t = (Tag)e.nextElement();

			if (t.isMonitored())
				tagList[index++] = t.getId();
			
			// make list of all the tags in this applet
			allTagList[allIndex++] = t.getId();
		}

		// index holds the total length of the active tags
		int length = index;

		// On a tag mapper page, WIZTGM_ tags are dropped from the request list and tagList is
		// replaced.
		if (handleTagMapper()){
			length = makeListOfTags(length);
		}

		if (length < tagList.length){
			int[] usedTags = new int[length];
			System.arraycopy(tagList, 0, usedTags, 0, length);
			tagList = usedTags;
		}

		if (length > 0){

			try
			{
				addReqEvents((int[])tagList.clone(), length);
			}
			catch(RequesterException err)
			{
				ZMessage.println(this,"Warning tag events were not registered.",err);
			}
		}
		// Cleared after every reconnect so that only a reconnect that goes through
		// recallCommConnected sees it set.
		isGotoZone = false; // untill now this is not goto zone - must be true only in recallCommConnected()
	}


	/**
	 * Called when the binder was reconnected to the mivinix after we've been logged out.
	 */
	public void recallCommConnected(){
		isGotoZone = true; // each page that receive this msg is goto zone page !!!!
		commConnected();
	}

	/**
	 * Called when the binders connection to the mivinix is broken.
	 */
	public void commBroken(){
		resetTag();
	}

	/** 
	 * Called when the binder is rejected from connecting the mivinix.
	 */
	public void commRejected(){}

	/**
	 * Reset all monitored tags.  Called when the communications is broken.
	 */
	protected void resetTag(){

		Enumeration enumeration = tagTable.elements();

		while( enumeration.hasMoreElements() ){

			Tag tag = (Tag) enumeration.nextElement();
			
			if (tag.isMonitored()){
				// sends a 'fake' tag even that tells the tag status is comm error
				tag.tagChanged(new TagStatusChangedEvent(tag.getId(), TagStatusChangedEvent.COMM_ERROR, 0));
			}
		}
	}

	/**
	 * Just in case we have a tag mapper in this page, this method will handeld it.
	 * @return - if there is a tag mapper
	 */
	private boolean handleTagMapper(){
		int i = 0;
		boolean rc = false;
		
		// Must run after allTagList is filled in commConnected, which it reads.
		isTagMapper = isThereTagMapper(allTagList, allTagList.length);
		if (isTagMapper){
			tagNamesList = new Vector();
			tagNamesList = getTagsNames();
			if (tagNamesList==null){
				return rc;
			}
			
			// Find "WIZTGM_INDEX"
			for (i =  0; i < tagNamesList.size(); i++){
				Tag tag = (Tag) tagTable.get(new Integer(allTagList[i]));
				if (tag!=null){
					tag.setName((String)tagNamesList.elementAt(i));
					try{
						tagNamesList.removeElementAt(i);
						tagNamesList.insertElementAt(tag.getNameWithNoStn(),i);
					}catch(RequesterException e_){}
				}				
				
				if (((String)tagNamesList.elementAt(i)).equals("WIZTGM_INDEX")){
					rc = true;
					break;
				}
			}
			
			if (rc){
				try{
					// Uses a non-short-circuit &, so both sides are always evaluated.
					if (isGotoZone&tagMapperIndexTag!=null){
						indexVal = tagMapperIndexTag.getTagMapperValue();
					}
					else if (!isTagMapperClient)
						try{
							indexVal = requester.getTagValue(allTagList[i]);
							}catch (RequesterException ex){
								indexVal = 1;
								ZMessage.println(this,"Could not get tag mapper index value",ex);
							}
					// i still holds the index where WIZTGM_INDEX was found, because the loop broke
					// there.
					tagMapperIndexTag = (Tag)tagTable.get(new Integer(allTagList[i]));
					TagValueChangedEvent tv = new TagValueChangedEvent(allTagList[i],indexVal,tagMapperIndexTag.getTimeStamp());
					tagMapperIndexTag.tagChanged(tv);
					if (!isTagMapperClient){
						// The first time only, registers as tag mapper client and then fetches the
						// client and station ids that setClientId sends again on later reconnects.
						isTagMapperClient = true;
						makeTagMapperClient(indexVal, allTagList[i]);
						getClientId();
					}
					else{
						setClientId();
						if (isGotoZone)
							for (int tmp = 0; tmp < allTagList.length; tmp++){
								Tag tmpTag = (Tag)tagTable.get(new Integer(allTagList[tmp]));
								if(tmpTag.getNameWithNoStn().startsWith("WIZTGM_")){
									tmpTag.updateValues();
								}
							}

					}
				}catch(RequesterException e){
					ZMessage.println(this, "Could not register tag mapper",e);
					return rc;
				}
			}
		}
		return rc;
	}
	
	/**
	 * Used to inform the tag manager we have a tag mapper and it is up and running.
	 * By reading the tag value from the temp table.
	 */
	public void setIsTagMapperClient(boolean val){
		isTagMapperClient = val;
	}
	
	/**
	 * Removing the list all the WIZTGM_ tag and put the leftover tags in a vector
	 */
	private int makeListOfTags(int len){
		String tmpName = "";
		tagVec.removeAllElements();
		//we check for the tag mapper "supported" tag.
		for (int j = 0; j < len; j++){
			// If the name lookup fails, tmpName keeps the previous tag's name and decides for this
			// tag.
			Tag tmpTag = (Tag)tagTable.get(new Integer(tagList[j]));
			try{
				tmpName = tmpTag.getNameWithNoStn();
			}catch(RequesterException e){
			}
			// tagVec is cleared before the loop, so only the ids of this reconnect are requested.
			if (!tmpName.startsWith("WIZTGM_"))
				tagVec.addElement(new Integer(tagList[j]));
		}
		tagList = null;
		tagList = new int[tagVec.size()];
		//put the valids into a list
		for (int k = 0; k < tagVec.size(); k++)
			tagList[k] = ((Integer)tagVec.elementAt(k)).intValue();
		return tagVec.size();
	}

	/**
	 * Send the GetIsThereTagMapperQuery to the requester.
	 */
	private boolean isThereTagMapper(int[] tagsList, int len){
		GetIsThereTagMapperQuery tagMapper = new GetIsThereTagMapperQuery(tagsList, len);

		try{
			requester.sendQuery(tagMapper);
			return tagMapper.getTagMapperExist();
		}catch(RequesterException e){}
		// there is no tag mapper
		
		return false;
	}
	
	/**
	 * Send the GetTagNamesQuery to the requester using loop in order
	 * to get all the tags names.
	 */
	private Vector getTagsNames(){
		GetTagNamesQuery tagNames = null;
		int totalLen = allTagList.length;
		int total;
		int idx = 0;
		int maxTags = 100;
		Vector vec = new Vector();
		
		// Names are fetched in batches of 100; with 250 tags that is 100, 100 and then 50.
		total = totalLen / maxTags; // checking all tags
		for (int k = 0; k <= total; k++){
			if (k == total){			
				// An exact multiple such as 200 ends with no request for an empty last batch.
				if(k*maxTags == totalLen)//gone over all elements in array
					return vec;
				maxTags = totalLen - (maxTags * k);
			}
			try{
				tagNames = new GetTagNamesQuery(allTagList, maxTags, idx);
				idx += maxTags;
				requester.sendQuery(tagNames);
				Vector names = new Vector();
				names = tagNames.getTagsNames();
				for (int i = 0; i < names.size(); i++)
					vec.addElement(names.elementAt(i));
			}catch(RequesterException e){
					// Any failed batch discards all names gathered so far.
					return null;
			}
		}
		if (vec.size()==0)
			return null;
		else
			return vec;
	}

	/**
	 * Send the ReqTagMappetClientQuery to the requester.
	 */
	private void makeTagMapperClient(double indexVal, int tagId){
		ReqTagMappetClientQuery tagMapper = new ReqTagMappetClientQuery(indexVal, tagId);
		try{
			requester.sendQuery(tagMapper);
		}catch(RequesterException e){
			isTagMapperClient = false;
			ZMessage.println(this,"Could not register tag mapper client",e);
		}
	}

	/**
	 * Send the UnRegTagMappetClientQuery to the requester.
	 */
	private void removeTagMapperClient(){
		UnRegTagMappetClientQuery remTagMapperClient = new UnRegTagMappetClientQuery();
		try{
			requester.sendQuery(remTagMapperClient);
		}catch(RequesterException e){
			ZMessage.println(this,"Could not remove tag mapper client");}
	}

	private void setClientId(){
		SetClientIdQuery tagClientId = new SetClientIdQuery(clientId, stnId);
		try{
			requester.sendQuery(tagClientId);
		}catch(RequesterException e){}
	}

	/**
	 * Send the GetClientIdQuery to the requester.
	 */
	private void getClientId(){
		GetClientIdQuery tagClientId = new GetClientIdQuery();
		try{
			requester.sendQuery(tagClientId);
			clientId = tagClientId.getClientId();
			stnId = tagClientId.getStnId();
		}catch(RequesterException e){}
	}

	/**
	 * Send the GetTagMapListValue to the requester using loop in order
	 * to get all the tags mapper value.
	 */
	private void getTagMapperTagsValues(){
		for (int k = 0; k < allTagList.length; k++){
			String s = (String)tagNamesList.elementAt(k);
			if (s.startsWith("WIZTGM_")){
				tagMapperVec.addElement(new Integer(allTagList[k]));
			}
		}
		GetTagMapListValue tagMapListVal = null;
		try{
			tagMapListVal = new GetTagMapListValue(tagMapperVec, tagMapperVec.size());
			requester.sendQuery(tagMapListVal);
			Vector values = tagMapListVal.getTagsValues();
			for (int i = 0; i < tagMapperVec.size(); i++){
				((Tag)tagTable.get(tagMapperVec.elementAt(i))).setTagMapperFirstVal(((Double) values.elementAt(i)).doubleValue());			
			}
		}catch(RequesterException e){}
	}

}

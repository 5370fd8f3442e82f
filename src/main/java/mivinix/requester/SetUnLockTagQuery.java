/*
 * Asks to unlock a list of tags for a user: write sends the count, the user name, then each
 * TagLockData's id and duration; only the return code is read back.
 */
package mivinix.requester;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import mivinix.datatypes.TagLockData;
import mivinix.util.ZToolkit;

/**
 * UnLock tags by user name.
 */
public class  SetUnLockTagQuery extends Query {

 private Vector tags;
 private String userName;

/**
 * constructor
 * @param tags
 * @param userName
 */ 
 public SetUnLockTagQuery(Vector tags,String userName) 
  {
   this.tags = tags;
   this.userName = userName;   
  } 

 void write(DataOutputStream out) throws IOException {
  int nTags = tags.size();
  
  out.writeInt(nTags);
  out.writeUTF(userName);
  
  for (int i=0; i<nTags; i++) {
   out.writeInt(((TagLockData)tags.elementAt(i)).tagId);
   out.writeLong(((TagLockData)tags.elementAt(i)).getDuration());
   }
 }

 /**
  * Each tag costs 12 bytes, an int id and a long duration, so 3 tags give 4 + 36 +
  * utfLengthOf(userName).
  */
 int getParamSize() { return(4 + 12*tags.size() + ZToolkit.utfLengthOf(userName)); }
 int getMaxAnswerSize() { return(16); }
 int getWizMsg() { return(77); }
 
 void readAnswer(int RC,DataInputStream inStream) throws IOException {
  setRCandNotify(RC);
 }
}

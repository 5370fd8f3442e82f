/*
 * Builds a lock request for a list of tags under one user name. write sends the tag count, the
 * user name, and then for each TagLockData its id, format, locked value and duration. getParamSize
 * must give the exact byte count that write produces. The reply is only a return code, passed to
 * setRCandNotify.
 */
package mivinix.requester;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import mivinix.datatypes.TagLockData;
import mivinix.util.ZToolkit;

/**
 * Lock tags by user name.
 */
public class  SetLockTagQuery extends Query {

 private Vector tagLockDataVector;
 private String userName;

/**
 * SetLockTagQuery.
 * @param tagLockDataVector tags with lock value and duration.
 * @param userName
 */
 public SetLockTagQuery(Vector tagLockDataVector,String userName) 
  {
   this.tagLockDataVector = tagLockDataVector;
   this.userName = userName;   
  } 

 void write(DataOutputStream out) throws IOException {
  int nTags = tagLockDataVector.size();
  
  out.writeInt(nTags);
  out.writeUTF(userName);
  
  for (int i=0; i<nTags; i++) {
      // Each element must be a TagLockData, or the cast throws ClassCastException; the per-tag
      // field order must match the sums in getParamSize.
      out.writeInt(((TagLockData)tagLockDataVector.elementAt(i)).tagId);
      out.writeInt(((TagLockData)tagLockDataVector.elementAt(i)).format);
      out.writeUTF(((TagLockData)tagLockDataVector.elementAt(i)).lockedVal);
      out.writeLong(((TagLockData)tagLockDataVector.elementAt(i)).getDuration());
  }
 }

 int getParamSize() { 
  // Starts at 4 for the tag-count int, and the user name's length is added after the loop; one tag
  // costs 16 fixed bytes plus utfLengthOf(lockedVal).
  int par_l = 4;
  
  int nTags = tagLockDataVector.size();
  
  for (int i=0; i<nTags; i++) {
     par_l += 8;                                                        // int + int
     par_l += ZToolkit.utfLengthOf(((TagLockData)tagLockDataVector.elementAt(i)).lockedVal);   // String
     par_l += 8;                                                        // long
  }
  
  par_l += ZToolkit.utfLengthOf(userName);

  return(par_l);
 }

 int getMaxAnswerSize() { return(16); }   
 int getWizMsg() { return(76); }
 
 void readAnswer(int RC,DataInputStream inStream) throws IOException {
  setRCandNotify(RC);
 }
}

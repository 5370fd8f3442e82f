/*
 * Sends a string value for one gate as gate id, mode, timestamp and the string, in that order. No
 * answer body is read, only the return code.
 */
package mivinix.requester;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import mivinix.util.ZToolkit;

/**
 * Set a tag value to the server database
 */
public class SetTagStringQuery extends Query {
 public static final int WRITE_NOW = 1;
 public static final int NO_WRITE = 2;
 public static final int FORCE_WRITE = 3;

 private int gateId;
 private int mode;
 private String value;
 private long timeStamp;

/**
 * SetTagString.
 * @param gateId
 * @param mode
 * @param timeStamp
 * @param value
 */ 
 public SetTagStringQuery(int gateId, int mode, long timeStamp,
   String value) {
  
  	this.gateId = gateId;
  	this.mode = mode;
  	this.timeStamp = timeStamp;
  	this.value = value;
  	
 } 

 void write(DataOutputStream out) throws IOException {
  out.writeInt(gateId);
  out.writeInt(mode);
  out.writeLong(timeStamp);
  out.writeUTF(value);
 }

 int getParamSize() {
  // 16 is 4 for the gate id, 4 for the mode and 8 for the timestamp long; the string's encoded
  // size comes from utfLengthOf.
  return(16+ZToolkit.utfLengthOf(value)); 
 }
 
 int getMaxAnswerSize() { return(0); }
 int getWizMsg() { return(8); }
 
 void readAnswer(int RC,DataInputStream inStream)
  throws IOException {
  
  setRCandNotify(RC);
 }
}

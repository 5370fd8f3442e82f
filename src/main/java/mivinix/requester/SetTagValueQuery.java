/*
 * Sends a numeric value for one gate as gate id, mode, timestamp and a double, a fixed-size block,
 * so getParamSize is constant; only a return code comes back.
 */
package mivinix.requester;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Set a tag value to the server database
 */
public class SetTagValueQuery extends Query {
 public static final int WRITE_NOW = 1;
 public static final int NO_WRITE = 2;
 public static final int FORCE_WRITE = 3;

 private int gateId;
 private int mode;
 private double value;
 private long timeStamp;

/**
 * SetTagValue.
 * @param gateId
 * @param mode
 * @param value
 * @param timeStamp
 */ 
 public SetTagValueQuery(int gateId,int mode,double value,long timeStamp) {
  this.gateId = gateId;
  this.mode = mode;
  this.timeStamp = timeStamp;
  this.value = value;} 

 void write(DataOutputStream out) throws IOException {
  out.writeInt(gateId);
  out.writeInt(mode);
  out.writeLong(timeStamp);
  out.writeDouble(value);}

 /**
  * 4+4+8+8 matches writeInt, writeInt, writeLong, writeDouble in write; changing the written
  * fields means changing this sum too.
  */
 int getParamSize() { return(4+4+8+8); }
 int getMaxAnswerSize() { return(16); }
 int getWizMsg() { return(7); }
 
 void readAnswer(int RC,DataInputStream inStream) throws IOException {
  setRCandNotify(RC);}
}

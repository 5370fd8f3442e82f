package mivinix.requester;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import mivinix.util.ZToolkit;

/**
 * Stamp (aknowledge or end an alarm)
 */
public class StampAlarmQuery extends Query {

 public static final int ACK_ALERT = 0x02;
 public static final int END_ALERT = 0x04;
 /** A single alarm. Set the alarm to state 0, be it currently at state 1 */
 public static final int STATUS_0 =  0x80;
 /** A single alarm. Set the alarm to state 1, be it currently at state 0 */
 public static final int STATUS_1 = 0x100;
 
 protected int            nAlarms;
 protected int[]          alertIds;
 protected long           stampTime;
 protected int            stat;
 protected String userName;

/**
 * Stamp (aknowledge or end) a single alarm.
 * @param alertId
 * @param stampTime
 * @param stat
 * @param userName
 */ 
 public StampAlarmQuery(int alertId, long stampTime, int stat,
  String userName) { 
  
  // A single alert id is stored as a one-element array so write handles both constructors the same
  // way.
  nAlarms = 1;
  alertIds = new int[1];
  alertIds[0] = alertId;
  this.stampTime = stampTime;
  this.stat = stat; 
  this.userName = userName;  
 }
 
/**
 * Stamp (aknowledge or end) a list of alarms.
 * @param alertIds An array of alarms id to stamp
 * @param stampTime
 * @param stat
 * @param userName
 */ 
 public StampAlarmQuery(int[] alertIds,long stampTime,int stat, 
  String userName) { 
   
  nAlarms  = alertIds.length;
  // The caller's array is kept, not copied; nAlarms is fixed here, so later changes to the array
  // length are not reflected.
  this.alertIds = alertIds; 
  this.stampTime = stampTime;
  this.stat = stat;
  this.userName = userName;
 }

 void write(DataOutputStream out) throws IOException {
  out.writeInt(nAlarms);
  for (int i=0;i<nAlarms;i++) out.writeInt(alertIds[i]);
  out.writeInt(stat);
  out.writeLong(stampTime);
  out.writeUTF(userName);  
 }

 /**
  * 16 covers the count, stat and time stamp (4+4+8); each alert id adds 4; the user name adds its
  * UTF bytes.
  */
 int getParamSize() { return(16+4*nAlarms+ZToolkit.utfLengthOf(userName)); }
 int getMaxAnswerSize() { return(16); }
 int getWizMsg() { return(40); }
 
 void readAnswer(int RC,DataInputStream inStream) 
  throws IOException {
  
  setRCandNotify(RC);
 }
 
 /**
  * RC 48 and RC 375 map to their own exceptions; everything else goes to the base handler.
  */
 void handleError(int RC) throws RequesterException {
  if (RC==48) 
   throw new AlarmDeletedException(this,RC);
  else if (RC==375)
   throw new AlarmUserAuthorizationRightsException(this,RC);
  else super.handleError(RC);
 }
}

/*
 * Holds the bounds of an alarm-history query: start, end and acknowledge time windows, severity
 * and zone ranges, a class mask, status values, a family prefix range, a path and five user-field
 * bound pairs. write sends them to a DataOutputStream in a fixed order, and getSize estimates the
 * length of that output. By default the times are zero, severity and zone span 0 to 50000, and all
 * strings are empty.
 */
package mivinix.datatypes;

import java.io.DataOutputStream;
import java.io.IOException;

import mivinix.util.ZToolkit;

/**
 * This class is used to pass to the server filtering information for alarm history.
 */
public class AlarmHisFilter {
	/*
	 Filtering information.
	 */
	public long startTimeFrom=0;
	
	public long startTimeTo=0;
	
	public long endTimeFrom=0;
	
	public long endTimeTo=0;
	
	public long ackTimeFrom=0;
	
	public long ackTimeTo=0;
	
	public int minSeverity=0;
	
	public int maxSeverity=50000;
	
	public int minZone=0;	
	
	public int maxZone=50000;
	
	/**
	 * -1 has all 32 bits set.
	 */
	public int classMask=-1;
	
	public String familyPrefixFrom="";
	
	public String familyPrefixTo="";
	
	public String path="";
	
	public int iStatus0=0;
	
	public int iStatus1=0;
	
	public String userFieldFrom[]=new String[5];	// 5 constant user fields
	
	public String userFieldTo[]=new String[5];		// 5 constant user fields
	
	/*
	 Constructor
	 */
	public AlarmHisFilter () {
		// Empty strings are needed because writeUTF throws NullPointerException on a null string.
		for (int idx=0;idx<5;idx++) {
			userFieldFrom[idx]="";
			userFieldTo[idx]="";
		}
	}
	
	/*
	 Return the estimated size in bytes
	 */
	public int getSize() {
		int retn=0;
		for (int idx=0;idx<5;idx++) {
			int s1=ZToolkit.utfLengthOf(userFieldFrom[idx]);
			int s2=ZToolkit.utfLengthOf(userFieldTo[idx]);
			retn+=(s1+s2);
		}
		
		int strSize = ZToolkit.utfLengthOf(familyPrefixFrom)+
				ZToolkit.utfLengthOf(familyPrefixTo)+
				ZToolkit.utfLengthOf(path);
		
		// Six longs take 48 bytes and seven ints take 28, so the fixed part is 76 bytes. The
		// string lengths come from utfLengthOf for all thirteen strings.
		return 8*6+4*7+strSize+retn;
	}
	
	/**
	 * Write out the filter to stream
	 */
	
	public void write (DataOutputStream dataout) throws IOException {
		// The server must read the fields in this order. path comes last, after the user fields,
		// even though getSize counts it with the prefixes.
		dataout.writeLong(startTimeFrom);
		dataout.writeLong(startTimeTo);
		dataout.writeLong(endTimeFrom);
		dataout.writeLong(endTimeTo);
		dataout.writeLong(ackTimeFrom);
		dataout.writeLong(ackTimeTo);
		dataout.writeInt(minSeverity);
		dataout.writeInt(maxSeverity);
		dataout.writeInt(minZone);
		dataout.writeInt(maxZone);
		dataout.writeInt(classMask);
		dataout.writeInt(iStatus0);
		dataout.writeInt(iStatus1);
		dataout.writeUTF(familyPrefixFrom);
		dataout.writeUTF(familyPrefixTo);
		// The from and to values are interleaved as from0, to0, from1 and so on.
		for (int idx=0;idx<5;idx++) {
			dataout.writeUTF(userFieldFrom[idx]);
			dataout.writeUTF(userFieldTo[idx]);
		}
		dataout.writeUTF(path);
	}	
	
	public String toString() {
		StringBuffer sb=new StringBuffer();
		sb.append(this.getClass().getName()).append(":");
		sb.append(" mns=").append(minSeverity);
		sb.append(" mxs=").append(maxSeverity);
		return sb.toString();
	}
	
	public int hashCode() {
		// Times, classMask, status and user fields are ignored, and int overflow wraps.
		int retval=0;
		retval+=minSeverity;
		retval+=maxSeverity;
		retval+=minZone;
		retval+=maxZone;
		retval+=familyPrefixFrom.hashCode();
		retval+=familyPrefixTo.hashCode();
		retval+=path.hashCode();
		return retval;
	}
}

package mivinix.datatypes;

/**  
 * Represents a single item in the datadictionary.
 */
public class Gate {
	/**
	 * Format type codes, passed as ft and returned by getFormatType.
	 */
	public static final int UNSIGNED16=0;
	public static final int SIGNED16=1;
	public static final int BCD=2;
	public static final int FLOAT=3;
	public static final int SIGNED32=4;
	public static final int UNSIGNED32=5;
	public static final int DIGITAL=6;
	public static final int STRING=7;
	
	/**
	 * Source type codes, which share values with the format codes, so the two kinds must not be
	 * mixed.
	 */
	public static final int DUMMY=1;
	public static final int PLC=2;
	public static final int COMPOUND=3;
	
	private int id;
	private int sourceType;
	private int formatType;
	private double lowLimit;
	private double highLimit;
	private int strMaxLen;
	private String name;
	private String desc;
	
	/**
	 * Constructor.
	 * @param id The ID number.
	 * @param st Source type of the item.
	 * @param ft Format type.
	 * @param low Low limit (applicable only to numeric items).
	 * @param high High limit.
	 * @param slen Maximum string length.
	 * @param name The name.
	 * @param desc Description string.
	 */ 

	
	
	public Gate(int id,int st,int ft,double low,double high,int slen,String name,String desc) {
		this.id=id;
		sourceType=st;
		formatType=ft;
		lowLimit=low;
		highLimit=high;
		strMaxLen=slen;
		this.desc=desc;
		this.name=name;
	}
	
	public Gate () {
	}
	
	/**
	 * @return Gate ID number.
	 */
	public int getId() {
		return id;
	}
	
	/**
	 * @return Gate name.
	 */
	public String getName() {
		return name;
	}
	
	/**
	 * @return Gate description.
	 */
	public String getDescription() {
		return desc;
	}
	
	/**
	 * @return Source type of the item.
	 */
	public int getSourceType() {
		return sourceType;
	}		
	
	/**
	 * @return formatType
	 */
	public int getFormatType() {
		return formatType;
	}		
	
	/**
	 * @return Maximum length for a string.
	 */
	public int getStrMaxLength() {
		return strMaxLen;
	}		
	
	/**
	 * @return Is item numeric or string
	 */
	
	public boolean isNumeric ( ) {
		// Every format except STRING counts as numeric, DIGITAL included.
		return formatType!=STRING;
	}
	
	/**
	 * @return Is item has floating point.
	 */
	
	public boolean isFloat () {
		return formatType==FLOAT;
	}
	
	/**
	 * Both limits are inclusive. For STRING items the limits may carry no meaning.
	 */
	public boolean isWithinLimits(double value) {
		return value>=lowLimit && value<=highLimit;
	}
	
	/**
	 * check if item unsigned type 
	 * @return true if unsigned
	 */
	
	public boolean isUnsigned () {
		return formatType==Gate.UNSIGNED32 ||
		 formatType==Gate.UNSIGNED16 ||
		 formatType==Gate.BCD;
	}
	
	/**
	 * @return Minimum value for the gate.
	 */
	
	public double getLowLimit() {
		return lowLimit;
	}
	
	/**
	 * @return Maximum value for the gate.
	 */
	
	public double getHighLimit() {
		return highLimit;
	}
	 
	/**
	 * Convert SCB value to Gate value.
	 * @param pcfmt Gate format type.
	 * @param lowlim Gate low range.
	 * @param highlim Gate high range.
	 * @param scbLow SCB low range.
	 * @param scbHigh SCB high range.
	 * @param scbValue Value to convert.
	 * @return The SCB value as Gate value.
	 */
	
	
	public double toGateValue(int pcfmt,double lowlim,double highlim,int scbLow,int scbHigh,int scbValue) {
		// Linear scale of gate range over SCB range. A zero SCB span gives an infinite or NaN
		// ratio. Example: gate 0..100 over SCB 0..1000 gives a ratio of 0.1, so SCB 500 maps to
		// 50.
		double ratio=((highlim-lowlim)/(scbHigh-scbLow));
		Double gv;
		// The low limit is added, the inverse of toScbValue.
		if (lowlim>=0)
			gv=new Double(((scbValue-scbLow)*ratio)+lowlim);
		else
			gv=new Double(((scbValue-scbLow)*ratio)+lowlim);
		
		double retn=gv.doubleValue();
		// The result is truncated toward zero to the precision of the target format, then widened
		// back to double.
		switch (pcfmt) {
		case UNSIGNED32:
			retn=gv.longValue();
			break;
		case UNSIGNED16:
		case SIGNED16:
		case SIGNED32:
		case BCD:
			retn=gv.intValue();
            break;
        case FLOAT:
        	retn=gv.floatValue();
        	break;
        default:
            retn=gv.doubleValue();
        	break;
        }
        return retn;
    }
    /**
     * Convert SCB value to Gate value.
     * @param pcfmt Gate format type.
     * @param scbLow SCB low range.
     * @param scbHigh SCB high range.
     * @param scbValue Value to convert.
     * @return The SCB value as Gate value.
     */
    
    public double toGateValue (int pcfmt, int scbLow, int scbHigh, int scbValue) {
        return toGateValue(pcfmt,lowLimit,highLimit,scbLow,scbHigh,scbValue);
    }
    
    /**
     * Convert Gate value to SCB value.
     * @param scbLow SCB low range value.
     * @param scbHigh SCB high range value.
     * @param lowlim Gate low range value.
     * @param highlim Gate high range value.
     * @param gateValue Value to convert.
     * @return The Gate value as SCB value.
     */
    
    public int toScbValue (int scbLow,int scbHigh,double lowlim,double highlim,double gateValue) {
        double ratio=((highlim-lowlim)/(scbHigh-scbLow));
        // The cast truncates toward zero. Example: gate 0..100 over SCB 0..1000 maps 49.99 to 499.
        int retn=(int)((gateValue-lowlim)/ratio)+scbLow;
        return retn;
    }
    
    /**
     * Convert Gate value to SCB value.
     * @param scbLow SCB low range value.
     * @param scbHigh SCB high range value.
     * @param gateValue Value to convert.
     * @return The Gate value as SCB value.
     */
    
    public int toScbValue (int scbLow,int scbHigh,double gateValue) {
        return toScbValue(scbLow,scbHigh,lowLimit,highLimit,gateValue);
    }
    
    /**
     * @return A string representation of this object.
     */
    
    public String toString () {
        StringBuffer retn=new StringBuffer();
        retn.append("Name=").append(name);
        retn.append(" Id=").append(id);
        retn.append(" Desc=").append(desc);
        retn.append(" srcType=").append(sourceType);
        retn.append("format=").append(formatType);
        retn.append(" lowLimit=").append(lowLimit);
        retn.append(" highLimit=").append(highLimit);
        retn.append(" stringLen=").append(strMaxLen);
        return retn.toString();
    }    
}

package mivinix.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * ZFormatString a class of helper functions for number/string convertion.
 * The class provides decimal, exponential and hex string formatting of double values.
 */

public class ZFormatString
{
	// maximum number of digits for exponent
	private static final int EXP_SIZE = 3;
	

	/**
	 * The digits of a finite value without an exponent, rounded to 15 fraction digits as
	 * doubleToString writes a value below one; NaN and the infinities go to doubleToString.
	 */
	private static String plainString(double f)
	{
		if (Double.isNaN(f) || Double.isInfinite(f))
			return doubleToString(f);
		return new BigDecimal(Double.toString(f)).setScale(15, RoundingMode.HALF_UP).toPlainString();
	}

 /**
  * double to string implementation, writing out the digits of the value one by one.
  *
  */

	public static String doubleToString(double f)
	{
		// NaN and the infinities are handled first because the digit loop below needs a finite
		// number.
		if (Double.isNaN(f))
			return "NaN";

		if (f == Double.NEGATIVE_INFINITY)
			return "-Inf";

		if (f == Double.POSITIVE_INFINITY)
			return "Inf";

		boolean neg = (f < 0); 

		// The sign is stripped so the digit loop works on a non-negative value; it is added back
		// at the end.
		if (neg)
			f = - f;

		String s = Double.toString(f);
		int expIdx = s.indexOf('E');
		int exp = 0;
		String rawFraction, rawExponent;

		if (expIdx == -1)
		{
			rawFraction = s;
			rawExponent = "";
		} 
		else
		{
			rawFraction = s.substring(0, expIdx);
			rawExponent = s.substring(expIdx + 1);
			// Double.toString writes exponents as "E"; a leading "+" on the exponent is skipped.
			if (rawExponent.startsWith("+"))
				exp = Integer.parseInt(rawExponent.substring(1));
			else
				exp = Integer.parseInt(rawExponent);
		}

		int dotIdx = rawFraction.indexOf('.');
		String whole;

		if (dotIdx == -1)
		{
			whole = rawFraction;
		} 
		else
		{
			whole = rawFraction.substring(0, dotIdx);
		}

		long wholeAsLong;

		if (whole.length() == 0)
		{
			wholeAsLong = 0;
		} 
		else
		{
			// The whole part is parsed as an int, so whole digits above Integer.MAX_VALUE throw
			// NumberFormatException.
			wholeAsLong = Integer.parseInt(whole);
		}

		StringBuffer r = new StringBuffer(whole + ".");

		double tmp;

		double e = Math.pow(10, exp);

		tmp = f - ( wholeAsLong * e );

		// double precision has only 16 digits
		String fraczeroes = "0123456789";
		// About 16 significant digits in all, so the fraction gets 16 minus the whole-part digits;
		// "3.5" gives 15 fraction digits.
		long power = 16 - whole.length();

		for (int i = 0; i < power; i++)
		{
			e = e / 10;

			int nextDigit = (int)(tmp / e);

			// The digit is clamped to 0..9 because floating error can make tmp / e slightly out of
			// range.
			if (nextDigit < 0)
				nextDigit = 0;

			if (nextDigit > 9)
				nextDigit = 9;

			r.append(fraczeroes.charAt(nextDigit));
			tmp = tmp - (nextDigit * e);
		}

		// A remainder of half a digit or more rounds the last digit up, carrying through any 9s to
		// the left.
		if ((int)((tmp / e)+0.5) == 1)
		{
			boolean pushPoint = true;

			for (int i = r.length() - 1; i >= 0; i--)
			{
				int pos = fraczeroes.indexOf(r.charAt(i));

				if (pos != -1)
				{
					pos++;

					if (pos == 10)
					{
						r.setCharAt(i, '0');
					} 
					else
					{
						r.setCharAt(i, fraczeroes.charAt(pos));
						pushPoint = false;

						break;
					}
				}
			}

			// A carry past every digit, for example 9.999..., adds the literal marker rather than
			// a leading 1.
			if (pushPoint)
				r.append("ROUNDMORE");  // need to insert a 1 before point
		}

		int endPos = r.length();

		// Trailing zeros are trimmed, then a bare dot; "2.000" becomes "2".
		while (r.charAt(endPos - 1) == '0')
		{
			r.setLength(--endPos);
		}

		if (r.charAt(endPos - 1) == '.')
			r.setLength(--endPos);

		return ((neg) ? "-" : "") + r + ((rawExponent.length() != 0) ? ("e" + rawExponent) : (""));
	}


 /**
  * Pad the string boolean true value insure padding to the left or to the
  * right to be the value specified by "size", using "padchar".
  * @param source String, the source string to be padded.
  * @param size int, the length of the padded string.
  * @param leftPad boolean, left or right alignment.
  * @param padchar char, character for padding.
  */
	
	public static String padString(String source, int size, boolean leftPad, char padchar)
	{
		String tmp = source;
		
		// no padding is required
		if (size <= source.length())
			return tmp;
			
		int diff = size - source.length();
		
		if (leftPad == true)
		{
			for (int i=0; i<diff; i++)
				tmp = padchar + tmp;
		}
		else
		{
			for (int i=0; i<diff; i++)
				tmp = tmp + padchar;
		}
		return tmp;
	}

 /**
  * Chop a string to the value specified by "size", the chopped part will be the
  * first/end characters depanding on "lastNum".
  * @param source String, the source string to be chopped.
  * @param size int, the length of the chopped string.
  * @param lastNum boolean, if true - the last characters are kept, if false - the first
  * characters are kept.
  * @param extracter char, character for padding a string shorter than "size".
  */
	
	private static String chopString(String source, int size, boolean lastNum, char extracter)
	{
		String tmp = source;
		int strlen = source.length();

		// string requires chopping
		if (size < strlen)
		{
			int diff = strlen - size;
			
			if (lastNum == true)
				tmp = tmp.substring(diff);
			else
				tmp = tmp.substring(0, size);
		}
		else
		{
			int diff = size - strlen;
			if (lastNum == true)
			{
				for (int i=0; i<diff; i++)
					tmp = extracter + tmp;
			}
			else
			{
				for (int i=0; i<diff; i++)
					tmp = tmp + extracter;
			}
		}
		return tmp;
	}
	
 /**
  *  
  * generate a new rounded double
  *
  */
	
	private static double toRoundedDouble(double value, int decimals)
	{
		double round = 0.0;
		
		// if the number is positive - increase the value for round
		if (value > 0.0)
			round = .5 / (Math.pow(10, decimals));
		else
		// if the number is negative - decrease the value for round
		if (value < 0.0)
			round = -.5 / (Math.pow(10, decimals));
		return Math.abs(value + round);
	}
/**
 * Transform input double to Hex format.
 * @param value double, the source value.
 * @param decimals int, the length of the chopped hex.
 * @param padChar char, character for padding - '!' indicates no adding of chars. 
 */

	public static String toHex(double value, int decimals, char padChar)
	{
		// extract the full hex value
		long tagDate = (new Double(Math.floor(value))).longValue();
		// Math.floor makes negatives go one lower; -1.5 gives -2, which prints as "-0x2".
		String strHex = Long.toString(tagDate, 16);
		
		// if the number is negative - remove it - it will be used later
		if (value < 0.0)
			strHex = strHex.substring(1);
	
		if (strHex.length() > decimals)
		{
			// Only the lowest decimals hex digits are kept; "1f4" with decimals 2 gives "f4".
			strHex = strHex.substring(strHex.length() - decimals);
		}
		else
		{
			if (padChar == '0')
				strHex = padString(strHex, decimals, true, padChar); 
		}
			
		if (value < 0.0)
			strHex = "-0x" + strHex;
		else
			strHex = "0x" + strHex;

		// The second pad counts "0x" in the width, so with padChar '0' the result can be padded
		// twice.
		if ( (padChar != '!') && (padChar != ' ') )
			strHex = padString(strHex, decimals, true, padChar);
		
		return strHex;
	}

/**
 * Transform input double to Decimal format.
 * @param value double, the source value.
 * @param decimals int, the number of digits before the dot.
 * @param decPoint int, the number of digits after the dot.
 * @param padChar char, character for padding. 
 * @param sign boolean, + sign for positive value or not.
 */

	public static String toDecimal(double value, int decimals, int decPoint, char padChar, boolean sign)
	{
		String HEX = "xx";		

		// generate an new rounded double
		double round = toRoundedDouble(value, decPoint);

		// create a long value from the double value
		// for example 123.456 -> 123
		long tagDate = (new Double(round)).longValue();

		// for example 123.456 -> 123
		String strdecDot = String.valueOf(tagDate);
			
		if (strdecDot.length() > decimals)
		{
			// for example 1234 -> 234
			strdecDot = strdecDot.substring(strdecDot.length() - decimals);

		}

		if ((sign == true) || (value < 0.0))
		{
			if (padChar == '0')
			{
				strdecDot = padString(strdecDot, decimals, true, padChar);
				strdecDot = (char)((value < 0.0) ? '-' : '+') + strdecDot;
			}
			else
				strdecDot = (char)((value < 0.0) ? '-' : '+') + strdecDot;

		}
		else
		{
			if (padChar == '0')
				strdecDot = padString(strdecDot, decimals, true, padChar);
		}

		// there's a dot
		if (decPoint > 0)
		{
			// 0.45566334
			String decDot = plainString(round - tagDate);

			// Anything shorter than "0.x" falls back to "0.0", so the substring below always has a
			// dot at index 1.
			if (decDot.length() < 2)
				decDot = "0.0";
				 
			// pad with zeros up to the requested number of digits after the dot
			decDot = padString(decDot, decPoint+2, false, '0');
				
			// exstract the decimal dot string
			decDot = decDot.substring(1, decPoint+2);
			
			// 443.132
			strdecDot += decDot;
		}
			
		return strdecDot;
	}

/**
 * Transform input double to exponent format.
 * @param value double, the source value.
 * @param decimals int, the number of digits after the dot.
 * @param sign boolean, + sign for positive value or not
 */

	public static String toExponent(double value, int decimals, boolean sign)
	{
		String HEX = "xx";		
		int exp = 0;
		boolean neg = false;

		if (Double.isInfinite(value))
			return doubleToString(value);
			
		// number is bigger or smaller then 1
		if ((value > 1.0) || (value < -1.0))
		{
			// value > 1 - the exponent will be e+
			neg = false;
			
			// make the number between 1..9
			while ((value >= 1.0) ||  (value <= -1.0))
			{
				// to insure getting value between 1..-1 including values like 9.999
				if ((value >= 10.0) || (value <= -10.0))
					exp++;
				value = value / 10.0;
			}	
			// bring back the multiply of 10
			value = value * 10.0;
		}
		// number is smaller then 1 - exponent will be neg
		else
		if ((value < 1.0) && (value > 0.0))
		{
			// value < 1 - the exponent will be e-
			neg = true;
			
			// make the number between 1..9
			while (value < 1.0)
			{
				// exp counts each multiply by 10; 0.05 takes two steps to give 5.0 and e-002.
				exp++;
				if (value < 1.0)
					value = value * 10.0;
			} 
		}
		else
		if ((value < 0) && (value > -1.0))
		{
			// value < 1 - the exponent will be e-
			neg = true;
			
			// make the number between 1..9
			while (value > -1.0)
			{
				exp++;
				if (value > -1.0)
					value = value * 10.0;
			} 
		}
		
		// generate an new rounded double
		double round = toRoundedDouble(value, decimals);
		if (round >= 10.0)
		{
			value = value / 10.0;
			exp += (neg == true) ? -1 : 1;
			round = toRoundedDouble(value, decimals);
		}
	
		// create an int value from the double value
		// for example 123.456 -> 123
		int tagDate = (int)round;
		
		// for example 123.456 -> 123
		String decDot = String.valueOf(tagDate);
	
		// there's a dot
		decDot += (decimals != 0) ? "." : "";

		// value here is the scaled mantissa; zero is treated as positive and printed with e+000.
		if ((sign == true) || (value < 0.0))
			decDot = (char)((value < 0.0) ? '-' : '+') + decDot;
			
		String decValue;
		if (decimals > 0)
		{
			// 0.45566334
			decValue = plainString(round - tagDate);
				
			if (decValue.length() < 2)
				decValue = "0.0";
		}
		else
			decValue = "0.0";
			
		if ((decimals+2) > decValue.length())
			decValue = padString(decValue, decimals+4, false, '0');					
									
		// exstract the decimal dot string
		decValue = decValue.substring(2, 2+decimals);
			
		String strexp = (neg == true) ? "e-" : "e+";
			
		// the exponent size
		strexp += chopString(String.valueOf(exp), EXP_SIZE, true, '0');

		// decimal value + exponent
		decDot += decValue + strexp;
					
		return decDot;
	}
}

/*
 * Rounds a double to a given number of decimal places via BigDecimal, ties away from zero: 2.345
 * at 2 places gives 2.35.
 */
package utility;

import java.math.BigDecimal;

public class DeciCalc {
	public static double RouoffDbl(double the_target, int decm_place){
		BigDecimal bg_dec=BigDecimal.valueOf(the_target);
    	BigDecimal bg_trnVal = bg_dec.setScale(decm_place, BigDecimal.ROUND_HALF_UP);
    	return(bg_trnVal.doubleValue());
	}
}

/*
 * Solves Kepler's equation E − e·sin E = M for the eccentric anomaly E in radians by a grid search
 * over 0 to 360 degrees. It first scans 10-degree intervals for a sign change of CalcEquation,
 * then scans that interval in 1-degree steps and returns the lower end of the 1-degree bracket, so
 * the result is exact only to one degree. Both solvers return -0.1 when no bracket is found. The
 * eccentricity is shared static state and must be set with SetEccentricity before solving.
 * solveEquation also keeps a resumable search position in arg_idx.
 */
package dorlator;

public class SolvKeplerEqu
{
	/**
	 * Search position as {coarse 10-degree index, fine 1-degree offset}. solveEquation starts
	 * there and writes it back, so successive calls need non-decreasing motion_tm; Initialize or
	 * SetStrEndPt(0,0) restarts from 0 degrees.
	 */
	private static int[] arg_idx;
	
		//ここでも離心率が必要
	private static double ecc_val;

	static
	{
		arg_idx = new int[2];
		
		arg_idx[0]=0; arg_idx[1]=0;
		ecc_val=0.;
	}
	
	
		//	離心率のセット
	public static void SetEccentricity(double the_ecc)
	{
		ecc_val = the_ecc;
	}

		//	検索開始終了位置のセット
	public static void SetStrEndPt(int start_p, int end_p)
	{
		arg_idx[0]=start_p; arg_idx[1]=end_p;
	}
	
	public static void Initialize()
	{
		arg_idx[0]=0; arg_idx[1]=0;
		ecc_val=0.;
	}
	
	public static double solveEquation( double motion_tm)
	{
		double ArgA, ArgB, equ_val;
		final double dummy_ret_val = -0.1;
		
		// Start angle in degrees is 10·arg_idx[0] + arg_idx[1], converted to radians.
		ArgA = Math.PI*(10*arg_idx[0] + arg_idx[1])/180.;
		for( int index1 = arg_idx[0] + 1; index1 <=36; index1++)
		{
			ArgB = Math.PI*(10*index1)/180.;
			equ_val =  CalcArgDiff10( ArgA, ArgB, index1, motion_tm);
			// 10.0 is a marker for "sign change inside this interval". It lies above 2π, so it
			// cannot be mistaken for an angle CalcArgDiff10 returns.
			if(equ_val== 10.)
			{
				double ArgA_1 = Math.PI*(10*(index1-1) + arg_idx[1])/180.;
				for( int indx2 =arg_idx[1] + 1; indx2 <=10; indx2++)
				{
					ArgB = Math.PI*(10*(index1-1)+indx2)/180.;
					equ_val = CalcArgDiff1( ArgA_1, ArgB, indx2, motion_tm);
					if( equ_val>=0 )
					{
						arg_idx[0] = index1 - 1;	
						return equ_val;
					}
					ArgA_1 = ArgB;
				}
			}
			else if(equ_val>=0)		return equ_val;

			ArgA = ArgB;
			// The fine offset applies only to the first interval scanned; later intervals start on
			// a 10-degree boundary.
			arg_idx[1]=0;
		}
		
		
		return dummy_ret_val;
	}
	
		//  Equation の計算
	public static double CalcEquation( double ecc_Anom, double mm_time)
	{
		// With e < 1 this is increasing in E. It is −M at 0 and 2π − M at 2π, so a bracket exists
		// only for 0 ≤ M ≤ 2π.
		return ecc_Anom - ecc_val * Math.sin(ecc_Anom) - mm_time;
	}
	
		//  CalcArgDiff10
	private static double CalcArgDiff10(double ArgA, double ArgB, int index1, double motion_tm)
	{
		final double dummy_ret_val = -0.1;
		double equ_val=dummy_ret_val, diff_equa0, diff_equa1;

		diff_equa0 = CalcEquation( ArgA, motion_tm);
		diff_equa1 = CalcEquation( ArgB, motion_tm);
		if( diff_equa0==0)
		{
			arg_idx[0] = index1-1;
			equ_val = ArgA;
		}
		else if( diff_equa1==0 )
		{
			arg_idx[0] = index1;
			arg_idx[1] = 0;
			equ_val = ArgB;
		}
		else if( diff_equa0*diff_equa1 < 0.)
		{
			// Returns the marker only. arg_idx is left for solveEquation to update once the fine
			// scan succeeds.
			equ_val = 10.;
		}
					
		return equ_val;
	}
		
		//  CalcArgDiff1
	private static double CalcArgDiff1(double ArgA, double ArgB, int indx2, double motion_tm)
	{
		final double dummy_ret_val = -0.1;
		double equ_val=dummy_ret_val, diff_equa0, diff_equa1;
		
		diff_equa0 = CalcEquation( ArgA,motion_tm);
		diff_equa1 = CalcEquation( ArgB,motion_tm);
		if(diff_equa0==0)
		{
			arg_idx[1] = indx2 -1;
			equ_val=ArgA;
		}
		else if(diff_equa1==0)
		{
			arg_idx[1] = indx2;
			equ_val=ArgB;
		}
		else if(diff_equa0*diff_equa1<0 )
		{
			arg_idx[1] = indx2-1;
			equ_val =ArgA;
		}

		return equ_val;
	}
	
	/**
	 * Stateless variant that always scans from 0. Example with e = 0 and M = 0.5: the coarse scan
	 * brackets 20 to 30 degrees (f = −0.151, then +0.024). The fine scan finds f(28°) = −0.011 and
	 * f(29°) = +0.006, so it returns 28° = 0.4887 rad.
	 */
	public static double solveEquation2( double motion_tm)
	{
		double ArgA, ArgB, equ_val,  diff_equa0, diff_equa1;
		final double dummy_ret_val = -0.1;
		
		ArgA=0.;
		equ_val=dummy_ret_val;
		for( int index1 =1; index1 <=36; index1++)
		{
			ArgB = Math.PI*(10*index1)/180.;
			
			diff_equa0 = CalcEquation( ArgA, motion_tm);
			diff_equa1 = CalcEquation( ArgB, motion_tm);
			if(diff_equa0==0) return ArgA;
			else if(diff_equa1==0) return ArgB;
			
			if( diff_equa0*diff_equa1 <0 )
			{
				double ArgA_1 = Math.PI*(10*(index1-1))/180.;
				
					//  Bの候補上限で10度に！
				for( int indx2 =1; indx2 <=10; indx2++)
				{
					ArgB = Math.PI*(10*(index1-1)+indx2)/180.;
					
					diff_equa0 = CalcEquation( ArgA_1, motion_tm);
					diff_equa1 = CalcEquation( ArgB, motion_tm);
					if(diff_equa0==0) return ArgA_1;
					else if(diff_equa1==0) return ArgB;
					
					if( diff_equa0*diff_equa1 <0 )		return ArgA_1;
					
					ArgA_1 = ArgB;
				}
			}
			ArgA = ArgB;
		}
		
		return equ_val;
	}

}

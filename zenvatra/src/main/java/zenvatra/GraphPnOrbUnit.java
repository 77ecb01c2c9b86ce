/*
 * Holds one planet's orbital elements and turns them into screen drawings: a closed orbit polyline
 * plus a filled dot for the planet. SetValues fills the elements, or Initialize/Clear reset them.
 * CalcOrbOnScr samples the ellipse into x_carry/y_carry, and DrawOrbline renders that path. For
 * animation, a mean anomaly is taken either from the internal clock curr_time or from an absolute
 * time. It is passed to the static Kepler solver SolvKeplerEqu, and CalcMovePOnScrForEanom
 * projects the result into x_move/y_move for DrawMovePoint. The screen projection uses the same
 * rotation chain in both places.
 */
package zenvatra;

import dataio.PlanetData;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.geom.Point2D;

import dorlator.SolvKeplerEqu;

import utility.DeciCalc;
import utility.FileioUtility;
import utility.TransValue;

class GraphPnOrbUnit {

	/**
	 * Default number of sample points per orbit; Initialize sizes x_carry/y_carry and devnum from
	 * it.
	 */
	static int PLNAME_DIV =40;
	/**
	 * Static, so shared by every instance: the y value written for a zero-axis orbit in
	 * CalcOrbOnScr, which also returns it.
	 */
	static int NORBPL_POS=10;

	  /**
	   * Screen x of each orbit sample, filled by CalcOrbOnScr; index 0 is the periapsis (eccentric
	   * anomaly 0), where the planet dot is drawn.
	   */
	  int[] x_carry;
	 
	  int[] y_carry;
	 
	  /**
	   * Dual use: .x holds the orbital-plane coordinate and .y holds the screen pixel coordinate
	   * computed from it.
	   */
	  Point2D.Double x_move;
	  Point2D.Double y_move;

	 
  public static void set_Norbpl_pos(int new_value)
  {
    NORBPL_POS = new_value;
  }

  public static int get_Norbpl_pos()
  {
    return NORBPL_POS;
  }

  public GraphPnOrbUnit()
  {
    Initialize();
  }

  /**
   * Copies the colour, sample arrays and move points into new objects, so the copy can be
   * recomputed without touching the source. The clock curr_time and cur_mnum restart at 0 instead
   * of being copied.
   */
  public GraphPnOrbUnit(GraphPnOrbUnit the_source)
	{
	  planame = the_source.planame;
	  plmass = the_source.plmass;
		smjaxs = the_source.smjaxs;
		eccorb = the_source.eccorb;
    smnaxs = the_source.smnaxs;
		lgascNode = the_source.lgascNode;
		orbinc = the_source.orbinc;
		argper = the_source.argper;
		period = the_source.period;

		if(the_source.orbcolor != null){
		  int r = the_source.orbcolor.getRed();
      int g = the_source.orbcolor.getGreen();
      int b = the_source.orbcolor.getBlue();
      int alp = the_source.orbcolor.getAlpha();
		  
		  orbcolor = new Color(r,g,b,alp);
		}else{
			orbcolor = null;
		}

		devnum = the_source.devnum;
		if((the_source.x_carry != null) && (the_source.y_carry != null)){
			// Only devnum entries are copied, so the source arrays must hold at least devnum
			// elements.
			x_carry = new int[devnum];
			y_carry = new int[devnum];
			for(int index=0; index<devnum; index++){
				x_carry[index] = the_source.x_carry[index];
				y_carry[index] = the_source.y_carry[index];
			}
		}else{
			x_carry = null;
			y_carry = null;
		}

		plnSize = the_source.plnSize;

		if(the_source.x_move != null){
		  x_move = new Point2D.Double();
      x_move.x = the_source.x_move.x;
      x_move.y = the_source.x_move.y;

		}else{
			x_move = null;
		}
		if(the_source.y_move != null){
      y_move = new Point2D.Double();
      y_move.x = the_source.y_move.x;
      y_move.y = the_source.y_move.y;

		}else{
			y_move = null;
		}

		cur_mnum = 0;
		curr_time = 0.0;
		param_flag = the_source.param_flag;

	}

  /**
   * Restores default elements and reallocates PLNAME_DIV-sized arrays and fresh move points;
   * orbcolor stays null until a colour is set.
   */
  public void Initialize()
	{
	  planame = null;
	  plmass = 0.0;
		smjaxs = 0.0;
		eccorb = 0.0;
	  smnaxs = 0.0;
		lgascNode = 0.0;
		orbinc = 0.0;
		argper = 0.0;
		period = 0.0;
		orbcolor = null;

		x_carry = null;
		x_carry = new int[PLNAME_DIV];

		y_carry = null;
		y_carry = new int[PLNAME_DIV];
		plnSize = 2;
		devnum = PLNAME_DIV;
		x_move = new Point2D.Double();
		y_move = new Point2D.Double();
		cur_mnum = 0;

		curr_time = 0.0;

		param_flag = 0;
	}

  /**
   * Unlike Initialize, leaves the sample arrays and move points null and devnum unchanged, so
   * Initialize or SetValues must run before any Calc or Draw method.
   */
  public void Clear(){
  	  planame = null;
  	  plmass = 0.0;
  		smjaxs = 0.0;
  		eccorb = 0.0;
  	  smnaxs = 0.0;
  		lgascNode = 0.0;
  		orbinc = 0.0;
  		argper = 0.0;
  		period = 0.0;
  		orbcolor = null;

  		x_carry = null;
  		y_carry = null;
  		plnSize = 2; 
  		x_move = null;
  		y_move = null;

  		cur_mnum = 0;

  		curr_time = 0.0;

  		param_flag = 0;
  }

  /**
   * Angles stored in radians are converted back to degrees and rounded to 2 decimals, and the
   * minor axis to 4, before being joined into a multi-line text with FileioUtility.br_code
   * separators.
   */
  public String StrOutputConten() {
      String the_cont = null;
      String ecc_str;
      String incag_str;
      String omeg_str;

      double deg_lnode = TransValue.TransRadToDegArg(lgascNode);
      double deg_orbinc = TransValue.TransRadToDegArg(orbinc);
      double deg_argper = TransValue.TransRadToDegArg(argper);

      double deg_tlnd = DeciCalc.RouoffDbl(deg_lnode, 2);
      double deg_inc = DeciCalc.RouoffDbl(deg_orbinc, 2);
      double deg_omega = DeciCalc.RouoffDbl(deg_argper, 2);
      double de_smnaxs = DeciCalc.RouoffDbl(smnaxs, 4);

      String ret_code = FileioUtility.br_code;

      // Bit 0 is missing eccentricity, bit 1 missing inclination and bit 2 missing periapsis
      // argument; a set bit prints a no-data label instead of the stored 0.
      if( (param_flag & 1) == 1) {
        ecc_str = "離心率  データなし";
      }else {
        ecc_str = "離心率 " + eccorb;
      }
      if( (param_flag >> 1 & 1) == 1) {
        incag_str = "軌道傾斜角データなし  ";
      }else {
        incag_str = "軌道傾斜角 " + deg_inc + "(度) ";
      }
      if( (param_flag >> 2 & 1) == 1) {
        omeg_str = "近日(星)点引数 データなし  ";
      }else {
        omeg_str = "近日(星)点引数 " + deg_omega + "(度)";
      }

   		 the_cont = "惑星名  " + planame + ret_code
   		 + "惑星質量:" + plmass + "(Mj)" + ret_code
   		 + "軌道長半径 " + smjaxs + "(au)" + ret_code
   		 + "短半径" + de_smnaxs + "(au)" + ret_code
   		 + ecc_str + ret_code
   		 + "昇交点黄経 " + deg_tlnd + "(度)  "
   		 + incag_str + omeg_str + ret_code
   		 + "公転周期" + DeciCalc.RouoffDbl(period, 2) + "(日)";

   		 return the_cont;

  }

  public void SetValues(PlanetData pln_data, int the_option){

  	// Initialize zeroes param_flag, so the flags reflect only the sentinels seen in this call.
  	Initialize();
  	//プロパティ処理
    planame = new String(pln_data.getPlaname());
    plmass = pln_data.getPlmass();
  	smjaxs = pln_data.getSmjaxs();
  	eccorb = pln_data.getEccorb();
  	// -1.0 marks a missing eccentricity; it is replaced with 0 so the orbit is drawn as a circle,
  	// and bit 0 is set.
  	if(eccorb == -1.0){
  		param_flag ++;
  		eccorb = 0.0;
  	}

  	// Runs after the sentinel replacement, e.g. smjaxs 1.0 and eccorb 0.6 give 1.0·sqrt(1−0.36) =
  	// 0.8.
  	smnaxs = smjaxs * Math.sqrt(1 - Math.pow(eccorb,2));

  	double arg_orbinc;

  	lgascNode = TransValue.TransArgToRad(pln_data.getOmegang());

  	arg_orbinc = pln_data.getIncang();
  	// Inclination uses 1000.0 as its missing marker, unlike the -1.0 used for eccentricity and
  	// periapsis argument.
  	if(arg_orbinc == 1000.0){
  		param_flag +=2;
  		arg_orbinc = 0.0;
  	}
  	orbinc = TransValue.TransArgToRad(arg_orbinc);

  	double arg_argper;
  	arg_argper = pln_data.getPerang();
  	if(arg_argper == -1.0){
  		param_flag +=4;
  		arg_argper = 0.0;
  	}

  	argper = TransValue.TransArgToRad(arg_argper);
  	period = pln_data.getPeriod();

  	// Option 1 takes size and RGBA colour from the data record; any other value derives both from
  	// the mass.
  	if(the_option == 1){
  		plnSize = pln_data.getPlnSize();

  		int[] clr_info = new int[4];
  		pln_data.getColorInfo(clr_info);

      orbcolor = new Color(clr_info[0],clr_info[1],clr_info[2],clr_info[3]);
  	}else{
  	
  		setSzClrfromMass();
  	}
  }

  public void SetValues(String the_name,
			     double mj_axs, double eccent, double ang_omega,
			     double ang_inc, double ang_per, double the_mass,
                   double the_peri){

  	// This overload sets neither size nor colour, so orbcolor remains null and plnSize 2 until
  	// SetOrbColor or setSzClrfromMass is called.
  	Initialize();

  	//プロパティ処理
  	planame = new String(the_name);
  	plmass = the_mass;
  	smjaxs = mj_axs;
  	eccorb = eccent;

  	if(eccorb == -1.0){
  		param_flag ++;
  		eccorb = 0.0;
  	}
  	smnaxs = smjaxs * Math.sqrt(1 - Math.pow(eccorb,2));
  	lgascNode = TransValue.TransArgToRad(ang_omega);

  	if(ang_inc == 1000.0){
  		param_flag +=2;
  		ang_inc = 0.0;
  	}
  	orbinc = TransValue.TransArgToRad(ang_inc);

  	if(ang_per == -1.0){
  		param_flag +=4;
  		ang_per = 0.0;
  	}

  	argper = TransValue.TransArgToRad(ang_per);
  	period = the_peri;
  }

  public void SetOrbColor(int the_red, int the_green, int the_blue, int the_alpha)
  {
    orbcolor = new Color(the_red, the_green, the_blue, the_alpha);
  }

  /**
   * Bands are in Jupiter masses with inclusive upper bounds; e.g. plmass 0.02 is above 0.0094 and
   * at most 0.0315, giving green and size 3. Anything above 10 gets dark red and size 6.
   */
  public void setSzClrfromMass(){
  	if(plmass <= 0.0094){
  		//地球質量の3倍以下なら
  		orbcolor = new Color(128,255,255);
  		plnSize = 2;
  	}else if(plmass <= 0.0315){
  		//地球質量の10倍以下なら
  		orbcolor = new Color(0,255,0);
  		plnSize = 3;
  	}else if(plmass <= 0.06292){
  		//地球質量の20倍以下なら
  		orbcolor = new Color(0,0,255);
  		plnSize = 4;
  	}else if(plmass <= 0.4719){
  		//地球質量の150倍以下なら
  		orbcolor = new Color(255,255,0);
  		plnSize = 5;
  	}else if(plmass <= 10){
  		//木星質量の10倍以下なら
  		orbcolor = new Color(255,128,0);
  		plnSize = 5;
  	}else {
  		orbcolor = new Color(128,0,0);
  		plnSize = 6;
  	}

  }

  /**
   * Uses the same thresholds as setSzClrfromMass without touching the colour; the two must be
   * changed together.
   */
  public void setSizefromMass(){
  	if(plmass <= 0.0094){
  		//地球質量の3倍以下なら
  		plnSize = 2;
  	}else if(plmass <= 0.0315){
  		//地球質量の10倍以下なら
  		plnSize = 3;
  	}else if(plmass <= 0.06292){
  		//地球質量の20倍以下なら
  		plnSize = 4;
  	}else if(plmass <= 0.4719){
  		//地球質量の150倍以下なら
  		plnSize = 5;
  	}else if(plmass <= 10){
  		//木星質量の10倍以下なら
  		plnSize = 5;
  	}else {
  		plnSize = 6;
  	}
  }

  /**
   * Returns 1 after replacing the sample arrays with zero-filled ones of the new length. For a
   * count of zero or less it returns 0 and leaves the arrays unchanged, so devnum never drops
   * below 1. CalcOrbOnScr must run again before drawing.
   */
  public int	ChangeOrbDev(int orb_dvnum){
  	if(orb_dvnum > 0){
  		x_carry = null;
  		y_carry = null;
  		devnum = orb_dvnum;
  		x_carry = new int[devnum];
  		y_carry = new int[devnum];
  	}else{
  		return 0;
  	}
  	return 1;
  }

  /**
   * Samples the ellipse at devnum equal steps of eccentric anomaly and rotates each point into
   * ecliptic coordinates. It then projects the point onto the view plane given by v_rasc/v_dec,
   * scales by max_dis and converts it to pixels. Returns 0 for a normal orbit, or NORBPL_POS when
   * smjaxs is 0.
   */
  public int CalcOrbOnScr(double v_rasc, double v_dec, double max_dis,
                          Point2D.Double trans_fct) {

    // With devnum 40 each step is 2π/40, i.e. 9 degrees of eccentric anomaly.
    double u_angPar =(Math.PI * 2) / devnum;
    double x_shift = smjaxs * eccorb;
    double strpos_x = -1.0;
    double strpos_y = 1.0;

    if(smjaxs != 0){
      for(int the_roop = 0; the_roop < devnum; the_roop++){
        // Subtracting a·e moves the origin from the ellipse centre to the focus, so sample 0 lands
        // at a(1−e), the periapsis.
        double x_orb = smjaxs * Math.cos(u_angPar * the_roop) - x_shift;
        double y_orb = smnaxs * Math.sin(u_angPar * the_roop);

        // Rotate by the periapsis argument within the orbital plane, then tilt by the inclination
        // about the node line, then rotate by the node longitude.
        double trncf_1= Math.cos(argper)*x_orb - Math.sin(argper)*y_orb;
        double trncf_2= Math.sin(argper)*x_orb + Math.cos(argper)*y_orb;

        double trncf_3 = Math.cos(orbinc)*trncf_2;
        double x_temp = Math.cos(lgascNode) * trncf_1 -
                      Math.sin(lgascNode)*trncf_3;
        double y_temp = Math.sin(lgascNode) * trncf_1 +
                      Math.cos(lgascNode)*trncf_3;
        double z_temp = Math.sin(orbinc) * trncf_2;
  //ここまでで地心黄道座標系に移行                      
        
        x_orb = -Math.sin(v_rasc) * x_temp + Math.cos(v_rasc)* y_temp;
        // Together with the x_orb line above, this takes the components along the view plane's
        // horizontal and vertical axes for the direction given by v_rasc and v_dec.
        y_orb = -Math.sin(v_dec)*(Math.cos(v_rasc)*x_temp + 
			       Math.sin(v_rasc)*y_temp) + Math.cos(v_dec)*z_temp; 
        

        x_orb = x_orb / max_dis;
        y_orb = y_orb / max_dis;

      //xは右が+,yは上が+　右が+,が左は-などの対策
        x_carry[the_roop] = TransValue.ValueTransferToOnScreen(0, x_orb, strpos_x,
                                     trans_fct.x);
        // The y value and its start position are negated because screen rows grow downward while
        // the projected y grows upward.
        y_carry[the_roop] = TransValue.ValueTransferToOnScreen(0, -y_orb, -strpos_y,
                                     trans_fct.y);
      }
      return 0;
    }else
    {//軌道長半径0の場合は地球＝中心とするためNORBPL_POS
      // A zero semi-major axis has no ellipse, so every sample is placed at the fixed point
      // (plnSize, NORBPL_POS) and the dot is drawn there.
      for(int the_roop = 0; the_roop < devnum; the_roop++){
        x_carry[the_roop] = plnSize;
        y_carry[the_roop] = NORBPL_POS;
      }

    }

    return NORBPL_POS;
  }

  /**
   * Draws devnum−1 segments between neighbouring samples, then a closing segment.
   */
  public void DrawOrbline(Graphics grp)
  {
  	grp.setColor(orbcolor);
    for(int the_roop = 0; the_roop < devnum -1; the_roop++){
      grp.drawLine(x_carry[the_roop],y_carry[the_roop],
              x_carry[the_roop+1],y_carry[the_roop+1]);
    }
    // Closes the loop from the last sample back to sample 0, since the samples cover one full
    // revolution without repeating the start.
    grp.drawLine(x_carry[devnum-1],y_carry[devnum-1],x_carry[0],y_carry[0]);

    int the_diam = plnSize * 2;
    // fillOval takes the top-left corner, so subtracting plnSize centres a disk of diameter
    // 2·plnSize on the periapsis sample.
    grp.fillOval(x_carry[0] - plnSize, y_carry[0] - plnSize, the_diam, the_diam);

  }

  public void DrawOrbline2(Graphics grp)
  {
    grp.setColor(orbcolor);
    for(int the_roop = 0; the_roop < devnum -1; the_roop++){
      grp.drawLine(x_carry[the_roop],y_carry[the_roop],
              x_carry[the_roop+1],y_carry[the_roop+1]);
    }
    grp.drawLine(x_carry[devnum-1],y_carry[devnum-1],x_carry[0],y_carry[0]);

  }

  /**
   * Hit test against a square of half-width plnSize around sample 0, edges inclusive; returns 1
   * inside and 0 outside.
   */
  public int InnerPos(int x_pos, int y_pos)
  {
    if((x_pos >= x_carry[0] - plnSize) && (x_pos <= x_carry[0] + plnSize) &&
       (y_pos >= y_carry[0] - plnSize) && (y_pos <= y_carry[0] + plnSize) ){
      return 1;
    }else
      return 0;

  }

  /**
   * Returns the mean anomaly 2π·t/period for the current time, and only then advances the clock.
   * For example, with period 365, curr_time 364 and step 2, it returns 2π·364/365 and curr_time
   * becomes 366 % 365 = 1.
   */
  public double CalcKequRightVal(double dinc_time)
  {
  	double result_val;
  	
  	result_val = 2*Math.PI*curr_time / period;
  	
  	curr_time += dinc_time;
  	
  	// Wrapping happens only at the upper end, so the clock stays within one period while steps are
  	// positive.
  	if(curr_time >= period)
  	  curr_time %= period;
  	
  	return result_val;
  } 
  
  /**
   * For a non-negative eccentric anomaly, computes the focus-centred position a(cos E − e), a·sin
   * E·sqrt(1−e²) and projects it exactly as in CalcOrbOnScr, returning 1. For a negative anomaly
   * it zeroes both move points and returns 0.
   */
  public int CalcMovePOnScrForEanom(double eccAnom, double v_rasc, double v_dec, 
  			 double max_dis, Point2D.Double trans_fct)
  {
  	double strpos_x = -1.0;
    double strpos_y = 1.0;
  		if(eccAnom >= 0.0){
  			double temp_x = smjaxs * (Math.cos(eccAnom) - eccorb);
  			double temp_y = smjaxs * 
  					Math.sin(eccAnom) * Math.sqrt(1-eccorb*eccorb); 	
  		        
      
      	// The orbital coordinates are parked in the .x components so that the .y components can
      	// later receive the screen pixels.
      	x_move.setLocation(temp_x,0.0);
      	y_move.setLocation(temp_y,0.0);
      	double trncf_1= Math.cos(argper)*x_move.x - Math.sin(argper)*y_move.x;
        double trncf_2= Math.sin(argper)*x_move.x + Math.cos(argper)*y_move.x;

        double trncf_3 = Math.cos(orbinc)*trncf_2;
        double x_temp = Math.cos(lgascNode) * trncf_1 -
                      Math.sin(lgascNode)*trncf_3;
        double y_temp = Math.sin(lgascNode) * trncf_1 +
                      Math.cos(lgascNode)*trncf_3;
        double z_temp = Math.sin(orbinc) * trncf_2;
      //ここまでで地心黄道座標系に移行
         
        double x_orb = -Math.sin(v_rasc) * x_temp + Math.cos(v_rasc)* y_temp;
 	      double y_orb = -Math.sin(v_dec)*(Math.cos(v_rasc)*x_temp + 
     			        Math.sin(v_rasc)*y_temp) + Math.cos(v_dec)*z_temp; 
        
    
      	x_orb = x_orb / max_dis;
    	 	y_orb = y_orb / max_dis;
      	
    
    //xは右が+,yは上が+　右が-,が左は+　xが右,yが上なので
      	x_move.y = TransValue.ValueTransferToOnScreen(0, x_orb, 
      			strpos_x, trans_fct.x );
     	  y_move.y = TransValue.ValueTransferToOnScreen(0, -y_orb, 
     	  		-strpos_y, trans_fct.y);
     	  return 1;
  		}else{
  			x_move.setLocation(0.000, 0.000);
      	y_move.setLocation(0.000, 0.000);
    	}
  	return 0;
  }
  
  /**
   * Reads the screen coordinates from the .y components, so CalcMovePOnScrForEanom must have run
   * first.
   */
  public void DrawMovePoint(Graphics grp)
  {
  	

	    grp.setColor(orbcolor);
	    grp.fillOval((int)x_move.y - plnSize, (int)y_move.y - plnSize, 
	    		2*plnSize, 2*plnSize);
  	
  }

  /**
   * Advances the internal clock by tmstep, solves Kepler's equation for the eccentric anomaly and
   * draws the planet there.
   */
  public void CalcDrawOrbForTmstep(Graphics grp, double view_rascrad, double view_declrad, 
  			double view_dist, Point2D.Double trans_fct, double tmstep)
  {
		double motion_tm = CalcKequRightVal(tmstep);
    
		 // The solver's eccentricity is static and shared, so it must be set to this orbit's value
		 // right before each solve.
		 SolvKeplerEqu.SetEccentricity(eccorb);
    
     double ecc_Anom = SolvKeplerEqu.solveEquation2(motion_tm);
 		 CalcMovePOnScrForEanom(ecc_Anom, view_rascrad, view_declrad, view_dist, trans_fct);
     DrawMovePoint(grp);
  }
  
  public void CalcDrawOrbForTime(Graphics grp, double view_rascrad, double view_declrad, 
  			double view_dist, Point2D.Double trans_fct, double motion_t)
  {
  	 // Absolute-time variant that leaves curr_time untouched. For period 100 and motion_t 250,
  	 // mv_time is 50 and the mean anomaly is π. Java's % keeps the sign of motion_t, so negative
  	 // times give a negative anomaly.
  	 double mv_time =  motion_t % period;
  	 
  	 double motion_tm = 2*Math.PI*mv_time / period;
     
	   SolvKeplerEqu.SetEccentricity(eccorb);
	    
     double ecc_Anom = SolvKeplerEqu.solveEquation2(motion_tm);
 		 CalcMovePOnScrForEanom(ecc_Anom, view_rascrad, view_declrad, view_dist, trans_fct);
     DrawMovePoint(grp);
  }
	String	planame;
       double	plmass;//Jupiter Mass Unit
		double	smjaxs;
		double	eccorb;
        /**
         * Derived from smjaxs and eccorb in SetValues and never read from input.
         */
        double	smnaxs;//non-property
		double	lgascNode;
		double	orbinc;
		double	argper;
		double	period;
		Color	orbcolor;     
        /**
         * Number of valid entries in x_carry/y_carry; the loops in the draw and calc methods
         * depend on the arrays being at least this long.
         */
        int		devnum;

        int		plnSize;

        int		cur_mnum;

    	/**
    	 * Elapsed time within the current period, in the same unit as period, advanced by
    	 * CalcKequRightVal.
    	 */
    	double  curr_time;
    	short   param_flag;//1:no eccorb, 2:no orbinc, 4:no argper
}

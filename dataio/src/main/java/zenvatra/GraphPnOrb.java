/*
 * Keeps the orbits of one star's planets as a list of GraphPnOrbUnit objects and drives them as a
 * group: adding planets, finding the longest orbital period, projecting and drawing every orbit,
 * and hit-testing screen points. planet_num is kept equal to the list size by the add methods and
 * Clear, and the add methods rely on this to reach the unit they just appended. RetrLongPeriod
 * must run before CalcDrawOrbForTmstep, since it sets the time step that method passes on to every
 * unit.
 */
package zenvatra;

import dataio.PlanetData;

import java.awt.Graphics;
import java.awt.geom.Point2D;
import java.util.ArrayList;

public class GraphPnOrb {
	int planet_num;
	ArrayList<GraphPnOrbUnit> planet_sys;	// reference for planet system
	double star_radius;
	int star_clindx;			// star color index
	double lng_period;			// the longest period
	int lgorb_id;		// the index for the longest period planet
	/**
	 * Longest period divided by the division count given to RetrLongPeriod; stays 0 until that
	 * method runs.
	 */
	double tmstep;

	public GraphPnOrb() {
		planet_num = 0;
		planet_sys = new ArrayList<GraphPnOrbUnit>();
		star_radius = 0.0;
		star_clindx = 0;
		lng_period = 0.0;
		lgorb_id = -1;
		tmstep = 0.0;
	}
	
	// Copy constructor.
	public GraphPnOrb(GraphPnOrb the_source) {
		// Each unit is duplicated through the GraphPnOrbUnit copy constructor, so the two lists
		// never share units; the loop reads planet_num entries from the source list.
		planet_num = the_source.planet_num;	
		planet_sys = new ArrayList<GraphPnOrbUnit>();
		for(int index = 0; index < planet_num; index++)
			planet_sys.add(new GraphPnOrbUnit(the_source.planet_sys.get(index)));

		star_radius = the_source.star_radius;
		star_clindx = the_source.star_clindx;
		lng_period = the_source.lng_period;
		lgorb_id = the_source.lgorb_id;
		tmstep = the_source.tmstep;
	}

	public double getStar_radius() {
		return star_radius;
	}

	public void setStar_radius(double star_radius) {
		this.star_radius = star_radius;
	}

	public int getStar_clindx() {
		return star_clindx;
	}

	public void setStar_clindx(int star_clindx) {
		this.star_clindx = star_clindx;
	}

	/**
	 * Uses a strict comparison, so the first planet wins a tie, and periods of zero or less never
	 * replace the starting 0. For example, periods 1.0, 11.9 and 11.9 with tdiv_num 100 give
	 * lng_period 11.9, lgorb_id 1 and tmstep 0.119.
	 */
	public void RetrLongPeriod(int tdiv_num) {
		double the_period = 0.0;
		double temp_period = 0.0;
		int the_index = 0, temp_id = 0;
		
		// With no planets, the stored period, index and step are left unchanged.
		if(planet_num == 0) return;		// no data in planet structure
		// Retrieve the longest period
		for(the_index = 0; the_index < planet_num; the_index++) {
			temp_period = planet_sys.get(the_index).period;
			if(temp_period > the_period) {
				the_period = temp_period;
				temp_id = the_index;
			}
		}
		lng_period = the_period;
		lgorb_id = temp_id;
		tmstep = the_period / tdiv_num;
	}

	public double get_lng_period() {
		return lng_period;
	}

	/**
	 * Each unit is cleared before the list is emptied; star_clindx is not reset here.
	 */
	public void Clear() {
		if(planet_sys != null) {
			int the_size = planet_sys.size();
			for(int the_roop = 0; the_roop < the_size; the_roop++)
				planet_sys.get(the_roop).Clear();
			planet_num = 0;
			planet_sys.clear();
			star_radius = 0.0;
			lng_period = 0.0;
			lgorb_id = -1;
			tmstep = 0.0;
		}
	}

	public int AddPlnData(String the_name, double mj_axs, double eccent, double ang_omega,
							double ang_inc, double ang_per, double the_mass, double the_peri) {
		planet_sys.add(new GraphPnOrbUnit());

		// The new unit sits at index planet_num, because planet_num still equals the list size
		// before this add.
		GraphPnOrbUnit top_obj = planet_sys.get(planet_num);
		top_obj.SetValues(the_name, mj_axs, eccent, ang_omega, ang_inc, ang_per, the_mass, the_peri);
		top_obj.setSzClrfromMass();
		planet_num++;
		return 1;
	}

	/**
	 * Sets the colour and drawn size directly rather than deriving them from the mass.
	 */
	public int AddPlnData(String the_name, double mj_axs, double eccent, double ang_omega,
			double ang_inc, double ang_per, double the_mass, double the_peri, int the_red, int the_green, int the_blue, int the_alpha, int pln_size) {
		planet_sys.add(new GraphPnOrbUnit());

		GraphPnOrbUnit top_obj = planet_sys.get(planet_num);
		top_obj.SetValues(the_name, mj_axs, eccent, ang_omega, ang_inc, ang_per, the_mass, the_peri);
		top_obj.SetOrbColor(the_red, the_green, the_blue, the_alpha);
		top_obj.plnSize = pln_size;
		planet_num++;
		return 1;
	}

//	 Used when adding data of planet in order to draw orbits.
//	Return Value
//		1  : always returned
	public int AddPlnData(PlanetData pln_Data, int the_option) {
		planet_sys.add(new GraphPnOrbUnit());
		planet_sys.get(planet_num).SetValues(pln_Data, the_option);

		planet_num++;
		return 1;
	}

	public void setSzClrfromMass() {
		int the_size = planet_sys.size();
		for(int the_roop = 0; the_roop < the_size; the_roop++) {
			planet_sys.get(the_roop).setSzClrfromMass();
		}
	}
	public void setSizefromMass() {
		int the_size = planet_sys.size();
		for(int the_roop = 0; the_roop < the_size; the_roop++) {
			planet_sys.get(the_roop).setSizefromMass();
		}
	}

	public double MaxAphrInPlanData() {
		double max_apeher = -1.0;
		double temp_apeher = 0.0;

		if(planet_num == 0) return -1.0;		// no data in the structure
		for(int the_roop = 0; the_roop < planet_num; the_roop++) {
			GraphPnOrbUnit grp_Unit = planet_sys.get(the_roop);
			
			// Aphelion is a(1+e); for example, a=5.2 and e=0.05 give 5.46.
			temp_apeher = grp_Unit.smjaxs * (1.0 + grp_Unit.eccorb);
			if(temp_apeher > max_apeher) {
				max_apeher = temp_apeher;
			}
		}
		return max_apeher;
	}
	
	/**
	 * Returns -1 when there are no planets, otherwise the planet count. When a unit returns a
	 * nonzero value, the shared static counter in GraphPnOrbUnit is set to that value plus 10 for
	 * the units after it; a return of 3 makes later units see 13. The starting value is restored
	 * at the end, so every call begins from the same counter value.
	 */
	public int CalcProjValueOnScr(double v_rasc, double v_dec, double max_dis, Point2D.Double trans_fct) {
		if(planet_num == 0) return -1;
		int zrorb_pos = 0;
		int init_val = GraphPnOrbUnit.get_Norbpl_pos();
		for(int the_roop = 0; the_roop < planet_num; the_roop++) {
			zrorb_pos = planet_sys.get(the_roop).CalcOrbOnScr(v_rasc, v_dec, max_dis, trans_fct);
			// adjust planet id
			if(zrorb_pos != 0)
				GraphPnOrbUnit.set_Norbpl_pos(zrorb_pos + 10);
		}
		GraphPnOrbUnit.set_Norbpl_pos(init_val);	// reset the number
		
		return planet_num;
	}
	
	public void DrawOrbline(Graphics grp) {
		for(int the_roop = 0; the_roop < planet_num; the_roop++)
			planet_sys.get(the_roop).DrawOrbline(grp);
	}

	/**
	 * Every unit advances by the shared tmstep, which is 0 until RetrLongPeriod has run.
	 */
	public void CalcDrawOrbForTmstep(Graphics grp, double view_rascrad, double view_declrad,
			double view_dist, Point2D.Double trans_fct) {

		for(int index = 0; index < planet_num; index++)
			planet_sys.get(index).CalcDrawOrbForTmstep(grp, view_rascrad, view_declrad, view_dist, trans_fct, tmstep);
	}

	public void CalcDrawOrbForTime(Graphics grp, double view_rascrad, double view_declrad, double view_dist, Point2D.Double trans_fct, double mt_time) {		
		for(int index = 0; index < planet_num; index++)
			planet_sys.get(index).CalcDrawOrbForTime(grp, view_rascrad, view_declrad, view_dist, trans_fct, mt_time);
	}

	// return index when the input position is inner orbit position
	// return -1 when the position is outside orbit positions
	public int InnerPos(int x_pos, int y_pos) {
		// check each planet orbit
		int the_size = planet_sys.size();
		// Iterates over the list size rather than planet_num; the first orbit that reports a hit
		// wins, so lower indices take priority where orbits overlap.
		for(int index = 0; index < the_size; index++) {
			if(1 == planet_sys.get(index).InnerPos(x_pos, y_pos))
				return index;
		}
		return -1;
	}

	public String StrContInnerPos(int x_pos, int y_pos) {
		// check each planet orbit
		int the_size = planet_sys.size();
		for(int index = 0; index < the_size; index++) {
			if(1 == planet_sys.get(index).InnerPos(x_pos, y_pos))
				return planet_sys.get(index).StrOutputConten();
		}
		// null means no orbit contains the point.
		return null;
	}
}

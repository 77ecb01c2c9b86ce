/*
 * A Swing panel that draws the orbits of one planetary system around a central star into an
 * off-screen image, and animates planet positions on a second, transparent image layered on top of
 * it. System data is read from a file into a PlanetSys. When that read returns 1, a built-in solar
 * system is appended, and the last system becomes the comparison set cmpSolOrb. In list mode every
 * system also gets its own GraphPnOrb in orbit_list, and the displayed set graphPOrb is either a
 * list entry or a standalone set. View angles and range are projected through CalcProjValueOnScr
 * before a DrawContents call redraws and repaints. Frames can also be written out as numbered GIF
 * files for a time sweep or a sweep of view parameters.
 */
package zenvatra;

import dataio.PlanetData;
import dataio.PlanetSys;
import dataio.PlanetSysUnit;
import dataio.StarData;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.imageio.ImageIO;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.Timer;

import zenvatra.planmot.CalMotBase;
import zenvatra.planmot.CalcMotLat;
import zenvatra.planmot.CalcMotLngt;
import zenvatra.planmot.CalcMotZoom;

import utility.SpectColor;

public class PlanetOrbView extends JPanel {
	private static final long serialVersionUID = 1L;
	/**
	 * Minimum half-width and half-height in pixels for the star oval; Calc_fStarSize never returns
	 * less. These are static and shared by every instance.
	 */
	static int star_wd = 2;
	static int star_ht = 2;
	/**
	 * Current star half-size in pixels, updated in place by the recalc and range handlers; the
	 * oval is drawn at twice this, centred on the panel.
	 */
	private Point fstar_size;
	/**
	 * pic_Image holds the static scene (black background, star and orbit lines) and mov_Image
	 * holds the animated planets; both are created in addNotify, so they are null until the panel
	 * is displayed.
	 */
	private Image pic_Image = null;
	private Image mov_Image = null;
	private PlanetSys star_sysDt;
	/**
	 * One GraphPnOrb per system in star_sysDt, in the same index order; created only by the
	 * list-mode constructor and null otherwise.
	 */
	private ArrayList<GraphPnOrb> orbit_list = null;
	/**
	 * Names and masses parallel to orbit_list, filled by SetOrbitList.
	 */
	private String[] list_strName = null;
	private double[] list_strmass = null;
	/**
	 * Index of the list entry shown in graphPOrb, or -1 when graphPOrb is a standalone set not
	 * taken from the list.
	 */
	private int dsp_orbnum = -1;
	/**
	 * graphPOrb is the set drawn; cmpSolOrb is built from system cmpOrbnum; savPOrb is the
	 * standalone set that Clear restores when list display is left.
	 */
	private GraphPnOrb graphPOrb = null;
	private GraphPnOrb cmpSolOrb = null;
	private GraphPnOrb savPOrb = null;
	private int cmpOrbnum;
	/*--cmpOrbnum:比較する星系のリスト番号を格納。
	 *比較対象なしの場合は -1 をセット。
	 */
	private int cmpOrbdsp;
	/**
	 * Index into SpectColor.sptl_clr for the star fill colour.
	 */
	private int star_clindx;
	/**
	 * maxpln_dis is the largest aphelion found in graphPOrb; view_dist is that value scaled by a
	 * range percentage, e.g. 5.2 at 50 percent gives 2.6.
	 */
	private double maxpln_dis;
	private double view_dist;
	/**
	 * Half the panel size, (200, 200) for the 400x400 panel, used as the pixel scale by every
	 * projection.
	 */
	private Point2D.Double trans_fct;
	/**
	 * View angles in radians, starting at 0 and PI/2.
	 */
	double view_rascrad;
	double view_declrad;
	/**
	 * 0 means no timer, 1 means the timer is running, and -1 means it is paused; StopTimer toggles
	 * between 1 and -1.
	 */
	private int tm_flag;
	private Timer move_Timer = null;

	/**
	 * Scales the radius by a constant factor of about 0.00465, then by trans_fct over the range,
	 * truncates to int and floors at star_wd/star_ht. For example, radius 1, scale 200 and range 1
	 * give 0.93, which truncates to 0 and is raised to 2.
	 */
	static public Point Calc_fStarSize(double the_radius, double the_range, Point2D.Double trans_fct) {
		double str_sau = the_radius * 6.955 / 14.95978707 * 0.01;
		int str_size_x = (int) (str_sau * trans_fct.x / the_range);
		if (str_size_x < star_wd)
			str_size_x = star_wd;
		int str_size_y = (int) (str_sau * trans_fct.y / the_range);
		if (str_size_y < star_ht)
			str_size_y = star_ht;
		return new Point(str_size_x, str_size_y);
	}
	/**
	 * Starts with empty displayed and comparison sets, no file data, no list and no comparison
	 * index.
	 */
	public PlanetOrbView() {
		initialize();
		graphPOrb = new GraphPnOrb();
		cmpSolOrb = new GraphPnOrb();
	}
	/**
	 * dolist_create 1 builds the per-system list and tries to show entry orb_num; any other value
	 * builds only the comparison set and an empty displayed set.
	 */
	public PlanetOrbView(int orb_num, String starsys_file, int dolist_create) {
		if (dolist_create == 1) {
			initializeList(orb_num, starsys_file);
		} else {
			initializeNolist(starsys_file);
		}
	}
	/**
	 * Resets the view and flags to defaults on a fixed 400x400 panel with null layout; cmpOrbnum
	 * -1 marks that no comparison system exists yet.
	 */
	private void initialize() {
		int obj_width = 400;
		int obj_height = 400;
		setSize(obj_width, obj_height);
		setLayout(null);

		dsp_orbnum = -1;
		star_clindx = 0;
		maxpln_dis = 1.0;
		view_dist = maxpln_dis;

		trans_fct = new Point2D.Double(obj_width / 2.0, obj_height / 2.0);
		view_rascrad = 0.0;
		view_declrad = Math.PI / 2.0;
		fstar_size = new Point(star_wd, star_ht);
		tm_flag = 0;
		move_Timer = null;
		cmpOrbdsp = 0; //0がデフォルト
		cmpOrbnum=-1;
		star_sysDt = null;
	}
	/**
	 * Returns the index of the last system. When the read code is 1 the appended solar system is
	 * that last entry, so a file of 3 systems yields 4 systems and returns 3.
	 */
	private int ReadFile(String the_file) {
		star_sysDt = new PlanetSys();
		int state_code = star_sysDt.ReadPlanetSysData(the_file);
		if (state_code == 1)
			star_sysDt.AddObject(CreateSolData());
		return star_sysDt.GetSysNum() - 1;
	}
	/**
	 * Colours are set by position with getPlanet_dt, so each index must match the order of the
	 * AddPlanet_data calls above it.
	 */
	private PlanetSysUnit CreateSolData() {
		PlanetSysUnit solSys_dt = new PlanetSysUnit("Sun", 0.0, 0.0, 0.0, 0.0, 1.0, 1.0, "G2V");
		solSys_dt.AddPlanet_data("Mercury", 0.39, 0.21, 48.4257, 7.0, 77.5806, 0.00017, 88.0);
		solSys_dt.getPlanet_dt(0).SetColor(140, 140, 140, 255);
		solSys_dt.AddPlanet_data("Venus", 0.72, 0.01, 76.752, 3.4, 131.6758, 0.00256, 224.7);
		solSys_dt.getPlanet_dt(1).SetColor(255, 255, 255, 255);
		solSys_dt.AddPlanet_data("Earth", 1.00, 0.02, 174.838, 0.0, 0.0, 0.00314, 365.3);
		solSys_dt.getPlanet_dt(2).SetColor(128, 255, 255, 255);
		solSys_dt.AddPlanet_data("Mars", 1.52, 0.09, 49.6198, 1.9, 336.2075, 0.00038, 687.0);
		solSys_dt.getPlanet_dt(3).SetColor(255, 0, 0, 255);
		solSys_dt.AddPlanet_data("Jupiter", 5.20288, 0.04838624, 100.5461, 1.3053, 14.4602, 1.0, 4331.98);
		solSys_dt.getPlanet_dt(4).SetColor(255, 202, 149, 255);
		solSys_dt.AddPlanet_data("Saturn", 9.53667594, 0.05386179, 113.7357, 2.48446, 93.2143, 0.2994,
				10760.56);
		solSys_dt.getPlanet_dt(5).SetColor(255,255,128,255);
		return solSys_dt;
	}
	private void initializeNolist(String the_file) {
		initialize();
		// read_flag 0 leaves orbit_list alone; only the comparison set is loaded from the last
		// system.
		int cmporb_num = ReadFile(the_file); /*--cmporb_numの値は"星系の数-1"。--*/
		graphPOrb = new GraphPnOrb();
		int err_code = ReadExtData(star_sysDt, cmporb_num, 0);
		if (err_code != 1) {
			RExDataErrMessage(err_code);
		}
	}
	/**
	 * In list mode graphPOrb comes only from the list, or from a new empty set when orb_num is
	 * negative.
	 */
	private void initializeList(int orb_num, String the_file) {
		initialize();
		int cmporb_num = ReadFile(the_file); /*--cmporb_numの値は"星系の数-1"。--*/
		orbit_list = new ArrayList<GraphPnOrb>();
		int err_code = ReadExtData(star_sysDt, cmporb_num, 1);
		if (err_code != 1) {
			RExDataErrMessage(err_code);
			return;
		}
		// Must be non-negative before SetgraphPOrbFrmList, which refuses to select anything while
		// dsp_orbnum is below 0.
		dsp_orbnum = 0;
		savPOrb = new GraphPnOrb(); //クリア時に戻る一時保存用
		int list_state = SetgraphPOrbFrmList(orb_num);
		if (list_state == 0) {
			dsp_orbnum = -1;
		} else if (list_state == -1) {
			dsp_orbnum = -1;
			// A negative orb_num leaves list display with one empty set that is both shown and
			// used as the restore target for Clear.
			graphPOrb = savPOrb = new GraphPnOrb();
		}
	}
	/**
	 * Returns 0 for null data, -1 when there are no systems, and 1 after building cmpSolOrb from
	 * system cmp_orbnum with option 1 and sizing it from mass. The list is rebuilt only when it
	 * exists and read_flag is 1.
	 */
	public int ReadExtData(PlanetSys planet_data, int cmp_orbnum, int read_flag) {
		if (planet_data == null)
			return 0;
		int stsys_num = planet_data.GetSysNum();
		if (stsys_num > 0) {
			// An index past the end falls back to system 0; for example, 4 systems with cmp_orbnum
			// 4 use system 0.
			if (stsys_num <= cmp_orbnum)
				cmp_orbnum = 0;

			/*--cmpSolOrbの設定--*/
			if (cmpSolOrb == null)
				cmpSolOrb = new GraphPnOrb();
			else
				cmpSolOrb.Clear();
			PlanetSysUnit the_target = planet_data.GetPlanetSysUnit(cmp_orbnum);
			StarData star_data = the_target.getStar_data();
			cmpSolOrb.setStar_radius(star_data.getStar_radius());
			cmpSolOrb.setStar_clindx(SpectColor.GetSpec_index(star_data.getSpec_type()));
			int planet_num = the_target.getPlanetNum();
			for (int index = 0; index < planet_num; index++) {
				cmpSolOrb.AddPlnData(the_target.getPlanet_dt(index), 1);
			}
			cmpSolOrb.setSizefromMass();
			cmpOrbnum = cmp_orbnum;
			if (orbit_list != null && read_flag == 1)
				SetOrbitList(planet_data, 0);
			return 1;
		}
		return -1;
	}
	/**
	 * Empties every old entry, then rebuilds names, masses and orbit sets in system order, passing
	 * the_option through to AddPlnData; it always returns 1.
	 */
	private int SetOrbitList(PlanetSys planet_data, int the_option) {
		int dtext_num = orbit_list.size();
		int index = 0;
		if (dtext_num != 0) {
			for (index = 0; index < dtext_num; index++) {
				orbit_list.get(index).Clear();
			}
			orbit_list.clear();
		}
		int addt_num = planet_data.GetSysNum();
		list_strName = new String[addt_num];
		list_strmass = new double[addt_num];
		for (index = 0; index < addt_num; index++) {
			PlanetSysUnit the_target = planet_data.GetPlanetSysUnit(index);
			StarData star_data = the_target.getStar_data();
			list_strName[index] = new String(star_data.getStrname());
			list_strmass[index] = star_data.getStar_mass();
			orbit_list.add(new GraphPnOrb());
			GraphPnOrb add_obj = orbit_list.get(index);
			add_obj.setStar_radius(star_data.getStar_radius());
			add_obj.setStar_clindx(SpectColor.GetSpec_index(star_data.getSpec_type()));
			int planet_num = the_target.getPlanetNum();
			for (int the_roop = 0; the_roop < planet_num; the_roop++) {
				add_obj.AddPlnData(the_target.getPlanet_dt(the_roop), the_option);
			}
		}
		return 1;
	}
	/**
	 * Shows a modal dialog with no parent; -1 and 0 are the failure codes from ReadExtData, and
	 * any other value gets the success text.
	 */
	public void RExDataErrMessage(int err_code) {
		String err_mess;
		switch (err_code) {
		case -1:
			err_mess = "惑星系が一つもありません";
			break;
		case 0:
			err_mess = "惑星データは存在しません";
			break;
		default:
			err_mess = "惑星データがセットされました";
			break;
		}
		JOptionPane.showMessageDialog(null, err_mess);
	}
	/**
	 * Outside list mode it sets dsp_orbnum to 0 so the selection is accepted. It returns 2 on
	 * entering list mode, or the failing code with dsp_orbnum back at -1. In list mode it
	 * reselects, redraws and returns 1 whatever the selection result.
	 */
	public int DispOrbListInd(int orb_num, double mag_val) {
		if (dsp_orbnum == -1) {
			dsp_orbnum = 0;
			int err_code = 0;
			if ((err_code = SwitchToListObj(orb_num, mag_val)) <= 0) {
				dsp_orbnum = -1;
				return err_code;
			}
			return 2;
		}
		SetgraphPOrbFrmList(orb_num);
		DrawForNewParam(mag_val);
		return 1;
	}
	public int SwitchToListObj(int orb_num, double mag_val) {
		// The current set is emptied before the selection is tried, so it stays empty even if the
		// selection fails.
		graphPOrb.Clear();
		int err_flag = 1;
		if ((err_flag = SetgraphPOrbFrmList(orb_num)) <= 0)
			return err_flag;
		DrawForNewParam(mag_val);
		return 1;
	}
	/**
	 * Returns 0 when not in list mode or with no list, -1 for a negative index, and otherwise 1.
	 * Indexes past the end clamp to the last entry, e.g. 9 with 5 systems selects 4. The chosen
	 * list object itself becomes graphPOrb, so later AddPlnData calls change that entry.
	 */
	public int SetgraphPOrbFrmList(int orb_num) {
		if (dsp_orbnum < 0||orbit_list==null)
			return 0;
		if(orb_num<0)
			return -1;
		int the_size = orbit_list.size();
		if (orb_num >= the_size)
			orb_num = the_size - 1;

		// Selecting the comparison system shows cmpSolOrb itself and turns the overlay off, so
		// drawing takes the single-set path.
		if (orb_num != cmpOrbnum)
			graphPOrb = orbit_list.get(orb_num);
		else{
			graphPOrb = cmpSolOrb;
			cmpOrbdsp = 0;
		}

		dsp_orbnum = orb_num;
		star_clindx = graphPOrb.getStar_clindx();
		return 1;
	}
	/**
	 * Returns 1 only while the list entry shown is the comparison system.
	 */
	public int CompdspCmpOrb(){
		if(dsp_orbnum==-1||cmpOrbnum==-1||dsp_orbnum!=cmpOrbnum)
			return 0;
		else
			return 1;
	}
	public int CheckCmpOrb(){
		if(cmpSolOrb!=null)
			return 1;
		else
			return 0;
	}
	/**
	 * The overlay can be switched on only when cmpSolOrb exists; the method does not redraw, so a
	 * DrawForNewParam or DrawContents call must follow.
	 */
	public int SetCmpOrb(int the_flag){
		if(the_flag==1){
			if(cmpSolOrb!=null)
				cmpOrbdsp=1;
			else
				cmpOrbdsp=0;
		} else
			cmpOrbdsp=0;
		return cmpOrbdsp;
	}
	public int PutCmpOrb(){
		return cmpOrbdsp;
	}
	/**
	 * The lookups below return null, -1.0 or 0 when the list was never built or the index is out
	 * of range.
	 */
	public String GetStarName(int str_num) {
		if (list_strName != null) {
			int arry_num = list_strName.length;
			if (str_num >= 0 && str_num < arry_num)
				return list_strName[str_num];
		}
		return null;
	}
	public double GetStarMass(int str_num) {
		if (list_strmass != null) {
			int arry_num = list_strmass.length;
			if (str_num >= 0 && str_num < arry_num)
				return list_strmass[str_num];
		}
		return -1.0;
	}
	public int GetStarSysnum() {
		if (list_strName != null)
			return list_strName.length;
		else
			return 0;
	}
	public int get_cmpOrbnum(){
		return cmpOrbnum;
	}
	/**
	 * Both layers take the panel size at the moment the panel becomes displayable, and the static
	 * layer is painted black before the first draw.
	 */
	@Override
	public void addNotify() {
		/* Need to override this method before it can draw anything */
		super.addNotify();
		int the_width = getWidth();
		int the_height = getHeight();
		pic_Image = createImage(the_width, the_height);
		Graphics grp = pic_Image.getGraphics();
		grp.setColor(Color.BLACK);
		grp.fillRect(0, 0, the_width, the_height);
		CreateMovImage(the_width, the_height);
		DrawContents();
	}
	/**
	 * The CLEAR composite sets every pixel to alpha 0; setPaintMode then restores normal painting
	 * on this local Graphics2D.
	 */
	private void CreateMovImage(int the_width, int the_height) {
		mov_Image = new BufferedImage(the_width, the_height, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g_2D = ((BufferedImage) mov_Image).createGraphics();
		g_2D.setComposite(AlphaComposite.getInstance(AlphaComposite.CLEAR, 0.0f));
		Rectangle the_rect = new Rectangle(0, 0, the_width, the_height);
		g_2D.fill(the_rect);
		g_2D.setPaintMode();
	}
	public void ClearMovImage() {
		Graphics2D g_2D = ((BufferedImage) mov_Image).createGraphics();
		g_2D.setComposite(AlphaComposite.getInstance(AlphaComposite.CLEAR, 0.0f));
		g_2D.fill(new Rectangle(0, 0, getWidth(), getHeight()));
		g_2D.setPaintMode();
	}
	/**
	 * Only resets the view values; no reprojection or redraw follows.
	 */
	public void ViewValInitialize() {
		view_rascrad = 0.0;
		view_declrad = Math.PI / 2.0;
		view_dist = maxpln_dis;
	}
	/**
	 * In standalone mode it empties the set, ends any animation and redraws. In list mode it
	 * switches back to savPOrb without touching list entries or the timer.
	 */
	public void Clear() {
		if (dsp_orbnum == -1) {
			graphPOrb.Clear();
			EndTimer();
			DrawContents();
		} else {
			graphPOrb = savPOrb;
			dsp_orbnum = -1;
			DrawContents();
		}
	}
	public int getTmFlag() {
		return tm_flag;
	}
	public double getViewRng() {
		return view_dist;
	}

	public double getMaxPldis() {
		return maxpln_dis;
	}
	public int GetUseOrbList() {
		return dsp_orbnum;
	}
	public int RetrLongPeriod(int tdiv_num) {
		if (graphPOrb != null) {
			graphPOrb.RetrLongPeriod(tdiv_num);
			return 1;
		} else
			return 0;
	}
	public double LongPeriodVal() {
		return graphPOrb.get_lng_period();
	}

	/**
	 * The three AddPlnData overloads add to whichever set is displayed, return 0 when there is
	 * none, and otherwise pass on GraphPnOrb's result.
	 */
	public int AddPlnData(String the_name, double mj_axs, double eccent, double ang_omega, double ang_inc, double ang_per,
			double the_mass, double the_peri) {
		if (graphPOrb == null) {
			return 0;
		} else {
			return graphPOrb.AddPlnData(the_name, mj_axs, eccent, ang_omega, ang_inc, ang_per, the_mass, the_peri);
		}
	}
	public int AddPlnData(String the_name, double mj_axs, double eccent, double ang_omega, double ang_inc, double ang_per,
			double the_mass, double the_peri, int the_red, int the_green, int the_blue, int the_alpha, int pln_size) {
		if (graphPOrb == null) {
			return 0;
		} else {
			return graphPOrb.AddPlnData(the_name, mj_axs, eccent, ang_omega, ang_inc, ang_per, the_mass, the_peri, the_red,
					the_green, the_blue, the_alpha, pln_size);
		}
	}
	public int AddPlnData(PlanetData pln_Data, int the_option) {
		if (graphPOrb == null) {
			return 0;
		} else {
			return graphPOrb.AddPlnData(pln_Data, the_option);
		}
	}
	/**
	 * Also updates star_clindx, which DrawContents1/2 use for the star colour.
	 */
	public int SetStarData(double star_radius, String spec_type) {
		if (graphPOrb != null) {
			graphPOrb.setStar_radius(star_radius);
			star_clindx = SpectColor.GetSpec_index(spec_type);
			graphPOrb.setStar_clindx(star_clindx);
			return 1;
		} else
			return 0;
	}
	public double GetCurrStarRadius() {
		if (graphPOrb != null) {
			return graphPOrb.getStar_radius();
		} else
			return 0.0;
	}
	public int GetCurrSpTyId() {
		if (graphPOrb != null) {
			return graphPOrb.getStar_clindx();
		} else
			return 0;
	}
	public StarData ReadStarDat_inList(int data_num) {
		return star_sysDt.GetStarData(data_num);
	}

	/*-----
	 *質量からサイズと色を設定
	 *-----*/
	public void setSzClrfromMass() {
		if (orbit_list != null) {
			int the_size = orbit_list.size();
			for (int the_roop = 0; the_roop < the_size; the_roop++) {
				orbit_list.get(the_roop).setSzClrfromMass();
			}
		} else
			return;
	}
	/**
	 * Projects the displayed set, and the comparison set when it is overlaid, without drawing
	 * anything.
	 */
	public void RecalcPlanPos(double rng_pc) {
		RecalcPlanPos1(rng_pc);
		if (cmpOrbdsp == 1)
			cmpSolOrb.CalcProjValueOnScr(view_rascrad, view_declrad, view_dist, trans_fct);
	}
	/**
	 * The order matters: the maximum aphelion is refreshed first so view_dist uses it, and the
	 * star size is computed from the new view_dist.
	 */
	public void RecalcPlanPos1(double rng_pc) {
		MaxAphrInPlanData();
		view_dist = maxpln_dis * (rng_pc / 100.0);
		graphPOrb.CalcProjValueOnScr(view_rascrad, view_declrad, view_dist, trans_fct);
		Point pt_size = PlanetOrbView.Calc_fStarSize(graphPOrb.getStar_radius(), view_dist, trans_fct);
		fstar_size.x = pt_size.x;
		fstar_size.y = pt_size.y;
	}
	/**
	 * The comparison set is projected at the displayed system's view_dist, so both share one
	 * scale.
	 */
	public void RecalcPlanPos2(double rng_pc) {
		MaxAphrInPlanData();
		view_dist = maxpln_dis * (rng_pc / 100.0);
		graphPOrb.CalcProjValueOnScr(view_rascrad, view_declrad, view_dist, trans_fct);
		cmpSolOrb.CalcProjValueOnScr(view_rascrad, view_declrad, view_dist, trans_fct);
		Point pt_size = PlanetOrbView.Calc_fStarSize(graphPOrb.getStar_radius(), view_dist, trans_fct);
		fstar_size.x = pt_size.x;
		fstar_size.y = pt_size.y;
	}

	//--各種パラメタの変更に応じた処理
	public void DrawForNewParam(double rng_pc) {
		if (cmpOrbdsp == 0) {
			RecalcPlanPos1(rng_pc);
			DrawContents1();
		} else {
			RecalcPlanPos2(rng_pc);
			DrawContents2();
		}
	}
	/**
	 * Keeps the previous maxpln_dis whenever GraphPnOrb reports -1.0.
	 */
	public double MaxAphrInPlanData() {
		double max_apeher = 0.0;
		if ((max_apeher = graphPOrb.MaxAphrInPlanData()) != -1.0)
			maxpln_dis = max_apeher;
		return maxpln_dis;
	}
	//--視点方向の変更の時に必要な処理
	public void HandleForArgChange() {
		// After a view-angle change it reprojects with the existing view_dist and star size.
		if (cmpOrbdsp == 0)
			HandleForArgChange1();
		else
			HandleForArgChange2();
	}
	public void HandleForArgChange1() {
		graphPOrb.CalcProjValueOnScr(view_rascrad, view_declrad, view_dist, trans_fct);
		DrawContents1();
	}
	public void HandleForArgChange2() {
		graphPOrb.CalcProjValueOnScr(view_rascrad, view_declrad, view_dist, trans_fct);
		cmpSolOrb.CalcProjValueOnScr(view_rascrad, view_declrad, view_dist, trans_fct);
		DrawContents2();
	}
	//--表示範囲の変更に応じた処理
	public void HandleForVRngChange(double rng_pc) {
		view_dist = maxpln_dis * (rng_pc / 100.0);
		Point pt_size = PlanetOrbView.Calc_fStarSize(graphPOrb.getStar_radius(), view_dist, trans_fct);
		fstar_size.x = pt_size.x;
		fstar_size.y = pt_size.y;
		HandleForArgChange();
	}
	public void HandleForVRngChange1(double rng_pc) {
		view_dist = maxpln_dis * (rng_pc / 100.0);
		Point pt_size = PlanetOrbView.Calc_fStarSize(graphPOrb.getStar_radius(), view_dist, trans_fct);
		fstar_size.x = pt_size.x;
		fstar_size.y = pt_size.y;
		HandleForArgChange1();
	}
	public void HandleForVRngChange2(double rng_pc) {
		view_dist = maxpln_dis * (rng_pc / 100.0);
		Point pt_size = PlanetOrbView.Calc_fStarSize(graphPOrb.getStar_radius(), view_dist, trans_fct);
		fstar_size.x = pt_size.x;
		fstar_size.y = pt_size.y;
		HandleForArgChange2();
	}
	//--Draw画像
	public void DrawContents() {
		if (cmpOrbdsp == 0)
			DrawContents1();
		else
			DrawContents2();
	}
	/**
	 * Repaints the static layer black, and draws the star and orbit lines only when the set has at
	 * least one planet; repaint is called in every case once the image exists.
	 */
	public void DrawContents1() {
		if (pic_Image == null)
			return;
		int the_width = getWidth();
		int the_height = getHeight();
		Graphics grp = pic_Image.getGraphics();
		grp.setColor(Color.BLACK);
		grp.fillRect(0, 0, the_width, the_height);
		if (graphPOrb.planet_num >= 1) {
			grp.setColor(SpectColor.sptl_clr[star_clindx]);
			grp.fillOval(the_width / 2 - fstar_size.x, the_height / 2 - fstar_size.y, fstar_size.x * 2, fstar_size.y * 2);
			graphPOrb.DrawOrbline(grp);
		}
		repaint();
	}
	/**
	 * Same as DrawContents1 plus the comparison orbit lines; the star size and colour still come
	 * from the displayed set.
	 */
	public void DrawContents2() {
		if (pic_Image == null)
			return;
		int the_width = getWidth();
		int the_height = getHeight();
		Graphics grp = pic_Image.getGraphics();
		grp.setColor(Color.BLACK);
		grp.fillRect(0, 0, the_width, the_height);
		if (graphPOrb.planet_num >= 1) {
			grp.setColor(SpectColor.sptl_clr[star_clindx]);
			grp.fillOval(the_width / 2 - fstar_size.x, the_height / 2 - fstar_size.y, fstar_size.x * 2, fstar_size.y * 2);
			graphPOrb.DrawOrbline(grp);
			cmpSolOrb.DrawOrbline(grp);
		}
		repaint();
	}
	/**
	 * Draws onto the given Graphics without filling a background, centred on the current panel
	 * size; returns 0 and draws nothing when the target has no planets.
	 */
	public int DrawContToGrp(Graphics grp, GraphPnOrb the_target, GraphPnOrb cmp_target, Point star_size, Color star_color) {
		if (the_target.planet_num >= 1) {
			int the_width = getWidth();
			int the_height = getHeight();
			grp.setColor(star_color);
			grp.fillOval(the_width / 2 - star_size.x, the_height / 2 - star_size.y, star_size.x * 2, star_size.y * 2);
			the_target.DrawOrbline(grp);
			if (cmp_target != null)
				cmp_target.DrawOrbline(grp);
		} else
			return 0;
		return 1;
	}
	/**
	 * Differs from DrawContToGrp only in drawing the main target with DrawOrbline2.
	 */
	public int DrawContToGrp2(Graphics grp, GraphPnOrb the_target, GraphPnOrb cmp_target, Point star_size, Color star_color) {
		if (the_target.planet_num >= 1) {
			int the_width = getWidth();
			int the_height = getHeight();
			grp.setColor(star_color);
			grp.fillOval(the_width / 2 - star_size.x, the_height / 2 - star_size.y, star_size.x * 2, star_size.y * 2);
			the_target.DrawOrbline2(grp);
			if (cmp_target != null)
				cmp_target.DrawOrbline(grp);
		} else
			return 0;
		return 1;
	}
	/**
	 * Creates a new Swing timer on each call; it fires AnmOrbMove2 every tm_step milliseconds on
	 * the event thread.
	 */
	public int MoveTmStart(int tm_step) {
		move_Timer = new Timer(tm_step, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				AnmOrbMove2();
			}
		});
		tm_flag = 1;
		move_Timer.start();
		return 0;
	}
	/**
	 * Returns 1 after pausing, -1 after resuming, and 0 when no timer was started.
	 */
	public int StopTimer() {
		if (tm_flag == 1) {
			move_Timer.stop();
			tm_flag = -1;
			return 1;
		} else if (tm_flag == -1) {
			tm_flag = 1;
			move_Timer.start();
			return -1;
		} else
			return 0;
	}
	/**
	 * Drops the timer and clears the moving layer, but does not repaint; returns 0 when there is
	 * no timer.
	 */
	public int EndTimer() {
		if (move_Timer != null) {
			if (tm_flag == 1)
				move_Timer.stop();
			move_Timer = null;
			tm_flag = 0;
			ClearMovImage();
			return 1;
		}
		return 0;
	}
	/**
	 * Each tick clears the overlay, lets GraphPnOrb draw its next positions onto it, and repaints
	 * so paintComponent composites both layers.
	 */
	public void AnmOrbMove2() {
		ClearMovImage();
		Graphics grp = mov_Image.getGraphics();
		graphPOrb.CalcDrawOrbForTmstep(grp, view_rascrad, view_declrad, view_dist, trans_fct);
		repaint();
	}
	/**
	 * Hit tests use panel coordinates and are answered by the displayed set.
	 */
	public int ClickOnPlanet(Point click_point) {
		return graphPOrb.InnerPos(click_point.x, click_point.y);
	}
	public String ContClickPlanet(Point click_point) {
		return graphPOrb.StrContInnerPos(click_point.x, click_point.y);
	}
	/**
	 * Draws the static layer and then the transparent moving layer over it; the black background
	 * comes from pic_Image.
	 */
	@Override
	public void paintComponent(Graphics g) {
		g.drawImage(pic_Image, 0, 0, this);
		g.drawImage(mov_Image, 0, 0, this);
	}
	/**
	 * Returns 0 with no set, -1 with no planets, and 1 otherwise.
	 */
	public int CanDrawPict() {
		if (graphPOrb == null)
			return 0;
		else if (graphPOrb.planet_num == 0)
			return -1;
		else
			return 1;
	}
	/**
	 * Refuses with -4 only while running; a paused timer is allowed. The static orbits are drawn
	 * once, then frame i shows positions at i times tmstep, which is read after
	 * RetrLongPeriod(mdiv_num) has run. The frame number is appended directly, so "out/f" with 3
	 * frames gives out/f0.gif to out/f2.gif. It returns -3 without a set, or the first failing
	 * save code.
	 */
	public int savePlanMotion(String save_path, double rng_pc, int mdiv_num) {
		if (tm_flag == 1)
			return -4;
		int the_width = getWidth();
		int the_height = getHeight();
		double ra_scrad = view_rascrad;
		double dec_lrad = view_declrad;
		double rng_dist = view_dist;
		Point2D.Double svtr_fct = trans_fct;
		BufferedImage src_Image = new BufferedImage(the_width, the_height, BufferedImage.TYPE_INT_ARGB);
		Graphics g_src = src_Image.getGraphics();
		DrawContToGrp2(g_src, graphPOrb, null, fstar_size, SpectColor.sptl_clr[graphPOrb.getStar_clindx()]);
		BufferedImage save_Image = new BufferedImage(the_width, the_height, BufferedImage.TYPE_INT_ARGB);
		Graphics grp = save_Image.getGraphics();
		if (1 != RetrLongPeriod(mdiv_num))
			return -3;
		double sv_tmstep = graphPOrb.tmstep;
		for (int the_roop = 0; the_roop < mdiv_num; the_roop++) {
			grp.setColor(Color.BLACK);
			grp.fillRect(0, 0, the_width, the_height);
			grp.drawImage(src_Image, 0, 0, null);
			graphPOrb.CalcDrawOrbForTime(grp, ra_scrad, dec_lrad, rng_dist, svtr_fct, sv_tmstep * the_roop);
			int sv_code = SaveImageToFile(save_Image, save_path + the_roop + ".gif");
			if (sv_code != 1)
				return sv_code;
		}
		return 1;
	}
	/**
	 * Projects GraphPnOrb objects built from the displayed set, and from the comparison set when
	 * it is overlaid, so the on-screen projections are not redrawn.
	 */
	private int saveMotionForpar(String save_path, double min_zoom, double max_zoom, int mdiv_num, CalMotBase calMot) {
		int the_width = getWidth();
		int the_height = getHeight();
		BufferedImage save_Image = new BufferedImage(the_width, the_height, BufferedImage.TYPE_INT_ARGB);
		Graphics grp = save_Image.getGraphics();
		GraphPnOrb copy_obj = new GraphPnOrb(graphPOrb);
		GraphPnOrb copy_cmp = null;
		if (cmpOrbdsp == 1)
			copy_cmp = new GraphPnOrb(cmpSolOrb);
		int clr_ind = copy_obj.getStar_clindx();
		for (int index = 0; index < mdiv_num; index++) {
			// Spreads the sweep value evenly from min to max; for example, 0 to 90 over 4 frames
			// gives 0, 30, 60 and 90. The max with 1 makes a single frame use min_zoom and avoids
			// dividing by zero.
			double the_val = min_zoom + index * (max_zoom - min_zoom) / Math.max(mdiv_num - 1, 1);
			Point sta_size = calMot.CalcProjValue(copy_obj, copy_cmp, the_val);
			grp.setColor(Color.BLACK);
			grp.fillRect(0, 0, the_width, the_height);
			DrawContToGrp(grp, copy_obj, copy_cmp, sta_size, SpectColor.sptl_clr[clr_ind]);
			int sv_code = SaveImageToFile(save_Image, save_path + index + ".gif");
			if (sv_code != 1)
				return sv_code;
		}
		return 1;
	}
	/**
	 * CalcMotLat decides how the sweep value is used; it is given the current scale, range, first
	 * view angle and star size.
	 */
	public int saveLatMotion(String save_path, double min_zoom, double max_zoom, int mdiv_num) {
		CalcMotLat cal_motLat = new CalcMotLat();
		cal_motLat.setT_fct(trans_fct);
		cal_motLat.setV_dist(view_dist);
		cal_motLat.setV_ras(view_rascrad);
		cal_motLat.setSta_size(fstar_size);
		return saveMotionForpar(save_path, min_zoom, max_zoom, mdiv_num, cal_motLat);
	}
	/**
	 * CalcMotLngt is given the current scale, range, second view angle and star size.
	 */
	public int saveLngtMotion(String save_path, double min_zoom, double max_zoom, int mdiv_num) {
		CalcMotLngt cal_mot = new CalcMotLngt();
		cal_mot.setT_fct(trans_fct);
		cal_mot.setV_dist(view_dist);
		cal_mot.setV_dec(view_declrad);
		cal_mot.setSta_size(fstar_size);
		return saveMotionForpar(save_path, min_zoom, max_zoom, mdiv_num, cal_mot);
	}
	/**
	 * CalcMotZoom is given maxpln_dis, the scale and both view angles, but no star size.
	 */
	public int saveZmMotion(String save_path, double min_zoom, double max_zoom, int mdiv_num) {
		CalcMotZoom cal_motZoom = new CalcMotZoom();
		cal_motZoom.setMax_dist(maxpln_dis);
		cal_motZoom.setT_fct(trans_fct);
		cal_motZoom.setV_dec(view_declrad);
		cal_motZoom.setV_ras(view_rascrad);
		return saveMotionForpar(save_path, min_zoom, max_zoom, mdiv_num, cal_motZoom);
	}

	/**
	 * Returns 1 when written, 0 when ImageIO finds no suitable GIF writer, -1 on an I/O error and
	 * -2 on an illegal argument.
	 */
	public int SaveImageToFile(BufferedImage s_Image, String save_path) {
		File save_File = new File(save_path);
		try {
			if (ImageIO.write(s_Image, "gif", save_File))
				return 1;
			else
				return 0;
		} catch (IOException e) {
			return -1;
		} catch (IllegalArgumentException e) {
			return -2;
		}
	}

}

/*
 * Keeps a star's radius and colour index plus a list of per-planet orbit units, and runs each
 * operation over that list: planets are added, the longest period and time step are derived,
 * orbits are projected and drawn, positions are drawn per step or at a given time, and screen
 * points are matched to planets. tmstep stays 0 until RetrLongPeriod runs, so stepping before that
 * passes a zero step to every unit. The time-label position and digit count are static, so all
 * instances share them.
 */
package zenvatra;

import dataio.PlanetData;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.geom.Point2D;
import java.util.ArrayList;

import utility.DeciCalc;

public class GraphPnOrb {
	/**
	 * Count of units added; the add methods grow it with the list and Clear resets both, so loops
	 * bounded by it or by planet_sys.size() cover the same units.
	 */
	int planet_num;
	ArrayList<GraphPnOrbUnit> planet_sys;
	double star_radius; // starの半径
	int star_clindx; // starの表記カラーINDEX
	double lng_period; // もっとも周期の長い惑星の周期(単位は日)
	int lgorb_id; // もっとも周期の長い惑星のID(0から始まる添字)
	double tmstep; // 時間の1ステップの時間長(単位は日)

	private static int tmdraw_xpos=10, tmdraw_ypos=10; // 時刻表記のための座標
	private static int tmdraw_dgn=2; // 時刻表記のための小数点以下桁数
	public static void setTmdraw_xpos(int tmdraw_xpos) {
		GraphPnOrb.tmdraw_xpos = tmdraw_xpos;
	}
	public static void setTmdraw_ypos(int tmdraw_ypos) {
		GraphPnOrb.tmdraw_ypos = tmdraw_ypos;
	}
	public static void setTmdraw_dgn(int tmdraw_dgn) {
		GraphPnOrb.tmdraw_dgn = tmdraw_dgn;
	}

	public GraphPnOrb(){
		planet_num = 0;
		planet_sys = new ArrayList< GraphPnOrbUnit >();
		star_radius = 0.0;
		star_clindx = 0;
		lng_period = 0.0;
		lgorb_id = -1;
		tmstep = 0.0;
	}
	public GraphPnOrb(GraphPnOrb the_source){
		this.planet_num = the_source.planet_num;
		this.planet_sys = new ArrayList< GraphPnOrbUnit >();
		// Each unit is rebuilt through the GraphPnOrbUnit copy constructor, so the copy gets its
		// own units rather than the source's.
		for (int index=0; index < this.planet_num; index++) this.planet_sys.add(new GraphPnOrbUnit( the_source.planet_sys.get(index) ));
		this.star_radius = the_source.star_radius;
		this.star_clindx = the_source.star_clindx;
		this.lng_period = the_source.lng_period;
		this.lgorb_id = the_source.lgorb_id;
		this.tmstep = the_source.tmstep;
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
	// もっとも周期の長い惑星データ,IDおよびタイムステップのセット
	public void RetrLongPeriod(int tdiv_num){
		// Starting at 0.0 means a period of zero or less never wins; if every period is like that,
		// lng_period stays 0 and lgorb_id becomes 0.
		double the_period=0.0, temp_period=0.0;
		int the_index=0, temp_id=0;
		if(planet_num == 0)  return; // 何も登録されていない場合は何もしない
		// 最初にもっとも周期の長い惑星の周期
		for (the_index=0; the_index < planet_num; the_index++) {
			temp_period = planet_sys.get(the_index).period; // 各惑星の周期
			// Strict comparison keeps the first of equal periods: periods 88, 365, 365 give
			// lgorb_id 1.
			if (temp_period > the_period) {
				the_period = temp_period;
				temp_id = the_index;
			}
		}
		// 各種のデータのセット
		lng_period = the_period;
		lgorb_id = temp_id;
		// Example: a longest period of 365 with tdiv_num 100 gives tmstep 3.65; a tdiv_num of 0
		// yields Infinity, or NaN when the period is also 0, with no exception.
		tmstep = the_period / tdiv_num;
	}
	public double get_lng_period() {return lng_period;}
	// データのクリア
	public void Clear(){
		if(planet_sys == null) return;
		int the_size = planet_sys.size();
		for (int the_roop=0; the_roop < the_size; the_roop++){
			// Each unit clears its own data before the list drops it.
			planet_sys.get(the_roop).Clear();
		}
		planet_num=0;
		planet_sys.clear();
		star_radius = 0.0;
		star_clindx = 0;
		lng_period = 0.0;
		// -1 marks that no longest-period planet has been chosen, as in the constructor.
		lgorb_id = -1;
		tmstep = 0.0;
	}
	// planet_sysへのデータのセット を1つ行う
	public int AddPlnData(String the_name, double mj_axs, double eccent, double ang_omega, double ang_inc, double ang_per, double the_mass, double the_peri ) {
		planet_sys.add(new GraphPnOrbUnit());
		// planet_num still equals the size before the add, so it indexes the unit just appended.
		GraphPnOrbUnit top_obj = planet_sys.get(planet_num);
		top_obj.SetValues(the_name, mj_axs, eccent, ang_omega, ang_inc, ang_per, the_mass, the_peri);
		top_obj.setSzClrfromMass();
		planet_num++;
		return 1;
	}
	// planet_sysへのデータのセット を1つ行う(色を指定)
	public int AddPlnData(String the_name, double mj_axs, double eccent, double ang_omega, double ang_inc, double ang_per, double the_mass, double the_peri , int the_red, int the_green, int the_blue, int the_alpha, int pln_size) {
		planet_sys.add(new GraphPnOrbUnit());
		GraphPnOrbUnit top_obj = planet_sys.get(planet_num);
		top_obj.SetValues(the_name, mj_axs, eccent, ang_omega, ang_inc, ang_per, the_mass, the_peri);
		// This overload sets colour and size directly instead of deriving them from mass.
		top_obj.SetOrbColor(the_red, the_green, the_blue, the_alpha);
		top_obj.plnSize = pln_size;
		planet_num++;
		return 1;
	}
	// PlanetDataを使ってplanet_sysへのデータのセット を1つ行う
	public int AddPlnData(PlanetData pln_Data, int the_option){
		planet_sys.add(new GraphPnOrbUnit());
		planet_sys.get(planet_num).SetValues(pln_Data, the_option);
		planet_num++;
		return 1;
	}
	// 個々の惑星のサイズと色をMassから算出
	public void setSzClrfromMass(){
		int the_size = planet_sys.size(); // 惑星の数
		for (int the_roop=0; the_roop < the_size; the_roop++){ // 各惑星毎の実行
			planet_sys.get(the_roop).setSzClrfromMass();
		}
	}
	// 個々の惑星のサイズをMassから算出
	public void setSizefromMass() {
		int the_size = planet_sys.size(); // 惑星の数
		for (int the_roop=0; the_roop < the_size; the_roop++){ // 各惑星毎の実行
			planet_sys.get(the_roop).setSizefromMass();
		}
	}
	// 最大遠日点の変数値を算出
	public double MaxAphrInPlanData(){
		int the_roop;
		double max_apeher=-1.0; // 出力値格納用変数
		double temp_apeher=0.0; // 計算用一時変数
		GraphPnOrbUnit grp_Unit;

		if(planet_num == 0 )  return -1.0; // 何も登録されていない場合は-1を返す
		for (the_roop=0; the_roop < planet_num; the_roop++){ // 最大値の算出
			grp_Unit = planet_sys.get(the_roop); // 各惑星取得
			// Aphelion is a(1+e); for example a 1.5 and e 0.1 give 1.65.
			temp_apeher = grp_Unit.smjaxs * (1.0 + grp_Unit.eccorb);
			if (temp_apeher > max_apeher)  max_apeher=temp_apeher;
		}
		return max_apeher;
	}
	// 各軌道の画面上への投影値を算出
	// 回帰値は登録されている惑星の数, 何も登録されていない場合は-1
	public int CalcProjValueOnScr(double v_rasc, double v_dec, double max_dis, Point2D.Double trans_fct){
		int the_roop;
		int zrorb_pos = 0;  // 惑星毎のzrpos値(Calc用ポジション)の格納用変数
		if(planet_num == 0) return -1; // 何も惑星データが登録されていない場合
		// The orbit position counter is static in GraphPnOrbUnit and shared; it is saved here and
		// restored after the loop so each call starts from the same value.
		int init_val = GraphPnOrbUnit.get_Norbpl_pos(); // 初期値

		for (the_roop=0; the_roop < planet_num; the_roop++){ // planet_numの値を元にループ
			zrorb_pos = planet_sys.get(the_roop).CalcOrbOnScr(v_rasc, v_dec, max_dis, trans_fct);
			// A nonzero position from one orbit moves the counter 10 past it for the next orbit,
			// so a return of 50 makes the next orbit start at 60.
			if(zrorb_pos != 0) GraphPnOrbUnit.set_Norbpl_pos(zrorb_pos + 10); // 次の軌道用のポジションを10進めてセット
		}
		GraphPnOrbUnit.set_Norbpl_pos(init_val); // 元の値に戻す
		return planet_num; // 実際に利用されているサイズを戻す
	}
	// 個々の惑星軌道の描画
	public void DrawOrbline(Graphics grp){
		for (int the_roop=0; the_roop < planet_num; the_roop++){ // 各惑星毎の軌道描画
			planet_sys.get(the_roop).DrawOrbline(grp);
		}
	}
	// 個々の惑星軌道の描画
	public void DrawOrbline2(Graphics grp){
		for (int the_roop=0; the_roop < planet_num; the_roop++){ // 各惑星毎の軌道描画
			planet_sys.get(the_roop).DrawOrbline2(grp);
		}
	}

	// 時刻の描画
	public void DrawMoveTime(Graphics grp, double the_time){
		// The caller's colour is saved and restored so the white label leaves later drawing
		// unaffected.
		Color save_clr = grp.getColor(); // 描画変更前の色を退避
		grp.setColor(Color.white); // 描画色を指定
		// The time is rounded with DeciCalc to tmdraw_dgn decimal places before it is printed.
		grp.drawString("Time:" + String.valueOf(DeciCalc.RouoffDbl(the_time, tmdraw_dgn)) + "day", tmdraw_xpos, tmdraw_ypos);
		grp.setColor(save_clr); // 色を元に戻す
	}
	// 時間間隔で惑星の位置を描画(実際は次のステップへ移動してから描画)
	public void CalcDrawOrbForTmstep(Graphics grp, double view_rascrad, double view_declrad, double view_dist, Point2D.Double trans_fct){
		for(int index=0; index < planet_num; index++){
			// Every unit advances by the same tmstep set in RetrLongPeriod.
			planet_sys.get(index).CalcDrawOrbForTmstep(grp, view_rascrad, view_declrad, view_dist, trans_fct, tmstep);
		}
	}
	// 指定時刻に惑星の位置を描画
	public void CalcDrawOrbForTime(Graphics grp, double view_rascrad, double view_declrad, double view_dist, Point2D.Double trans_fct, double mt_time){
		for(int index=0; index < planet_num; index++){
			planet_sys.get(index).CalcDrawOrbForTime(grp, view_rascrad, view_declrad, view_dist, trans_fct, mt_time);
		}
		// The time label is drawn after the planets, so it sits on top of them.
		DrawMoveTime(grp, mt_time); // 移動後時刻の表示
	}
	// x_pos,y_posの箇所にある惑星の添字を返す(なければ-1)
	public int InnerPos(int x_pos, int y_pos){
		int the_size = planet_sys.size();
		for (int index=0; index < the_size; index++){
			// A unit reports a hit by returning 1; the first hit in list order wins when planets
			// overlap.
			if( 1 == planet_sys.get(index).InnerPos(x_pos, y_pos)) return index;
		}
		return -1;
	}
	// x_pos,y_posの箇所にある惑星の出力文字列を返す(なければnull)
	public String StrContInnerPos(int x_pos, int y_pos){
		int the_size = planet_sys.size();
		for (int index=0; index < the_size; index++){
			// Same search as InnerPos, returning the matched unit's output text instead of its
			// index.
			if( 1 == planet_sys.get(index).InnerPos(x_pos, y_pos)) return planet_sys.get(index).StrOutputConten();
		}
		return null;
	}
}

/*
 * Draws a top-down picture of star systems around one centre star. HandleForStarList turns each
 * system's star data into a StarPos, and CalcCentDist measures each star's distance from the
 * centre and keeps the largest. RecalcPlanPos scales that largest distance by a range factor to
 * get the visible radius d_norm, and CalcDotOnScr then projects the stars inside it into GraphDot
 * entries. DrawContents paints those dots on black into an off-screen image, which PaintCore
 * copies to the caller's graphics. Angles given to SetRascrad and SetDeclrad only take effect at
 * the next projection, for example through HandleForArgChange.
 */
package strgraph;

import dataio.PlanetSys;
import dataio.StarData;
import dataio.StarPos;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.awt.image.ImageObserver;
import java.util.ArrayList;

import main.SsysdrawMethod;

import utility.SpectColor;
import utility.TransValue;

/**
* 恒星系の主星を俯瞰する図(恒星系俯瞰図)を表示するためのクラス
* 各恒星の位置はStarPosに予め計算して保持し、GraphDotとして描く
* @see GraphDot
*/
public class StarBirdEyesView implements SsysdrawMethod{
	/** 描画するイメージ格納オブジェクト */
	private BufferedImage pic_Image = null;
	/** 描画領域の幅、高さ */
	private int pic_width;
	private int pic_height;
	/** 表示している恒星系の集合 */
	private PlanetSys star_sys = null;
	/** 各恒星の位置(star_sysと同じ並び) */
	private ArrayList<StarPos> star_pos = new ArrayList<StarPos>();
	/** 各恒星の画面上の点(可視全域の外の恒星はnull) */
	private GraphDot[] star_dot = new GraphDot[0];
	/** 中心星のstar_sys中でのインデックス */
	private int cen_id;
	/** 中心星から最も遠い恒星までの距離(単位:pc) */
	private double max_dist;
	/** 現在の可視全域の半径(単位:pc) */
	private double d_norm;
	/** pcをピクセルに変換する係数を格納したPointオブジェクト */
	private Point2D.Double trans_fct;
	/** 画面の中心点の赤経 */
	private double view_rascrad;
	/** 画面の中心点の赤緯 */
	private double view_declrad;
	/** @param	sys	表示する恒星系の集合(nullの場合は空の図) 最後の恒星系を中心星とする */
	public StarBirdEyesView(PlanetSys sys,int the_width,int the_height){
		pic_width = the_width;
		pic_height = the_height;
		pic_Image = new BufferedImage(the_width,the_height,BufferedImage.TYPE_INT_ARGB);
		// The image's half width and half height become the projection's scale factors.
		trans_fct = new Point2D.Double(the_width / 2.0,the_height / 2.0);//幅・高さの半分を変換係数とする
		view_rascrad = 0.0;
		view_declrad = 0.0;
		// The last system is the default centre. Without data, -1 makes CalcCentDist and
		// CalcDotOnScr return early, so the image stays plain black. A range of 10000 shows the
		// whole largest distance.
		int cen_num = (sys == null) ? -1 : sys.GetSysNum() - 1;
		HandleForStarList(sys,cen_num,10000);
	}
	/** 表示する恒星の集合を入れ替えて再描画する
	 * @param	sys	新しい恒星系の集合
	 * @param	cen_id	中心星のインデックス
	 * @param	rng_pc	最大距離に対する可視全域の割合(1/10000単位) */
	public void HandleForStarList(PlanetSys sys,int cen_id,int rng_pc){
		star_sys = sys;
		star_pos.clear();
		int sys_num = (sys == null) ? 0 : sys.GetSysNum();
		for(int index=0;index<sys_num;index++){
			star_pos.add(new StarPos(sys.GetStarData(index)));
		}
		// star_dot is sized to match star_pos index for index, so an index found by
		// HandleForClicked is also an index into star_sys.
		star_dot = new GraphDot[sys_num];
		this.cen_id = cen_id;
		// max_dist must be known before DrawForNewParam, because d_norm is derived from it.
		CalcCentDist();
		DrawForNewParam(rng_pc);
	}
	/** 中心星から各恒星までの距離とその最大値を求める */
	private void CalcCentDist(){
		max_dist = 0.0;
		if(cen_id < 0){return;}
		StarPos cen_pos = star_pos.get(cen_id);
		double x_c = cen_pos.getX_pos(),y_c = cen_pos.getY_pos(),z_c = cen_pos.getZ_pos();
		for(StarPos the_pos : star_pos){
			the_pos.calStar_dist(x_c,y_c,z_c);
			if(the_pos.getStar_dist() > max_dist){
				max_dist = the_pos.getStar_dist();
			}
		}
		if(max_dist == 0.0){max_dist = 1.0;}//恒星が中心星だけの場合は1pcまでを表示する
	}
	/** 各恒星を赤経・赤緯の方向から見た画面上の点を作る(可視全域の外の恒星は描かない) */
	private void CalcDotOnScr(){
		if(cen_id < 0){return;}
		StarPos cen_pos = star_pos.get(cen_id);
		for(int index=0;index<star_pos.size();index++){
			StarPos the_pos = star_pos.get(index);
			// Each dot is reset before the range check, so a star that falls outside after zooming
			// in is no longer drawn or clickable.
			the_pos.calStar_nrmDist(d_norm);
			star_dot[index] = null;
			if(the_pos.getStar_nrmDist() <= 1.0){
				//中心星からの位置を -1.0 から 1.0 に正規化
				double x_temp = (the_pos.getX_pos() - cen_pos.getX_pos()) / d_norm;
				double y_temp = (the_pos.getY_pos() - cen_pos.getY_pos()) / d_norm;
				double z_temp = (the_pos.getZ_pos() - cen_pos.getZ_pos()) / d_norm;
				//軌道と同じ座標回転変換を行う(GraphPnOrbUnit.CalcOrbOnScr)
				double x_orb = -Math.sin(view_rascrad) * x_temp + Math.cos(view_rascrad) * y_temp;
				double y_orb = -Math.sin(view_declrad) * (Math.cos(view_rascrad) * x_temp + Math.sin(view_rascrad) * y_temp)
						+ Math.cos(view_declrad) * z_temp;
				StarData star_data = star_sys.GetStarData(index);
				star_dot[index] = new GraphDot(TransValue.ValueTransferToOnScreen(0,x_orb,-1,trans_fct.x),
						TransValue.ValueTransferToOnScreen(0,-y_orb,-1,trans_fct.y),star_data.getThe_size(),
						SpectColor.sptl_clr[SpectColor.GetSpec_index(star_data.getSpec_type())],star_data.getStrname());
			}
		}
	}
	public void SetDeclrad(double the_val){
		view_declrad = the_val;
	}
	public void SetRascrad(double the_val){
		view_rascrad = the_val;
	}
	/** 現在の可視全域の半径(pc)を返す */
	public double GetdNorm(){
		return d_norm;
	}
	/** 中心星のインデックスを返す */
	public int getCen_Starid(){
		return cen_id;
	}
	/** 恒星を描画する */
	public void DrawContents(){
		// The fill covers the whole image, so dots from the previous projection do not remain.
		Graphics grp = pic_Image.getGraphics();
		grp.setColor(Color.BLACK);
		grp.fillRect(0,0,pic_width,pic_height);
		for(GraphDot the_dot : star_dot){
			if(the_dot != null){
				the_dot.DrawDot(grp);
			}
		}
		grp.dispose();
	}
	/** 可視全域の割合に応じて位置を再計算する
	 * @param	rng_pc	最大距離に対する可視全域の割合(1/10000単位) */
	public void RecalcPlanPos(double rng_pc){
		// For example, max_dist 48.30 with rng_pc 5000 gives d_norm 48.30 × 0.5 = 24.15.
		d_norm = max_dist * (rng_pc / 10000.0);
		CalcDotOnScr();
	}
	public void DrawForNewParam(double rng_pc){
		RecalcPlanPos(rng_pc);
		DrawContents();
	}
	public void HandleForArgChange(){
		// The range and the centre are unchanged here; only the projection is redone with the
		// current angles.
		CalcDotOnScr();
		DrawContents();
	}
	public void HandleForVRngChange(double rng_pc){
		DrawForNewParam(rng_pc);
	}
	public void PaintCore(Graphics g,ImageObserver obs){
		g.drawImage(pic_Image,0,0,obs);
	}
	/** クリックした場所の恒星を調べる
	 * @return	0以上:恒星のインデックス -1:恒星がない */
	public int HandleForClicked(Point the_point){
		// Dots are checked in index order, so where dots overlap the lowest index wins.
		for(int index=0;index<star_dot.length;index++){
			if(star_dot[index] != null && 1 == star_dot[index].InnerPos(the_point.x,the_point.y)){
				return index;
			}
		}
		return -1;
	}
	/** 中心星を変更する
	 * @return	0:中心が変わった -1:既に中心星 */
	public int HandleForChgStarSys(int starId,int rng_pc){
		// Asking for the current centre returns -1 without recomputing or redrawing, even if
		// rng_pc differs.
		if(starId == cen_id){return -1;}
		cen_id = starId;
		CalcCentDist();
		DrawForNewParam(rng_pc);
		return 0;
	}
}

/*
 * Keeps a planetary-system orbit view in two ARGB images: a static layer with the star and orbit
 * lines, and a transparent layer that a Swing timer redraws with moving planets; PaintCore paints
 * both. ReadExtData takes data from a PlanetSys. When at least one system exists, it builds the
 * comparison system cmpSolOrb and, in list mode, one GraphPnOrb per system in orbit_list.
 * dsp_orbnum sets the mode: -1 means graphPOrb holds directly loaded data, and 0 or more means
 * graphPOrb points into orbit_list while savPOrb keeps the direct data for Clear to restore. View
 * changes update view_dist, the star size and the projections before DrawContents redraws.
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
import java.awt.image.ImageObserver;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.imageio.ImageIO;
import javax.swing.JOptionPane;
import javax.swing.Timer;

import main.SsysdrawMethod;

import utility.FileioUtility;
import utility.SpectColor;

/**
* 惑星軌道を表示するためのクラス
* GraphPnOrbを格納して使う
* @see GraphPnOrb
*/
public class PlanetOrbView implements SsysdrawMethod{
	/** PlanetOrbViewを生成する、デフォルトの幅、高さ */
	static int def_width = 400,def_height = 400;
	/** PlanetOrbViewを生成する、デフォルトの幅、高さを設定する */
	public static void SetDefwidth(int the_width){
		// Only views created after this call use the new value, because initialize reads these
		// defaults when a view is built.
		def_width = the_width;
	}
	public static void SetDefHeight(int the_height){
		def_height = the_height;
	}
	/** デフォルトの、一画素あたりの恒星視輝面の縦横の太さ */
	static int star_wd = 2,star_ht = 2;
	/** 恒星視輝面の画面上のサイズを計算する 
	 * @param the_radius	t:恒星半径(太陽半径単位)
	 * @param the_range	t:中心から画面外までの距離(天文単位)
	 * @param	trans_fct	t:天文単位をピクセルに変換する係数を格納したPointオブジェクト
	*/
	public static Point Calc_fStarSize(double the_radius,double the_range,Point2D.Double trans_fct){
		double str_sau;
		// Converts solar radii to astronomical units with a factor of about 0.00465. For radius 1,
		// range 1 and trans_fct.x 200, the result is 0.93 pixels, which truncates to 0 and is
		// raised to the minimum of 2.
		str_sau = the_radius * 6.955/14.95978707 * 0.01;
		// The size is proportional to the pixels per view range, so halving the range doubles the
		// disc. The value is used as a half-size, because the draw and hit-test code spans twice
		// this value around the centre.
		int str_size_x = (int)(str_sau * trans_fct.x / the_range);
		if(str_size_x < PlanetOrbView.star_wd){
			str_size_x = PlanetOrbView.star_wd;
		}
		int str_size_y = (int)(str_sau * trans_fct.y / the_range);
		if(str_size_y < PlanetOrbView.star_ht){
			str_size_y = PlanetOrbView.star_ht;
		}
		return new Point(str_size_x,str_size_y);
	}
	/** 描画するイメージ格納オブジェクト */
	private Image pic_Image = null;
	/** 移動する惑星の描画をするイメージ格納オブジェクト */
	private Image mov_Image = null;
	/** 惑星軌道を表すGraphPnOrbオブジェクトを格納するArrayList */
	private ArrayList<GraphPnOrb> orbit_list = null;
	/**	軌道ファイルを登録した惑星系の名前を格納する */
	private String list_strName[] = null;
	/**	軌道ファイルを登録した惑星系の質量(単位：太陽質量)を格納する */
	private double list_strmass[] = null;
	/** 表示している惑星軌道のArrayList中でのインデックス (0から) */
	private int dsp_orbnum = -1;
	/** 惑星描画のためのパラメータ群を格納するGraphPnOrbオブジェクト
		dsp_orbnumが-1の時は、直接軌道ファイルから読み込んだデータを保持する(一時保存用) */
	private GraphPnOrb graphPOrb = null;
	/**
	 * Built from one chosen system by ReadExtData and drawn over the current orbits when cmpOrbdsp
	 * is 1.
	 */
	private GraphPnOrb cmpSolOrb = null;//比較用のソーラーシステムのGraphPnOrb
	/** GraphPOrbをdsp_orbnum==-1の状態で保存するためのもの */
	private GraphPnOrb savPOrb = null;
	/** 「選択した惑星」を示す、graphPOrb.planet_sysのArrayList中でのインデックス */
	private int selPlanet;
	private int cmpOrbdsp;//比較軌道を使うかどうか
	private int cmpOrbnum;//比較軌道として使う軌道の番号
	/** 恒星の色タイプのインデックス(0.....)	SpectColor.sptl_clrの配列番号*/
	private int star_clindx;
	/** 惑星の遠日点距離の最大値 */
	private double maxpln_dis;
	/** 現在の可視全域(単位:天文単位) */
	private double view_dist;
	/** 天文単位をピクセルに変換する係数を格納したPointオブジェクト */
	private Point2D.Double trans_fct;
	/** 画面の中心点の赤経 */
	double view_rascrad;
	/** 画面の中心点の赤緯 */
	double view_declrad;
	/** アニメーションのタイマーのオン・オフ 0:停止中 1:動作中 -1:一時停止中*/
	private int tm_flag;
	/** アニメーション発火のためのタイマーオブジェクト */
	private Timer move_Timer = null;
	/** 描画領域の幅、高さ */
	private int pic_width;
	private int pic_height;
	/** 恒星視輝面の画面上の縦横方向のサイズを格納する */
	private Point fstar_size;
	public PlanetOrbView(){
		initialize(PlanetOrbView.def_width,PlanetOrbView.def_height);
		graphPOrb = new GraphPnOrb();
		cmpSolOrb = new GraphPnOrb();
	}
	/*軌道リストを保持できるコンストラクタ 
	 *@param	dolist_create	0:orbit_listを作らない状態で初期化 1:orbit_listを作成する*/
	public PlanetOrbView(int orb_num,int cmporb_num,PlanetSys planet_sys,int dolist_create){
		// Any value other than 1 takes the direct-data path, and orbit_list stays null.
		if(dolist_create == 1){
			initializeList(orb_num,cmporb_num,planet_sys);
		}
		else{
			initializeNolist(cmporb_num,planet_sys);
		}
	}
	private void CreateImageObj(){
		// Fills the static layer with opaque black; the moving layer below starts fully
		// transparent so the static layer shows through it.
		pic_Image = new BufferedImage(pic_width,pic_height,BufferedImage.TYPE_INT_ARGB);
		Graphics grp = pic_Image.getGraphics();
	    grp.setColor(Color.BLACK);
	    grp.fillRect(0,0,pic_width,pic_height);
	    CreateMovImage();
	}
	private void CreateMovImage(){
		mov_Image = new BufferedImage(pic_width,pic_height,BufferedImage.TYPE_INT_ARGB);
		Graphics2D g_2D = ((BufferedImage)mov_Image).createGraphics();
		// The CLEAR rule with alpha 0 sets every pixel to transparent, and setPaintMode then
		// restores normal drawing for later callers of this Graphics.
		g_2D.setComposite(AlphaComposite.getInstance(AlphaComposite.CLEAR, 0));//画面を透明に→移動する天体の軌道描画
		Rectangle the_rect = new Rectangle(0, 0, pic_width, pic_height);
		g_2D.fill(the_rect);
		g_2D.setPaintMode();
	}
	public void ClearMovImage(){
		// Runs before each animation frame and when the timer ends, so the moving layer only shows
		// the latest positions.
		Graphics2D g_2D = ((BufferedImage)mov_Image).createGraphics();
		g_2D.setComposite(AlphaComposite.getInstance(AlphaComposite.CLEAR, 0));//画面を透明に→移動する天体の軌道描画
		g_2D.fill(new Rectangle(0, 0, pic_width, pic_height));
		g_2D.setPaintMode();
	}
	private void initialize(int the_width,int the_height){
		pic_width = the_width;
		pic_height = the_height;
		CreateImageObj();
		dsp_orbnum = -1;
		star_clindx = 0;//タイプO
		maxpln_dis = 1;//最初は単に地球の位置が描画できれば可
		view_dist = maxpln_dis;
		// trans_fct is the number of pixels from the centre to the edge. For a 400x400 view it is
		// (200,200), so view_dist in AU maps onto 200 pixels.
		trans_fct = new Point2D.Double(the_width / 2.0,the_height / 2.0);//幅・高さの半分を変換係数とする
		view_rascrad = 0.0;
		// The view centre starts at right ascension 0 and declination pi/2; ViewValInitialize and
		// HandleForChgStarSys reset to the same pair.
		view_declrad = Math.PI / 2.0;
		fstar_size = new Point(star_wd,star_ht);//初期状態では最小値を使う	
		tm_flag = 0;//タイマーはOFF		
		move_Timer = null;//タイマーもnull
		cmpOrbdsp = 0;//比較軌道は非表示
		selPlanet = -1;//最初は惑星が選択されていない
		cmpOrbnum = -1;
	}
	/**コンストラクタ中部 ArrayListを使わない場合
	 * @param		cmporb_num	PlanetData配列中での比較軌道のインデックス
	 * @param		planet_data	軌道データを格納するPlanetSysオブジェクト
	 */
	private void initializeNolist(int cmporb_num,PlanetSys planet_data){
		initialize(PlanetOrbView.def_width,PlanetOrbView.def_height);
		graphPOrb = new GraphPnOrb();
		// Flag 0 builds only cmpSolOrb; orbit_list is null here in any case.
		int err_code = ReadExtData(planet_data,cmporb_num,0);
		if(err_code != 1){
			RExDataErrMessage(err_code);
		}
	}
	/* ArrayListに軌道を読み込むコンストラクタ
	 * @param		orb_num		指定して表示する惑星軌道番号
	 * @param		cmporb_num	PlanetData配列中での比較軌道のインデックス
	 * @param		planet_data	軌道データを格納するPlanetSysオブジェクト
	*/
	private void initializeList(int orb_num,int cmporb_num,PlanetSys planet_data){
		// initialize also runs CreateImageObj, so the images exist before any data is read.
		initialize(PlanetOrbView.def_width,PlanetOrbView.def_height);
		orbit_list = new ArrayList<GraphPnOrb>();
		// On success this fills both cmpSolOrb and orbit_list, because orbit_list was created just
		// above.
		int err_code = ReadExtData(planet_data,cmporb_num,1);
		if(err_code != 1){
			RExDataErrMessage(err_code);
			return;
		}	
		// dsp_orbnum has to be 0 or more first, or SetgraphPOrbFrmList returns 0 without choosing
		// an orbit.
		dsp_orbnum = 0;
		savPOrb = new GraphPnOrb();//クリア時に戻る一時保存用
		int list_state = SetgraphPOrbFrmList(orb_num);
		if(list_state==0){
			dsp_orbnum = -1;
		}else if(list_state==-1){
			dsp_orbnum = -1;
			// A negative orb_num leaves direct mode with one empty GraphPnOrb shared by graphPOrb
			// and savPOrb, so a later Clear restores that same object.
			graphPOrb = savPOrb = new GraphPnOrb();//状態保持もしてしまう
		}
	}
	/**@param		planet_data	惑星軌道ファイルを読み込んだPlanetSysオブジェクト
	 * @param		cmp_orbnum	比較軌道のArrayList中でのインデックス
	 * @param		read_flag	0:ArrayListを使わない(デフォルト) 1:ArrayListを使う
	 */
	public int ReadExtData(PlanetSys planet_data,int cmp_orbnum,int read_flag){
		// Returns 0 for no PlanetSys and -1 for zero systems, matching the codes RExDataErrMessage
		// shows; 1 means success.
		if(planet_data == null){return 0;}
		int stsys_num = planet_data.GetSysNum();
		if(stsys_num > 0){
			// A comparison index past the end falls back to system 0. For 3 systems and cmp_orbnum
			// 5, system 0 becomes the comparison.
			if(stsys_num <= cmp_orbnum){cmp_orbnum = 0;}
			if(cmpSolOrb == null){cmpSolOrb = new GraphPnOrb();}
			else{cmpSolOrb.Clear();}
			PlanetSysUnit the_target = planet_data.GetPlanetSysUnit(cmp_orbnum);
			StarData star_data = the_target.getStar_data();
			cmpSolOrb.setStar_radius(star_data.getStar_radius());
			cmpSolOrb.setStar_clindx(SpectColor.GetSpec_index(star_data.getSpec_type()));
			int planet_num = the_target.getPlanetNum();
			for(int index=0;index < planet_num;index++){
				// The comparison planets are added with option 1, while list entries use option 0
				// in SetOrbitList.
				cmpSolOrb.AddPlnData(the_target.getPlanet_dt(index),1);
			}
			cmpSolOrb.setSizefromMass();
			cmpOrbnum = cmp_orbnum;
			// The list is rebuilt only when the view was created in list mode and the caller asks
			// for it.
			if(orbit_list != null && read_flag == 1){
				SetOrbitList(planet_data,0);
			}
			return 1;
		}
		else{return -1;}
	}
	/**PlanetSysからPlanetSysUnit配列に登録してある惑星軌道を読み取って軌道リストを作る
	 * @param	planet_data	PlanetSysオブジェクト
	 * @param	the_option	AddPlnDataに渡すオプション
	 */
	private int SetOrbitList(PlanetSys planet_data,int the_option){
		int dtext_num = orbit_list.size();
		int index = 0;
		// Clears and drops old entries, so calling this again replaces the list rather than adding
		// to it.
		if(dtext_num != 0){
			for(index = 0;index < dtext_num;index++){
				orbit_list.get(index).Clear();
			}
			orbit_list.clear();
		}
		int addt_num = planet_data.GetSysNum();
		// The name and mass arrays are reallocated at the system count and share indexes with
		// orbit_list, which GetStarName, GetStarMass and DrawContents rely on.
		list_strName = new String[addt_num];
		list_strmass = new double[addt_num];
		for(index=0;index<addt_num;index++){
			PlanetSysUnit the_target = planet_data.GetPlanetSysUnit(index);
			StarData star_data = the_target.getStar_data();
			list_strName[index] = new String(star_data.getStrname());
			list_strmass[index] = star_data.getStar_mass();
			orbit_list.add(new GraphPnOrb());
			GraphPnOrb add_obj = orbit_list.get(index);
			add_obj.setStar_radius(star_data.getStar_radius());
			add_obj.setStar_clindx(SpectColor.GetSpec_index(star_data.getSpec_type()));
			int planet_num = the_target.getPlanetNum();
			for(int the_roop=0;the_roop < planet_num;the_roop++){
				add_obj.AddPlnData(the_target.getPlanet_dt(the_roop),the_option);
			}
		}
		return 1;
	}
	/**惑星軌道データ読み込みでエラーの場合
	 * @param	err_code	エラーコード -1:惑星系が一つもない 0:データがない */
	public void RExDataErrMessage(int err_code){
		String err_mess;
		switch(err_code){
		case -1:err_mess = "惑星系が一つもありません";break;
		case 0:err_mess = "惑星データは存在しません";break;
		// Any other code, including the success value 1, shows the message that data was set.
		default:err_mess = "惑星データがセットされました";break;
		}
		JOptionPane.showMessageDialog(null,err_mess);
	}
	/* 非初期化の場合に用いる惑星データの表示処理
	 * @param		orb_num(int)	軌道リストのインデックス番号
	 * @param		mag_val(double)	描画倍率値      (倍)
	 * @return		2:表示 1:表示して再描画済み 0以下:表示していない 
	 */
	public int DispOrbListInd(int orb_num,double mag_val){
		// Coming from direct mode, dsp_orbnum is set to 0 first so the list lookup is allowed, and
		// it returns to -1 if the switch fails.
		if(dsp_orbnum == -1){
			dsp_orbnum = 0;
			int err_code = 0;//最終戻り値
			if((err_code = SwitchToListObj(orb_num,mag_val)) <= 0){
				dsp_orbnum = -1;
				return err_code;
			}
			return 2;
		}
		else{
			// In list mode the orbit is swapped and redrawn directly, and savPOrb is not touched.
			SetgraphPOrbFrmList(orb_num);
			DrawForNewParam(mag_val);
			return 1;
		}
	}
	/** 軌道リスト中の軌道に切り替えて描画する*/
	public int SwitchToListObj(int orb_num,double mag_val){
		// Keeps the directly loaded data so Clear can return to it after list browsing.
		savPOrb = graphPOrb;//一時保存用のデータを保存する
		int err_flag = 1;
		if((err_flag = SetgraphPOrbFrmList(orb_num)) <= 0){
			return err_flag;
		}
		DrawForNewParam(mag_val);
		return 1;
	}
	/*非初期化の場合のみに用いる
	 * @param	orb_num		セットする軌道の番号
	 * @return		1:軌道リストからセットできた 0:軌道リストを使っていない -1:番号が負
	*/
	public int SetgraphPOrbFrmList(int orb_num){
		if(dsp_orbnum >= 0 && orbit_list != null){
			if(orb_num < 0){return -1;}
			int the_size = orbit_list.size();
			// An index past the end is clamped to the last system. With 4 systems, 9 becomes 3.
			if(orb_num >= the_size){orb_num = the_size-1;}
			// When the chosen system is the comparison system, the prebuilt cmpSolOrb is shown
			// instead. Comparison display is turned off so the same system is not drawn over
			// itself.
			if(orb_num != cmpOrbnum){
				graphPOrb = orbit_list.get(orb_num);
			}
			else{
				graphPOrb = cmpSolOrb;//参照を入れ替え 比較表示はなしで
				cmpOrbdsp = 0;
			}
			dsp_orbnum = orb_num;
			selPlanet = -1;//軌道を切り替えたので惑星の選択を解除
				// The star colour follows the newly chosen system, so the next draw uses its
				// spectral colour.
				star_clindx = graphPOrb.getStar_clindx();
			return 1;
		}
		else{return 0;}
	}
	/**表示している軌道が比較軌道かどうかをチェックする
	 * @return		0:比較軌道ではない 1:比較軌道を表示している
	*/
	public int CompdspCmpOrb(){
		// Returns 1 only in list mode with a loaded comparison whose index matches the one on
		// screen.
		if(dsp_orbnum != -1 && cmpOrbnum != -1 && dsp_orbnum == cmpOrbnum){return 1;}
		else{return 0;}
	}
	/**ソーラーシステムが存在するかどうかをチェックする
	 * @return		0:存在しない 1:存在する
	*/
	public int CheckCmpOrb(){
		if(cmpSolOrb != null){return 1;}
		else{return 0;}
	}
	/**ソーラーシステムを比較軌道として表示するかどうかの処理
	 * @param		the_flag	1:比較軌道を表示 0:非表示
	 * @return		設定後の比較軌道表示状態 1:表示 0:非表示
	 */
	public int SetCmpOrb(int the_flag){
		if(the_flag == 1){
			// Display can be turned on only when a comparison system exists; otherwise the flag
			// stays 0.
			if(cmpSolOrb != null){
				cmpOrbdsp = 1;
			}
			else{cmpOrbdsp = 0;
			}
		}
		else{cmpOrbdsp = 0;}
		return cmpOrbdsp;
	}
	/** 比較軌道の表示状態を返す 
	 * @return		1:表示 0:非表示*/
	public int PutCmpOrb(){
		return cmpOrbdsp;
	}
	/**惑星系の名前を返す
	 * @param	str_num		惑星系のインデックス(0〜)
	 */
	public String GetStarName(int str_num){
		if(list_strName != null){
			int arry_num = list_strName.length;
			// Out-of-range indexes and a view without a list both give null rather than throwing.
			if(str_num >= 0 && str_num < arry_num){
				return list_strName[str_num];
			}
			else{return null;}
		}
		else{return null;}
	}
	/**惑星系の質量(太陽質量単位)を返す
	 * @param	str_num		惑星系のインデックス(0〜)
	 */
	public double GetStarMass(int str_num){
		if(list_strmass != null){
			int arry_num = list_strmass.length;
			// -1 marks a missing entry, since a real mass in solar units is positive.
			if(str_num >= 0 && str_num < arry_num){
				return list_strmass[str_num];
			}
			else{return -1;}
		}
		else{return -1.0;}
	}
	/**登録されている惑星系の総数を返す
	 */
	public int GetStarSysnum(){
		if(list_strName != null){
			return list_strName.length;
		}
		else{return 0;}
	}
	/** 現在使っている比較軌道の番号を返す。比較軌道が呼び出されていない時は -1 */
	public int get_cmpOrbnum(){
		return cmpOrbnum;
	}
	/**描画可能なデータがあるかどうかのチェックをする
	 * @return		 0:データがない -1:データはあるが惑星がない 1:描画可能 */
	public int CanDrawPict(){
		if(graphPOrb == null){return 0;}
		// -1 separates a loaded system with no planets from no data at all; DrawContents likewise
		// draws nothing when the planet count is 0.
		if(graphPOrb.planet_num == 0){
			return -1;
		}
		else{return 1;}
	}
	/** 図形上でクリックした惑星の情報をStringとして返す*/
	public String OutPlnData(){
		// An empty string means nothing is selected; selPlanet is an index into
		// graphPOrb.planet_sys set by HandleForClicked.
		if(graphPOrb == null || selPlanet < 0){return "";}
		else{
			if(dsp_orbnum == -1){
				return graphPOrb.planet_sys.get(selPlanet).StrOutputConten();
			}
			else{
				// In list mode the system name and FileioUtility.br_code come before the planet
				// text.
				return (list_strName[dsp_orbnum]+FileioUtility.br_code)+graphPOrb.planet_sys.get(selPlanet).StrOutputConten();
			}
		}
	}
	/**	 可視全域の値を初期化する		*/
	public void ViewValInitialize(){
		view_rascrad = 0;
		view_declrad = Math.PI / 2.0;
		view_dist = maxpln_dis;
	}
	/** 惑星配置に利用しているGraphPnOrbオブジェクトをクリアする*/
	public void Clear(){
		// In direct mode the loaded planets are cleared and the animation ends. In list mode only
		// the saved direct data comes back, and the list entries stay intact.
		if(dsp_orbnum == -1){
			graphPOrb.Clear();
			EndTimer();
			DrawContents();
		}
		else{
			graphPOrb = savPOrb;
			dsp_orbnum = -1;
			DrawContents();
		}
	}
	public int getTmFlag(){
		return tm_flag;
	}
	/**	 可視全域を返す		*/
	public double getViewRng(){
		return view_dist;
	}
	/**	 最大距離を返す		*/
	public double getMaxPldis(){
		return maxpln_dis;
	}
	/** 軌道リストを使って表示しているかを返す -1:使っていない 0以上:使っている */
	public int GetUseOrbList(){
		return dsp_orbnum;
	}
	public int RetrLongPeriod(int tdiv_num){
		if(graphPOrb != null){
			// Whatever GraphPnOrb computes here is what LongPeriodVal then reads; savePlanMotion
			// calls this before writing frames.
			graphPOrb.RetrLongPeriod(tdiv_num);
			return 1;
		}
		else{return 0;}
	}
	public double LongPeriodVal(){
		return graphPOrb.get_lng_period();
	}
	/** 惑星データをGraphPnOrbのリスト(planet_sys)に追加することができるメソッド
	* @param the_name 惑星名
	* @param mj_axs 長半径(天文単位)
	* @param eccent 離心率
	* @param ang_omega 昇交点経度Ω(degree)
	* @param ang_inc 軌道傾斜角(degree)
	* @param ang_per 近点引数
	* @param the_mass 惑星質量
	* @param the_peri 公転周期
	* @return	0: GraphPnOrbオブジェクトが未生成
	*/
	public int AddPlnData(String the_name,double mj_axs,double eccent,double ang_omega,double ang_inc,double ang_per,double the_mass,double the_peri){
		// Returns 0 when there is no target object; otherwise it returns the GraphPnOrb result.
		if(graphPOrb == null){return 0;}
		else{
			return graphPOrb.AddPlnData( the_name, mj_axs, eccent, ang_omega, ang_inc, ang_per, the_mass, the_peri);
		}
	}
	public int AddPlnData(String the_name,double mj_axs,double eccent,double ang_omega,double ang_inc,double ang_per,double the_mass,double the_peri,int the_red,int the_green,int the_blue,int the_alpha,int pln_size){
		if(graphPOrb == null){return 0;}
			return graphPOrb.AddPlnData( the_name, mj_axs, eccent, ang_omega, ang_inc, ang_per, the_mass, the_peri, the_red, the_green, the_blue, the_alpha, pln_size);
	}
	public int AddPlnData(PlanetData pln_Data,int the_option){
		if(graphPOrb == null){return 0;}
		else{
			return graphPOrb.AddPlnData(pln_Data,the_option);
		}
	}
	/** 軌道リスト中の各軌道の惑星のサイズと色を質量から設定する */
	public void setSzClrfromMass(){
		// Only the list entries are updated; neither graphPOrb in direct mode nor cmpSolOrb is
		// touched here.
		if(orbit_list != null){
			int the_size = orbit_list.size();
			for(int the_roop=0;the_roop < the_size;the_roop++){
				orbit_list.get(the_roop).setSzClrfromMass();
			}
			return;
		}
	}
	/*惑星軌道のアニメーションを開始する */
	public int MoveTmStart(int tm_step){
		// The timer fires every tm_step milliseconds on the Swing event thread. Each tick redraws
		// only the transparent moving layer.
		move_Timer = new javax.swing.Timer(tm_step,new ActionListener(){
			public void actionPerformed(ActionEvent e){
			AnmOrbMove2();
		}});
		tm_flag = 1;
		move_Timer.start();
		return 0;
	}
	/** アニメ中止・再開ボタンを押した場合の処理
	 * @return	1:停止した -1:再開した 0:タイマーが動いていない */
	public int StopTimer(){
		// Acts as a pause toggle: a running timer is stopped and marked -1, and a paused one is
		// restarted and marked 1.
		if(tm_flag == 1){
			move_Timer.stop();
			tm_flag = -1;
			return 1;
		}
		else if(tm_flag == -1){
			tm_flag = 1;
			move_Timer.start();
			return -1;
		}
		else{
			return 0;
		}
	}
	/** タイマを停止しオブジェクトをNULLに戻す処理 */
	public int EndTimer(){
		if(move_Timer != null){
			// A paused timer is already stopped, so stop is called only when it is running.
			if(tm_flag == 1){move_Timer.stop();}//停止中の二重停止を避ける
			move_Timer = null;
			tm_flag = 0;
			ClearMovImage();//軌道のみを描く透明なGraphicsをクリアする
			return 1;
		}
		else{return 0;}
	}
	/**軌道をアニメーション描画する
	 */
	public void AnmOrbMove2(){
		// Clearing first stops earlier frames from leaving trails on the transparent layer.
		ClearMovImage();
		Graphics grp = mov_Image.getGraphics();
		graphPOrb.CalcDrawOrbForTmstep(grp, view_rascrad, view_declrad, view_dist, trans_fct);
	}
	/**@param	save_path	惑星保存時に保存するファイル名（接尾辞を含まない）
	 * @param	rng_pc			保存時の画面サイズ(未使用)
	 * @param	mdiv_num	1回転を等分する時の分割数
	 * @return	1:成功 -3:周期を求められない -4:アニメーション中 0,-1,-2:画像を保存できない(SaveImageToFileの値)
	 */
	public int savePlanMotion(String save_path,double rng_pc,int mdiv_num){
		// Refuses to save while running; a paused animation (tm_flag -1) is allowed.
		if(tm_flag == 1){return -4;}
		double ra_scrad = view_rascrad;
		double dec_lrad = view_declrad;
		double rng_dist = view_dist;
		Point2D.Double svtr_fct = trans_fct;
		BufferedImage src_Image = new BufferedImage(pic_width,pic_height,BufferedImage.TYPE_INT_ARGB);
		Graphics g_src = src_Image.getGraphics();
		// Takes a snapshot of the static layer so each frame starts from the same star and orbit
		// picture.
		g_src.drawImage(pic_Image, 0, 0, null);
		BufferedImage save_Image = new BufferedImage(pic_width,pic_height,BufferedImage.TYPE_INT_ARGB);
		Graphics grp = save_Image.getGraphics();
		if(1 != RetrLongPeriod(mdiv_num)){return -3;}
		double sv_tmstep = graphPOrb.tmstep;
		for(int the_roop=0;the_roop<mdiv_num;the_roop++){
			grp.setColor(Color.BLACK);
			grp.fillRect(0, 0, pic_width, pic_height);
			grp.drawImage(src_Image, 0, 0,null);
			// Frames are named by appending the index and .gif. For save_path orb and mdiv_num 3,
			// it writes orb0.gif, orb1.gif and orb2.gif, and stops at the first failed write.
			int sv_code = SaveImageToFile(save_Image,save_path+the_roop+".gif");
			if(sv_code != 1){return sv_code;}
		}
		return 1;
	}
	/** 一枚の画像を保存する処理
	 * @param s_Image	保存したい画像
	 * @param save_path	保存先のパス（接尾辞を含む）
	 * @return	1:成功 0:書き出せるライタがない -1:入出力エラー -2:引数が不正
	 */
	public int SaveImageToFile(BufferedImage s_Image,String save_path){
		File save_File = new File(save_path);
		try {
			// ImageIO.write returns false when no writer for the format is found, which maps to 0.
			if(false == ImageIO.write(s_Image,"gif",save_File)){
				return 0;
			}
			return 1;//成功
		} catch (IOException e) {
			return -1;
		}
		catch(IllegalArgumentException e){
			return -2;
		}
	}
	/** クリックした場所が惑星か判定する
	 * @param	click_point	クリックした場所の座標
	 * @return	<0:エラー、惑星ではない 0以上:GraphPnOrb.planet_sysのArrayListでのインデックス
	 */
	public int ClickOnPlanet(Point click_point){
		return graphPOrb.InnerPos( click_point.x, click_point.y);
	}
	/** クリックした場所が惑星の内部の場合、中身の文字列を返すメソッド
	 * @param	click_point	クリックした場所の座標
	 * @return	惑星の内包している文字列
	 */
	public String ContClickPlanet(Point click_point){
		return graphPOrb.StrContInnerPos( click_point.x, click_point.y);
	}
	/**恒星と惑星軌道を描画する
	*/
	public void DrawContents1(){
		if(pic_Image == null){return;}
		Graphics grp = pic_Image.getGraphics();
	    grp.setColor(Color.BLACK);
	    // Clears the whole static layer to black on each redraw so old orbits do not remain.
	    grp.fillRect(0,0,pic_width,pic_height);
		if(graphPOrb.planet_num >= 1){
			//画面中央に恒星を表示
			grp.setColor(SpectColor.sptl_clr[star_clindx]);
			// The oval is centred on the image with half-sizes fstar_size, so the star covers a
			// box 2*fstar_size wide and high; InnerPos tests the same box.
			grp.fillOval(pic_width/2 - fstar_size.x,pic_height/2 - fstar_size.y,2 * fstar_size.x,2 * fstar_size.y);
			if(dsp_orbnum >= 0){
				// The system name appears only in list mode, because list_strName is indexed by
				// dsp_orbnum.
				grp.drawString(list_strName[dsp_orbnum],10,10);
			}
			graphPOrb.DrawOrbline(grp);
		}
	}
	/**恒星と惑星軌道、比較軌道を描画する
	*/
	public void DrawContents2(){
		if(pic_Image == null){return;}
		Graphics grp = pic_Image.getGraphics();
	    grp.setColor(Color.BLACK);
	    grp.fillRect(0,0,pic_width,pic_height);
		if(graphPOrb.planet_num >= 1){
			//画面中央に恒星を表示
			grp.setColor(SpectColor.sptl_clr[star_clindx]);
			grp.fillOval(pic_width/2 - fstar_size.x,pic_height/2 - fstar_size.y,2 * fstar_size.x,2 * fstar_size.y);
			if(dsp_orbnum >= 0){
				grp.drawString(list_strName[dsp_orbnum],10,10);
			}
			graphPOrb.DrawOrbline(grp);
			// The comparison orbits are drawn after the main orbits, so they lie on top where the
			// two overlap.
			cmpSolOrb.DrawOrbline(grp);
		}
	}
	/** 画面再描画	 */
	public void DrawContents(){
		// Redraws with the projections computed earlier; DrawForNewParam also recomputes the scale
		// first.
		if(cmpOrbdsp == 0){
			DrawContents1();
		}
		else{
			DrawContents2();
		}
	}
	public void DrawForNewParam(double rng_pc){
		if(cmpOrbdsp == 0){
			RecalcPlanPos1(rng_pc);
			DrawContents1();
		}
		else{
			RecalcPlanPos2(rng_pc);
			DrawContents2();
		}
	}
	/** 現在の可視全域を返す **/
	public double GetdNorm(){
		return view_dist;
	}
	public void HandleForArgChange1(){
		// Projects the current orbits for the stored view direction and range, then redraws the
		// static layer.
		graphPOrb.CalcProjValueOnScr(view_rascrad,view_declrad,view_dist,trans_fct);
		DrawContents1();
	}
	public void HandleForArgChange2(){
		graphPOrb.CalcProjValueOnScr(view_rascrad,view_declrad,view_dist,trans_fct);
		cmpSolOrb.CalcProjValueOnScr(view_rascrad,view_declrad,view_dist,trans_fct);
		DrawContents2();
	}
	public void HandleForArgChange(){
		if(cmpOrbdsp == 0){
			HandleForArgChange1();
		}
		else{
			HandleForArgChange2();
		}
	}
	/** 惑星系上でクリックした惑星を選択状態にしたり、選択状態の解除をするメソッド
	 * @param 	the_point クリックされた点の座標
	 * @return	-2:惑星を選択 -3:中心の恒星をクリックして選択解除 -1:選択解除 */
	public int HandleForClicked(Point the_point){
		int sel_pos = -1;
		// Planets are tested before the star, so a planet drawn over the central star wins the
		// click.
		if((sel_pos = graphPOrb.InnerPos(the_point.x,the_point.y)) >= 0){
			selPlanet = sel_pos;
			return -2;
		}
		else if(1 == InnerPos( the_point.x, the_point.y)){
			selPlanet = -1;
			return -3;
		}
		else{
			//選択状態の解除
			selPlanet = -1;
			return -1;
		}
	}
	/** クリックした場所が画面中央の恒星の範囲内か調べる
	* @param	x_pos, y_pos クリックした地点
	* @return	0:内部ではない 1:内部 */
	public int InnerPos(int x_pos,int y_pos){
		int cent_x = pic_width / 2;
		int cent_y = pic_height / 2;
		// Inclusive box test. For a 400x400 view with fstar_size (2,2), x and y from 198 to 202
		// count as the star.
		if(x_pos >= cent_x - fstar_size.x && x_pos <= cent_x + fstar_size.x && y_pos >= cent_y - fstar_size.y && y_pos <= cent_y + fstar_size.y){
			return 1;
		}
		return 0;
	}
	/** 可視全域を変更して再描画する(比較軌道なし)
	 * @param	rng_pc	最大距離に対する可視全域の割合(1/10000単位) */
	public void HandleForVRngChange1(double rng_pc){
		// rng_pc is in units of 1/10000 of the farthest aphelion. For maxpln_dis 30 and rng_pc
		// 5000, view_dist is 15 AU.
		view_dist = maxpln_dis * (rng_pc/10000.0);
		// The star size is recomputed for the new range before projecting, so the disc scales with
		// the zoom.
		Point pt_size = Calc_fStarSize(graphPOrb.getStar_radius(), view_dist,trans_fct);
		fstar_size.x = pt_size.x;
		fstar_size.y = pt_size.y;
		HandleForArgChange1();
	}
	/** 可視全域を変更して再描画する(比較軌道あり) */
	public void HandleForVRngChange2(double rng_pc){
		view_dist = maxpln_dis * (rng_pc/10000.0);
		Point pt_size = Calc_fStarSize(graphPOrb.getStar_radius(), view_dist,trans_fct);
		fstar_size.x = pt_size.x;
		fstar_size.y = pt_size.y;
		HandleForArgChange2();
	}
	/** 可視全域を変更して再描画する */
	public void HandleForVRngChange(double rng_pc){
		// Picks the redraw with or without comparison orbits from cmpOrbdsp, with the same range
		// scale as the two variants above.
		view_dist = maxpln_dis * (rng_pc/10000.0);
		Point pt_size = Calc_fStarSize(graphPOrb.getStar_radius(), view_dist,trans_fct);
		fstar_size.x = pt_size.x;
		fstar_size.y = pt_size.y;
		HandleForArgChange();
	}
	public void PaintCore(Graphics g,ImageObserver observer){
		// The static layer has to be painted first; the transparent moving layer then adds the
		// planets on top of it.
		g.drawImage(pic_Image, 0, 0, observer);
		g.drawImage(mov_Image, 0, 0, observer);
	}
	public void SetDeclrad(double the_val){
		view_declrad = the_val;
	}
	public void SetRascrad(double the_val){
		view_rascrad = the_val;
	}	
	public void RecalcPlanPos1(double rng_pc){
		MaxAphrInPlanData();
		// Here rng_pc is a percentage of the farthest aphelion, found again just above. For
		// maxpln_dis 5.2 and rng_pc 100, view_dist is 5.2 AU.
		view_dist = maxpln_dis * (rng_pc/100.0);
		graphPOrb.CalcProjValueOnScr(view_rascrad,view_declrad,view_dist,trans_fct);
		Point pt_size = Calc_fStarSize(graphPOrb.getStar_radius(), view_dist,trans_fct);
		fstar_size.x = pt_size.x;
		fstar_size.y = pt_size.y;
	}
	public void RecalcPlanPos2(double rng_pc){
		MaxAphrInPlanData();
		view_dist = maxpln_dis * (rng_pc/100.0);
		graphPOrb.CalcProjValueOnScr(view_rascrad, view_declrad, view_dist,trans_fct);
		cmpSolOrb.CalcProjValueOnScr(view_rascrad, view_declrad, view_dist,trans_fct);
		Point pt_size = Calc_fStarSize(graphPOrb.getStar_radius(), view_dist,trans_fct);
		fstar_size.x = pt_size.x;
		fstar_size.y = pt_size.y;
	}
	public double MaxAphrInPlanData(){
		double max_apeher = 0;
		// -1.0 from GraphPnOrb keeps the previous maximum, which starts at 1 AU in initialize.
		if((max_apeher=graphPOrb.MaxAphrInPlanData()) != -1.0){
			maxpln_dis = max_apeher;
		}
		return maxpln_dis;
	}
	public void RecalcPlanPos(double rng_pc){
			// Always uses the single-system path, then also projects the comparison system when it
			// is displayed; nothing is drawn here.
			RecalcPlanPos1(rng_pc);
			if(cmpOrbdsp == 1){
				cmpSolOrb.CalcProjValueOnScr(view_rascrad, view_declrad, view_dist,trans_fct);
			}
	}
	public int HandleForChgStarSys(int sel_id,int rng_val){
		// Selecting the system already shown does nothing and returns -1. Otherwise the view
		// direction is reset and drawn at 100 percent of the new system's farthest aphelion.
		if(sel_id != dsp_orbnum){
			SetgraphPOrbFrmList(sel_id);
			SetDeclrad(Math.PI / 2.0);
			SetRascrad(0);
			DrawForNewParam(100);
			return 1;
		}
		else{
			return -1;
		}
	}
}

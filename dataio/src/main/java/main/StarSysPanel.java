/*
 * Swing panel that shows star-system data in one of two views, a bird's-eye star map and a planet
 * orbit view, through the shared SsysdrawMethod interface. activeView selects which one paints and
 * receives slider and click events. A click on a star switches to the orbit view, and
 * BackToStrView switches back. The full data comes from a file with the Sun's system appended. A
 * filtered subset built from the selected mass classes feeds the star list and the orbit view.
 * cent_IdnoCnd keeps the centre star as an index into the full data.
 */
package main;

import dataio.PlanetSys;
import dataio.PlanetSysUnit;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.util.ArrayList;

import javax.swing.JPanel;

import zenvatra.PlanetOrbView;

import strgraph.StarBirdEyesView;

public class StarSysPanel extends JPanel
{
	private static final long serialVersionUID = 1L;
	private StarBirdEyesView strBEyeView;  
	private PlanetOrbView plnOrbView;

	/**
	 * Set in both branches of initialize, so paintComponent and the handlers call it without a
	 * null check.
	 */
	private SsysdrawMethod activeView=null;
	
	//slider
	public int val_decSlid;
	public int val_raSlid;
	public int val_rngSlid;
	
	//data
	private PlanetSys star_sysDt;		//　全データ
	private PlanetSys star_CondDt;		// 表示中のsys 用データ（条件ごとに他と異なる）
	private int cent_IdnoCnd;			//  Sysデータ中の中心星
	
	private ArrayList<Integer> list_kind;		//  条件選択中のregistry番号。　-1は無選択

		
	//constructors
	public StarSysPanel()
	{
		initialize(300,200);
	}
	
	public StarSysPanel(int the_width, int the_height)
	{
		initialize(the_width, the_height);
		
	}
	private void initialize(int the_width, int the_height)
	{
		strBEyeView=null;  
		plnOrbView=null;
		activeView=null;
		star_CondDt=null;										//  表示中のsys 用データ（条件ごとに他と異なる）
		cent_IdnoCnd=-1;										//  Sysデータ中の中心星
		
		setSize(the_width, the_height);
		this.setLayout(null);
		
		//create
		star_sysDt = new PlanetSys();
		//read plnsysdata2.dat
		int state_code = star_sysDt.ReadPlanetSysData("plnsysdata2.dat");
		// Only state code 1 counts as a successful read; otherwise both views are built with null
		// data and there is no centre.
		if( state_code==1 )
		{
			// The Sun's system is appended last, so its index is GetSysNum()-1, which is why the
			// orbit view and cent_IdnoCnd use that index.
			star_sysDt.AddObject(CreateSolData());		//  Add Solar Sys data

				//Create StarBirdEyesView & PlanetOrbView object
			strBEyeView = new StarBirdEyesView(star_sysDt,  the_width, the_height);
			activeView = strBEyeView;
			PlanetOrbView.SetDefwidth(the_width); PlanetOrbView.SetDefHeight(the_height); 

			plnOrbView = new PlanetOrbView(0,star_sysDt.GetSysNum() -1, star_sysDt, 1);
			
			star_CondDt = star_sysDt;								//  表示中のsys 用データ（条件ごとに他と異なる）
			cent_IdnoCnd = star_sysDt.GetSysNum() -1;		//  Sysデータ中の中心星
		}		
		else
		{
				//Create StarBirdEyesView & PlanetOrbView object
			strBEyeView = new StarBirdEyesView(null,  the_width, the_height);
			activeView = strBEyeView;
			plnOrbView = new PlanetOrbView(0,0,null, 1);
			
			star_CondDt=null;									//  表示中のsys 用データ（条件ごとに他と異なる）
			cent_IdnoCnd=-1;										//  Sysデータ中の中心星					
		}

		//条件選択中のregistry番号
		list_kind = new ArrayList<>();
		final int cond_num = CondDialog.getCOND_NUM();
		// One slot per condition from CondDialog.getCOND_NUM(), all starting unselected.
		for( int index=0; index<cond_num; index++)		list_kind.add(-1);
	}
	
		//  Solar system data の設定
	private PlanetSysUnit CreateSolData()
	{
		PlanetSysUnit solSys_dt;
		
		//  Solar system
		solSys_dt = new PlanetSysUnit("Sun", 0.,0.,0.,0., 1.0, 1.0, "G2V");		//  名前とmassで。　座標はいずれも0

		//  各惑星データ: 名前, 長半径、離心率、昇交点黄経、軌道傾斜角、近日点離角, 質量
			//   Mercury
		solSys_dt.AddPlanet_data("Mercury", 0.39, 0.21, 48.4257, 7.0, 77.5806, 0.00017 , 88.);
		// Planets are indexed in the order added, 0 to 5, so each getPlanet_dt(i) colours the
		// planet just added.
		solSys_dt.getPlanet_dt(0).SetColor(140,140,140, 255);
			//  Venus
		solSys_dt.AddPlanet_data("Venus", 0.72, 0.01, 76.7520, 3.4, 131.6758, 0.00256 , 224.7);
		solSys_dt.getPlanet_dt(1).SetColor(255,255,255, 255);
			//  Earth
		solSys_dt.AddPlanet_data("Earth", 1.00, 0.02, 174.838, 0.0, 0.0, 0.00314 , 365.3);
		solSys_dt.getPlanet_dt(2).SetColor(128,255,255, 255);
			//  Mars
		solSys_dt.AddPlanet_data("Mars", 1.52, 0.09, 49.6198, 1.9, 336.2075, 0.00038, 687.);
		solSys_dt.getPlanet_dt(3).SetColor(255,0,0, 255 );
			//  Jupiter 
		solSys_dt.AddPlanet_data("Jupiter", 5.20288,0.04838624,100.5461, 1.3053,14.4602,1.000, 4331.98);
		solSys_dt.getPlanet_dt(4).SetColor(255,202, 149, 255);
			//  Saturn
		solSys_dt.AddPlanet_data("Saturn", 9.53667594, 0.05386179, 113.7357, 2.48446,93.2143, 0.2994,   10760.56);
		solSys_dt.getPlanet_dt(5).SetColor(255,255,128, 255);
		
		return solSys_dt;
	}
	
	//条件選択中のregistry番号
	public ArrayList<Integer> getList_kind()
	{
		return list_kind;
	}
	
	
		//　表示中のStarSri用のStarSysを設定
	public int setStar_CondDt() 
	{
		// Returns the centre star's index within the filtered data. Mass classes are applied in
		// slot order and stop at the first -1, so slots after an unselected one are ignored.
		// Example: p_list = [4, 9, 12] with cent_IdnoCnd = 9 returns 1. If the centre were 20
		// instead, it returns 2 and cent_IdnoCnd becomes 12.
		int cent_id=0, nw_ord_center;
		ArrayList<Integer> p_list = null;
				//条件に合致するstar idリストを作成
		for( int index=0; index<list_kind.size(); index++)
		{
			int mass_class = list_kind.get(index);
			if(mass_class == -1)							break;
			p_list = star_sysDt.GetMassClassList( mass_class, p_list );
		}
		
		if( p_list == null || p_list.size() == 0 )
		{
			// An empty or unselected filter falls back to the full data and clears every
			// selection.
			star_CondDt = star_sysDt;
			cent_id = cent_IdnoCnd;
			
					//  list_kindを全て-1 に初期化
			int list_size =list_kind.size(); 
			for( int index=0; index<list_size; index++)		list_kind.set( index, -1);
		}
		else						// star_CondDt を再構成
		{
			star_CondDt = new PlanetSys();
			nw_ord_center = -1;
			int nw_Size = p_list.size();
			for( int index=0; index<nw_Size; index++)
			{
				star_CondDt.AddObject(star_sysDt.GetPlanetSysUnit( p_list.get(index) ) );
				if( p_list.get(index) == cent_IdnoCnd)					nw_ord_center = index;
			}
			
			if(nw_ord_center == -1)
			{
				cent_id = p_list.size() -1;		
				PlanetSysUnit target_ob = star_CondDt.GetPlanetSysUnit(cent_id);
				
				// Matches by object reference, not content, to map the filtered centre back to a
				// full-data index.
				for( int index = star_sysDt.GetSysNum() -1; index>=0; index--)
					if(  star_sysDt.GetPlanetSysUnit( index ) == target_ob )
					{
						cent_IdnoCnd = index;	
						break;
					}
			}
			else							cent_id = nw_ord_center;
		}
		
		return cent_id;
	}
	
		//  cent_IdnoCnd(cent_IdnoCnd)の値更新
	public int calcCent_IdnoCnd()
	{
		int old_val = cent_IdnoCnd;
		int cen_id =  strBEyeView.getCen_Starid();
		
		// Reference comparison; when no filter is active both point to the same object, so the
		// indices coincide.
		if( star_sysDt != star_CondDt  )
		{
			PlanetSysUnit target_ob = star_CondDt.GetPlanetSysUnit(cen_id);
			
			for( int index=0; index < star_sysDt.GetSysNum(); index++)
				if(  star_sysDt.GetPlanetSysUnit( index ) == target_ob )
				{
					cent_IdnoCnd = index;	
					break;
				}
		}
		else															cent_IdnoCnd = cen_id;
		
		return old_val; 		//  あくまでもget
	}
	
		//  adNotify
	public void addNotify()
	{
		super.addNotify();
		
			//    drawContents
		if( activeView != null  )	  DrawContents();
	}
	
		//  orbit view のcompari mode 更新
	public int SetCmpOrb(int the_flag)
	{
		if( plnOrbView == null)		return -1;
		
		int ret_value = plnOrbView.SetCmpOrb(the_flag);
		activeView.HandleForArgChange();			repaint();		//  比較軌道の画面位置も計算して再描画
		return ret_value;
	}
	
		//  DrawContent
	public void DrawContents( )
	{ 
		activeView.DrawContents();			repaint();
	}
	
	
	//EV handle for slider change
	public void HandleForChangeDcSlider(int v_cdc)
	{
		activeView.SetDeclrad(v_cdc * Math.PI/180);
		activeView.HandleForArgChange();
		repaint();
	}
	public void HandleForChangeRASlider(int ra_min)
	{
		// 720 slider units map to π, so 1440 units make a full turn; for example 360 gives π/2.
		activeView.SetRascrad(ra_min * Math.PI/720);
		activeView.HandleForArgChange();
		repaint();
	}
	public void HandleForChangeRngSlider(int pc_rng)
	{
		activeView.HandleForVRngChange(pc_rng);
		repaint();
	}
	public double getdNorm()
	{
		return activeView.GetdNorm();
	}
	
	//  EV handle for Star List Change
	public int HandleForStarListChng(int cen_id, int rng_pc)
	{
		strBEyeView.HandleForStarList(star_CondDt, cen_id, rng_pc);
		
			//  orbit view 設定初期化
		plnOrbView=null;		plnOrbView = new PlanetOrbView(0,star_CondDt.GetSysNum() -1, star_CondDt, 1);
		
		repaint();
		return 0;
	}
	
	//EV handle for change star sys
	public int HandleForChgStarSys(int sel_id, int rng_val)
	{
		int ret_value = activeView.HandleForChgStarSys(sel_id, rng_val);
		// -1 from the view means no change, so no repaint.
		if(ret_value != -1)		repaint();
		return ret_value;
	}
	
	//EV handle for mouse clicked
	public int HandleForMouseClicked(Point the_pos)
	{
		int str_num = activeView.HandleForClicked(the_pos);
		// Switches views only when the click hit a star and the orbit view has a selected orbit
		// list.
		if(  str_num >= 0  && plnOrbView.GetUseOrbList() >= 0 )
		{
			plnOrbView.SetgraphPOrbFrmList(str_num);	
					//declr & RAをもとに戻す
			plnOrbView.SetDeclrad(0.5*Math.PI ); plnOrbView.SetRascrad(0.);
			
					//  画面設定
			plnOrbView.DrawForNewParam(100.);
			activeView = plnOrbView;
			repaint();
		}
		return str_num;
	}
	
	public String OutPlnData()			{	return plnOrbView.OutPlnData();		  } 
	
	public String OutStarStrData()		{	
		int selStsys_num =plnOrbView.GetUseOrbList(); 
		// Empty string when the orbit view has no selected list.
		if(selStsys_num>=0)		return star_CondDt.GetStarData(selStsys_num).OutpContent();
		else						return "";
	}
	
		//  Go Back to StrbirdView
	public void BackToStrView()			
	{
		activeView = strBEyeView;
		repaint();
	}
	
		//  Information for star list
	public String[] GetStarNameList()		{		return  star_CondDt.GetStarNameList();		}
	public int getCen_Starid()				{		return strBEyeView.getCen_Starid();			}
	public int CompdspCmpOrb()		{			return plnOrbView.CompdspCmpOrb();			}

	//overwritten
	public void paintComponent(Graphics g)
	{
		// Clears to black before the active view paints over it.
		g.setColor(Color.black);
		g.fillRect(0,0, getWidth() , getHeight());
		
		activeView.PaintCore(g, this);
	}

}

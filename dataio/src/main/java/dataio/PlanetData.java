/*
 * Holds one planet's orbital elements, mass, display size and colour, plus a mass class number
 * derived from the mass through PlanetMassDiv. Any change to the mass goes through SetPropValues
 * or ReadPlanetData, and both recompute the class. SavePlanetData and ReadPlanetData use the same
 * field order: a UTF name followed by seven doubles. Colour, display size and mass class are not
 * written. After a read, the colour and size keep whatever the object already held, and the class
 * is recomputed from the loaded mass.
 */
package dataio;

import java.awt.Color;
import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

//惑星固有のデータ( 軌道長半径, 離心率, 昇交点黄経, 近日点引数, 周期など)を持つ
public class PlanetData {
	String planame;				//惑星の名称

	double smjaxs;				//軌道長半径(au)
	double eccorb;				//離心率
	double omegang;				// 昇交点黄経(単位:度)
	double incang;				// 軌道の傾斜角(単位:度)
	double perang;				// 近日(星)点引数(単位:度)
	double plmass;				//惑星の質量(単位:木星の質量, Mjup)
	double period;				//公転周期(単位:日)
	int plnSize;		//惑星の表示上の大きさ

	/**
	 * Only the copy constructor can leave this null, when its source has no colour; every other
	 * path stores a Color.
	 */
	Color clrinfo;				//惑星の色情報(RGBA), null の場合は色なし

	/**
	 * This is fixed when the mass is set or read, so later changes to PlanetMassDiv's tables do
	 * not update a stored value.
	 */
	int massClass;				// 惑星の質量クラス番号(-1:不明, PlanetMassDiv のクラス分けによる)

	public PlanetData() {
		Initialize();
	}

	public PlanetData(String the_name, double mj_axs, double eccent, double ang_omega, double ang_inc, double ang_per, double the_mass, double the_peri) {
		SetPropValues(the_name, mj_axs, eccent, ang_omega, ang_inc, ang_per, the_mass, the_peri);
		plnSize = 2;		//惑星の大きさ
		clrinfo = new Color(255, 255, 255, 255);		//色情報(白色で初期化)
	}

	public PlanetData(PlanetData the_source) {
		// The mass class is recomputed from the source's mass with the current tables rather than
		// copied.
		SetPropValues(the_source.planame, the_source.smjaxs, the_source.eccorb, the_source.omegang, the_source.incang, the_source.perang, the_source.plmass, the_source.period);
		plnSize = the_source.plnSize;

		// A null source colour stays null here, which keeps StructContStr and getColorInfo on
		// their no-colour branch.
		if (the_source.clrinfo != null) {
			int the_red = the_source.clrinfo.getRed(), the_green = the_source.clrinfo.getGreen(), the_blue = the_source.clrinfo.getBlue(), the_alpha = the_source.clrinfo.getAlpha();
			clrinfo = new Color(the_red, the_green, the_blue, the_alpha);
		} else clrinfo = null;
	}

	//全プロパティーを初期値に戻す
	public void Initialize() {
		planame = null;
		smjaxs = 0;
		eccorb = 0;
		
		omegang = 0;
		incang = 0;
		perang = 0;

		plmass = 0;
		period = 0;
		
		plnSize = 2;
		clrinfo = new Color(255, 255, 255, 255);		//色情報(初期値として白色を設定)

		massClass = -1;
	}

//getter ===========================================================
	public String getPlaname() {
		return planame;
	}

	public double getSmjaxs() {
		return smjaxs;
	}

	public double getEccorb() {
		return eccorb;
	}

	public double getOmegang() {
		return omegang;
	}

	public double getIncang() {
		return incang;
	}

	public double getPerang() {
		return perang;
	}

	public double getPlmass() {
		return plmass;
	}

	public double getPeriod() {
		return period;
	}

	public int getPlnSize() {
		return plnSize;
	}

	public boolean getColorInfo(int[] rgba_info) {
		// rgba_info needs at least four elements. When there is no colour, it returns false and
		// leaves the array untouched.
		if (clrinfo != null) {
			rgba_info[0] = clrinfo.getRed();
			rgba_info[1] = clrinfo.getGreen();
			rgba_info[2] = clrinfo.getBlue();
			rgba_info[3] = clrinfo.getAlpha();
			return true;
		} else return false;
	}

	public int getMassClass() {
		return massClass;
	}

	public String getMassClassName() {
		return PlanetMassDiv.ClassName(massClass);
	}

//setter
	public void SetPropValues(String the_name, double mj_axs, double eccent, double ang_omega, double ang_inc, double ang_per, double the_mass, double the_peri) {
		planame = null;
		// the_name must not be null, since new String(null) throws NullPointerException.
		planame = new String(the_name);
		smjaxs = mj_axs;
		eccorb = eccent;
		omegang = ang_omega;
		incang = ang_inc;
		perang = ang_per;
		plmass = the_mass;
		period  = the_peri;

		//惑星の質量クラス番号を設定する
		massClass = PlanetMassDiv.GetMassClass(plmass);
	}

	public void SetColor(int the_red, int the_green, int the_blue, int alpha) {
		clrinfo = null;
		clrinfo = new Color(the_red, the_green, the_blue, alpha);
	}

	//新しい大きさを設定し, 以前の値を返す
	public int set_plnSize(int new_val) {
		int old_val = plnSize;
		plnSize = new_val;
		return old_val;
	}

	public String StructContStr() {
		String the_cont = null;
		// Both branches build the same text and differ only in the colour part.
		if (clrinfo != null)
			the_cont = "惑星名 " + planame + " 軌道長半径 " + smjaxs + "(au)" + 
								" 離心率 " + eccorb + " 昇交点黄経 " + omegang + "(度)" + "  軌道傾斜角 " + incang + "(度)" + "  近日(星)点引数 " + perang + "(度)" + 
								"  質量 " + plmass + "(Mj) " + "公転周期" + period + "(日)" + " 色(R)" + clrinfo.getRed() + " (G)" + clrinfo.getGreen() + " (B)" + clrinfo.getBlue() + "透過  " + clrinfo.getAlpha();
		else
			the_cont = "惑星名 " + planame + " 軌道長半径 " + smjaxs + "(au)" + 
								" 離心率 " + eccorb + " 昇交点黄経 " + omegang + "(度)" + "  軌道傾斜角 " + incang + "(度)" + "  近日(星)点引数 " + perang + "(度)" + 
								"  質量 " + plmass + "(Mj) " + "公転周期" + period + "(日)" + " 色(R)なし" ;
		// The class name is appended with no separator, and it is empty when massClass is -1.
		return (the_cont + getMassClassName());
	}

//file output input
	//ファイルへの保存
	public int SavePlanetData(DataOutput d_outp) {
		// Returns 1 after all eight fields are written, or 0 on the first IOException. In that
		// case the stream may already hold some of the fields.
		try {
			d_outp.writeUTF(planame);
			d_outp.writeDouble(smjaxs);
			d_outp.writeDouble(eccorb);
			d_outp.writeDouble(omegang);
			
			d_outp.writeDouble(incang);
			d_outp.writeDouble(perang);

			d_outp.writeDouble(plmass);
			d_outp.writeDouble(period);
			
		} catch (IOException e) { return 0; }

		return 1;
	}

	//ファイルより読み込み
	public int ReadPlanetData(DataInput dt_inp) {
		try {
			// Fields must be read in the order SavePlanetData writes them. On failure it returns
			// 0, with earlier fields already overwritten and massClass not recomputed.
			planame = dt_inp.readUTF();

			smjaxs = dt_inp.readDouble();
			eccorb = dt_inp.readDouble();
			omegang = dt_inp.readDouble();

			incang = dt_inp.readDouble();
			perang = dt_inp.readDouble();

			plmass = dt_inp.readDouble();
			period = dt_inp.readDouble();

			//惑星の質量クラス番号を設定する
			massClass = PlanetMassDiv.GetMassClass(plmass);
		} catch( IOException e ) { return 0; }

		return 1;
	}
	
}

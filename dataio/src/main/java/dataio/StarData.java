/*
 * Holds one star's catalogue values, display size and colour, and reads and writes the catalogue
 * values as a binary record. The record is a UTF name, six doubles and a UTF spectral type.
 * Display size and colour are not stored, so a loaded star keeps the values it held before the
 * read. Equality compares names only.
 */
package dataio;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

import utility.FileioUtility;

public class StarData {
	/**
	 * Shared by all instances. It is read only when a star is constructed or initialised.
	 */
	static short DEF_SIZE = 2;				//恒星の表示上の(デフォルト)大きさ

	String strname;
	double r_ascesion;			//赤経(単位:度)
	double declination;			//赤緯(単位:度)
	double mag_i;						//等級
	double star_dist;				//距離(単位:pc パーセク)

	double star_mass;				//恒星の質量(単位:太陽の質量, Msun)
	double star_radius;			//恒星の半径(単位:太陽の半径, Rsun)
	
	String spec_type;			//スペクトル型

	short the_size;					//星を表示する大きさ

	int red, green, blue;		//表示色(RGB)

	//恒星データの表示サイズを修正する(DEFAULTの値のみを書き換え、既にある恒星データに作用させない)
	static public short SetDefSize(short set_size) {
		// Returns the previous default. Stars that already exist keep their size.
		short old_size = DEF_SIZE;
		DEF_SIZE = set_size;
		return old_size;
	}

	static public short GetDefSize() { return DEF_SIZE; }

	//恒星のデータを初期化
	public StarData() {
		Initialize();
	}

	public StarData(String strname, double r_ascesion, double declination, double mag_i, double star_dist, double star_mass, double star_radius, String spec_type) {
		// The two strings are stored as given, not copied.
		this.strname = strname;
		this.r_ascesion = r_ascesion;
		this.declination = declination;
		this.mag_i = mag_i;
		this.star_dist = star_dist;

		this.star_mass = star_mass;
		this.star_radius = star_radius;
		this.spec_type = spec_type;

		the_size = DEF_SIZE;
		red = green = blue = 255;		//色は白色で初期化
	}

	public StarData(StarData src_data) {
		strname = src_data.strname;

		r_ascesion = src_data.r_ascesion;
		declination = src_data.declination;
		mag_i = src_data.mag_i;
		star_dist = src_data.star_dist;

		star_mass = src_data.star_mass;
		star_radius = src_data.star_radius;
		spec_type = src_data.spec_type;

		the_size = src_data.the_size;
		red = src_data.red;
		green = src_data.green;
		blue = src_data.blue;
	}

	//デフォルトの値として初期化, 名前にはnull, 赤経, 赤緯, 等級には極端な値, 主星の性質は0, 恒星の色は白色で初期化
	public void Initialize() {
		strname = null;
		// Right ascension -1 and declination -100 fall outside the usual 0–360 and ±90 degree
		// ranges, so they show that no position has been set.
		r_ascesion = -1;
		declination = -100;
		mag_i = 100;
		star_radius = star_mass = star_dist = 0;
		spec_type = null;

		// Uses whatever DEF_SIZE holds at this moment.
		the_size = DEF_SIZE;
		red = green = blue = 255;
	}

	// java.objectクラスのequalsメソッドをオーバーライドする
	@Override
	public boolean equals(Object obj) {
		// obj must be a StarData and this star's name must not be null. Otherwise the cast or the
		// call throws.
		String obj_str = ((StarData) obj).strname;		//名前が等しければよしとする
		return strname.equals(obj_str);
	}

//getter setter
	public String getStrname() {
		return strname;
	}
	
	public short getThe_size() {
		return the_size;
	}

	public void setThe_size(short the_size) {
		this.the_size = the_size;
	}
	
	public double getR_ascesion() {
		return r_ascesion;
	}

	public void setR_ascesion(double r_ascesion) {
		this.r_ascesion = r_ascesion;
	}

	public double getDeclination() {
		return declination;
	}

	public void setDeclination(double declination) {
		this.declination = declination;
	}

	public double getStar_dist() {
		return star_dist;
	}

	public void setStar_dist(double star_dist) {
		this.star_dist = star_dist;
	}

	public double getStar_mass() {
		return star_mass;
	}

	public void setStar_mass(double star_mass) {
		this.star_mass = star_mass;
	}

	public double getStar_radius() {
		return star_radius;
	}

	public void setStar_radius(double star_radius) {
		this.star_radius = star_radius;
	}

	public String getSpec_type() {
		return spec_type;
	}

	public int getRed() {
		return red;
	}

	public int getGreen() {
		return green;
	}

	public int getBlue() {
		return blue;
	}

	public void setColor(int the_red, int the_green, int the_blue) {
		red = the_red;
		green = the_green;
		blue = the_blue;
	}

	public String OutpContent() {
		// Each field is followed by FileioUtility.br_code except the spectral type, which ends the
		// text.
		String ret_code = FileioUtility.br_code;
		return new StringBuilder( "恒星名 :" + strname + ret_code + 
															"赤経:" + String.valueOf(r_ascesion) + ret_code + 
															"赤緯:" + String.valueOf(declination) + ret_code + 
															"等級:" + String.valueOf(mag_i) + ret_code + 
															"距離:" + String.valueOf(star_dist) + "pc" + ret_code + 
														  "質量:" + String.valueOf(star_mass) + " Msun" + ret_code +
														  "半径:" + String.valueOf(star_radius) + " Rsun" + ret_code +
														  "スペクトル型:" +	spec_type ).toString();
	}

//file load save
	//ファイルへの保存(エラーが起こった場合: 0 / star_distが0かつsv_state == -1の場合 : -1 / 正常終了 : 1)
	public int SaveStarData(DataOutput d_outp, int sv_state) {
		// The check happens before anything is written, so a skipped star leaves the stream
		// unchanged and returns -1.
		if ((star_dist == 0) && (sv_state == -1)) return sv_state;

		try {
			// Returns 1 after all eight fields are written, or 0 on the first IOException.
			d_outp.writeUTF(strname);
			d_outp.writeDouble(r_ascesion);
			d_outp.writeDouble(declination);
			d_outp.writeDouble(mag_i);
			d_outp.writeDouble(star_dist);

			d_outp.writeDouble(star_mass);
			d_outp.writeDouble(star_radius);
			d_outp.writeUTF(spec_type);
		} catch (IOException e) { return 0; }

		return 1;
	}

	//ファイルより読み込み
	public int ReadStarData(DataInput d_inp) {
		try {
			// Reads in the same order SaveStarData writes. Any failure returns 0, with earlier
			// fields already overwritten.
			strname = d_inp.readUTF();
			r_ascesion = d_inp.readDouble();
			declination = d_inp.readDouble();
			mag_i = d_inp.readDouble();
			star_dist = d_inp.readDouble();

			star_mass = d_inp.readDouble();
			star_radius = d_inp.readDouble();
			spec_type = d_inp.readUTF();
		} catch (IOException e) { return 0; }

		return 1;
	}

}

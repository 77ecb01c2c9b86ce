/*
 * Converts a star's right ascension, declination and distance once into Cartesian coordinates in
 * parsecs, so drawing code can reuse them. calStar_dist then replaces the distance with the
 * distance from any chosen point, and calStar_nrmDist scales that distance by a given value.
 */
package dataio;

import utility.TransValue;

//恒星の位置を描画のたびに計算せずに済むよう, 予め計算して保持する
public class StarPos {
	double x_pos;			//直交座標(単位:pc)
	double y_pos;
	double z_pos;
	double star_dist;				//基準点からの距離(単位:pc パーセク)
	/**
	 * Not refreshed when star_dist changes; calStar_nrmDist has to be called again.
	 */
	double star_nrmDist;		//正規化された距離(star_dist / 正規化の値)

	public StarPos() {
		x_pos = y_pos = z_pos = star_nrmDist = star_dist = 0;		//(0, 0, 0)座標にいるものとする
	}

	public StarPos(StarData the_origin) {
		double ras_rad = TransValue.TransArgToRad(the_origin.r_ascesion);					//赤経をラジアンへ変換
		double dec_rad = TransValue.TransArgToRad(the_origin.declination);

		star_nrmDist = star_dist = the_origin.star_dist;					//地球からの距離(正規化距離も同じ値で初期化)

		// Example: RA 90°, Dec 0°, distance 10 pc gives about (0, 10, 0).
		x_pos = star_dist*Math.cos(dec_rad)*Math.cos(ras_rad);						//赤経・赤緯・距離から直交座標へ変換
		y_pos = star_dist*Math.cos(dec_rad)*Math.sin(ras_rad);
		z_pos = star_dist*Math.sin(dec_rad);
	}

//getter and setter 関連
	public double getStar_dist() {
		return star_dist;
	}

	public void setStar_dist(double star_dist) {
		this.star_dist = star_dist;
	}

	public void calStar_dist(double x_c, double y_c, double z_c) {
		// Overwrites star_dist with the Euclidean distance from (x_c, y_c, z_c). The coordinates
		// themselves stay unchanged.
		double x_dist = (this.x_pos - x_c)*(this.x_pos - x_c), y_dist = (this.y_pos - y_c)*(this.y_pos - y_c), z_dist = (this.z_pos - z_c)*(this.z_pos - z_c);
		star_dist = Math.sqrt(x_dist + y_dist + z_dist);
	}

	public double getStar_nrmDist() {
		return star_nrmDist;
	}

	public void setStar_nrmDist(double star_nrmDist) {
		this.star_nrmDist = star_nrmDist;
	}

	public void calStar_nrmDist(double normlz_val) {
		// Example: star_dist 5 and normlz_val 10 give 0.5. A zero divisor gives infinity or NaN
		// under double arithmetic.
		star_nrmDist = star_dist/normlz_val;
	}

	public double getX_pos() {
		return x_pos;
	}

	public void setX_pos(double x_pos) {
		this.x_pos = x_pos;
	}

	public double getY_pos() {
		return y_pos;
	}

	public void setY_pos(double y_pos) {
		this.y_pos = y_pos;
	}

	public double getZ_pos() {
		return z_pos;
	}

	public void setZ_pos(double z_pos) {
		this.z_pos = z_pos;
	}
}

package zenvatra.planmot;

import java.awt.Point;
import java.awt.geom.Point2D;

import zenvatra.GraphPnOrb;
import zenvatra.PlanetOrbView;

/**
 * Only distance varies here, as a percentage of max_dist. Direction and factor stay fixed at the
 * values set.
 */
public class CalcMotZoom implements CalMotBase {

	// 計算基準となる値のセット
	/** Graph中点での赤経(RAD) */
	private double v_ras = 0.0;

	/** Graph中点での赤緯(RAD) */
	private double v_dec = 0.0;

	/** 最大距離(デフォルト値1.0) */
	private double max_dist = 1.0;

	/** 経緯値⇒OnScreenへの変換係数 */
	private Point2D.Double t_fct = new Point2D.Double(1.0, 1.0);

	/** 星の大きさ(GUI値) */
	private Point sta_size = new Point(0, 0);

	/**
	 * 現在の座標値に応じて計算を行う
	 * @param grphObj 対象とするGraphPnOrbオブジェクト
	 * @param cmpObj 参考となるGraphPnOrbオブジェクト
	 * @param the_value 距離(%以内)
	 */
	public Point CalcProjValue(GraphPnOrb grphObj, GraphPnOrb cmpObj, double the_value) {

		// 距離値への変換
		double rng_dist = max_dist * (the_value / 100.0);

		// 値を座標に反映(対象座標)
		grphObj.CalcProjValueOnScr(v_ras, v_dec, rng_dist, t_fct);

		// 値を座標に反映(参考座標)
		if (cmpObj != null) {
			// Both objects use the same rng_dist. Example: max_dist 40 and the_value 25 give 10,
			// and the_value 0 gives distance 0.
			cmpObj.CalcProjValueOnScr(v_ras, v_dec, rng_dist, t_fct);
		}

		// 星の大きさ計算
		Point pt_size = PlanetOrbView.Calc_fStarSize(grphObj.getStar_radius(), rng_dist, t_fct);
		// The size is copied into the held instance, so a reference returned earlier also changes
		// on each call.
		sta_size.x = pt_size.x;
		sta_size.y = pt_size.y;

		return sta_size;
	}

	// セッタ
	/**
	 * 対象オブジェクトの参考値v_rasにセットする
	 * @param v_ras 対象オブジェクトの参考値v_rasにセットするRAS値(Radian)
	 */
	public void setV_ras(double v_ras) {
		this.v_ras = v_ras;
	}

	/**
	 * 対象オブジェクトの参考値v_decにセットする
	 * @param v_dec 対象オブジェクトの参考値v_decにセットするDec値(Radian)
	 */
	public void setV_dec(double v_dec) {
		this.v_dec = v_dec;
	}

	/**
	 * 最大値のセット
	 * @param max_dist 最大値のセット
	 */
	public void setMax_dist(double max_dist) {
		// max_dist scales every later call. The default of 1.0 makes the_value 100 give distance
		// 1.0.
		this.max_dist = max_dist;
	}

	/**
	 * 対象オブジェクトの参考値t_fctにセットする
	 * @param t_fct 対象オブジェクトの参考値t_fctにセットするt_fct
	 */
	public void setT_fct(Point2D.Double t_fct) {
		this.t_fct.x = t_fct.x;
		this.t_fct.y = t_fct.y;
	}
}

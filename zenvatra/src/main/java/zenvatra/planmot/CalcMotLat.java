package zenvatra.planmot;

import java.awt.Point;
import java.awt.geom.Point2D;

import zenvatra.GraphPnOrb;

/**
 * Only declination varies here. Right ascension, distance and factor stay fixed at the values last
 * given through the setters.
 */
public class CalcMotLat implements CalMotBase {

	// 計算基準となる値のセット
	/** Graph中点でのRAS angle(RAD) */
	private double v_ras = 0.0;
	/** Graph中点での距離 */
	private double v_dist = 1.0;
	/** 経緯値⇒OnScreenへの変換係数 */
	private Point2D.Double t_fct = new Point2D.Double(1.0, 1.0);
	/** 出力用のPoint型オブジェクト(初期値（0,0）) */
	private Point sta_size = new Point(0, 0);

	/**
	 * 現在の座標値に応じて計算を行う
	 * @param grphObj 対象とするGraphPnOrbオブジェクト
	 * @param cmpObj 参考となるGraphPnOrbオブジェクト
	 * @param the_value 赤緯値(Degree)
	 * @return セット済みのsta_size(Point型オブジェクト)
	 */
	public Point CalcProjValue(GraphPnOrb grphObj, GraphPnOrb cmpObj, double the_value) {

		// 赤緯値(>Radian)への変換
		double v_dec = the_value * Math.PI / 180.0;

		// 値を座標に反映(対象座標)
		grphObj.CalcProjValueOnScr(v_ras, v_dec, v_dist, t_fct);

		// 値を座標に反映(参考座標)
		if (cmpObj != null) {
			// cmpObj is optional, but grphObj must not be null.
			cmpObj.CalcProjValueOnScr(v_ras, v_dec, v_dist, t_fct);
		}

		// The same sta_size instance is returned on every call, so a caller that changes it
		// changes this object's stored value.
		return sta_size;
	}

	// セッタ
	/**
	 * 対象オブジェクトの参考値v_rasにセットする
	 * @param v_rascrad 対象オブジェクトの参考値v_rasにセットするRAS値(Radian)
	 */
	public void setV_ras(double v_rascrad) {
		v_ras = v_rascrad;
	}

	/**
	 * 対象オブジェクトの参考値v_distにセットする
	 * @param v_dist 対象オブジェクトの参考値v_distにセットする距離
	 */
	public void setV_dist(double v_dist) {
		this.v_dist = v_dist;
	}

	/**
	 * 対象オブジェクトの参考値t_fctにセットする
	 * @param t_fct 対象オブジェクトの参考値t_fctにセットするt_fct
	 */
	public void setT_fct(Point2D.Double t_fct) {
		// The values are copied, so later changes to the argument do not reach this object.
		// Example: the_value 45 gives v_dec PI/4.
		this.t_fct.x = t_fct.x;
		this.t_fct.y = t_fct.y;
	}

	/**
	 * 対象オブジェクトの参考値star_sizeにセットする
	 * @param sta_size 対象オブジェクトの参考値star_sizeにセットするstar_size
	 */
	public void setSta_size(Point sta_size) {
		this.sta_size.x = sta_size.x;
		this.sta_size.y = sta_size.y;
	}

}

package zenvatra.planmot;

import java.awt.Point;

import zenvatra.GraphPnOrb;

/**
 * Each implementation turns the_value into one projection input and applies it to grphObj and,
 * when non-null, cmpObj.
 */
public interface CalMotBase {

	/**
	 * 現在の座標値に応じて計算を行う
	 * @param grphObj 対象とするGraphPnOrbオブジェクト
	 * @param cmpObj 参考となるGraphPnOrbオブジェクト
	 * @param the_value 計算の基準値
	 */
	public Point CalcProjValue(GraphPnOrb grphObj, GraphPnOrb cmpObj, double the_value);

}

package utility;

/**
 * <h1>座標変換を実現するためのutilityクラス</h1>
 * このクラスでは、下記のutilityライブラリを提供する：<br>
 * 1.度数をRAD値に変換<br>
 * 2.RAD値を度数に変換<br>
 * 3.線を表す数字を線の長さと座標を合わせて処理(座標)<br>
 */
public class TransValue {

	/**
	 * 度数をRAD値に変換
	 * @param arg_unit 度数 赤経または赤緯
	 * @return RAD 赤経または赤緯
	 */
	public static double TransArgToRad(double arg_unit) {

		// Degrees to radians, e.g. 90 gives PI/2 (about 1.5708) and 180 gives PI.
		double rad_unit = Math.PI * arg_unit / 180.0;
		return rad_unit;
	}

	/**
	 * RAD値を度数単位に変換
	 * @param rad_unit RAD 赤経または赤緯
	 * @return 度数 赤経または赤緯
	 */
	public static double TransRadToDegArg(double rad_unit) {

		double deg_unit = 180.0 * rad_unit / Math.PI;
		return deg_unit;
	}

	/**
	 * 線を表す数字を線の長さと座標を合わせて処理(座標)
	 * @param initial_value 始点
	 * @param real_value 変化値
	 * @param standard_start 変化基準
	 * @param trns_fc 変化係数
	 * @return 出力するOnScreen値
	 */
	public static int ValueTransferToOnScreen(int initial_value, double real_value, double standard_start,
			double trns_fc) {
		// The int cast truncates toward zero. Example: initial_value 100, real_value 2.5,
		// standard_start 1.0 and trns_fc 10 give 115.
		return ((int) (initial_value + (real_value - standard_start) * trns_fc));

	}
}

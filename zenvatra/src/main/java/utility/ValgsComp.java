package utility;

import javax.swing.JTextField;

public class ValgsComp {

	/**
	 * <h1>JFC-JTextFieldからDOUBLE値をもらう</h1>
	 * エラーがないとき：エラーコードFLAGは１で返す;<br>
	 * エラーがあるとき：（見えない文字を指定した場合等）エラーコードFLAGは－１で返す。<br>
	 * nullのobjectオブジェクトだったら、０で返す。
	 * @param the_JtxF 所定のJFC-JTextField変数
	 * @param err_code エラーコード格納用配列，第一要素が戻り値：<br>
	 * 1...成功 0...JTextField引数nullまたは中身nullの返事 -1...変換異常の返事<br>
	 * @return 変換あとのdouble値、異常発生したらdouble値：0.0
	 */
	static public double GetDblValFromJTxf(JTextField the_JtxF, int[] err_code) {

		// 初期化
		double get_value = 0.0;
		// Success is assumed first and changed only in a catch. A null or empty err_code throws
		// here, outside the try.
		err_code[0] = 1;

		try {
			// 文字列→数値に変換
			get_value = Double.parseDouble(the_JtxF.getText());
		} catch (NullPointerException e) {
			// Reached when the_JtxF is null; get_value stays 0.0.
			err_code[0] = 0;
		} catch (NumberFormatException e) {
			// A failed parse leaves 0.0, which looks the same as a parsed "0", so callers must
			// check err_code[0].
			err_code[0] = -1;
		}

		return get_value;
	}

	/**
	 * <h1>JFC-JTextFieldから数値をもらう(DOUBLE値)</h1>
	 * 異常発生したら例外を投げる。
	 * @param the_JtxF 所定のJFC-JTextField変数
	 * @return 変換あとのdouble値
	 * @exception NullPointerException 指定したobject名が有効なobjectを指定しない
	 * @exception NumberFormatException 変換するstring中身は不明
	 */
	static public double GetDblValFromJTxf(JTextField the_JtxF)
			throws NullPointerException, NumberFormatException {

		// 初期化
		double get_value = 0.0;

		// 文字列→数値に変換
		get_value = Double.parseDouble(the_JtxF.getText());

		return get_value;
	}

	/**
	 * <h1>JFC-JTextFieldからINT値をもらう</h1>
	 * エラーがないとき：エラーコードFLAGは１で返す;<br>
	 * エラーがあるとき：（見えない文字を指定した場合等）エラーコードFLAGは－１で返す。<br>
	 * nullのobjectオブジェクトだったら、０で返す。
	 * @param the_JtxF 所定のJFC-JTextField変数
	 * @param err_code エラーコード格納用配列，第一要素が戻り値：<br>
	 * 1...成功 0...JTextField引数nullまたは中身nullの返事 -1...変換異常の返事<br>
	 * @return 変換あとのint値、異常発生したらint値：0
	 */
	static public int GetIntValFromJTxf(JTextField the_JtxF, int[] err_code) {

		// 初期化
		int get_value = 0;
		// As with the double version, err_code must hold at least one element.
		err_code[0] = 1;

		try {
			// 文字列→数値に変換
			get_value = Integer.parseInt(the_JtxF.getText());
		} catch (NullPointerException e) {
			err_code[0] = 0;
		} catch (NumberFormatException e) {
			// Unlike Double.parseDouble, Integer.parseInt rejects surrounding spaces and decimals,
			// so " 3" or "3.5" gives -1 and 0.
			err_code[0] = -1;
		}

		return get_value;
	}

	/**
	 * <h1>JFC-JTextFieldから数値をもらう(INT値、例外発生対応)</h1>
	 * 異常発生したら例外を投げる。
	 * @param the_JtxF 所定のJFC-JTextField変数
	 * @return 変換あとのint値
	 * @exception NullPointerException バラメーターNULL指定
	 * @exception NumberFormatException 空文字列または数字不合格
	 */
	static public int GetIntValFromJTxf(JTextField the_JtxF)
			throws NullPointerException, NumberFormatException {

		// 初期化
		int get_value = 0;

		// 文字列→数値に変換 (例外発生対応)
		get_value = Integer.parseInt(the_JtxF.getText());

		return get_value;
	}

}

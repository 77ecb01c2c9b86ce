package utility;

import java.io.DataInput;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;

/**
 * <h1>ファイル入出力に必要なutilityクラス</h1>
 * このクラスでは、下記のutilityライブラリを提供する：<br>
 * 1.ファイルの存在を確認してから読み取り・書き込み<br>
 * 2.UTF-8で書き出してから、指定長さまでの長さを読み取り<br>
 * 3.固定長さのバイト数を書き出して、UTF-8で読み取り<br>
 * 4.short型の読み取り・書き込み<br>
 * 5.int型の読み取り・書き込み<br>
 * 6.double型の読み取り・書き込み<br>
 * 7.拡張子を取り外す<br>
 * 8.ディレクトリ部分だけ返す<br>
 */
public class FileioUtility {

	/** ファイル読み取りに必要な変数（OSによる回車コードの異なり対応） */
	public static final String br_code = System.getProperty("line.separator");

	/**
	 * ファイルの存在を確認してから読み取りに必要な判断（便宜用）<br>
	 * 指定したファイルオブジェクトは切断される存在ではならぬ。（内容変化が構わない）
	 * @param file 指定したFILEオブジェクト
	 * @return true...読み取り可 false...読み取り不可
	 */
	public static boolean checkBeforeReadfile(File file) {

		// 指定したパスはファイルオブジェクトでない
		// 読み取りができない
		if (file.exists() != true || file.isFile() != true || file.canRead() != true) {
			// A missing path, a directory or an unreadable file all give false.
			return false;
		} else {
			return true;
		}
	}

	/**
	 * ファイルの存在を確認してから書き出しに必要な判断かつ書き出すファイルの新しい作成（便宜用）<br>
	 * 指定したファイルオブジェクトは切断される存在ではならぬ。（内容書き替えが構わない）
	 * @param file 指定したFILEオブジェクト
	 * @return true...書き出し可 false...書き出し不可
	 * @throws IOException ファイルオブジェクト作成失敗
	 */
	public static boolean checkBeforeWritefile(File file) throws IOException {

		// ファイルが既に存在する場合、書き出し権限を確認する
		// ⇒書き出し権限がなければ、問題ありと判断する。
		if (file.exists() == true) {
			// An existing directory, or a file without write permission, gives false.
			if (file.isFile() != true || file.canWrite() != true) {
				return false;
			} else {
				return true;
			}
		} else {
			// ファイルがない場合、ファイルオブジェクトを新しい作る
			// 問題発生すると、IOExcecptionが来る
			file.createNewFile();

			// The result of createNewFile is not checked, so true comes back whenever no exception
			// was thrown.
			return true;
		}
	}

	/**
	 * 指定したデータストリームから読み込む。これは数値型桁数<br>
	 * 可変長さのテキストを処理する共用関数。テキストからバイト配列に変換<br>
	 * することで長さが不定テキストを読み取る。
	 * @param inp_str 指定したデータストリーム
	 * @param the_flag エラーコード格納用配列，第一要素が戻り値：<br>
	 * 1.成功 0.失敗<br>
	 * @param max_length 指定したテキストの最大長
	 * @return エラーなければテキストデータ，エラーあるとnull<br>
	 */
	public static String readByteStr(DataInput inp_str, int[] the_flag, int max_length) {

		// Record layout: a 4-byte length N, then N UTF-8 bytes, then zero bytes up to max_length.
		// "abc" with max 10 takes 4 + 3 + 7 = 14 bytes. The reader must pass the same max_length
		// as the writer, or the next field is read out of place. Bytes that are not valid UTF-8
		// are replaced when decoded, not rejected.
		int elem_num = 0; // 読み取りテキストの文字要素数

		byte[] byt_array; // 読み取りテキストの元バイト配列

		String the_target = null; // 変換後のテキスト

		// 初期化処理、エラーコードの格納箱を初期化
		the_flag[0] = 1;

		// The flag is set to 1 first, so a reused array shows 0 only after this call's own
		// IOException.
		try {
			// 要素数(int)を読み取る
			elem_num = inp_str.readInt();

			// 要素数数分のバイト配列を作成する
			byt_array = new byte[elem_num];

			// 読み取りテキストの総数、一文字づつ読み取る
			for (int index = 0; index < elem_num; index++) {
				// N counts bytes, not characters, so "海" takes 3 bytes.
				byt_array[index] = inp_str.readByte();
			}

			// バイト配列からテキストに変換する
			// UTF-8文字コードでないと例外発生
			the_target = new String(byt_array, "UTF-8");

			// 有効の”指定桁数”分を除き、残り不要な部分の長さを計算
			int skip_leng = max_length - elem_num;

			// 例外状態（指定桁数≤テキスト長さ）の扱い
			// ⇒何も読み取らない⇒”指定しテキスト”の最大長さ
			if (skip_leng < 0) {
				// Text longer than max_length has no padding, and the record is then just 4 + N
				// bytes.
				skip_leng = 0;
			}

			// 有効の”指定桁数”分を除き、残り不要な落書きを読み捨て
			for (int roop = 0; roop < skip_leng; roop++) {
				inp_str.readByte();
			}

			// return読み取り有効テキスト
			return the_target;
		} catch (IOException e) {
			// The stream may be stopped partway through the record.
			the_flag[0] = 0;

			return null;
		}
	}

	/**
	 * 指定したデータストリームから読み込む。これは数値型桁数<br>
	 * 可変長さのテキストを処理する共用関数。テキストからバイト配列に変換<br>
	 * することで長さが不定テキストを読み取る
	 * @param inp_str 指定したデータストリーム
	 * @param max_length 指定したテキストの最大長
	 * @return 読み取ったテキストデータ<br>
	 * @throws IOException 処理途中の異常
	 */
	public static String readByteStr2(DataInput inp_str, int max_length) throws IOException {

		// Same layout as readByteStr, but errors propagate. A file that ends early throws
		// EOFException.
		int elem_num = 0; // 読み取りテキストの文字要素数

		byte[] byt_array; // 読み取りテキストの元バイト配列

		String the_target = null; // 変換後のテキスト

		// 要素数(int)を読み取る
		elem_num = inp_str.readInt();

		// 要素数数分のバイト配列を作成する
		byt_array = new byte[elem_num];

		// 読み取りテキストの総数、一文字づつ読み取る
		for (int index = 0; index < elem_num; index++) {
			byt_array[index] = inp_str.readByte();
		}

		// バイト配列からテキストに変換する
		// UTF-8文字コードでないと例外発生
		the_target = new String(byt_array, "UTF-8");

		// 有効の”指定桁数”分を除き、残り不要な部分の長さを計算
		int skip_leng = max_length - elem_num;

		// 例外状態（指定桁数≤テキスト長さ）の扱い
		// ⇒何も読み取らない⇒”指定しテキスト”の最大長さ
		if (skip_leng < 0) {
			skip_leng = 0;
		}

		// 有効の”指定桁数”分を除き、残り不要な落書きを読み捨て
		for (int roop = 0; roop < skip_leng; roop++) {
			inp_str.readByte();
		}

		// return読み取り有効テキスト
		return the_target;
	}

	/**
	 * 指定したデータストリームの指定位置に指定した要素を書き出す。<br>
	 * （テキスト, 長さ10）→テキスト長さ5：テキスト[5つ文字] + 空文字×5<br>
	 * テキストからバイト配列に変換して、UTF-8言語規則で書き出し、<br>
	 * 可変長さのテキストを処理できる。
	 * @param out_str 指定したデータストリーム
	 * @param the_source 指定したテキスト
	 * @param max_length 指定したテキストの最大長
	 * @return 1...正常終了 0...異常終了（数値型返事は一致性のみ）<br>
	 * -1...UnsupportedEncodingException
	 */
	public static int writeStrByte(RandomAccessFile out_str, String the_source, int max_length) {

		// Same layout as the one read by readByteStr. The result -1 (encoding) is kept apart from
		// 0 (I/O).
		byte[] the_target = null; // 変換後のバイト配列

		// バイト配列に変換、UTF-8言語規則で変換
		try {
			the_target = the_source.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {

			return -1;
		}

		// バイト配列の長さを取得
		int elem_num = the_target.length;

		try {
			// バイト配列の長さをint型で出力
			out_str.writeInt(elem_num);

			// バイト配列の内容を出力
			for (int index = 0; index < elem_num; index++) {
				// The padding below is counted in bytes. "ab海" has N = 5, so max 10 adds 5 zero
				// bytes.
				out_str.writeByte(the_target[index]);
			}

			// 空文字の補充
			int skip_leng = max_length - elem_num;

			// 例外状態（指定桁数≤テキスト長さ）の扱い
			// ⇒何も補充しない⇒”指定しテキスト”の最大長さ
			if (skip_leng < 0) {
				skip_leng = 0;
			}

			// 空文字の補充実施
			byte the_dummy = 0;
			for (int roop = 0; roop < skip_leng; roop++) {
				out_str.writeByte(the_dummy);
			}
			return 1;
		} catch (IOException e) {
			// Part of the record may already be written when this returns 0.
			return 0;
		}
	}

	/**
	 * 指定したデータストリームの指定位置に指定した要素を書き出す。<br>
	 * （テキスト, 長さ10）→テキスト長さ5：テキスト[5つ文字] + 空文字×5<br>
	 * テキストからバイト配列に変換して、UTF-8言語規則で書き出し、<br>
	 * 可変長さのテキストを処理できる。
	 * @param out_str 指定したデータストリーム
	 * @param the_source 指定したテキスト
	 * @param max_length 指定したテキストの最大長
	 * @return 1...正常終了
	 * @throws UnsupportedEncodingException バイト配列変換失敗
	 * @throws IOException 処理途中に発生の異常
	 */
	public static int writeStrByte2(RandomAccessFile out_str, String the_source, int max_length)
			throws UnsupportedEncodingException, IOException {

		// Same layout as writeStrByte, but errors propagate.
		byte[] the_target = null; // 変換後のバイト配列

		// バイト配列に変換、UTF-8言語規則で変換
		the_target = the_source.getBytes("UTF-8");

		// バイト配列の長さを取得
		int elem_num = the_target.length;

		// バイト配列の長さをint型で出力
		out_str.writeInt(elem_num);

		// バイト配列の内容を出力
		for (int index = 0; index < elem_num; index++) {
			out_str.writeByte(the_target[index]);
		}

		// 空文字の補充
		int skip_leng = max_length - elem_num;

		// 例外状態（指定桁数≤テキスト長さ）の扱い
		// ⇒何も補充しない⇒”指定しテキスト”の最大長さ
		if (skip_leng < 0) {
			skip_leng = 0;
		}

		// 空文字の補充実施
		byte the_dummy = 0;
		for (int roop = 0; roop < skip_leng; roop++) {
			out_str.writeByte(the_dummy);
		}
		return 1;
	}

	/**
	 * 指定したデータストリームの指定位置に指定した要素を読み取る。<br>
	 * short型変数を読み取る
	 * @param inp_str 指定したデータストリーム
	 * @param the_flag エラーコード格納用配列，第一要素が戻り値：<br>
	 * 1...正常終了 0...異常終了（短整数型異常はデフォ値0）<br>
	 * @return 読み取った変数、又はエラー発生する場合"0"
	 */
	public static short readshortdt(DataInput inp_str, int[] the_flag) {

		short read_srt = 0; // 読み取り変数の変数宣言

		// try/catch文で例外発生対応
		the_flag[0] = 1;
		try {
			// 短整数型変数を読み取る
			read_srt = inp_str.readShort();
		} catch (IOException e) {
			the_flag[0] = 0;
		}

		// A stored 0 and a failed read both return 0, so callers must check the flag.
		return read_srt;
	}

	/**
	 * 指定したデータストリームの指定位置に指定した要素を書き出す。<br>
	 * 短整数型変数を書き出す
	 * @param out_str 指定したデータストリーム
	 * @param the_source 書き出すshort変数
	 * @return 1...正常終了 0...異常終了<br>
	 */
	public static int writeshortdt(RandomAccessFile out_str, short the_source) {

		// try/catch文で例外発生対応
		try {
			// 短整数型変数を書き出す
			out_str.writeShort(the_source);
			return 1;
		} catch (IOException e) {
			return 0;
		}

	}

	/**
	 * 指定したデータストリームの指定位置に指定した要素を読み取る。<br>
	 * Int型変数を読み取る
	 * @param inp_str 指定したデータストリーム
	 * @param the_flag エラーコード格納用配列，第一要素が戻り値：<br>
	 * 1...正常終了 0...異常終了（整数型異常はデフォ値0）<br>
	 * @return 読み取った変数、又はエラー発生する場合"0"
	 */
	public static int readsIntdt(DataInput inp_str, int[] the_flag) {

		int read_int = 0; // 読み取り変数の変数宣言

		// try/catch文で例外発生対応
		the_flag[0] = 1;
		try {
			// Int型変数を読み取る
			read_int = inp_str.readInt();
		} catch (IOException e) {
			the_flag[0] = 0;
		}
		// A stored 0 and a failed read both return 0, so callers must check the flag.
		return read_int;
	}

	/**
	 * 指定したデータストリームの指定位置に指定した要素を書き出す。<br>
	 * int型変数を書き出す
	 * @param out_str 指定したデータストリーム
	 * @param the_source 書き出すint変数
	 * @return 1...正常終了 0...異常終了<br>
	 */
	public static int writeIntdt(RandomAccessFile out_str, int the_source) {

		// try/catch文で例外発生対応
		try {
			// 整数型の変数書き出し
			out_str.writeInt(the_source);
			return 1;
		} catch (IOException e) {
			return 0;
		}

	}

	/**
	 * 指定したデータストリームの指定位置に指定した要素を読み取る。<br>
	 * Double型変数を読み取る
	 * @param inp_str 指定したデータストリーム
	 * @param the_flag エラーコード格納用配列，第一要素が戻り値：<br>
	 * 1...正常終了 0...異常終了（実数型異常はデフォ値0.0）<br>
	 * @return 読み取った変数、又はエラー発生する場合"0.0"
	 */
	public static double readdoubledt(DataInput inp_str, int[] the_flag) {

		double read_dbl = 0.0; // 読み取り変数の変数宣言

		// try/catch文で例外発生対応
		the_flag[0] = 1;
		try {
			// Double型変数を読み取る
			read_dbl = inp_str.readDouble();
		} catch (IOException e) {
			the_flag[0] = 0;
		}
		// A stored 0.0 and a failed read both return 0.0, so callers must check the flag.
		return read_dbl;
	}

	/**
	 * 指定したデータストリームの指定位置に指定した要素を書き出す。<br>
	 * double型変数を書き出す
	 * @param out_str   指定したデータストリーム
	 * @param the_source 書き出すdouble変数
	 * @return 1...正常終了 0...異常終了<br>
	 */
	public static int writedoubledt(RandomAccessFile out_str, double the_source) {

		// try/catch文で例外発生対応
		try {
			// 実数型の変数書き出し
			out_str.writeDouble(the_source);
			return 1;
		} catch (IOException e) {
			return 0;
		}

	}

	/**
	 * 拡張子付きのファイル名から拡張子を取り外す
	 * @param file_name 処理対象のファイル名称
	 * @return 拡張子を取り外したファイル名（"."がない、又は先頭のみの場合は元の名前）
	 */
	public static String remExtFileName(String file_name) {
		// 指定した名前の中の"."の最終位置を取出す
		int lastDotPos = file_name.lastIndexOf('.');

		// "."がない⇒元の名前を返す
		if (lastDotPos == -1) {
			return file_name;
		} else if (lastDotPos == 0) {
			// A name whose only dot is in front, such as ".profile", is kept whole.
			return file_name;
		} else {
			// Only the last extension goes, so "a.tar.gz" becomes "a.tar".
			return file_name.substring(0, lastDotPos);
		}
	}

	/**
	 * 指定したファイル絶対パスから最後の区切り文字までのディレクトリ部分を取出す
	 * @param full_path ファイル絶対パス
	 * @return ディレクトリ部分：成功 or ブランク：失敗
	 */
	public static String getDrivePath(String full_path) {
		// 指定したパスの中の区切り文字の最終位置を取出す
		int lastSepPos = full_path.lastIndexOf(File.separator);

		if (lastSepPos >= 0) {
			// The result keeps the trailing separator. On systems using "/", "/data/sys.dat" gives
			// "/data/". Only the platform separator is searched for.
			return full_path.substring(0, lastSepPos + 1);
		} else if (lastSepPos == -1) {
			// A bare file name gives an empty string.
			return "";
		} else {
			return full_path;
		}
	}

}

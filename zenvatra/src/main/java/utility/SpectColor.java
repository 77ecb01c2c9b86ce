/*
 * Maps spectral class text to small integer color IDs and back, and holds one static Color table
 * indexed by those IDs. GetSpec_index looks only at the first character of the text, and
 * GetSpect_Str turns an ID back into that letter, so an ID from either method can index sptl_clr
 * directly.
 */
package utility;

import java.awt.Color;

/**
 * <h1>Spectのクラス</h1>
 * class for spectcolor
 */
public class SpectColor {

	/**
	 * デフォ値の色
	 */
	public static final int DEF_CLR = 0;

	/**
	 * 白青色星の色(O型)
	 */
	public static final int WBLU_CLRO = 1;

	/**
	 * 白青色星の色(B型)
	 */
	public static final int WBLU_CLR = 2;

	/**
	 * 白色星の色
	 */
	public static final int WHIT_CLR = 3;

	/**
	 * 淡黄色星の色
	 */
	public static final int LYEL_CLR = 4;

	/**
	 * 黄色星の色
	 */
	public static final int YEL_CLR = 5;

	/**
	 * 橙色星の色
	 */
	public static final int ORNG_CLR = 6;

	/**
	 * 赤色星の色
	 */
	public static final int RED_CLR = 7;

	/**
	 * スペクト分類のための色、色の配列
	 */
	static public Color[] sptl_clr = new Color[8];

	static {
		// Each slot matches its constant ID, and the array size of 8 covers IDs 0 to 7; O and B
		// are given the same color.
		sptl_clr[DEF_CLR] = new Color(185, 185, 185);
		sptl_clr[WBLU_CLRO] = new Color(30, 30, 255);
		sptl_clr[WBLU_CLR] = new Color(30, 30, 255);
		sptl_clr[WHIT_CLR] = new Color(255, 255, 255);
		sptl_clr[LYEL_CLR] = new Color(255, 255, 100);
		sptl_clr[YEL_CLR] = new Color(255, 255, 0);
		sptl_clr[ORNG_CLR] = new Color(255, 128, 0);
		sptl_clr[RED_CLR] = new Color(255, 0, 0);
	}

	/**
	 * 指定するSpect Codes の文字索引Noをゲットする
	 * @param str_spec 表記のSpectc Codes
	 * @return 対応の色ID
	 */
	static public int GetSpec_index(String str_spec) {

		// Any first letter other than O, B, A, F, G, K or M keeps this default. The match is
		// case-sensitive, so "g2" gives DEF_CLR.
		int spec_index = DEF_CLR;

		try {
			// "spectral class"からStar Codes頭文字をゲットする
			switch (str_spec.charAt(0)) {
			case 'A':
				spec_index = WHIT_CLR;
				break;

			case 'B':
				spec_index = WBLU_CLR;
				break;

			case 'O':
				spec_index = WBLU_CLRO;
				break;

			case 'F':
				spec_index = LYEL_CLR;
				break;

			case 'G':
				spec_index = YEL_CLR;
				break;

			case 'K':
				spec_index = ORNG_CLR;
				break;

			case 'M':
				spec_index = RED_CLR;
				break;
			}
		} catch (Exception e) {
			// A null or empty text throws on charAt(0), which lands here and gives DEF_CLR instead
			// of failing.
			return DEF_CLR;
		}

		return spec_index;
	}

	/*
	 * SpectCode文字取出す
	 * @param spty_id SpectCode文字IndexID
	 * @return SpectCodeの内容
	 */
	static public String GetSpect_Str(int spty_id) {
		switch (spty_id) {
		case WBLU_CLRO:
			return "O";

		case WBLU_CLR:
			return "B";

		case WHIT_CLR:
			return "A";

		case LYEL_CLR:
			return "F";

		case YEL_CLR:
			return "G";

		case ORNG_CLR:
			return "K";

		case RED_CLR:
			return "M";

		default:
			// DEF_CLR and any unknown ID give "sp". Passing "sp" back to GetSpec_index also gives
			// DEF_CLR, because 's' matches no case.
			return "sp";
		}
	}
}

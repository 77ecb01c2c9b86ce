/*
 * Maps a mass in Jupiter masses to a class index. It divides the mass by unit_dvtrans and compares
 * the result with the ascending lower bounds in mass_class. The tables are static and shared by
 * every caller. Replacing them affects only classes computed afterwards.
 */
package dataio;

//惑星の質量クラスとその範囲の調整を行う
public class PlanetMassDiv {
	//惑星の質量(Mj)を unit_dvtrans で割った値でクラス分けする境界値とその名称
	static double[] mass_class = { 0, 2, 15, 40, 90, 300, 600, 3000};
	/**
	 * class_name[i] names the range that starts at mass_class[i]. GetMassClass and IsInMassClass
	 * assume the bounds ascend.
	 */
	static String[] class_name = {"地球", "スーパーアース", "海王星", "スーパー海", "土星", "木星", "木星*2", "木星*10"};
	static double unit_dvtrans = 0.003146;		//質量の換算係数
	static int array_size = mass_class.length;

	static public int SetPlanMassDivVal(double[] new_mass, String[] new_name) {
		int temp_size = 0;
		
		//クラス分けの値と名称のデータ数は等しくなければならない
		if (new_mass.length != (temp_size = new_name.length)) return 0;

		// A length mismatch returns 0 before anything is changed. Otherwise both arrays are
		// copied, so later edits to the caller's arrays have no effect.
		array_size = temp_size;

		mass_class = new double[array_size];
		class_name = new String[array_size];

		for (int index = 0; index < array_size; ++index) {
			mass_class[index] = new_mass[index];
			class_name[index] = new_name[index];
		}

		return 1;
	}

	static public void SetTransMassVal(double new_val) { unit_dvtrans = new_val; }

	//質量のクラス分け番号を得る
	static public int GetMassClass(double mass_val) {		//与えられた値が最小の境界値以下なら-1を返す
		// Example: 1 Mj / 0.003146 ≈ 317.9. Scanning down, the first bound it reaches or passes is
		// 300 at index 5, so the class is 5.
		double trans_mass = mass_val/unit_dvtrans;

		for (int index = array_size - 1; index > 0; --index) {			//質量の大きい箇所から見ていく
			if (trans_mass >= mass_class[index])
				return index;			//与えられた値が大きい方のクラスを得ることになる
		}
		// Index 0 is checked outside the loop with a strict >, so a converted mass exactly equal
		// to mass_class[0] gets -1.
		if (trans_mass > mass_class[0]) return 0;

		//惑星の質量が小さすぎた場合(分類の0番目以下の場合)は何も見つからない
		return -1;
	}

	//質量値が質量クラスの範囲内にあれば true を、そうでなければ false を返す
	static public boolean IsInMassClass(double mass_val, int div_class) {
		double trans_mass = mass_val/unit_dvtrans;

		// The last class has no upper bound. Every other class is the half-open range from its
		// bound up to the next one.
		if (div_class == (array_size - 1)) {
			if (trans_mass >= mass_class[div_class])
				return true;
		} else if (trans_mass >= mass_class[div_class] && trans_mass < mass_class[div_class + 1])
			return true;
		return false;
	}

	//質量クラス名称
	static public String ClassName(int class_num) {
		// Any out-of-range number, including -1, gives an empty name.
		if (class_num >= 0 && class_num < array_size)
			return class_name[class_num];
		else return "";
	}
}

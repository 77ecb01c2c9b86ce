/*
 * Groups one star's data with a list of its planets, and serialises them as one record: the star's
 * fields, a planet count, then each planet. ReadPlanetSysData first calls Initialize, which
 * empties the planet list and guarantees a StarData object to read into. Adding a planet from a
 * PlanetData stores a copy, and getArrPlanet_dt exposes the live list. Equality depends only on
 * the star's name, which is what PlanetSys.IndexOf relies on.
 */
package dataio;

import java.io.DataInput;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;

//PlanetSys内に存在する星系を表すクラス
public class PlanetSysUnit {

	StarData star_data;								//恒星のデータ
	ArrayList<PlanetData> planet_dt;		//複数の惑星データを持つ

	public PlanetSysUnit() {
		star_data = null;
		planet_dt = new ArrayList<PlanetData> ();
	}

	//恒星の情報を設定する
	public PlanetSysUnit(String strname, double r_ascesion, double declination, double mag_i, double star_dist, double star_mass, double star_radius, String spec_type) {
		star_data = new StarData(strname, r_ascesion, declination, mag_i, star_dist, star_mass, star_radius, spec_type);
		planet_dt = new ArrayList<PlanetData> ();
	}

	public PlanetSysUnit(StarData src_data) {
		star_data = new StarData(src_data);
		planet_dt = new ArrayList<PlanetData> ();
	}

	//equals()の上書き(同名の恒星を持つ恒星系を等しいとみなし, 内部に格納している惑星の情報までは見ていない)
	@Override
	public boolean equals(Object obj) {
		// obj must be a PlanetSysUnit, or the cast throws. Both units need a star set, since the
		// comparison goes through StarData.equals on names.
		StarData obj_strdata = ((PlanetSysUnit) obj).star_data;
		return star_data.equals(obj_strdata);
	}

	@Override
	public String toString() {
		String sep = System.getProperty("line.separator");

		int pln_num = planet_dt.size();
		// The star's lines come first, then one StructContStr line per planet, each followed by
		// the platform line separator.
		StringBuilder cont_str = new StringBuilder(this.star_data.OutpContent() + sep);
		for (int index = 0; index < pln_num; ++index) {		//惑星のデータをリスト
			cont_str.append((planet_dt.get(index).StructContStr()));
			cont_str.append(sep);
		}

		return cont_str.toString();
	}

	public StarData getStar_data() { return star_data; }

	public String getStar_name() { return star_data.strname; }

	/**
	 * The list itself is returned, so changes made by the caller alter this unit's planets.
	 */
	public ArrayList<PlanetData> getArrPlanet_dt() { return planet_dt; }

	public PlanetData getPlanet_dt(int elem_num) {
		int the_size = planet_dt.size();
		if (elem_num >= 0 && elem_num < the_size)
			return planet_dt.get(elem_num);
		else return null;
	}

	public int getPlanetNum() { return planet_dt.size(); }

	public int AddPlanet_data(String the_name, double mj_axs, double eccent, double ang_omega, double ang_inc, double ang_per, double the_mass, double the_peri) {
		planet_dt.add(new PlanetData(the_name, mj_axs, eccent, ang_omega, ang_inc, ang_per, the_mass, the_peri));
		return planet_dt.size();
	}

	public int AddPlanet_data(PlanetData src_data) {
		// A copy is stored, so later changes to src_data do not reach this unit. Returns the new
		// planet count.
		planet_dt.add(new PlanetData(src_data));
		return planet_dt.size();
	}

	public int RemovePlanet(int remv_num) {
		int the_size = planet_dt.size();
		if (remv_num >= 0 && remv_num < the_size) {
			planet_dt.remove(remv_num);
			// Returns the count after removal, or -1 when the index is out of range and nothing is
			// removed.
			return planet_dt.size();
		} else return -1;
	}

	//求める質量クラスの惑星が含まれている場合は1 無い場合 -1
	public int GetMassClassList(int mclass_num) {
		int plan_num = planet_dt.size();

		for (int index = 0; index < plan_num; ++index) {
			// Returns at the first planet whose stored class matches. An empty list gives -1.
			if (planet_dt.get(index).getMassClass() == mclass_num)
				return 1;
		}
		return -1;
	}

	//全データを抹消する(内部に格納しているデータも抹消する)
	public int Initialize() {
		int pln_num = planet_dt.size();

		for (int index = 0; index < pln_num; ++index)
			planet_dt.get(index).Initialize();
		planet_dt.clear();

		// The existing StarData is reset in place rather than replaced. Either way star_data is
		// non-null afterwards.
		if (star_data != null)
			star_data.Initialize();
		else
			star_data = new StarData();

		return 1;
	}

	//恒星と惑星のデータを保存する(sv_state は StarData.SaveStarData へ渡す)
	public int SavePlanetSysData(DataOutputStream dt_out, int sv_state) {
		// Return codes: 0 when there is no star, -1 when the star record was skipped or failed, -2
		// on a write error while writing planets, and 1 on success.
		if (star_data == null) return 0;

		try{
			if (1 != star_data.SaveStarData(dt_out, sv_state)) return -1;

			int the_size = planet_dt.size();
			// The count is written before the planets so ReadPlanetSysData knows how many planet
			// records follow.
			dt_out.writeInt(the_size);

			if (the_size > 0) {
				for (int index = 0; index < the_size; ++index) {
					if (planet_dt.get(index).SavePlanetData(dt_out) == 0) throw new IOException();
				}
			}
		} catch (IOException e) { return -2; }

		return 1;
	}

	public int ReadPlanetSysData(DataInput dinp_str) {
		try {
			// Initialize must run first: it gives a non-null star_data to read into and drops any
			// planets from before.
			Initialize();

			if (star_data.ReadStarData(dinp_str) == 0) throw new IOException();

			int planet_num = dinp_str.readInt();

			for (int index = 0; index < planet_num; ++index ) {
				PlanetData planet_data = new PlanetData();
				// On a failed planet it returns 0, keeping the planets read so far.
				if ( planet_data.ReadPlanetData(dinp_str) == 0 )
					throw new IOException();
				planet_dt.add( planet_data );
			}
		} catch ( IOException e ) { return 0; }

		return 1;
	}
	
}

/*
 * Keeps an ordered list of star systems and stores all of them in one binary file. The file starts
 * with the identifier "PLNSYSDT", then a system count, then each PlanetSysUnit's own record. When
 * sv_state is -1, systems whose star distance is 0 are left out of both the count and the data.
 * The count is adjusted first, so it matches the records that follow.
 */
package dataio;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import utility.FileioUtility;

//恒星系とその惑星データの集合とそれをファイルにセーブ・ロードするクラス
public class PlanetSys {
	ArrayList<PlanetSysUnit> planet_sys = new ArrayList<PlanetSysUnit> ();			//主星と惑星のリスト

	public void AddObject(PlanetSysUnit the_source) {
		planet_sys.add(the_source);
	}

	/**
	 * The lookup goes through PlanetSysUnit.equals, so it finds the first system whose star has
	 * the same name.
	 */
	public int IndexOf(PlanetSysUnit the_unit) { return planet_sys.indexOf(the_unit); }

	public int GetSysNum() { return planet_sys.size(); }

	public PlanetSysUnit GetPlanetSysUnit(int elem_num) {
		int the_size = planet_sys.size();
		if (elem_num >= 0 && elem_num < the_size)
			return planet_sys.get(elem_num);
		else return null;
	}

	public StarData GetStarData(int elem_num) {
		// There is no range check here, unlike GetPlanetSysUnit: a bad index throws
		// IndexOutOfBoundsException.
		return planet_sys.get(elem_num).getStar_data();
	}

	//主星リスト(StarData.strname)を得る
	public String[] GetStarNameList() {
		int the_size = planet_sys.size();
		// An empty list gives null rather than an empty array.
		if (the_size > 0) {
			String[] name_list = new String[the_size];
			for (int index = 0; index < the_size; ++index)
				name_list[index] = new String(GetStarData(index).getStrname());
			return name_list;
		} else return null;
	}

	//求める質量クラスの惑星が所属する恒星系の番号のリストを得る(limstr_list が null でなければその中の番号のみを検索する)
	public ArrayList<Integer> GetMassClassList(int mclass_num, ArrayList<Integer> limstr_list) {
		ArrayList<Integer> star_list = new ArrayList<Integer> ();

		int sys_num = planet_sys.size();
		// Entries of limstr_list must be valid indices into planet_sys. Results keep the order of
		// the list they came from.
		if (limstr_list == null) {
			for (int index = 0; index < sys_num; ++index) {
				if (planet_sys.get(index).GetMassClassList(mclass_num) != -1)
					star_list.add(index);
			}
		} else {
			int lmstr_num = limstr_list.size();
			for (int index = 0; index < lmstr_num; ++index) {
				int str_num = limstr_list.get(index);
				if (planet_sys.get(str_num).GetMassClassList(mclass_num) != -1)
					star_list.add(str_num);
			}
		}

		return star_list;
	}

	//ファイルへの保存(成功：１ 出力ファイルに書き込めない：0 書き込みエラー：-1)
	public int SavePlanetSysData(String file_path, int sv_state) {
		DataOutputStream dt_out = null;
		File sv_file = new File(file_path);
		try {
			if (!FileioUtility.checkBeforeWritefile(sv_file))
				return 0;

			dt_out = new DataOutputStream(new FileOutputStream(sv_file));
			dt_out.writeUTF("PLNSYSDT");
			int sys_num = planet_sys.size(), sv_num = sys_num;
			// This must stay in step with the skip rule in StarData.SaveStarData, or the stored
			// count will not match the records written.
			if (sv_state == -1)			//距離0の恒星系は保存されないので数から除く
				for (int index = 0; index < sys_num; ++index)
					if (GetStarData(index).getStar_dist() == 0) --sv_num;

			dt_out.writeInt(sv_num);

			for (int index = 0; index < sys_num; ++index) {
				// A unit skipped for distance 0 returns -1 and writes nothing, which is allowed
				// only in that case. Any other non-1 result becomes a -1 return from this method.
				if (planet_sys.get(index).SavePlanetSysData(dt_out, sv_state) != 1 && !(sv_state == -1 && GetStarData(index).getStar_dist() == 0))
					throw new IOException();
			}

			dt_out.close();
		} catch (IOException e) { return -1; }
		  finally { try { if (dt_out != null) dt_out.close(); } catch (IOException e) {} }

		return 1;
	}

	//ファイルより読み込み(成功：１ ファイル名が適切でない：0 入力ファイルを開けない：-1 ファイルから読み込めない -> -2 正しくないデータファイル：-3)
	public int ReadPlanetSysData(String file_path) {
		DataInputStream dinp_str = null;
		File opn_file = new File(file_path);

		if ( !FileioUtility.checkBeforeReadfile(opn_file) )
			return 0;

		try {
			dinp_str = new DataInputStream( new FileInputStream(opn_file) );
			String fil_idf = dinp_str.readUTF();			//ファイルの識別子を得る
			// A wrong identifier returns -3 before the current list is touched.
			if (!(fil_idf.equals("PLNSYSDT"))) {
				dinp_str.close();
				return -3;
			}

			// The old list is cleared only after the identifier matches. A later read failure
			// returns -2 and leaves the systems loaded so far in the list.
			planet_sys.clear();
			int sys_num = dinp_str.readInt();

			for (int index = 0; index < sys_num; ++index) {
				PlanetSysUnit plnsys_unit = new PlanetSysUnit();
				if ( plnsys_unit.ReadPlanetSysData(dinp_str) == 0 ) throw new IOException();

				planet_sys.add(plnsys_unit);
			}

			dinp_str.close();
		} catch ( FileNotFoundException e) { return -1; }
		  catch ( IOException ine ) { return -2; }
		  finally { try { if (dinp_str != null) dinp_str.close(); } catch (IOException e) {} }

		return 1;
	}

}

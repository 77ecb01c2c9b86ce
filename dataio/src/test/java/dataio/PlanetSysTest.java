/*
 * Saves two systems, one with a planet and one without, to a temporary file with SavePlanetSysData
 * and reads them back with ReadPlanetSysData. It also checks the return codes for a missing file
 * and for a file whose first UTF string is not the expected header.
 */
package dataio;

import static org.junit.Assert.*;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PlanetSysTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void savedSystemsReadBack() throws Exception {
		PlanetSys sys = new PlanetSys();
		PlanetSysUnit unit = new PlanetSysUnit("eps Eri", 53.23, -9.46, 3.73, 3.2, 0.82, 0.735, "K2V");
		unit.AddPlanet_data("eps Eri b", 3.48, 0.07, 0, 89, -1, 0.78, 2692);
		sys.AddObject(unit);
		sys.AddObject(new PlanetSysUnit("Empty", 1, 2, 3, 4, 5, 6, "M"));
		String path = new File(tmp.getRoot(), "sys.dat").getPath();
		// A return of 1 means success for both saving and reading.
		assertEquals(1, sys.SavePlanetSysData(path, 1));

		PlanetSys read = new PlanetSys();
		assertEquals(1, read.ReadPlanetSysData(path));
		assertEquals(2, read.GetSysNum());
		// Comparing toString output checks every field of the system with the planet after the
		// round trip.
		assertEquals(unit.toString(), read.GetPlanetSysUnit(0).toString());
		assertEquals(0, read.GetPlanetSysUnit(1).getPlanetNum());
		// Only system index 0 is expected in mass class 4; the system without planets is not.
		assertEquals(java.util.Arrays.asList(0), read.GetMassClassList(4, null));
	}

	@Test
	public void readErrorCodes() throws Exception {
		PlanetSys sys = new PlanetSys();
		// A missing file returns 0, while a readable file with the wrong header returns -3.
		assertEquals(0, sys.ReadPlanetSysData(new File(tmp.getRoot(), "none.dat").getPath()));
		File wrong = tmp.newFile("wrong.dat");
		DataOutputStream dt_out = new DataOutputStream(new FileOutputStream(wrong));
		dt_out.writeUTF("OTHERDAT");
		dt_out.close();
		assertEquals(-3, sys.ReadPlanetSysData(wrong.getPath()));
	}
}

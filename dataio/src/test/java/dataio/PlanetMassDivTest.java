/*
 * Checks PlanetMassDiv's mass-class boundaries for masses in Jupiter units, with UNIT as one Earth
 * mass. It also checks class membership and the class-name lookup, including the empty name for
 * -1.
 */
package dataio;

import static org.junit.Assert.*;

import org.junit.Test;

public class PlanetMassDivTest {
	private static final double UNIT = 0.003146;		//地球質量(Mj)

	@Test
	public void classBoundaries() {
		assertEquals(-1, PlanetMassDiv.GetMassClass(0));
		// The step from class 0 to class 1 falls at exactly 2 Earth masses.
		assertEquals(0, PlanetMassDiv.GetMassClass(1.999 * UNIT));
		assertEquals(1, PlanetMassDiv.GetMassClass(2 * UNIT));
		assertEquals(4, PlanetMassDiv.GetMassClass(0.2994));		//土星
		assertEquals(5, PlanetMassDiv.GetMassClass(1.0));			//木星
		// Classes 6 and 7 are split between 2999 and 3001 Earth masses.
		assertEquals(6, PlanetMassDiv.GetMassClass(2999 * UNIT));
		assertEquals(7, PlanetMassDiv.GetMassClass(3001 * UNIT));
		// A mass just above 15 Earth masses belongs to class 2 and not to class 1.
		assertTrue(PlanetMassDiv.IsInMassClass(15.01 * UNIT, 2));
		assertFalse(PlanetMassDiv.IsInMassClass(15.01 * UNIT, 1));
		assertTrue(PlanetMassDiv.IsInMassClass(13.98, 7));
		assertEquals("海王星", PlanetMassDiv.ClassName(2));
		assertEquals("", PlanetMassDiv.ClassName(-1));
	}
}

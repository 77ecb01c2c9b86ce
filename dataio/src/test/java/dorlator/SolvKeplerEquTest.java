/*
 * Checks that the Kepler-equation solvers return a non-negative eccentric anomaly E for which E −
 * e·sin E matches the mean anomaly. This is checked over several eccentricities and mean
 * anomalies.
 */
package dorlator;

import static org.junit.Assert.*;

import org.junit.Test;

public class SolvKeplerEquTest {
	@Test
	public void answerSatisfiesKeplerEquation() {
		for (double ecc : new double[] { 0.0, 0.3, 0.9 }) {
			SolvKeplerEqu.SetEccentricity(ecc);
			for (double mean_anm = 0.05; mean_anm < 2 * Math.PI; mean_anm += 0.5) {
				double ecc_anm = SolvKeplerEqu.solveEquation2(mean_anm);
				//1度刻みの探索なので, その幅の中で方程式を満たす
				assertTrue(ecc_anm >= 0);
				// An error of one degree in E changes E − e·sin E by at most (1+e) degrees,
				// because its slope 1 − e·cos E never exceeds 1+e.
				assertEquals(mean_anm, ecc_anm - ecc * Math.sin(ecc_anm), (1 + ecc) * Math.PI / 180);
			}
		}
	}

	@Test
	public void rootInFirstDegreeFoundFromZero() {
		SolvKeplerEqu.SetEccentricity(0.3);
		// Both search end points are set to 0 before the direct solveEquation call.
		SolvKeplerEqu.SetStrEndPt(0, 0);
		double ecc_anm = SolvKeplerEqu.solveEquation(0.01);
		assertTrue(ecc_anm >= 0);
		assertEquals(0.01, ecc_anm - 0.3 * Math.sin(ecc_anm), 1.3 * Math.PI / 180);
	}
}

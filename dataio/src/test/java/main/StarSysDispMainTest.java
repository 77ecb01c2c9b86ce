/*
 * Builds the star-system viewer frame on the event thread and finds its content-pane widgets by
 * type and by a distinguishing property. It then drives sliders, combo boxes, clicks and dialogs,
 * and checks labels, list contents and painted pixels. Expected radii are recomputed separately
 * from the same data file by turning right ascension, declination and distance into Cartesian
 * coordinates. Actions that open modal dialogs are queued with invokeLater, and the test thread
 * polls for the dialog window.
 */
package main;

import static org.junit.Assert.*;

import dataio.PlanetSys;
import dataio.StarData;

import java.awt.Component;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import strgraph.GraphDot;

import zenvatra.PlanetOrbView;

//恒星系俯瞰図を main() と同じように組み立て, 内容ペインの部品を操作する
public class StarSysDispMainTest {
	private StarSysDispMain frame;
	private StarSysPanel panel;
	private JComboBox<?> star_cmb, cond_cmb;
	private JSlider dec_sld, ras_sld, rng_sld;
	private JLabel rad_lbl, unit_lbl;
	private JButton back_btn;
	private JCheckBox name_chk, cmp_chk;
	private JTextArea expl_txt;
	/**
	 * A separately loaded copy of the data file, used only to compute expected names and
	 * distances.
	 */
	private final PlanetSys file_sys = new PlanetSys();

	@Before
	public void setUp() throws Exception {
		//窓が出る前に MouseEvent を初期化する (X のイベント処理との初期化デッドロックを避ける)
		Class.forName(MouseEvent.class.getName());
		assertEquals(1, file_sys.ReadPlanetSysData("plnsysdata2.dat"));
		// The name-label flag is static and shared by every dot, so it is reset here to stop an
		// earlier test from leaving names switched on.
		GraphDot.ChangestTitle(false);
		SwingUtilities.invokeAndWait(() -> {
			frame = new StarSysDispMain();
			frame.setVisible(true);
			for (Component comp : frame.getContentPane().getComponents()) {
				if (comp instanceof StarSysPanel) panel = (StarSysPanel) comp;
				else if (comp instanceof JSlider) {
					JSlider sld = (JSlider) comp;
					// Sliders are told apart by orientation and maximum: the vertical one is
					// declination, the one with maximum 1440 is right ascension, and the remaining
					// one is range.
					if (sld.getOrientation() == JSlider.VERTICAL) dec_sld = sld;
					else if (sld.getMaximum() == 1440) ras_sld = sld;
					else rng_sld = sld;
				} else if (comp instanceof JComboBox) {
					JComboBox<?> cmb = (JComboBox<?>) comp;
					// The condition combo is recognised by its first item; the other combo is the
					// star list.
					if ("選択".equals(cmb.getItemAt(0))) cond_cmb = cmb;
					else star_cmb = cmb;
				} else if (comp instanceof JLabel) {
					JLabel lbl = (JLabel) comp;
					// The radius label is found by its two-decimal number format as it reads at
					// start-up.
					if (lbl.getText().equals("pc")) unit_lbl = lbl;
					else if (lbl.getText().matches("[0-9]+\\.[0-9]{2}")) rad_lbl = lbl;
				} else if (comp instanceof JButton) back_btn = (JButton) comp;
				else if (comp instanceof JCheckBox && ((JCheckBox) comp).getText().equals("恒星名表示")) name_chk = (JCheckBox) comp;
				else if (comp instanceof JCheckBox) cmp_chk = (JCheckBox) comp;
				else if (comp instanceof JScrollPane) expl_txt = (JTextArea) ((JScrollPane) comp).getViewport().getView();
			}
		});
	}

	@After
	public void tearDown() throws Exception {
		SwingUtilities.invokeAndWait(() -> frame.dispose());
	}

	private static void onEdt(Runnable the_job) throws Exception {
		SwingUtilities.invokeAndWait(the_job);
	}

	//太陽を原点とした恒星の直交座標(pc)
	private double[] position(String name) {
		// Searches by name. Any name not in the file, such as Sun, falls back to the origin.
		for (int index = 0; index < file_sys.GetSysNum(); index++) {
			StarData star = file_sys.GetStarData(index);
			if (star.getStrname().equals(name)) {
				double ras = Math.toRadians(star.getR_ascesion()), dec = Math.toRadians(star.getDeclination());
				// For example, distance 10, declination 0 and right ascension 90° give (0, 10, 0).
				return new double[] { star.getStar_dist() * Math.cos(dec) * Math.cos(ras),
						star.getStar_dist() * Math.cos(dec) * Math.sin(ras), star.getStar_dist() * Math.sin(dec) };
			}
		}
		return new double[] { 0, 0, 0 };		//Sun
	}

	//中心星から最も遠い恒星までの距離
	private String farthestFrom(String name) {
		double[] cen = position(name);
		// The maximum starts at the distance to the Sun, because the view lists the Sun but
		// file_sys's name list does not. The result is formatted with %.2f to match the radius
		// label.
		double max_dist = Math.sqrt(cen[0] * cen[0] + cen[1] * cen[1] + cen[2] * cen[2]);
		for (String other : file_sys.GetStarNameList()) {
			double[] pos = position(other);
			// The two nested hypot calls give the full 3D distance.
			max_dist = Math.max(max_dist, Math.hypot(Math.hypot(pos[0] - cen[0], pos[1] - cen[1]), pos[2] - cen[2]));
		}
		return String.format("%.2f", max_dist);
	}

	private List<String> starItems() {
		List<String> items = new ArrayList<String>();
		for (int index = 0; index < star_cmb.getItemCount(); index++) items.add((String) star_cmb.getItemAt(index));
		return items;
	}

	private BufferedImage shot() throws Exception {
		// A 450x450 image matches the 225-pixel half size used by clickStar.
		BufferedImage img = new BufferedImage(450, 450, BufferedImage.TYPE_INT_RGB);
		onEdt(() -> panel.paint(img.getGraphics()));
		return img;
	}

	private static int litPixels(BufferedImage img) {
		int lit = 0;
		for (int y = 0; y < img.getHeight(); y++)
			for (int x = 0; x < img.getWidth(); x++)
				if ((img.getRGB(x, y) & 0xFFFFFF) != 0) lit++;
		return lit;
	}

	private static boolean sameImage(BufferedImage img1, BufferedImage img2) {
		for (int y = 0; y < img1.getHeight(); y++)
			for (int x = 0; x < img1.getWidth(); x++)
				if (img1.getRGB(x, y) != img2.getRGB(x, y)) return false;
		return true;
	}

	private void click(int x_pos, int y_pos) throws Exception {
		// The click is dispatched straight to the panel as MOUSE_CLICKED, with no press or release
		// events.
		onEdt(() -> panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, x_pos, y_pos, 1, false)));
	}

	//赤緯・赤経0では画面の横が y 座標, 縦が z 座標
	private void clickStar(String name) throws Exception {
		double[] pos = position(name);
		double d_norm = Double.parseDouble(rad_lbl.getText());
		// This assumes both angles are zero and uses the rounded radius shown in the label. For
		// example, pos[1] = d_norm/2 and pos[2] = 0 give a click at (337, 225) after truncation.
		click((int) ((pos[1] / d_norm + 1) * 225), (int) ((-pos[2] / d_norm + 1) * 225));
		assertEquals(name, star_cmb.getSelectedItem());
	}

	private static <T extends Window> T waitWindow(Class<T> the_class) throws Exception {
		// Polls up to 100 times at 50 ms intervals, about 5 seconds, before failing.
		for (int roop = 0; roop < 100; roop++) {
			for (Window win : Window.getWindows())
				if (the_class.isInstance(win) && win.isShowing()) return the_class.cast(win);
			Thread.sleep(50);
		}
		throw new AssertionError(the_class.getSimpleName() + " が開かない");
	}

	private static <T extends Component> List<T> parts(Component root, Class<T> the_class) {
		List<T> found = new ArrayList<T>();
		if (the_class.isInstance(root)) found.add(the_class.cast(root));
		if (root instanceof java.awt.Container)
			for (Component child : ((java.awt.Container) root).getComponents()) found.addAll(parts(child, the_class));
		return found;
	}

	private static AbstractButton button(Component root, String text) {
		for (AbstractButton btn : parts(root, AbstractButton.class))
			if (btn.getText().equals(text)) return btn;
		throw new AssertionError(text);
	}

	//条件付きリストで質量クラスを選ぶ
	private void filterByClass(String... class_names) throws Exception {
		// invokeLater is used because selecting this item opens a modal dialog, which would block
		// invokeAndWait.
		SwingUtilities.invokeLater(() -> cond_cmb.setSelectedIndex(2));
		CondDialog dlg = waitWindow(CondDialog.class);
		onEdt(() -> {
			for (String name : class_names) button(dlg, name).doClick();
			button(dlg, "OK").doClick();
		});
	}

	private void waitFor(java.util.function.BooleanSupplier the_cond) throws Exception {
		// A one-element array lets the event-thread lambda pass its result back to the test
		// thread.
		boolean[] done = new boolean[1];
		for (int roop = 0; roop < 100 && !done[0]; roop++) {
			Thread.sleep(50);
			onEdt(() -> done[0] = the_cond.getAsBoolean());
		}
		assertTrue(done[0]);
	}

	@Test
	public void startShowsStarsOfFileAndSunAsCentre() throws Exception {
		List<String> expected = new ArrayList<String>(java.util.Arrays.asList(file_sys.GetStarNameList()));
		expected.add("Sun");
		assertEquals(expected, starItems());
		assertEquals("Sun", star_cmb.getSelectedItem());
		assertEquals(farthestFrom("Sun"), rad_lbl.getText());
	}

	@Test
	public void slidersChangeRangeAndDirection() throws Exception {
		// 5000 out of 10000 halves the full radius of 48.30 to 24.15.
		onEdt(() -> rng_sld.setValue(5000));
		assertEquals("24.15", rad_lbl.getText());
		BufferedImage before = shot();
		onEdt(() -> dec_sld.setValue(45));
		BufferedImage tilted = shot();
		assertFalse(sameImage(before, tilted));
		onEdt(() -> ras_sld.setValue(360));
		assertFalse(sameImage(tilted, shot()));
	}

	@Test
	public void anotherCentreTakesItsFarthestStar() throws Exception {
		onEdt(() -> star_cmb.setSelectedItem("Proxima Cen"));
		assertEquals(farthestFrom("Proxima Cen"), rad_lbl.getText());
		assertEquals("Proxima Cen", star_cmb.getSelectedItem());
	}

	@Test
	public void clickOnStarOpensOrbitViewAndBack() throws Exception {
		clickStar("HD 209458");
		assertTrue(back_btn.isEnabled());
		assertEquals("au", unit_lbl.getText());
		// Clicking a star switches to the orbit view, so the unit becomes au and the radius label
		// shows that system's range.
		assertEquals("0.05", rad_lbl.getText());
		//離心率0, 近日点引数なしの惑星は真上から見て画面の下端にいる
		click(225, 447);
		assertTrue(expl_txt.getText().contains("惑星名  HD 209458 b"));
		onEdt(() -> back_btn.doClick());
		assertEquals("pc", unit_lbl.getText());
		assertFalse(back_btn.isEnabled());
		assertEquals("48.30", rad_lbl.getText());
	}

	@Test
	public void otherSystemInOrbitViewDropsPlanetChoice() throws Exception {
		clickStar("HD 209458");
		click(225, 447);
		onEdt(() -> star_cmb.setSelectedItem("51 Peg"));
		// Choosing another system while in the orbit view clears the chosen planet's output.
		assertEquals("", panel.OutPlnData());
	}

	@Test
	public void orbitViewClearsToEmptyView() throws Exception {
		// The view is built directly from the test's data, separate from the frame.
		PlanetOrbView view = new PlanetOrbView(0, file_sys.GetSysNum() - 1, file_sys, 1);
		view.Clear();
		assertEquals(-1, view.GetUseOrbList());
		assertEquals(-1, view.CanDrawPict());
	}

	@Test
	public void massClassFilterListsSystemsWithAllChosenClasses() throws Exception {
		filterByClass("土星", "木星");
		// The filter result arrives after the dialog closes, so the test waits for the list to
		// shrink.
		waitFor(() -> star_cmb.getItemCount() == 2);
		assertEquals(java.util.Arrays.asList("47 UMa", "Sun"), starItems());
		assertEquals("Sun", star_cmb.getSelectedItem());
		assertEquals("13.80", rad_lbl.getText());
	}

	@Test
	public void filterLeavingOneSystemStillDrawsItsStar() throws Exception {
		filterByClass("海王星");
		waitFor(() -> star_cmb.getItemCount() == 1);
		assertEquals("GJ 581", star_cmb.getSelectedItem());
		// With one entry left in the list, the view must still draw at least one lit pixel.
		assertTrue(litPixels(shot()) > 0);
	}

	@Test
	public void searchDialogMakesFoundStarCentre() throws Exception {
		SwingUtilities.invokeLater(() -> cond_cmb.setSelectedIndex(1));
		SerchStarDialog dlg = waitWindow(SerchStarDialog.class);
		onEdt(() -> {
			parts(dlg, JTextField.class).get(0).setText("Eri");
			button(dlg, "Search").doClick();
			JList<?> list = parts(dlg, JList.class).get(0);
			assertEquals(1, list.getModel().getSize());
			list.setSelectedIndex(0);
			button(dlg, "OK").doClick();
		});
		// The chosen star becomes centre only after the dialog has closed, hence the polling.
		waitFor(() -> "eps Eri".equals(star_cmb.getSelectedItem()));
		assertEquals(farthestFrom("eps Eri"), rad_lbl.getText());

		//空の検索文字列では何も挙がらない
		SwingUtilities.invokeLater(() -> cond_cmb.setSelectedIndex(1));
		SerchStarDialog dlg2 = waitWindow(SerchStarDialog.class);
		onEdt(() -> {
			button(dlg2, "Search").doClick();
			assertEquals(0, parts(dlg2, JList.class).get(0).getModel().getSize());
			button(dlg2, "OK").doClick();
		});
		// Searching with an empty string and pressing OK must leave the current centre unchanged.
		Thread.sleep(300);
		onEdt(() -> assertEquals("eps Eri", star_cmb.getSelectedItem()));
	}

	@Test
	public void nameSwitchDrawsNamesBesideDots() throws Exception {
		int dots_only = litPixels(shot());
		onEdt(() -> name_chk.doClick());
		// A margin of more than 200 extra lit pixels shows that name text was drawn, not just
		// dots.
		assertTrue(litPixels(shot()) > dots_only + 200);
	}

	@Test
	public void comparisonSwitchDrawsSolarOrbitsAtOnce() throws Exception {
		clickStar("55 Cnc");
		BufferedImage alone = shot();
		onEdt(() -> cmp_chk.doClick());
		assertTrue(litPixels(shot()) > litPixels(alone) + 200);
		onEdt(() -> cmp_chk.doClick());
		// Turning comparison off again must restore exactly the same pixels.
		assertTrue(sameImage(alone, shot()));
	}
}

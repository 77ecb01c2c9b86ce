/*
 * Builds the orbit simulator frame on the event thread and drives it. The tests enter a planet,
 * pick listed systems, start, pause and stop motion, compare with the solar system, save image
 * sequences through the file chooser and range dialogs, and clear the view. Modal dialogs are
 * opened with invokeLater, found by polling open windows from the test thread, and answered on the
 * event thread. Text fields are found by their exact position in the content pane, so the tests
 * depend on the frame's layout.
 */
package zenvatra;

import static org.junit.Assert.*;

import dataio.PlanetSys;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

//惑星軌道シミュレータを main() と同じように組み立て, 内容ペインの部品を操作する
public class PlanetSimMainTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private PlanetSimMain frame;
	private PlanetOrbView view;
	private JComboBox<?> str_cmb, sp_cmb;
	private JTextArea cont_txt;

	@Before
	public void setUp() throws Exception {
		//窓が出る前に MouseEvent を初期化する (X のイベント処理との初期化デッドロックを避ける)
		Class.forName(MouseEvent.class.getName());
		onEdt(() -> {
			frame = new PlanetSimMain();
			frame.setVisible(true);
			for (Component comp : frame.getContentPane().getComponents()) {
				// The spectral-type combo is the one whose first item is "sp"; the other combo is
				// the system list.
				if (comp instanceof PlanetOrbView) view = (PlanetOrbView) comp;
				else if (comp instanceof JTextArea) cont_txt = (JTextArea) comp;
				else if (comp instanceof JComboBox) {
					JComboBox<?> cmb = (JComboBox<?>) comp;
					if ("sp".equals(cmb.getItemAt(0))) sp_cmb = cmb;
					else str_cmb = cmb;
				}
			}
		});
	}

	@After
	public void tearDown() throws Exception {
		onEdt(() -> {
			// The timer is stopped before disposing, so motion does not keep firing after the
			// test.
			view.EndTimer();
			frame.dispose();
		});
	}

	private static void onEdt(Runnable the_job) throws Exception {
		SwingUtilities.invokeAndWait(the_job);
	}

	//内容ペインで (x, y) に置かれたテキストフィールド
	private JTextField field(int x_pos, int y_pos) {
		for (Component comp : frame.getContentPane().getComponents())
			if (comp instanceof JTextField && comp.getX() == x_pos && comp.getY() == y_pos) return (JTextField) comp;
		throw new AssertionError(x_pos + "," + y_pos);
	}

	private static <T extends Component> List<T> parts(Component root, Class<T> the_class) {
		List<T> found = new ArrayList<T>();
		if (the_class.isInstance(root)) found.add(the_class.cast(root));
		if (root instanceof Container)
			for (Component child : ((Container) root).getComponents()) found.addAll(parts(child, the_class));
		return found;
	}

	private AbstractButton button(String text) {
		for (AbstractButton btn : parts(frame.getContentPane(), AbstractButton.class))
			if (btn.getText().equals(text)) return btn;
		throw new AssertionError(text);
	}

	private void press(String text) throws Exception {
		onEdt(() -> button(text).doClick());
	}

	//開いている部品 the_class を含むモーダルダイアログを待つ
	private static <T extends Component> T waitDialog(Class<T> the_class) throws Exception {
		for (int roop = 0; roop < 100; roop++) {
			for (Window win : Window.getWindows())
				if (win.isShowing() && !parts(win, the_class).isEmpty()) return parts(win, the_class).get(0);
			Thread.sleep(50);
		}
		throw new AssertionError(the_class.getSimpleName() + " が開かない");
	}

	//メッセージを確かめて閉じる
	private static void answerMessage(String message) throws Exception {
		JOptionPane pane = waitDialog(JOptionPane.class);
		onEdt(() -> {
			assertEquals(message, pane.getMessage());
			// Setting the value closes the option pane as if OK had been pressed.
			pane.setValue(JOptionPane.OK_OPTION);
		});
	}

	private void select(String star_name) throws Exception {
		onEdt(() -> str_cmb.setSelectedItem(star_name));
	}

	private BufferedImage shot() throws Exception {
		BufferedImage img = new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB);
		onEdt(() -> view.paint(img.getGraphics()));
		return img;
	}

	private static boolean hasColor(BufferedImage img, int rgb) {
		for (int y = 0; y < img.getHeight(); y++)
			for (int x = 0; x < img.getWidth(); x++)
				if ((img.getRGB(x, y) & 0xFFFFFF) == rgb) return true;
		return false;
	}

	//離心率0, 近日点引数0の惑星は真上から見て画面の下端にいる
	private void clickPlanet() throws Exception {
		// y = 397 is 3 pixels above the bottom of the 400-pixel view.
		onEdt(() -> view.dispatchEvent(new MouseEvent(view, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 200, 397, 1, false)));
	}

	@Test
	public void startListsSystemsOfFileAndSun() throws Exception {
		PlanetSys file_sys = new PlanetSys();
		assertEquals(1, file_sys.ReadPlanetSysData("plnsysdata.dat"));
		List<String> expected = new ArrayList<String>(Arrays.asList("恒星系リスト"));
		expected.addAll(Arrays.asList(file_sys.GetStarNameList()));
		expected.add("Sun");
		List<Object> items = new ArrayList<Object>();
		for (int index = 0; index < str_cmb.getItemCount(); index++) items.add(str_cmb.getItemAt(index));
		assertEquals(expected, items);
	}

	@Test
	public void addedPlanetGetsKeplerPeriod() throws Exception {
		onEdt(() -> field(260, 30).setText("5.2"));
		press("追加");
		assertTrue(button("軌道表示").isEnabled());
		press("軌道表示");
		clickPlanet();
		// The regex keeps only the number between 公転周期 and (日); (?s) lets .* match across lines.
		String period = cont_txt.getText().replaceAll("(?s).*公転周期([0-9.]+)\\(日\\).*", "$1");
		// 5.2^1.5 ≈ 11.86 years ≈ 4331 days, which lies within 2 of 4330.
		assertEquals(4330, Double.parseDouble(period), 2);

		onEdt(() -> field(75, 30).setText("abc"));
		// invokeLater is used because invalid input brings up a modal message, which answerMessage
		// checks and closes.
		SwingUtilities.invokeLater(() -> button("追加").doClick());
		answerMessage("入力でエラー -1");
	}

	@Test
	public void listedSystemFillsStarFieldsAndShowsPlanet() throws Exception {
		select("HD 209458");
		assertEquals("1.148", field(75, 8).getText());
		assertEquals("1.162", field(370, 8).getText());
		assertEquals("G", sp_cmb.getSelectedItem());
		assertTrue(hasColor(shot(), 0xFF8000));		//0.69Mj の惑星の軌道色
		clickPlanet();
		assertTrue(cont_txt.getText().startsWith("HD 209458"));
		assertTrue(cont_txt.getText().contains("惑星名  HD 209458 b"));
	}

	@Test
	public void orbitMotionButtonsAndPlanetsInsideView() throws Exception {
		select("ups And");		//b の周期(4.6日)は時間刻み(1281日/20)より短い
		onEdt(() -> field(545, 575).setText("20"));
		press("軌道運動");
		// The timer flag reads 1 while running, -1 while paused and 0 when stopped.
		assertEquals(1, view.getTmFlag());
		assertTrue(button("運動終了").isEnabled());
		Thread.sleep(400);
		press("一時停止");
		assertEquals(-1, view.getTmFlag());
		BufferedImage img = shot();
		for (int y = 0; y < 6; y++)
			for (int x = 0; x < 6; x++)
				assertEquals(0, img.getRGB(x, y) & 0xFFFFFF);		//左上の隅に惑星が描かれない
		press("運動再開");
		assertEquals(1, view.getTmFlag());
		press("運動終了");
		assertEquals(0, view.getTmFlag());
		assertEquals("軌道運動", button("軌道運動").getText());
		assertFalse(button("運動終了").isEnabled());
	}

	@Test
	public void solarSystemComparisonDrawsSunsOrbits() throws Exception {
		select("eps Eri");
		assertFalse(hasColor(shot(), 0x80FFFF));		//地球の軌道色
		press("太陽系比較表示");
		press("軌道表示");
		assertTrue(hasColor(shot(), 0x80FFFF));
	}

	//連続画像を保存し, 書き出した画像の並びを返す
	private List<byte[]> saveFrames(String kind, String name, String... range) throws Exception {
		// The sequence kind is chosen before the button click opens the file chooser.
		onEdt(() -> button(kind).setSelected(true));
		SwingUtilities.invokeLater(() -> button("連続画像").doClick());
		JFileChooser chooser = waitDialog(JFileChooser.class);
		onEdt(() -> {
			chooser.setSelectedFile(new File(tmp.getRoot(), name + ".gif"));
			chooser.approveSelection();
		});
		// The orbit kind opens no range dialog. The other kinds fill the dialog's fields in order
		// with the given values.
		if (range.length > 0) {
			ParamInput param = waitDialog(ParamInput.class);
			onEdt(() -> {
				List<JTextField> fields = parts(param, JTextField.class);
				for (int index = 0; index < range.length; index++) fields.get(index).setText(range[index]);
				((JOptionPane) SwingUtilities.getAncestorOfClass(JOptionPane.class, param)).setValue(JOptionPane.OK_OPTION);
			});
		}
		answerMessage("画像作成終了");
		List<byte[]> frames = new ArrayList<byte[]>();
		// Exactly four frames, numbered 0 to 3, must exist, matching the 4 entered before saving.
		// A fifth frame must not exist.
		for (int index = 0; index < 4; index++) frames.add(Files.readAllBytes(new File(tmp.getRoot(), name + index + ".gif").toPath()));
		assertFalse(new File(tmp.getRoot(), name + "4.gif").exists());
		return frames;
	}

	@Test
	public void sequentialImagesForEachKind() throws Exception {
		select("ups And");
		onEdt(() -> field(545, 550).setText("4"));
		saveFrames("軌道", "orb");
		List<byte[]> lat = saveFrames("緯度", "lat", "0", "90");
		List<byte[]> lngt = saveFrames("経度", "lng", "0", "0", "0", "6", "0", "0");		//0h から 6h(90度)
		boolean differ = false;
		// At least one frame must differ between the latitude sweep and the longitude sweep.
		for (int index = 0; index < 4; index++) differ |= !Arrays.equals(lat.get(index), lngt.get(index));
		assertTrue(differ);
		saveFrames("倍率", "zoom", "10", "100");
	}

	@Test
	public void rangeDialogChecksStopSaving() throws Exception {
		select("ups And");
		// Equal end points are rejected as an invalid range; the second pair holds a value outside
		// the allowed input.
		String[][] cases = { { "10", "10", "範囲が無効です" }, { "0", "100", "入力値が範囲外です" } };
		for (String[] the_case : cases) {
			onEdt(() -> button("緯度").setSelected(true));
			SwingUtilities.invokeLater(() -> button("連続画像").doClick());
			JFileChooser chooser = waitDialog(JFileChooser.class);
			onEdt(() -> {
				chooser.setSelectedFile(new File(tmp.getRoot(), "bad.gif"));
				chooser.approveSelection();
			});
			ParamInput param = waitDialog(ParamInput.class);
			onEdt(() -> {
				parts(param, JTextField.class).get(0).setText(the_case[0]);
				parts(param, JTextField.class).get(1).setText(the_case[1]);
				((JOptionPane) SwingUtilities.getAncestorOfClass(JOptionPane.class, param)).setValue(JOptionPane.OK_OPTION);
			});
			answerMessage(the_case[2]);
		}
		// Neither rejected case may write any file.
		assertEquals(0, tmp.getRoot().list().length);
	}

	@Test
	public void clearEmptiesViewAndResetsFields() throws Exception {
		select("HD 209458");
		press("クリア");
		BufferedImage img = shot();
		for (int y = 0; y < 400; y++)
			for (int x = 0; x < 400; x++)
				assertEquals(0, img.getRGB(x, y) & 0xFFFFFF);
		// Clearing resets both star fields to 1.0 and returns the list to its first item.
		assertEquals("1.0", field(75, 8).getText());
		assertEquals("1.0", field(370, 8).getText());
		assertEquals(0, str_cmb.getSelectedIndex());
		for (String text : new String[] { "軌道表示", "クリア", "軌道運動", "連続画像" })
			assertFalse(button(text).isEnabled());
	}

	@Test
	public void viewBuiltOnListedSystemClears() throws Exception {
		onEdt(() -> {
			// This view is built from the file name rather than from a loaded PlanetSys.
			PlanetOrbView listed = new PlanetOrbView(0, "plnsysdata.dat", 1);
			frame.getContentPane().add(listed);
			listed.Clear();
			assertEquals(-1, listed.GetUseOrbList());
			assertEquals(-1, listed.CanDrawPict());
		});
	}
}

/*
 * Builds the simulator's main window: a null-layout Swing frame that collects star and planet
 * parameters and drives a PlanetOrbView, which does the orbit drawing, animation and
 * image-sequence saving. initialize sizes the frame and records a start directory for file
 * dialogs. It then builds every widget lazily through its getter, and only after that fills the
 * star-system list from the view. Sliders write the viewing angles straight into the view's public
 * view_rascrad and view_declrad fields and ask it to redraw. Buttons stay disabled until a planet
 * is added or a star system is chosen, and the clear handler returns everything to that starting
 * state. Animation state lives in the view's timer and is read back through getTmFlag, StopTimer
 * and EndTimer.
 */
package zenvatra;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Hashtable;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.filechooser.FileNameExtensionFilter;

import utility.FileioUtility;
import utility.SpectColor;
import utility.ValgsComp;

/**
 * Main frame; each widget is a field created on first call to its getter, so getJContentPane must
 * run before any handler touches the fields.
 */
public class PlanetSimMain extends JFrame{

	
	private static final long serialVersionUID = 1L;

	private JPanel jContentPane = null;
	private JLabel j_smasLabel = null;
	private JTextField j_smasTxtFd = null;
	private JLabel j_sunLabel = null;
	private JLabel j_lmgLabel = null;
	private JTextField j_lmgTxtFd = null;
	private JLabel j_smgLabel = null;
	private JLabel j_pmasLabel = null;
	private JTextField j_pmasTxFd = null;
	private JLabel j_jpLabel = null;
	private JLabel j_smjLabel = null;
	private JTextField j_smjTxFd = null;
	private JLabel j_auLabel = null;
	private JLabel j_eccLabel = null;
	private JTextField j_eccTxFd = null;
	private JLabel j_incLabel = null;
	private JTextField j_incTxFd = null;
	private JLabel j_incagLabel = null;
	private JLabel j_agphLabel = null;
	private JTextField j_agphTxFd = null;
	private JLabel j_agLabel = null;
	private JLabel j_lasndLabel = null;
	private JTextField j_lasndTxFd = null;
	private JCheckBox j_cmprChkBx = null;
	private JButton j_obdBtn = null;
	private JButton j_clrBtn = null;
	private JButton j_omvBtn = null;
	/**
	 * Drawing and simulation view; every handler below dereferences it, so it must exist before
	 * any event can fire.
	 */
	private PlanetOrbView pln_orbView = null;
	private JButton j_addOBtn = null;
	private JSlider j_RASlider = null;
	private JLabel ra_Label = null;
	private JSlider j_RngSlider = null;
	private JLabel j_pcLabel = null;
	private JLabel j_radSzLabel = null;
	private JSlider j_DcSlider = null;
	private JLabel cdc_Label = null;
	private JLabel j_pdivLabel = null;
	private JTextField j_pdivTxFd = null;
	private JLabel j_pdivULabel = null;
	private JLabel j_tmsLabel = null;
	private JTextField j_tmsTxFd = null;
	private JLabel j_tmsULabel = null;
	private JButton j_mvEndBtn = null;
	private JTextArea j_pcontTxtAr = null;
	private JButton jBtn_sqpic = null;
	/**
	 * Directory taken from the class path, used as the save dialog's starting folder; null lets
	 * JFileChooser use its default directory.
	 */
	private String dirPath = null;
	private JComboBox<String> jCmb_strlist = null;
	/**
	 * Combo index of the star system last loaded; 0 is the header item, so the system's own index
	 * is this value minus one.
	 */
	private int sel_cmb_strlist = 0;
	private JRadioButton jRdbtn_orb = null;
	private JRadioButton jRdbtn_lat = null;
	private JRadioButton jRdbtn_lng = null;
	private JRadioButton jRdbtn_zoom = null;
	private ButtonGroup btnG_mvKind = null;
	private JTextField j_sradTxtFd = null;
	private JLabel j_sradLabel = null;
	private JComboBox<String> jCmbBx_SpType = null;
	/**
	 * This is the default constructor
	 */
	public PlanetSimMain() {
		super();
        // All construction work is delegated so the frame is fully built before main makes it
        // visible.
        initialize(); 
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		// Fixed size matches the absolute bounds below; widgets are placed for roughly 650x700 and
		// do not reflow.
		this.setSize(650, 700);
		GetDrivePath();
		// Must precede SetStrlistCmb, because building the content pane is what creates
		// pln_orbView and jCmb_strlist.
		this.setContentPane(getJContentPane());
		this.setTitle("惑星軌道シミュレータ");
		SetStrlistCmb();
		SetMouseHandle();
	}
	
    /**
     * Cuts the class path at its last file separator. For example, "/opt/app/zenvatra.jar" becomes
     * "/opt/app", and a path with no separator leaves dirPath null.
     */
    private void GetDrivePath() {
        String jarPath = System.getProperty("java.class.path");
        int sep_pos = jarPath.lastIndexOf(File.separator);
        // クラスパスに区切りが無いときは既定のディレクトリを使う
        dirPath = (sep_pos >= 0) ? jarPath.substring(0, sep_pos) : null;
    }
    
    /**
     * Appends one name per star system after the header item, so combo index i+1 always stands for
     * system i; HandleForSelCmbBox and OutputClickedPlanet both rely on that offset.
     */
    private void SetStrlistCmb() {
    	int list_num = pln_orbView.GetStarSysnum();
    	for(int the_index = 0; the_index < list_num; the_index++) {
    		jCmb_strlist.addItem(pln_orbView.GetStarName(the_index));
    	}
    }
    
	private void SetMouseHandle() {
		// The key listener is on the frame itself, so it only receives keys while the frame holds
		// focus.
		addKeyListener(new KeyAdapter(){
			public void keyPressed(KeyEvent e){
				switch(e.getKeyCode()){
				case KeyEvent.VK_UP:
					 // The up arrow only shows a message box; other keys fall through the switch
					 // and do nothing.
					 JOptionPane.showMessageDialog(null , "upキーです");
					 break;
					
				}
			}
		});
		
		addMouseListener(new MouseAdapter() {

			@Override
			public void mouseClicked(MouseEvent e) {
				// Clicking the frame pulls focus back from the child widgets so the key listener
				// above can see key presses again.
				PlanetSimMain.this.requestFocusInWindow();				
			}

		});
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		// Built once. Later calls return the same panel, so widgets are never duplicated.
		if (jContentPane == null) {
			j_sradLabel = new JLabel();
			j_sradLabel.setBounds(new Rectangle(405, 10, 70, 16));
			j_sradLabel.setText("(太陽半径)");
			j_tmsULabel = new JLabel();
			j_tmsULabel.setBounds(new Rectangle(588, 575, 38, 20));
			j_tmsULabel.setText("msec");
			j_tmsLabel = new JLabel();
			j_tmsLabel.setBounds(new Rectangle(495, 575, 47, 20));
			j_tmsLabel.setText("間　隔");
			j_pdivULabel = new JLabel();
			j_pdivULabel.setBounds(new Rectangle(588, 550, 38, 20));
			j_pdivULabel.setText("分割");
			j_pdivLabel = new JLabel();
			j_pdivLabel.setBounds(new Rectangle(495, 550, 47, 20));
			j_pdivLabel.setText("一周期");
			cdc_Label = new JLabel();
			cdc_Label.setBounds(new Rectangle(427, 517, 60, 20));
			cdc_Label.setText("緯度 90°");
			j_radSzLabel = new JLabel();
			j_radSzLabel.setBounds(new Rectangle(450, 615, 60, 16));
			j_radSzLabel.setText("a.u.");
			j_pcLabel = new JLabel();
			j_pcLabel.setBounds(new Rectangle(400, 615, 38, 16));
			j_pcLabel.setText("100％");
			ra_Label = new JLabel();
			ra_Label.setBounds(new Rectangle(400, 550, 84, 20));
			ra_Label.setText("経度 0h 0m");
			j_lasndLabel = new JLabel();
			j_lasndLabel.setBounds(new Rectangle(365, 55, 75, 16));
			j_lasndLabel.setText("昇交点黄径");
			j_agLabel = new JLabel();
			j_agLabel.setBounds(new Rectangle(295, 55, 65, 16));
			j_agLabel.setText("(度)");
			j_agphLabel = new JLabel();
			j_agphLabel.setBounds(new Rectangle(180, 55, 75, 16));
			j_agphLabel.setText("近日点引数");
			j_incagLabel = new JLabel();
			j_incagLabel.setBounds(new Rectangle(108, 55, 65, 16));
			j_incagLabel.setText("(度)");
			j_incLabel = new JLabel();
			j_incLabel.setBounds(new Rectangle(10, 55, 60, 16));
			j_incLabel.setText("傾斜角");
			j_eccLabel = new JLabel();
			j_eccLabel.setBounds(new Rectangle(365, 32, 75, 16));
			j_eccLabel.setText("離心率");
			j_auLabel = new JLabel();
			j_auLabel.setBounds(new Rectangle(295, 32, 65, 16));
			j_auLabel.setText("(a.u.)");
			j_smjLabel = new JLabel();
			j_smjLabel.setBounds(new Rectangle(180, 32, 75, 16));
			j_smjLabel.setText("軌道長半径");
			j_jpLabel = new JLabel();
			j_jpLabel.setBounds(new Rectangle(108, 32, 65, 16));
			j_jpLabel.setText("(木星質量)");
			j_pmasLabel = new JLabel();
			j_pmasLabel.setBounds(new Rectangle(10, 32, 60, 16));
			j_pmasLabel.setText("惑星質量");
			j_smgLabel = new JLabel();
			j_smgLabel.setBounds(new Rectangle(295, 10, 65, 16));
			j_smgLabel.setText("(太陽光度)");
			j_lmgLabel = new JLabel();
			j_lmgLabel.setBounds(new Rectangle(180, 10, 75, 16));
			j_lmgLabel.setText("光度");
			j_sunLabel = new JLabel();
			j_sunLabel.setBounds(new Rectangle(108, 10, 65, 16));
			j_sunLabel.setText("(太陽質量)");
			j_smasLabel = new JLabel();
			j_smasLabel.setBounds(new Rectangle(10, 10, 60, 16));
			j_smasLabel.setText("恒星質量");
			jContentPane = new JPanel();
			// With no layout manager, each component's setBounds call below is its only position
			// and size.
			jContentPane.setLayout(null);
			jContentPane.add(j_smasLabel, null);
			jContentPane.add(getJ_smasTxtFd(), null);
			jContentPane.add(j_sunLabel, null);
			jContentPane.add(j_lmgLabel, null);
			jContentPane.add(getJ_lmgTxtFd(), null);
			jContentPane.add(j_smgLabel, null);
			jContentPane.add(j_pmasLabel, null);
			jContentPane.add(getJ_pmasTxFd(), null);
			jContentPane.add(j_jpLabel, null);
			jContentPane.add(j_smjLabel, null);
			jContentPane.add(getJ_smjTxFd(), null);
			jContentPane.add(j_auLabel, null);
			jContentPane.add(j_eccLabel, null);
			jContentPane.add(getJ_eccTxFd(), null);
			jContentPane.add(j_incLabel, null);
			jContentPane.add(getJ_incTxFd(), null);
			jContentPane.add(j_incagLabel, null);
			jContentPane.add(j_agphLabel, null);
			jContentPane.add(getJ_agphTxFd(), null);
			jContentPane.add(j_agLabel, null);
			jContentPane.add(j_lasndLabel, null);
			jContentPane.add(getJ_lasndTxFd(), null);
			jContentPane.add(getJ_cmprChkBx(), null);
			jContentPane.add(getJ_obdBtn(), null);
			jContentPane.add(getJ_clrBtn(), null);
			jContentPane.add(getJ_omvBtn(), null);
			// Creating the view here is what lets SetStrlistCmb, called later from initialize,
			// query its star systems.
			jContentPane.add(get_PlanOView(), null);
			jContentPane.add(getJ_addOBtn(), null);
			jContentPane.add(getJ_RASlider(), null);
			jContentPane.add(ra_Label, null);
			jContentPane.add(getJ_RngSlider(), null);
			jContentPane.add(j_pcLabel, null);
			jContentPane.add(j_radSzLabel, null);
			jContentPane.add(getJ_DcSlider(), null);
			jContentPane.add(cdc_Label, null);
			jContentPane.add(j_pdivLabel, null);
			jContentPane.add(getJ_pdivTxFd(), null);
			jContentPane.add(j_pdivULabel, null);
			jContentPane.add(j_tmsLabel, null);
			jContentPane.add(getJ_tmsTxFd(), null);
			jContentPane.add(j_tmsULabel, null);
			jContentPane.add(getJ_mvEndBtn(), null);
			jContentPane.add(getJ_pcontTxtAr(), null);
			jContentPane.add(getJBtn_sqpic(), null);
			jContentPane.add(getJCmb_strlist(), null);
			jContentPane.add(getJRdbtn_orb(), null);
			jContentPane.add(getJRdbtn_lat(), null);
			jContentPane.add(getJRdbtn_lng(), null);
			jContentPane.add(getJRdbtn_zoom(), null);
			jContentPane.add(getJ_sradTxtFd(), null);
			jContentPane.add(j_sradLabel, null);
			jContentPane.add(getJCmbBx_SpType(), null);
			// Must run after the four radio buttons have been created just above, since it adds
			// those fields to one group.
			SetGButton_mvKind();
		}
		return jContentPane;
	}

	/**
	 * This method initializes j_smasTxtFd	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getJ_smasTxtFd() {
		if (j_smasTxtFd == null) {
			j_smasTxtFd = new JTextField();
			j_smasTxtFd.setBounds(new Rectangle(75, 8, 30, 20));
			j_smasTxtFd.setText("1.0");
		}
		return j_smasTxtFd;
	}

	/**
	 * This method initializes j_lmgTxtFd	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getJ_lmgTxtFd() {
		if (j_lmgTxtFd == null) {
			j_lmgTxtFd = new JTextField();
			j_lmgTxtFd.setBounds(new Rectangle(260, 8, 30, 20));
			j_lmgTxtFd.setText("1.0");
		}
		return j_lmgTxtFd;
	}

	/**
	 * This method initializes j_pmasTxFd	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getJ_pmasTxFd() {
		if (j_pmasTxFd == null) {
			j_pmasTxFd = new JTextField();
			j_pmasTxFd.setBounds(new Rectangle(75, 30, 30, 20));
			j_pmasTxFd.setText("1.0");
		}
		return j_pmasTxFd;
	}

	/**
	 * This method initializes j_smjTxFd	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getJ_smjTxFd() {
		if (j_smjTxFd == null) {
			j_smjTxFd = new JTextField();
			j_smjTxFd.setBounds(new Rectangle(260, 30, 30, 20));
			j_smjTxFd.setText("5.5");
		}
		return j_smjTxFd;
	}

	/**
	 * This method initializes j_eccTxFd	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getJ_eccTxFd() {
		if (j_eccTxFd == null) {
			j_eccTxFd = new JTextField();
			j_eccTxFd.setBounds(new Rectangle(445, 30, 30, 20));
			j_eccTxFd.setText("0.0");
		}
		return j_eccTxFd;
	}

	/**
	 * This method initializes j_incTxFd	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getJ_incTxFd() {
		if (j_incTxFd == null) {
			j_incTxFd = new JTextField();
			j_incTxFd.setBounds(new Rectangle(75, 53, 30, 20));
			j_incTxFd.setText("0");
		}
		return j_incTxFd;
	}

	/**
	 * This method initializes j_agphTxFd	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getJ_agphTxFd() {
		if (j_agphTxFd == null) {
			j_agphTxFd = new JTextField();
			j_agphTxFd.setBounds(new Rectangle(260, 53, 30, 20));
			j_agphTxFd.setText("0");
		}
		return j_agphTxFd;
	}

	/**
	 * This method initializes j_lasndTxFd	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getJ_lasndTxFd() {
		if (j_lasndTxFd == null) {
			j_lasndTxFd = new JTextField();
			j_lasndTxFd.setBounds(new Rectangle(445, 53, 30, 20));
			j_lasndTxFd.setText("0");
		}
		return j_lasndTxFd;
	}

	/**
	 * This method initializes j_cmprChkBx	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getJ_cmprChkBx() {
		if (j_cmprChkBx == null) {
			j_cmprChkBx = new JCheckBox();
			// Default values in the fields below are only starting text; they are parsed each time
			// "add" is pressed.
			j_cmprChkBx.setBounds(new Rectangle(10, 81, 120, 20));
			j_cmprChkBx.setText("太陽系比較表示");
			j_cmprChkBx.setName("");
			// A ChangeListener fires on every button-model change, such as hover or press, not
			// only on a toggle, so SetCmpOrb can be called repeatedly with the same 0 or 1.
			j_cmprChkBx.addChangeListener(new ChangeListener(){
				public void stateChanged(ChangeEvent e){
					// The view is checked first because the checkbox is created before
					// get_PlanOView runs.
					if(pln_orbView != null){
					    if(j_cmprChkBx.isSelected()){
						    pln_orbView.SetCmpOrb(1);
					    }
					    else{
						    pln_orbView.SetCmpOrb(0);
					    }
				    }
				}
			});
		}
		return j_cmprChkBx;
	}

	/**
	 * This method initializes j_obdBtn	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJ_obdBtn() {
		if (j_obdBtn == null) {
			j_obdBtn = new JButton();
			j_obdBtn.setBounds(new Rectangle(10, 105, 90, 20));
			// Starts disabled; SetValuesToPlnOrb or choosing a star system enables it, and the
			// clear handler disables it again.
			j_obdBtn.setEnabled(false);
			j_obdBtn.setText("軌道表示");
			j_obdBtn.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					HandleForOrbDis();
				}
			});
		}
		return j_obdBtn;
	}
	
	/**
	 * Converts the right ascension slider, in minutes of time, to radians by multiplying by
	 * pi/720, so 1440 minutes equals 2 pi and 360 equals pi/2. Declination degrees are multiplied
	 * by pi/180. It then redraws at the current scale percentage, enables image saving and shows
	 * the resulting view radius in a.u.
	 */
	private void HandleForOrbDis() {
	    pln_orbView.view_rascrad = j_RASlider.getValue() * Math.PI / 720.0;
	    pln_orbView.view_declrad = j_DcSlider.getValue() * Math.PI / 180.0;
	    pln_orbView.DrawForNewParam(get_RngSliderValue());
	    jBtn_sqpic.setEnabled(true);
	    j_radSzLabel.setText(String.format("%.2fa.u.",pln_orbView.getViewRng()));
	}

	private JButton getJ_clrBtn() {
		if (j_clrBtn == null) {
			j_clrBtn = new JButton();
			j_clrBtn.setBounds(new Rectangle(110, 105, 90, 20));
			j_clrBtn.setEnabled(false);
			j_clrBtn.setText("クリア");
			j_clrBtn.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					HandleForClear();
				}
			});
		}
		return j_clrBtn;
	}
	
	/**
	 * Stops any animation first so a running timer does not keep drawing into the cleared view.
	 * Then it resets the view angles, the scale and the text fields, and disables every action
	 * button except the comparison checkbox.
	 */
	private void HandleForClear() {
		HandleForMovEnd();
		pln_orbView.Clear();
		// setValue fires the slider listener only when the value actually changes; the view field
		// is then set explicitly so it matches even if no event fired.
		SetRASlider(0, 0);
		pln_orbView.view_rascrad = 0.0;
		SetDcSlider(90);
		pln_orbView.view_declrad = Math.PI / 2.0;
		SetRngSlider(100);
		// Overwrites the radius text that SetRngSlider just wrote, leaving only the unit while
		// nothing is drawn.
		j_radSzLabel.setText("a.u.");
		j_pcontTxtAr.setText("");
		j_smasTxtFd.setText("1.0");
		j_sradTxtFd.setText("1.0");
		jBtn_sqpic.setEnabled(false);
		j_obdBtn.setEnabled(false);
		j_clrBtn.setEnabled(false);
		j_omvBtn.setEnabled(false);
		j_cmprChkBx.setEnabled(true);
		// Selecting the header fires the combo's action listener, which returns at once for index
		// 0. sel_cmb_strlist is reset afterwards so picking the previous system again reloads it.
		jCmb_strlist.setSelectedIndex(0);
		jCmbBx_SpType.setSelectedIndex(0);
		sel_cmb_strlist = 0;
	}

	/**
	 * This method initializes j_omvBtn	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJ_omvBtn() {
		if (j_omvBtn == null) {
			j_omvBtn = new JButton();
			j_omvBtn.setBounds(new Rectangle(210, 105, 95, 20));
			j_omvBtn.setEnabled(false);
			j_omvBtn.setText("軌道運動");
			j_omvBtn.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					HandleForOrbMove();
				}
			});
		}
		return j_omvBtn;
	}
	
	/**
	 * Acts as a start-or-pause toggle keyed on the view's timer flag. With the flag at 0 it
	 * applies the view angles, redraws, and takes the step count and interval from the text
	 * fields. It starts the timer only when RetrLongPeriod succeeds and the longest period is
	 * positive. Otherwise, StopTimer's result picks the button label: 1 means now paused, -1 means
	 * running again.
	 */
	public void HandleForOrbMove() {
		
		if(pln_orbView.getTmFlag() == 0){
		    pln_orbView.view_rascrad = j_RASlider.getValue() * Math.PI / 720.0;
		    pln_orbView.view_declrad = j_DcSlider.getValue() * Math.PI / 180.0;
		    pln_orbView.DrawForNewParam(get_RngSliderValue());
		
		    int div_num = retreiveDiv();
		    int tm_step = retreiveTstep();
		    // A 0 result abandons the start without any message; the end button is then not
		    // enabled either.
		    if(pln_orbView.RetrLongPeriod(div_num) == 0){
		    	return;
		    }
		    if(pln_orbView.LongPeriodVal() <= 0.0){
		    	JOptionPane.showMessageDialog(this, "運動表示できません");		    	
		    	return;
		    }

		    pln_orbView.MoveTmStart(tm_step);
		    j_omvBtn.setText("一時停止");
		    // The star list is locked while animating and unlocked again only by HandleForMovEnd.
		    jCmb_strlist.setEnabled(false);
		}
		else {
			int st_flag;
			// Any StopTimer result other than 1 or -1 leaves the label unchanged.
			if (1 == (st_flag = pln_orbView.StopTimer())) {
				j_omvBtn.setText("運動再開");
			} else if (st_flag == -1) {
				j_omvBtn.setText("一時停止");
			}
		}

		// Reached after a successful start and after every pause or resume, so the end button is
		// available whenever a timer has been touched.
		j_mvEndBtn.setEnabled(true);

	}

	/**
	 * Returns the number of steps per orbital period. A parsed value of 0 or less, or over 1000,
	 * becomes 1000, and text that fails to parse becomes 100. For example "20" gives 20, "0" gives
	 * 1000 and "abc" gives 100.
	 */
	public int retreiveDiv() {
		int div_num = 0;
		try {
			div_num = ValgsComp.GetIntValFromJTxf(j_pdivTxFd);
			if(div_num <=0 || div_num > 1000)div_num = 1000;
		} catch (NullPointerException e) {
			div_num = 100;
		} catch (NumberFormatException e) {
			div_num = 100;				
		}
		return div_num;
	}

	/**
	 * Returns the animation interval in milliseconds. A value of 0 or less, or over 10000, becomes
	 * 10000, and unparsable text also gives 10000. For example "1000" stays 1000 and "-5" gives
	 * 10000.
	 */
	public int retreiveTstep() {
		int tm_step = 0;
		try {
			tm_step = ValgsComp.GetIntValFromJTxf(j_tmsTxFd);
			if(tm_step <= 0 || tm_step > 10000)tm_step = 10000;
		} catch (NullPointerException e) {
			tm_step = 10000;
		} catch (NumberFormatException e) {
			tm_step = 10000;
		}
		return tm_step;
	}

	/**
	 * The view chooses its own size in its constructor; this method only places it at (10, 135)
	 * using that width and height.
	 */
	private PlanetOrbView get_PlanOView(){
		if(pln_orbView == null){
			pln_orbView = new PlanetOrbView(-1 , "plnsysdata.dat" , 1);
			int the_width = pln_orbView.getWidth();
			int the_height = pln_orbView.getHeight();
			pln_orbView.setBounds(new Rectangle(10, 135, the_width, the_height));
			pln_orbView.addMouseListener(new MouseAdapter() {

			    @Override
				public void mouseClicked(MouseEvent e) {
			    	// Clicks on the drawing area are passed on in the view's own coordinates.
			    	OutputClickedPlanet(e.getPoint());
				}
			});

		}
		
		return pln_orbView;
	}
	
    /**
     * ContClickPlanet returns null when the point hits nothing, and then the text area keeps its
     * current contents. When a star system is loaded, its name is put first, separated by the line
     * break defined in FileioUtility.
     */
    public void OutputClickedPlanet(Point click_pt) {
    	String outp_str = null;
    	if((outp_str = pln_orbView.ContClickPlanet(click_pt)) != null){
    		if(sel_cmb_strlist != 0){
    		    j_pcontTxtAr.setText(pln_orbView.GetStarName(sel_cmb_strlist - 1) + FileioUtility.br_code + outp_str);
    		}
    		else{
	    		j_pcontTxtAr.setText(outp_str);
    		}
	    }
    }
	
	/**
	 * Reads all seven orbit fields and the star radius before changing anything, so a bad value in
	 * any field leaves the view untouched. Returns 1 on success, -2 with no view, 0 for a null
	 * value and -1 for a number that fails to parse. The add button's handler ignores this result.
	 */
	public int SetValuesToPlnOrb() {
		int ret_val = 1;
		double str_mass;
		double pln_mass;
		double mj_axs;
		double eccent;
		double ang_inc;
		double ang_per;
		double ang_omega;

		if(pln_orbView == null) {
			
			JOptionPane.showMessageDialog(null, "表示ウインドウがありません");		
			return -2;
		}

		try{
		    str_mass = ValgsComp.GetDblValFromJTxf(j_smasTxtFd);
		    pln_mass = ValgsComp.GetDblValFromJTxf(j_pmasTxFd);
		    mj_axs = ValgsComp.GetDblValFromJTxf(j_smjTxFd);
		    eccent = ValgsComp.GetDblValFromJTxf(j_eccTxFd);
		    ang_inc = ValgsComp.GetDblValFromJTxf(j_incTxFd);
		    ang_per = ValgsComp.GetDblValFromJTxf(j_agphTxFd);
		    ang_omega = ValgsComp.GetDblValFromJTxf(j_lasndTxFd);
		    
			// The period is derived from the typed masses and axis rather than entered, so it
			// always matches the other fields.
			double the_peri = calcPeriod(str_mass , pln_mass , mj_axs);
			double star_rad = ValgsComp.GetDblValFromJTxf(j_sradTxtFd);
			
		    pln_orbView.AddPlnData("planet", mj_axs, eccent, ang_omega, ang_inc, ang_per, pln_mass, the_peri);
			// The spectral type string goes through as shown, including the "sp" header entry when
			// no type is chosen.
			pln_orbView.SetStarData(star_rad, (String)jCmbBx_SpType.getSelectedItem());
		    // These buttons are enabled only after a planet has been stored successfully.
		    j_obdBtn.setEnabled(true);
		    j_clrBtn.setEnabled(true);
		    j_omvBtn.setEnabled(true);
		}catch(NullPointerException e){
			JOptionPane.showMessageDialog(null, "入力でエラー 0");		
			ret_val = 0;
		}catch(NumberFormatException e){
			JOptionPane.showMessageDialog(null, "入力でエラー -1");		
			ret_val = -1;
		}
		
		return ret_val;
	}
	
	/**
	 * Kepler's third law in solar units: the period in years is the square root of a cubed divided
	 * by the total mass. The planet mass is given in Jupiter masses, so it is scaled by 9.545e-4
	 * to solar masses, and years are converted to days with 365.26. For a=1, star 1 and planet 0
	 * this gives 365.26. The defaults a=5.5, star 1 and planet 1 give sqrt(166.375/1.0009545),
	 * about 12.89 years or about 4709 days.
	 */
	public static double calcPeriod(double mass_star , double mass_plan , double r_smj) {
	    double mass_rat = mass_plan * 9.545 *Math.pow(10.0, -4) + mass_star;
	    double per_udays = Math.sqrt((Math.pow(r_smj, 3) / mass_rat)) * 365.26;
	    return per_udays;
	}
	
	/**
	 * This method initializes j_addOBtn	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJ_addOBtn() {
		if (j_addOBtn == null) {
			j_addOBtn = new JButton();
			j_addOBtn.setBounds(new Rectangle(480, 30, 60, 20));
			j_addOBtn.setText("追加");
			j_addOBtn.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					SetValuesToPlnOrb();					
				}
			});
		}
		return j_addOBtn;
	}
	

	/**
	 * This method initializes j_RASlider	
	 * 	
	 * @return javax.swing.JSlider	
	 */
	private JSlider getJ_RASlider() {
		if (j_RASlider == null) {
			// Label positions are in minutes of time, and each label shows hours: 300 minutes is
			// labelled 5.
			Hashtable<Integer,JComponent> lb_table = new Hashtable<Integer,JComponent>();
			
			lb_table.put(0,new JLabel("0"));
			lb_table.put(300,new JLabel("5"));
			lb_table.put(600,new JLabel("10"));
			lb_table.put(900,new JLabel("15"));
			lb_table.put(1200,new JLabel("20"));
			
			//0から1440まで1minづつ変化の360度
			j_RASlider = new JSlider(JSlider.HORIZONTAL , 0 , 1440 , 0);
			j_RASlider.setBounds(new Rectangle(14, 545, 370, 50));
			j_RASlider.setMajorTickSpacing(300);
			j_RASlider.setMinorTickSpacing(60);
			j_RASlider.setPaintTicks(true);
			
			j_RASlider.setLabelTable(lb_table);
			j_RASlider.setPaintLabels(true);
			j_RASlider.addChangeListener(new ChangeListener() {
				public void stateChanged(ChangeEvent e) {
					ChangeRASlider();
				}
			});
		}
		return j_RASlider;
	}
	
	/**
	 * Splits the slider minutes into hours and minutes for the label after storing the angle. For
	 * example, 754 gives 754*pi/720, about 3.29 rad, and the label 12h 34m. 1440 shows as 24h 0m.
	 */
	private void ChangeRASlider(){
		int ra_min = j_RASlider.getValue();
		
		pln_orbView.view_rascrad = ra_min * Math.PI / 720.0;
		int ra_hour = ra_min / 60;
		ra_min -= ra_hour * 60;
		
		ra_Label.setText("赤経 " + Integer.toString(ra_hour) + "h " + Integer.toString(ra_min) + "m");
	    pln_orbView.HandleForArgChange();		
	}
	
	/**
	 * Inverse of the handler above: 2 h 30 m becomes 150. The label is written here too, because
	 * setValue fires no event when the value is unchanged.
	 */
	private void SetRASlider(int ra_hour,int ra_min) {
		int set_val = ra_min + ra_hour * 60;
		j_RASlider.setValue(set_val);
		ra_Label.setText("赤経 " + Integer.toString(ra_hour) + "h " + Integer.toString(ra_min) + "m");
	}

	/**
	 * This method initializes j_RngSlider	
	 * 	
	 * @return javax.swing.JSlider	
	 */
	private JSlider getJ_RngSlider() {
		if (j_RngSlider == null) {
			// Scale is a percentage from 0 to 100, starting at 100; get_RngSliderValue turns 0
			// into 1 before any use.
			j_RngSlider = new JSlider(JSlider.HORIZONTAL , 0, 100, 100);
			j_RngSlider.setBounds(new Rectangle(14, 610, 370, 50));
			j_RngSlider.setMajorTickSpacing(10);			// ティックの間隔を指定する[default=0]
			j_RngSlider.setPaintTicks(true);				// ティックを描画する
			j_RngSlider.setLabelTable(j_RngSlider.createStandardLabels(10));	// ラベルテーブルを作成する[default=null]
			j_RngSlider.setPaintLabels(true);				// ラベルを描画する
			j_RngSlider.addChangeListener(new ChangeListener() {
				public void stateChanged(ChangeEvent e) {
					ChangeRngSlider();
				}
			});
		}
		return j_RngSlider;
	}
	
	/**
	 * The view recomputes its visible radius from the percentage, and the label then reports that
	 * radius back in a.u.
	 */
	private void ChangeRngSlider() {
		int pc_rng = get_RngSliderValue();
		
		pln_orbView.HandleForVRngChange(pc_rng);
		j_pcLabel.setText(Integer.toString(pc_rng) + "%");
		j_radSzLabel.setText(String.format("%.2fa.u.",pln_orbView.getViewRng()));
	}
	
	/**
	 * Every caller passes this value to the view as a scale percentage, so the 0-to-1 mapping
	 * keeps the view from ever getting a zero scale.
	 */
	private int get_RngSliderValue() {
        int pc_rng = j_RngSlider.getValue();
        //0のときは1として扱う
        if(pc_rng == 0) pc_rng = 1;
        return pc_rng;
	}
	
	/**
	 * The label radius is computed here from the view's largest distance instead of asking the
	 * view. For example, a maximum of 5.5 a.u. at 100 percent shows 5.50a.u. This text overwrites
	 * whatever the slider listener wrote when setValue fired.
	 */
	private void SetRngSlider(int pc_rng){
		j_RngSlider.setValue(pc_rng);
		double the_dis = pln_orbView.getMaxPldis() * (pc_rng/100.0);
		j_pcLabel.setText(Integer.toString(pc_rng) + "%");
		j_radSzLabel.setText(String.format("%.2fa.u.",the_dis));
	}

	/**
	 * This method initializes j_DcSlider	
	 * 	
	 * @return javax.swing.JSlider	
	 */
	private JSlider getJ_DcSlider() {
		if (j_DcSlider == null) {
			// Declination from -90 to 90 degrees, starting at 90.
			j_DcSlider = new JSlider(JSlider.VERTICAL , -90 , 90, 90);
			j_DcSlider.setBounds(new Rectangle(425, 136, 54, 370));
			j_DcSlider.setMajorTickSpacing(10);			//ティックの間隔を指定する[default=0]
			j_DcSlider.setPaintTicks(true);				//ティックを描画する
			j_DcSlider.setLabelTable(j_DcSlider.createStandardLabels(10));	//ラベルテーブルを作成する[default=null]
			j_DcSlider.setPaintLabels(true);				//ラベルを描画する
			j_DcSlider.addChangeListener(new ChangeListener() {
				public void stateChanged(ChangeEvent e) {
					ChangeDcSlider();
				}
			});
		}
		return j_DcSlider;
	}
	
	/**
	 * Degrees to radians: 45 gives pi/4, about 0.785. The view then redraws through the same path
	 * as right ascension changes.
	 */
	private void ChangeDcSlider() {
		int v_cdc = j_DcSlider.getValue();
		pln_orbView.view_declrad = v_cdc * Math.PI / 180.0;
		cdc_Label.setText("赤緯  " + Integer.toString(v_cdc) + "°");
		pln_orbView.HandleForArgChange();		
	}
	
	/**
	 * setValue fires ChangeDcSlider only if the value changes, so the label is also set here for
	 * the case where it does not.
	 */
	private void SetDcSlider(int v_cdc) {
		j_DcSlider.setValue(v_cdc);
		cdc_Label.setText("赤緯  " + Integer.toString(v_cdc) + "°");
	}


	/**
	 * This method initializes j_pdivTxFd	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getJ_pdivTxFd() {
		if (j_pdivTxFd == null) {
			j_pdivTxFd = new JTextField();
			j_pdivTxFd.setBounds(new Rectangle(545, 550, 40, 20));
			j_pdivTxFd.setText("20");
		}
		return j_pdivTxFd;
	}

	/**
	 * This method initializes j_tmsTxFd	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getJ_tmsTxFd() {
		if (j_tmsTxFd == null) {
			j_tmsTxFd = new JTextField();
			j_tmsTxFd.setBounds(new Rectangle(545, 575, 40, 20));
			j_tmsTxFd.setText("1000");
		}
		return j_tmsTxFd;
	}

	/**
	 * This method initializes j_mvEndBtn	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJ_mvEndBtn() {
		if (j_mvEndBtn == null) {
			j_mvEndBtn = new JButton();
			j_mvEndBtn.setBounds(new Rectangle(310, 105, 95, 20));
			j_mvEndBtn.setEnabled(false);
			j_mvEndBtn.setText("運動終了");
			j_mvEndBtn.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					HandleForMovEnd();
				}
			});
		}
		return j_mvEndBtn;
	}
	
	/**
	 * Controls are restored and the view redrawn only when EndTimer reports 1; with any other
	 * result nothing changes. HandleForClear also calls this method, so clearing stops an
	 * animation first.
	 */
	public void HandleForMovEnd() {
		if (1 == pln_orbView.EndTimer()) {
			j_omvBtn.setText("軌道運動");
			j_mvEndBtn.setEnabled(false);
			jCmb_strlist.setEnabled(true);
			pln_orbView.DrawContents();
		}
	}

	/**
	 * This method initializes j_pcontTxtAr	
	 * 	
	 * @return javax.swing.JTextArea	
	 */
	private JTextArea getJ_pcontTxtAr() {
		if (j_pcontTxtAr == null) {
			j_pcontTxtAr = new JTextArea();
			j_pcontTxtAr.setBounds(new Rectangle(489, 125, 122, 245));
			j_pcontTxtAr.setLineWrap(true);
			j_pcontTxtAr.setBackground(new Color(238, 238, 238));
		}
		return j_pcontTxtAr;
	}
	

	/**
	 * This method initializes jBtn_sqpic	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJBtn_sqpic() {
		if (jBtn_sqpic == null) {
			jBtn_sqpic = new JButton();
			jBtn_sqpic.setText("連続画像");
			jBtn_sqpic.setEnabled(false);
			jBtn_sqpic.setBounds(new Rectangle(529, 615, 90, 20));
			jBtn_sqpic.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					HandleForCrtmvPict();
				}
			});
		}
		return jBtn_sqpic;
	}
	
	
	/**
	 * Saving needs something drawn and no animation running. Each check shows its own message and
	 * returns. The GIF filter is only an extra choice in the dialog. The chosen file name loses
	 * its extension, is split from its directory, and goes to one of four handlers according to
	 * the selected radio button.
	 */
	private void HandleForCrtmvPict() {
		
		if(1 != pln_orbView.CanDrawPict()){
			JOptionPane.showMessageDialog(null, "描画するものが存在しません");		
		    return;
	    }
		
	    if(1 == pln_orbView.getTmFlag()){
		    JOptionPane.showMessageDialog(null, "動画表示中なので保存できません");		
		    return;
	    }
		
		// ファイルダイアログをディレクトリを指定して開く
		JFileChooser file_Chooser = new JFileChooser(dirPath);
		FileNameExtensionFilter filter = new FileNameExtensionFilter(
				"GIFファイル", "gif", "GIF");
		file_Chooser.addChoosableFileFilter(filter);
        // 保存ダイアログを表示
		int selected = file_Chooser.showSaveDialog(this);
				
        if (selected == JFileChooser.APPROVE_OPTION){
       	    File sel_File = file_Chooser.getSelectedFile();
		    String file_name = FileioUtility.remExtFileName(sel_File.getName());
		    String drive_path = FileioUtility.getDrivePath(sel_File.getAbsolutePath());
		    
		    if(jRdbtn_orb.isSelected()){
		    	HandleForSqpicbtn(file_name , drive_path);
		    }
		    else if(jRdbtn_lat.isSelected()){
		    	HandleForLatRdbutton(file_name , drive_path);
		    }
		    else if(jRdbtn_lng.isSelected()){
		    	HandleForLngtRdbutton(file_name , drive_path);
		    }
		    else{
		    	HandleForZmRdbutton(file_name , drive_path);	    	
		    }
		}
	}

	/**
	 * Saves one frame per step of the orbit at the current scale. Result 1 means finished and -4
	 * means an animation is running; any other value reports that saving stopped partway.
	 */
	private void HandleForSqpicbtn(String file_name , String drive_path) {
		//画像作成時
	    int div_num = retreiveDiv();
	    
	    int the_result = pln_orbView.savePlanMotion(drive_path +
	    	File.separator + file_name , get_RngSliderValue() , div_num);
	    if(the_result == 1){
	        JOptionPane.showMessageDialog(null, "画像作成終了");    	
	    }
	    else if(the_result == -4){
	    	JOptionPane.showMessageDialog(null, "軌道運動表示中で保存不可");    	
	    }
	    else{
		    JOptionPane.showMessageDialog(null, "保存動作は途中で終了");    
	    }
	}
	
	/**
	 * Asks for a declination range and saves a sequence across it. Set-up is the same for all
	 * three range handlers: the dialog kind is a static setting on ParamInput, so it is set just
	 * before each new panel is built. The range is rejected when either input flag is non-zero,
	 * when min equals max, or when a bound's magnitude exceeds 90. For example, -30 to 60 is
	 * accepted and 100 is not; min larger than max is passed on as entered.
	 */
	private void HandleForLatRdbutton(String file_name , String drive_path) {
		double min_value;
		double max_value;

		ParamInput.setThe_kind(0);
		ParamInput pram_inp = new ParamInput();
		pram_inp.SetInitValLat();
	    int r = JOptionPane.showConfirmDialog(this,
		    pram_inp, "分割範囲", JOptionPane.OK_CANCEL_OPTION,JOptionPane.INFORMATION_MESSAGE);
	    if (r == JOptionPane.OK_OPTION) {//OKのとき

	    	if(pram_inp.getErr_val() != 0 || pram_inp.getErr_val2() != 0) {
	    		JOptionPane.showMessageDialog(null, "正しい入力ではありません");
	    	}
	    	else{
	    		min_value = pram_inp.get_Minvalue();
	    		max_value = pram_inp.get_Maxvalue();
	    	
	    		if(min_value == max_value){
	    			JOptionPane.showMessageDialog(null, "範囲が無効です");
	    			return;
	    		}

	    		if(!(Math.abs(min_value) <= 90.0 && Math.abs(max_value) <= 90.0)){
	    			JOptionPane.showMessageDialog(null, "入力値が範囲外です");
	    			return;
	    		}

	    		int div_num = retreiveDiv();
	    	
	    		if(1 == (pln_orbView.saveLatMotion(drive_path +
	    				File.separator + file_name , min_value , max_value , div_num)))
	    		{
	    			JOptionPane.showMessageDialog(null, "画像作成終了");    	    	
	    		}
	    	}
	    }
	}
	
	/**
	 * Same flow as the latitude handler, but for right ascension in degrees: both bounds must lie
	 * in 0 to 360. For example, 0 to 360 is accepted and -10 is rejected.
	 */
	private void HandleForLngtRdbutton(String file_name , String drive_path) {
		double min_value;
		double max_value;

		ParamInput.setThe_kind(1);
		ParamInput pram_inp = new ParamInput();
		pram_inp.SetInitValLng();
	    int r = JOptionPane.showConfirmDialog(this,
		    pram_inp, "分割範囲", JOptionPane.OK_CANCEL_OPTION,JOptionPane.INFORMATION_MESSAGE);
	    if (r == JOptionPane.OK_OPTION) {//OKのとき

	    	if(pram_inp.getErr_val() != 0 || pram_inp.getErr_val2() != 0) {
	    		JOptionPane.showMessageDialog(null, "正しい入力ではありません");
	    	}
	    	else{
	    		min_value = pram_inp.get_Minvalue();
	    		max_value = pram_inp.get_Maxvalue();
	    	
	    		if(min_value == max_value){
	    			JOptionPane.showMessageDialog(null, "範囲が無効です");
	    			return;
	    		}

	    		if(!(min_value >= 0.0 && min_value <= 360.0 && max_value >= 0.0 && max_value <= 360.0)){
	    			JOptionPane.showMessageDialog(null, "入力値が範囲外です");
	    			return;
	    		}

	    		int div_num = retreiveDiv();
	    	
	    		if(1 == (pln_orbView.saveLngtMotion(drive_path +
	    				File.separator + file_name , min_value , max_value , div_num)))
	    		{
	    			JOptionPane.showMessageDialog(null, "画像作成終了");    	    	
	    		}
	    	}
	    }
	}

	
	/**
	 * Same flow again for scale: both bounds must lie in 1 to 100, the percentage range the scale
	 * slider uses after its 0-to-1 mapping.
	 */
	private void HandleForZmRdbutton(String file_name , String drive_path) {
		double min_value;
		double max_value;

		ParamInput.setThe_kind(2);
		ParamInput pram_inp = new ParamInput();
		pram_inp.SetInitValZom();
	    int r = JOptionPane.showConfirmDialog(this,
		    pram_inp, "分割範囲", JOptionPane.OK_CANCEL_OPTION,JOptionPane.INFORMATION_MESSAGE);
	    if (r == JOptionPane.OK_OPTION) {//OKのとき

	    	if(pram_inp.getErr_val() != 0 || pram_inp.getErr_val2() != 0) {
	    		JOptionPane.showMessageDialog(null, "正しい入力ではありません");
	    	}
	    	else{
	    		min_value = pram_inp.get_Minvalue();
	    		max_value = pram_inp.get_Maxvalue();
	    	
	    		if(min_value == max_value){
	    			JOptionPane.showMessageDialog(null, "範囲が無効です");
	    			return;
	    		}

	    		if(!(min_value >= 1.0 && min_value <= 100.0 && max_value >= 1.0 && max_value <= 100.0)){
	    			JOptionPane.showMessageDialog(null, "入力値が範囲外です");
	    			return;
	    		}

	    		int div_num = retreiveDiv();
	    	
	    		if(1 == (pln_orbView.saveZmMotion(drive_path +
	    				File.separator + file_name , min_value , max_value , div_num)))
	    		{
	    			JOptionPane.showMessageDialog(null, "画像作成終了");    	    	
	    		}
	    	}
	    }
	}

	/**
	 * This method initializes jCmb_strlist	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	private JComboBox<String> getJCmb_strlist() {
		if (jCmb_strlist == null) {
			// The first item is a fixed header, not a star system; handlers treat index 0 as
			// "nothing selected".
			String[] title= {"恒星系リスト"};
			jCmb_strlist = new JComboBox<String>(title);
			jCmb_strlist.setBounds(new Rectangle(488, 384, 128, 25));
			jCmb_strlist.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					HandleForSelCmbBox();
				}
			});
		}
		return jCmb_strlist;
	}
	
	/**
	 * Fires both for user picks and for setSelectedIndex calls in code. The header and a repeat of
	 * the system already loaded are ignored. Otherwise it loads the system with the current angles
	 * and scale, updates the comparison checkbox, copies the star's mass, radius and spectral type
	 * into the inputs, clears the info text and enables the actions.
	 */
	private void HandleForSelCmbBox() {
		int sel_num = jCmb_strlist.getSelectedIndex();
		if(sel_num == 0){
			return;
		}
		if(sel_cmb_strlist == sel_num){
			return;
		}
		sel_cmb_strlist = sel_num;
		// Converts the combo index to the view's zero-based system index by removing the header
		// offset.
		sel_num--;
		
	    pln_orbView.view_rascrad = j_RASlider.getValue() * Math.PI / 720.0;
	    pln_orbView.view_declrad = j_DcSlider.getValue() * Math.PI / 180.0;
	    pln_orbView.DispOrbListInd(sel_num , get_RngSliderValue());
	    
	    CompChkBox_Usejudge();
	    j_radSzLabel.setText(String.format("%.2fa.u.",pln_orbView.getViewRng()));
	    j_smasTxtFd.setText(String.valueOf(pln_orbView.GetStarMass(sel_num)));
	    j_sradTxtFd.setText(String.valueOf(pln_orbView.GetCurrStarRadius()));
	    // If the returned string is not among the combo's items, a non-editable JComboBox keeps
	    // its previous selection.
	    jCmbBx_SpType.setSelectedItem(SpectColor.GetSpect_Str(
	    		pln_orbView.GetCurrSpTyId()));
	    j_pcontTxtAr.setText("");
	    j_obdBtn.setEnabled(true);
	    j_clrBtn.setEnabled(true);
	    j_omvBtn.setEnabled(true);
	    jBtn_sqpic.setEnabled(true);
	}
	
	/**
	 * When CompdspCmpOrb returns 1 the comparison option is switched off and locked; unchecking it
	 * also fires its listener, which passes 0 to SetCmpOrb. Any other result unlocks the box and
	 * keeps its checked state.
	 */
	private void CompChkBox_Usejudge() {
		if(1 == pln_orbView.CompdspCmpOrb()){
		    j_cmprChkBx.setEnabled(false);
		    j_cmprChkBx.setSelected(false);
		}
		else{
			j_cmprChkBx.setEnabled(true);
		}
	}

	/**
	 * This method initializes jRdbtn_orb	
	 * 	
	 * @return javax.swing.JRadioButton	
	 */
	private JRadioButton getJRdbtn_orb() {
		if (jRdbtn_orb == null) {
			jRdbtn_orb = new JRadioButton();
			jRdbtn_orb.setBounds(new Rectangle(490, 412, 65, 21));
			jRdbtn_orb.setText("軌道");
		}
		return jRdbtn_orb;
	}

	/**
	 * This method initializes jRdbtn_lat	
	 * 	
	 * @return javax.swing.JRadioButton	
	 */
	private JRadioButton getJRdbtn_lat() {
		if (jRdbtn_lat == null) {
			jRdbtn_lat = new JRadioButton();
			jRdbtn_lat.setBounds(new Rectangle(490, 438, 65, 21));
			jRdbtn_lat.setText("緯度");
		}
		return jRdbtn_lat;
	}

	/**
	 * This method initializes jRdbtn_lng	
	 * 	
	 * @return javax.swing.JRadioButton	
	 */
	private JRadioButton getJRdbtn_lng() {
		if (jRdbtn_lng == null) {
			jRdbtn_lng = new JRadioButton();
			jRdbtn_lng.setBounds(new Rectangle(490, 463, 65, 21));
			jRdbtn_lng.setText("経度");
		}
		return jRdbtn_lng;
	}

	/**
	 * This method initializes jRdbtn_zoom	
	 * 	
	 * @return javax.swing.JRadioButton	
	 */
	private JRadioButton getJRdbtn_zoom() {
		if (jRdbtn_zoom == null) {
			jRdbtn_zoom = new JRadioButton();
			jRdbtn_zoom.setBounds(new Rectangle(490, 488, 65, 21));
			jRdbtn_zoom.setText("倍率");
		}
		return jRdbtn_zoom;
	}
	
	/**
	 * Makes the four save modes mutually exclusive and preselects orbit, so HandleForCrtmvPict
	 * always finds one mode selected.
	 */
	private void SetGButton_mvKind() {
		btnG_mvKind = new ButtonGroup();
		btnG_mvKind.add(jRdbtn_orb);
		btnG_mvKind.add(jRdbtn_lat);
		btnG_mvKind.add(jRdbtn_lng);
		btnG_mvKind.add(jRdbtn_zoom);
		jRdbtn_orb.setSelected(true);
	}

	/**
	 * This method initializes j_sradTxtFd	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getJ_sradTxtFd() {
		if (j_sradTxtFd == null) {
			j_sradTxtFd = new JTextField();
			j_sradTxtFd.setBounds(new Rectangle(370, 8, 30, 20));
			j_sradTxtFd.setText("1.0");
		}
		return j_sradTxtFd;
	}

	/**
	 * This method initializes jCmbBx_SpType	
	 * 	
	 * @return javax.swing.JComboBox<String>	
	 */
	private JComboBox<String> getJCmbBx_SpType() {
		if (jCmbBx_SpType == null) {
			// Index 0, "sp", is a placeholder that the clear handler restores; the other entries
			// are the spectral classes sent to SetStarData.
			String combodata[] = { "sp", "O","B","A","F","G","K","M"};
			jCmbBx_SpType = new JComboBox<String>(combodata);
			jCmbBx_SpType.setBounds(new Rectangle(550, 10, 50, 25));
			jCmbBx_SpType.setBackground(Color.white);
			jCmbBx_SpType.setVisible(true);
		}
		return jCmbBx_SpType;
	}
	
	public static void main(String[] args) {
		// The frame is created and shown on the Swing event thread, which all the handlers above
		// assume.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				PlanetSimMain thisClass = new PlanetSimMain();
				// Closing the window ends the process, including any running animation timer.
				thisClass.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
				thisClass.setVisible(true);
			}
		});
	}

}

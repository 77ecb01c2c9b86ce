/*
 * Builds a Swing window that places a StarSysPanel star map at fixed coordinates, with controls
 * around it. Sliders for declination, right ascension and display range, two check boxes and two
 * combo boxes forward their changes to the panel and refresh their labels from it. Clicking the
 * panel can switch into one star system's view: the current slider positions are stored in the
 * panel's val_ fields, the sliders jump to their top values and the back button is enabled.
 * Pressing that button restores the stored values. The getters create each component lazily, once.
 * getJContentPane creates sSysPanel before any getter, because the star combo and the listeners
 * read from it.
 */
package main;

import dataio.PlanetMassDiv;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Hashtable;

import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import strgraph.GraphDot;

/**
 * Main frame; all state lives in the lazily created components below, plus the saved slider values
 * kept on sSysPanel.
 */
public class StarSysDispMain extends JFrame {

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private JSlider j_DcSlider = null;
	private JLabel cdc_Label = null;
	private JSlider j_RASlider = null;
	private JLabel ra_Label = null;
	private JSlider j_RngSlider = null;
	private JLabel j_pcLabel = null;
	private JLabel j_radSzLabel = null;
	/**
	 * Shared by every handler; it must exist before getJCmbx_starSys runs, or the star combo is
	 * built empty.
	 */
	private StarSysPanel sSysPanel = null;
	private JButton jbtn_back = null;
	private JCheckBox j_ChkSsComp = null;
	private JTextArea jTxAr_expl = null;
	private JScrollPane jScPn_expl = null;
	private JLabel j_radUnLabel = null;
	private JCheckBox j_ChkStarName = null;
	private JComboBox jCmbx_starSys = null;
	/**
	 * Holds three entries; the third is removed while a single system is shown and appended again
	 * when going back.
	 */
	private JComboBox jCmb_condList = null;

	public StarSysDispMain() {
		super();
		initialize();
	}

	private void initialize() {
		// Every child uses absolute bounds chosen to fit inside this 710x650 frame.
		this.setSize(710, 650);
		this.setContentPane(getJContentPane());
		this.setTitle("恒星系俯瞰図");
	}

	private JPanel getJContentPane() {
		if (jContentPane == null) {

		    j_radUnLabel = new JLabel();
		    j_radUnLabel.setText("pc");
		    j_radUnLabel.setBounds(new Rectangle(458, 561, 20, 16));
		    j_radSzLabel = new JLabel();
		    j_radSzLabel.setText("21");
		    j_radSzLabel.setBounds(new Rectangle(398, 561, 59, 16));
		    j_pcLabel = new JLabel();
		    j_pcLabel.setBounds(new Rectangle(337, 561, 54, 16));
		    j_pcLabel.setText("100 %");
		    ra_Label = new JLabel();
		    ra_Label.setBounds(new Rectangle(342, 505, 84, 16));
		    ra_Label.setText("赤経 0h  0m");
		    cdc_Label = new JLabel();
		    cdc_Label.setBounds(new Rectangle(473, 392, 59, 22));
		    cdc_Label.setText("赤緯  0°");

		    sSysPanel = new StarSysPanel(450,450);
		    sSysPanel.setBounds(new Rectangle(10, 10, 450, 450));
		    sSysPanel.addMouseListener(new MouseAdapter(){
		    	public void mouseClicked(MouseEvent e){
		    		HandleForMouseClicked(e.getPoint());
		    	}
		    });

		    // Replaces the placeholder text with the panel's current scale value.
		    j_radSzLabel.setText(String.format("%.2f",sSysPanel.getdNorm()));

			jContentPane = new JPanel();
			// With no layout manager, each child's setBounds alone decides where it appears.
			jContentPane.setLayout(null);

			jContentPane.add(getJ_DcSlider(), null);
			jContentPane.add(cdc_Label, null);
			jContentPane.add(getJ_RASlider(), null);
			jContentPane.add(ra_Label, null);
			jContentPane.add(getJ_RngSlider(), null);
			jContentPane.add(j_pcLabel, null);
			jContentPane.add(j_radSzLabel, null);
			jContentPane.add(sSysPanel, null);
			jContentPane.add(getJbtn_back(), null);
			jContentPane.add(getJ_ChkSsComp(), null);
			jContentPane.add(getJScPn_expl(), null);
			jContentPane.add(j_radUnLabel, null);
			jContentPane.add(getJ_ChkStarName(), null);
			jContentPane.add(getJCmbx_starSys(), null);
			jContentPane.add(getJCmb_condList(), null);
		}
		return jContentPane;
	}

	/**
	 * The panel's return code picks the action: zero or more is the index of the system just
	 * entered, -2 shows planet text, -3 shows star text, and any other value does nothing.
	 */
	private void HandleForMouseClicked(Point msdown){
		int ret_val = 0;
		// 恒星系を俯瞰する
		if((ret_val = sSysPanel.HandleForMouseClicked(msdown)) >= 0){
			// 設定を保存
			sSysPanel.val_decSlid = j_DcSlider.getValue();
			sSysPanel.val_raSlid = j_RASlider.getValue();
			sSysPanel.val_rngSlid = j_RngSlider.getValue();
			// 各設定の変更
			j_DcSlider.setValue(90);
			j_RASlider.setValue(0);
			j_RngSlider.setValue(10000);
			j_radSzLabel.setText(String.format("%.2f",sSysPanel.getdNorm()));
			j_radUnLabel.setText("au");
			jbtn_back.setEnabled(true);
			// When the panel reports 1, the comparison option cannot apply, so it is unchecked and
			// disabled.
			if(1 == sSysPanel.CompdspCmpOrb()){
				//  比較を表示するのであれば、比較を選択不可
				j_ChkSsComp.setEnabled(false);
				j_ChkSsComp.setSelected(false);
			}

			// Selecting this index fires the item listener, which calls HandleForStarCombChng with
			// the range slider already at 10000.
			jCmbx_starSys.setSelectedIndex(ret_val);
			// Reset to the first entry before removing index 2, so the combo never sits on an
			// entry that is about to disappear.
			jCmb_condList.setSelectedIndex(0);
			((DefaultComboBoxModel)jCmb_condList.getModel()).removeElementAt(2);
		//　解説を表示する
		}else if(ret_val == -2){
			jTxAr_expl.setText(sSysPanel.OutPlnData());
			jTxAr_expl.setCaretPosition(0);
		}else if(ret_val == -3){
			jTxAr_expl.setText(sSysPanel.OutStarStrData());
			jTxAr_expl.setCaretPosition(0);
		}
	}
	/**
	 * 赤緯用スライダーの作成
	 */
	private JSlider getJ_DcSlider() {
		if (j_DcSlider == null) {
			// Vertical slider in whole degrees from -90 to 90, labelled every 10 degrees.
			j_DcSlider = new JSlider(SwingConstants.VERTICAL, -90, 90, 0);
			j_DcSlider.setBounds(new Rectangle(470, 61, 54, 325));
			j_DcSlider.setMajorTickSpacing(10);
			j_DcSlider.setLabelTable(j_DcSlider.createStandardLabels(10));
			j_DcSlider.setPaintLabels(true);
			j_DcSlider.addChangeListener(new ChangeListener(){
				public void stateChanged(ChangeEvent e){
					ChangeDcSlider();
				}
			});
		}
		return j_DcSlider;
	}
	/**
	 * Updates the label first, then passes the raw degree value to the panel.
	 */
	private void ChangeDcSlider(){
		int  v_cdc =  j_DcSlider.getValue();
		cdc_Label.setText("赤緯  " + Integer.toString(v_cdc) + "°");
		sSysPanel.HandleForChangeDcSlider(v_cdc);
	}
	/**
	 * 赤経用スライダーの作成
	 */
	private JSlider getJ_RASlider() {
		if (j_RASlider == null) {

			// Slider units are minutes of right ascension. Keys every 300 minutes are labelled
			// with the hour, for example 600 shows 10.
			Hashtable<Integer,JComponent> lb_table = new Hashtable<Integer,JComponent>();
			lb_table.put(0,new JLabel("0"));
			lb_table.put(300,new JLabel("5"));
			lb_table.put(600,new JLabel("10"));
			lb_table.put(900,new JLabel("15"));
			lb_table.put(1200,new JLabel("20"));

			// 0 to 1440 covers 24 hours times 60 minutes.
			j_RASlider = new JSlider(0,1440,0);
			j_RASlider.setBounds(new Rectangle(14, 490, 315, 50));
			j_RASlider.setMajorTickSpacing(300);
			// One minor tick per hour.
			j_RASlider.setMinorTickSpacing(60);
			j_RASlider.setPaintTicks(true);
			j_RASlider.setLabelTable(lb_table);
			j_RASlider.setPaintLabels(true);
			j_RASlider.addChangeListener(new ChangeListener(){
				public void stateChanged(ChangeEvent e){
					ChangeRASlider();
				}
			});

		}
		return j_RASlider;
	}
	private void ChangeRASlider(){
		int ra_min = j_RASlider.getValue();
		// The panel receives total minutes; only the label is split into hours and minutes.
		sSysPanel.HandleForChangeRASlider(ra_min);
		// Example: 755 gives 12 hours and 35 minutes.
		int ra_hour = ra_min / 60;
		ra_min = ra_min - (60 * ra_hour);

		ra_Label.setText("赤経 " + Integer.toString(ra_hour) + "h " + Integer.toString(ra_min) + "m");
	}
	/**
	 * 表示範囲用スライダーの作成
	 */
	private JSlider getJ_RngSlider() {
		if (j_RngSlider == null) {

			Hashtable<Integer,JComponent> lb_table = new Hashtable<Integer,JComponent>();
			// Eleven labels at 0, 1000, ..., 10000 showing 0 to 100, so one label step is 10
			// percent.
			for(int index = 0; index <= 10; index++)
				lb_table.put(index*1000,new JLabel(Integer.toString(index*10)));

			// Units are hundredths of a percent; it starts at 10000, i.e. 100 percent.
			j_RngSlider = new JSlider(0,10000,10000);
			j_RngSlider.setBounds(new Rectangle(14, 554, 315, 50));
			j_RngSlider.setMajorTickSpacing(1000);
			j_RngSlider.setPaintTicks(true);
			j_RngSlider.setLabelTable(lb_table);
			j_RngSlider.setPaintLabels(true);
			j_RngSlider.addChangeListener(new ChangeListener(){
				public void stateChanged(ChangeEvent e){
					ChangeRngSlider();
				}
			});

		}
		return j_RngSlider;
	}
	private void ChangeRngSlider(){
		int 	pc_rng = j_RngSlider.getValue();
		// Zero is raised to 1 so the panel never gets a zero range; the label then reads 0.01%.
		if(pc_rng == 0)
			pc_rng = 1;
		sSysPanel.HandleForChangeRngSlider(pc_rng);

		// Example: 2550 / 100.0 shows 25.50%.
		j_pcLabel.setText(String.format("%.2f",pc_rng/100.0) + "%");
		j_radSzLabel.setText(String.format("%.2f",sSysPanel.getdNorm()));
	}
	/**
	 * 俯瞰図へ戻るボタンの作成
	 */
	private JButton getJbtn_back() {
		if (jbtn_back == null) {
			jbtn_back = new JButton();
			jbtn_back.setText("俯瞰図戻る");
			jbtn_back.setBounds(new Rectangle(481, 555, 100, 21));
			jbtn_back.setEnabled(false);
			jbtn_back.setHorizontalTextPosition(SwingConstants.TRAILING);
			jbtn_back.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					HandleForBackStrView();
				}
			});
		}
		return jbtn_back;
	}
	/**
	 * Undoes HandleForMouseClicked. The stored slider values go back first; each setValue fires
	 * its listener and updates the panel, and only then is the overview restored.
	 */
	private void HandleForBackStrView(){
		jbtn_back.setEnabled(false);
		// 各設定値を戻す
		j_DcSlider.setValue(sSysPanel.val_decSlid);
		j_RASlider.setValue(sSysPanel.val_raSlid);
		j_RngSlider.setValue(sSysPanel.val_rngSlid);
		sSysPanel.BackToStrView();
		// 解説を空に
		jTxAr_expl.setText("");
		j_radSzLabel.setText(String.format("%.2f",sSysPanel.getdNorm()));
		j_radUnLabel.setText("pc");
		j_ChkSsComp.setEnabled(true);

		// Fires the star combo's item listener for the restored centre star.
		jCmbx_starSys.setSelectedIndex(sSysPanel.getCen_Starid());
		((DefaultComboBoxModel)jCmb_condList.getModel()).addElement("条件付きリスト");
	}
	/**
	 * 比較表示チェックボックス
	 */
	private JCheckBox getJ_ChkSsComp() {
		if (j_ChkSsComp == null) {
			j_ChkSsComp = new JCheckBox();
			j_ChkSsComp.setBounds(new Rectangle(452, 584, 96, 21));
			j_ChkSsComp.setText("太陽系比較");
			j_ChkSsComp.setEnabled(true);
			j_ChkSsComp.setVisible(true);

			// A change listener also fires on rollover and press, not only on selection, so
			// SetCmpOrb may be called repeatedly with the same value.
			j_ChkSsComp.addChangeListener(new ChangeListener(){
				public void stateChanged(ChangeEvent e){
					if(j_ChkSsComp.isSelected()){
						sSysPanel.SetCmpOrb(1);
					}else{
						sSysPanel.SetCmpOrb(0);
					}
				}
			});

		}
		return j_ChkSsComp;
	}
	/**
	 * 解説用テキストエリア
	 */
	private JTextArea getJTxAr_expl() {
		if (jTxAr_expl == null) {
			jTxAr_expl = new JTextArea();
			// Wraps at any character, not at word boundaries.
			jTxAr_expl.setLineWrap(true);
			jTxAr_expl.setWrapStyleWord(false);
			jTxAr_expl.setBackground(SystemColor.control);
		}
		return jTxAr_expl;
	}
	/**
	 * 解説用スクロールペイン
	 */
	private JScrollPane getJScPn_expl() {
		if (jScPn_expl == null) {
			jScPn_expl = new JScrollPane();
			jScPn_expl.setBounds(new Rectangle(545, 85, 142, 245));
			jScPn_expl.setViewportView(getJTxAr_expl());
		}
		return jScPn_expl;
	}
	/**
	 * 恒星名表示チェックボックス
	 */
	private JCheckBox getJ_ChkStarName() {
		if (j_ChkStarName == null) {
			j_ChkStarName = new JCheckBox();
			j_ChkStarName.setBounds(new Rectangle(347, 584, 96, 21));
			j_ChkStarName.setText("恒星名表示");
			j_ChkStarName.addChangeListener(new ChangeListener(){
				public void stateChanged(ChangeEvent e){
					// GraphDot.ChangestTitle is a static setting, so the redraw below picks up the
					// new name state.
					if(j_ChkStarName.isSelected()){
						GraphDot.ChangestTitle(true);
					}else{
						GraphDot.ChangestTitle(false);
					}
					sSysPanel.DrawContents();
				}
			});
		}
		return j_ChkStarName;
	}
	/**
	 * 恒星コンボボックス
	 */
	private JComboBox getJCmbx_starSys() {
		if (jCmbx_starSys == null) {
			// Loads the star names and preselects the centre star before the listener is attached,
			// so building the combo fires no handler.
			if(sSysPanel != null){
				// 恒星名リストを作成
				String[] star_name = sSysPanel.GetStarNameList();
				// コンボボックスを作成
				DefaultComboBoxModel model = new DefaultComboBoxModel(star_name);
				jCmbx_starSys = new JComboBox(model);
				jCmbx_starSys.setSelectedIndex(sSysPanel.getCen_Starid());
			}else{
				jCmbx_starSys = new JComboBox();
			}
			jCmbx_starSys.setBounds(new Rectangle(474, 422, 100, 25));
			jCmbx_starSys.addItemListener(new ItemListener(){
				public void itemStateChanged(ItemEvent e){
					HandleForStarCombChng();
				}
			});
		}
		return jCmbx_starSys;
	}
	/**
	 * Return code 1 from the panel resets the sliders to the top view, each one firing its own
	 * handler, then clears the text and rechecks the comparison box. Return 0 only refreshes the
	 * labels with the current range and recalculates the centre. Other codes do nothing.
	 */
	private void HandleForStarCombChng(){
		int sel_id = jCmbx_starSys.getSelectedIndex();
		int ret_val = 0;
		// Same zero-to-1 clamp as ChangeRngSlider, so the panel sees the same range value.
		int pc_rng = j_RngSlider.getValue();
		if(pc_rng == 0)
			pc_rng = 1;

		if(1 == (ret_val = sSysPanel.HandleForChgStarSys(sel_id,pc_rng))){
			j_DcSlider.setValue(90);
			j_RASlider.setValue(0);
			j_RngSlider.setValue(10000);
			j_radSzLabel.setText(String.format("%.2f",sSysPanel.getdNorm()));
			jTxAr_expl.setText("");
			CompChkBox_Usejudge();
		// 中心表示が変わった場合
		}else if(ret_val == 0){
			j_pcLabel.setText(String.format("%.2f",pc_rng/100.0)  + "%");
			j_radSzLabel.setText(String.format("%.2f",sSysPanel.getdNorm()));
			jTxAr_expl.setText("");	// 解説を空に
			sSysPanel.calcCent_IdnoCnd();
		}
	}
	/**
	 * 条件表示コンボボックス
	 */
	private JComboBox getJCmb_condList() {
		if (jCmb_condList == null) {
			String[] dlgKind = {"選択"   ,"恒星検索"   ,"条件付きリスト"};
			DefaultComboBoxModel model = new DefaultComboBoxModel(dlgKind);
			jCmb_condList = new JComboBox(model);
			jCmb_condList.setBounds(new Rectangle(469, 14, 96, 25));
			jCmb_condList.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					HandleForcondListcmbChng();
				}
			});
		}
		return jCmb_condList;
	}
	private void HandleForcondListcmbChng(){
		int sel_id = jCmb_condList.getSelectedIndex();

		switch(sel_id){
		case 1:
			// windowClosed fires only after the dialog is disposed. An id of -1 means no star was
			// chosen; any other id is selected in the star combo, which fires its item listener.
			new SerchStarDialog(this, sSysPanel.GetStarNameList()).addWindowListener(new WindowAdapter(){
				public void windowClosed(WindowEvent e){
					SerchStarDialog the_dlg = (SerchStarDialog)e.getSource();
					if(-1 != the_dlg.getSelectId())
						jCmbx_starSys.setSelectedIndex(the_dlg.getSelectId());
				}
			});
			break;
		case 2:
			// The dialog's checkbox state is applied only when isOk_end reports true.
			new CondDialog(this, sSysPanel.getList_kind()).addWindowListener(new WindowAdapter(){
				public void windowClosed(WindowEvent e){
					CondDialog src_dlg = (CondDialog)e.getSource();
					if(src_dlg.isOk_end())
						starListChange(src_dlg.getCondChkBox_State());
				}
			});
			break;
		default:
			break;
		}
    }
	/**
	 * Writes new_list over the list from getList_kind starting at index 0, then fills the rest
	 * with -1. Example: a list of size 5 and new_list [2,4] gives [2,4,-1,-1,-1]. A new_list
	 * longer than that list makes set throw.
	 */
	public void starListChange(ArrayList<Integer> new_list){
		// 現在の選択状況を取得
		ArrayList<Integer> list_kind = sSysPanel.getList_kind();
		int    index = 0;
		int    new_size = new_list.size();
		int    new_val = 0;

		for(index = 0; index < new_size; index++){
			new_val = new_list.get(index);
			list_kind.set(index, new_val);
		}
		for(index = new_size; index < list_kind.size(); index++)
			list_kind.set(index,-1);

		// データ再生成
		int cent_id = sSysPanel.setStar_CondDt();

		// コンボボックスを再生成
		ItemListener[] itemLstlist = jCmbx_starSys.getItemListeners();
		for( index = 0; index < itemLstlist.length; index++)
			jCmbx_starSys.removeItemListener(itemLstlist[index]);
		DefaultComboBoxModel the_model = (DefaultComboBoxModel)jCmbx_starSys.getModel();
		the_model.removeAllElements();
		String[] star_name = sSysPanel.GetStarNameList();
		for(index = 0; index < star_name.length; index++)
			the_model.addElement(star_name[index]);
		jCmbx_starSys.setSelectedIndex(cent_id);
		for( index = 0; index < itemLstlist.length; index++)
			jCmbx_starSys.addItemListener(itemLstlist[index]);

		// 中心恒星を表示
		int 	rng_val = j_RngSlider.getValue();
		if(rng_val == 0)
			rng_val = 1;
		// The centre and range are applied directly here, since the combo reselection fired no
		// handler.
		sSysPanel.HandleForStarListChng(cent_id, rng_val);

		j_radSzLabel.setText(String.format("%.2f",sSysPanel.getdNorm()));
	}
	/**
	 * Builds a modal dialog with one check box per condition, labelled by PlanetMassDiv.ClassName;
	 * Cancel disposes it.
	 */
	private void createMassClassDlg(){
		// ダイアログを生成
		final JDialog massClsDlg = new JDialog(this, "質量クラス", true);
		// チェックボックスの追加
		JPanel chkBoxPane = new JPanel();
		// Stacks the check boxes vertically.
		chkBoxPane.setLayout(new BoxLayout(chkBoxPane, BoxLayout.Y_AXIS));
		for(int index = 0; index < CondDialog.getCOND_NUM(); index++)
			chkBoxPane.add(new JCheckBox(PlanetMassDiv.ClassName(index)));
		// ボタンの追加
		JPanel btnPanel = new JPanel();
		btnPanel.setLayout(new FlowLayout());
		JButton btnOk = new JButton("OK");
		btnPanel.add(btnOk);
		JButton btnCancel = new JButton("キャンセル");
		btnPanel.add(btnCancel);
		btnCancel.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				massClsDlg.dispose();
			}
		});

		massClsDlg.getContentPane().add(chkBoxPane, BorderLayout.NORTH);
		massClsDlg.getContentPane().add(btnPanel, BorderLayout.SOUTH);
		// Sizes the dialog to its contents before it is shown.
		massClsDlg.pack();
		massClsDlg.setResizable(false);
		// The dialog is modal, so this call blocks until it is disposed.
		massClsDlg.setVisible(true);
	}
	/**
	 * Same rule as the click handler: a panel result of 1 disables and unchecks the box; otherwise
	 * it is only enabled again and its check state is left as is.
	 */
	private void CompChkBox_Usejudge(){
		if( 1 == sSysPanel.CompdspCmpOrb()){
			j_ChkSsComp.setEnabled(false); // 利用不可
			j_ChkSsComp.setSelected(false);// チェックを消す
		}else{
			j_ChkSsComp.setEnabled(true);
		}
	}
	public static void main(String[] args) {
		// The frame is built and shown on the event dispatch thread.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				StarSysDispMain thisClass = new StarSysDispMain();
				// Closing the window ends the application.
				thisClass.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
				thisClass.setVisible(true);
			}
		});
	}

}

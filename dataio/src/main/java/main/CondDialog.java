/*
 * Shows a modal dialog of mass-class checkboxes, one per class index from 0 to COND_NUM-1,
 * labelled by PlanetMassDiv.ClassName. Each constructor builds the boxes, optionally pre-checks
 * them from a list, and then calls setVisible(true), which blocks until OK or Cancel disposes the
 * dialog. The caller then reads isOk_end and getCondChkBox_State. A selection list uses -1 to mean
 * none, both when it is read and when it is passed in.
 */
package main;

import dataio.PlanetMassDiv;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * 惑星クラス選択ダイアログクラス
 *
 */
@SuppressWarnings("serial")
public class CondDialog extends JDialog {
  // 分類可能クラス数
  private static int COND_NUM = 8;
  // 可能クラス数分のチェックボタン
  private JCheckBox[] cond_ChkBox;
  // OKボタンが押されたかどうか
  private boolean ok_end = false;
  
  /*
   * Getter
   */
  public static int getCOND_NUM() {
    return COND_NUM;
  }
  
  /*
   * Setter
   */
  public static void setCOND_NUM(int cOND_NUM) {
    // The count is static, so a new value only changes how many boxes later dialogs build; dialogs
    // already built keep their array length.
    COND_NUM = cOND_NUM;
  }

  /*
   * コンストラクタ
   */
  /**
   * コンストラクタ
   * @param owner 親となるダイアログ
   */
  public CondDialog(Dialog owner) {
    super(owner, "質量クラス", true);
    setContents(COND_NUM);
    pack();
    setResizable(false);
    // Because the dialog is modal, this call returns only after a button disposes it, so the
    // result getters are meant to be read after the constructor returns.
    setVisible(true);
  }
  
  /**
   * コンストラクタ
   * @param owner 親となるフレーム
   */
  public CondDialog(Frame owner) {
    super(owner, "質量クラス", true);
    setContents(COND_NUM);
    pack();
    setResizable(false);
    setVisible(true);
  }
  
  /**
   * コンストラクタ
   * @param owner 親となるフレーム
   * @param cond_list 初期条件ModeList
   */
  public CondDialog(Frame owner,ArrayList<Integer> cond_list) {
    super(owner,"質量クラス",true);
    setContents(COND_NUM);
    // The boxes must already exist here, which is why setContents runs first.
    if(cond_list!=null) setInitialCond(cond_list);
    pack();
    setResizable(false);
    setVisible(true);
  }
  
  /*
   * Setter
   */
  /**
   * all element setter
   * 
   * @param chbx_num チェックボタンの個数
   */
  private void setContents(int chbx_num) {

    // チェックボックスパネル
    JPanel chkBoxPane = new JPanel();
    chkBoxPane.setLayout(new BoxLayout(chkBoxPane,BoxLayout.Y_AXIS));
    // チェックボックス
    cond_ChkBox = new JCheckBox[chbx_num];
    for (int index = 0; index < chbx_num; index++) {
      // Box position equals class index, which getCondChkBox_State and setInitialCond both rely
      // on.
      cond_ChkBox[index] = new JCheckBox(PlanetMassDiv.ClassName(index));
      chkBoxPane.add(cond_ChkBox[index]);
    }
    // ボタンパネル
    JPanel btnPanel = new JPanel();
    btnPanel.setLayout(new FlowLayout());
    JButton ok_btn = new JButton("OK");
    ok_btn.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // Only OK sets the flag; Cancel and closing the window leave it false.
        ok_end = true;
        dispose();
      }
    });
    JButton can_btn = new JButton("Cancel");
    can_btn.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        dispose();
      }
    });
    btnPanel.add(ok_btn);
    btnPanel.add(can_btn);
    // 配置
    getContentPane().add(chkBoxPane, BorderLayout.NORTH);
    getContentPane().add(btnPanel, BorderLayout.SOUTH);
  }
  
  /**
   * 初期条件による条件チェックボックスの設定
   * 
   * @param cond_list 設定する質量クラスのリスト
   */
  private void setInitialCond(ArrayList<Integer> cond_list){
    if(cond_list==null) return;
    for(int index=0;index<cond_list.size();index++){
      int setCond=cond_list.get(index);
      // A -1 entry ends the scan, so a list such as [-1] checks nothing; other entries must lie in
      // 0..COND_NUM-1 to index a box.
      if(setCond==-1) return;
      cond_ChkBox[setCond].setSelected(true);
    }
  }
  
  /*
   * Getter
   */
  /**
   * OKボタンが押されたかどうかのgetter
   *
   * @return OKボタンが押されたかどうかのboolean値
   */
  public boolean isOk_end() {
    return ok_end;
  }

  /**
   * 各条件のチェックボックスの状態の返却
   *
   * @return 選択された条件のインデックスのArrayList（未選択の場合は-1のみ）
   */
  public ArrayList<Integer> getCondChkBox_State() {
    ArrayList<Integer> cond_state = new ArrayList<Integer>();
    for (int index = 0; index < cond_ChkBox.length; index++) {
      if (cond_ChkBox[index].isSelected())
        cond_state.add(index);
    }
    // If no box is checked, the result is [-1] rather than an empty list; with boxes 1 and 3
    // checked it is [1, 3].
    if (cond_state.size() == 0)
      cond_state.add(-1);
    return cond_state;
  }
}

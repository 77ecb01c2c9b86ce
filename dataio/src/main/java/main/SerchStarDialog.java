/*
 * Shows a modal dialog for finding a star by name in a caller-supplied name array and returning
 * that star's array index. Search fills a single-selection list with every name containing the
 * typed text, and it records each match's original index in sarchIndex at the same position. OK
 * maps the selected row back through sarchIndex into selectId, and Cancel sets it to -1. The
 * constructor blocks in setVisible(true) until the dialog is disposed, so getSelectId is read
 * afterwards.
 */
package main;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

/**
 * 恒星名検索ダイアログクラス
 *
 */
@SuppressWarnings("serial")
public class SerchStarDialog extends JDialog{
  // 選択された恒星のId
  private int selectId=-1;
  // 恒星名の検索パターンのインデックスを記憶
  private ArrayList<Integer> sarchIndex;
  // 恒星名配列
  private String[] starName_arry;
  // 恒星名のTextField
  private JTextField snameTxt;
  // 恒星名のリスト
  private JList starList;
  // 恒星名リストモデル
  private DefaultListModel starListModel;
  
  /*
   * コンストラクタ
   */
  /**
   * コンストラクタ
   * @param owner 親となるダイアログ
   * @param source 恒星名配列
   */
  public SerchStarDialog(Dialog owner,String[] source) {
    super(owner, "恒星検索", true);
    starName_arry=source;
    sarchIndex=new ArrayList<Integer>();
    setContents();
    pack();
    setResizable(false);
    // The modal dialog blocks here, so selectId is final when the constructor returns.
    setVisible(true);
  }
  
  /**
   * コンストラクタ
   * @param owner 親となるフレーム
   * @param source 恒星名配列
   */
  public SerchStarDialog(Frame owner,String[] source) {
    super(owner, "恒星検索", true);
    starName_arry=source;
    sarchIndex=new ArrayList<Integer>();
    setContents();
    pack();
    setResizable(false);
    setVisible(true);
  }
  
  /*
   * Setter
   */
  /**
   * All element setter
   * 
   */
  private void setContents(){
    // 恒星名検索部
    JPanel serchPanel=new JPanel();
    serchPanel.setLayout(new FlowLayout());
    snameTxt=new JTextField(10);
    JButton serchBtn=new JButton("Search");
    serchBtn.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        searchList();
      }
    });
    serchPanel.add(snameTxt);
    serchPanel.add(serchBtn);
    // 恒星リスト
    starListModel=new DefaultListModel();
    starList=new JList(starListModel);
    starList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    JScrollPane scrlPain=new JScrollPane();
    scrlPain.getViewport().setView(starList);
    scrlPain.setPreferredSize(new Dimension(160,90));
    JPanel listPanel=new JPanel();
    listPanel.add(scrlPain);
    // ボタン
    JPanel btnPanel = new JPanel();
    btnPanel.setLayout(new FlowLayout());
    JButton ok_btn = new JButton("OK");
    ok_btn.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        handleForOkButton();
      }
    });
    JButton can_btn = new JButton("Cancel");
    can_btn.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        selectId=-1;
        dispose();
      }
    });
    btnPanel.add(ok_btn);
    btnPanel.add(can_btn);
    // 配置
    getContentPane().add(serchPanel,BorderLayout.NORTH);
    getContentPane().add(listPanel,BorderLayout.CENTER);
    getContentPane().add(btnPanel,BorderLayout.SOUTH);
  }
  
  /*
   * Getter
   */
  /**
   * 選択された恒星名のIDを返却 (キャンセルされた場合負を返す)
   *
   * @return 選択された恒星のID
   */
  public int getSelectId() {
    return selectId;
  }
  
  /*
   * Method
   */
  /**
   * 恒星名検索パターンにより恒星リストを作成
   *
   * @return 正常終了は1，異常終了は0
   */
  private int searchList(){
    // 検索文字列の取得
    String searchWord = snameTxt.getText();
    // An empty query returns at once and leaves the previous matches and their index map in place.
    if(searchWord.equals("")) return 0;
    // 恒星名リストの作成
    int list_num = starName_arry.length;
    starListModel.clear();
    sarchIndex.clear();
    for(int index=0;index<list_num;index++){
      // The match is a case-sensitive substring test anywhere in the name; for names {"Sirius",
      // "Vega", "Rigel"} and query "ig", only "Rigel" is listed and sarchIndex becomes [2].
      if(starName_arry[index].indexOf(searchWord)!=-1){
        sarchIndex.add(index);
        starListModel.addElement(starName_arry[index]);
      }
    }
    return 1;
  }
  
  /**
   * OKボタンのクリック時の処理
   */
  private void handleForOkButton(){
    int sel_num=starList.getSelectedIndex();
    if(sel_num!=-1){
      // The selected row is translated back to the source array position; in the "ig" example, row
      // 0 yields selectId 2.
      selectId=sarchIndex.get(sel_num);
    }else{
      // With no row selected, OK reports -1 just as Cancel does.
      selectId=-1;
    }
    dispose();
  }
}

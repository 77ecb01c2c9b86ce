/*
 * Builds a Swing panel for entering a minimum and a maximum, as a caption over two rows of text
 * fields, and parses them back into degrees or plain numbers. The static the_kind and expl_str
 * settings are read only in initialize, so they must be set before the panel is constructed.
 * Parsing failures leave 0 in the result and add bit flags to err_val for the minimum or err_val2
 * for the maximum.
 */
package zenvatra;

import java.awt.Dimension;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/////the_kind 0 is degree, 1 is hour+min+sec, 2 is percent/////
public class ParamInput extends JPanel {

  private static final long serialVersionUID = 1L;
  /**
   * Static and shared by all instances; a change affects only panels built afterwards.
   */
  private static int the_kind = 0;
  private static String expl_str = "緯度値";

  private JLabel jLbl_explan = null;

  private JPanel jPanel_1 = null;
  private JPanel jPanel_2 = null;

  private JLabel jLb_min = null;
  private JTextField jTxtf_1L1 = null;
  private JLabel jLb_nAng = null;

  private JLabel jLb_max = null;
  private JTextField jTxtf_1L2 = null;
  private JLabel jLb_xAng = null;

  private JTextField jTxtf_2L1 = null;
  private JLabel jLb_mL1 = null;
  private JTextField jTxtf_3L1 = null;
  private JLabel jLb_sL1 = null;

  private JTextField jTxtf_2L2 = null;
  private JLabel jLb_mL2 = null;
  private JTextField jTxtf_3L2 = null;
  private JLabel jLb_sL2 = null;
  
  /**
   * Flags from get_Minvalue: 1 for a NullPointerException and 2 for any other failure reading the
   * first field, and 4 or 8 likewise for the minute and second fields. The flags accumulate until
   * Initialize_Errv is called; err_val2 does the same for the maximum.
   */
  private int err_val = 0;
  private int err_val2 = 0;

  
  //getter setter メソッド
  
	public int getErr_val() {
		return err_val;
	}




	public int getErr_val2() {
		return err_val2;
	}

  
	
	public void Initialize_Errv(){
		err_val = 0;
	}
	
	public void Initialize_Errv2(){
		err_val2 = 0;
	}

	
  public static void setThe_kind(int the_kind) {
    ParamInput.the_kind = the_kind;
  }
  public static int getThe_kind() {
    return the_kind;
  }
  public static void setExpl_str(String expl_str) {
    ParamInput.expl_str = expl_str;	
  }

  public ParamInput() {
    initialize();
  }

  private void CreateBasePanel(){

    jLb_min = new JLabel();
    jLb_min.setText("最小");
    jLb_min.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
    jTxtf_1L1 = new JTextField();
    jLb_nAng = new JLabel();

    jLb_max = new JLabel();
    jLb_max.setText("最大");
    jLb_max.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
    jTxtf_1L2 = new JTextField();
    jLb_xAng = new JLabel();

    // Kind 2 labels both rows with a percent sign; every other kind starts with degree labels,
    // which kind 1 later replaces.
    if (the_kind == 2)
    {
      jLb_nAng.setText("%");
      jLb_xAng.setText("%");
    }
    else
    {
      jLb_nAng.setText("deg");
      jLb_xAng.setText("deg");
    }

    jPanel_1 = new JPanel();
    jPanel_1.setLayout(new BoxLayout(jPanel_1, BoxLayout.X_AXIS));
    jPanel_1.add(jLb_min, null);
    jPanel_1.add(jTxtf_1L1, null);
    jPanel_1.add(jLb_nAng, null);
    jPanel_2 = new JPanel();
    jPanel_2.setLayout(new BoxLayout(jPanel_2, BoxLayout.X_AXIS));
    jPanel_2.add(jLb_max, null);
    jPanel_2.add(jTxtf_1L2, null);
    jPanel_2.add(jLb_xAng, null);
  }

  /**
   * Only for kind 1: replaces the caption set from expl_str with fixed text, relabels the first
   * fields as hours and appends minute and second fields to both rows.
   */
  private void CreateCompOnPanel_Add(){
    jLbl_explan.setText("経度値");
    jLb_nAng.setText("h");
    jLb_xAng.setText("h");
    jTxtf_2L1 = new JTextField();
    jLb_mL1 = new JLabel();
    jLb_mL1.setText("m");
    jTxtf_3L1 = new JTextField();
    jLb_sL1 = new JLabel();
    jLb_sL1.setText("s");

    jTxtf_2L2 = new JTextField();
    jLb_mL2 = new JLabel();
    jLb_mL2.setText("m");
    jTxtf_3L2 = new JTextField();
    jLb_sL2 = new JLabel();
    jLb_sL2.setText("s");

    jPanel_1.add(jTxtf_2L1, null);
    jPanel_1.add(jLb_mL1, null);
    jPanel_1.add(jTxtf_3L1, null);
    jPanel_1.add(jLb_sL1, null);

    jPanel_2.add(jTxtf_2L2, null);
    jPanel_2.add(jLb_mL2, null);
    jPanel_2.add(jTxtf_3L2, null);
    jPanel_2.add(jLb_sL2, null);

  }

  private void initialize() {
    jLbl_explan = new JLabel();
    jLbl_explan.setText(expl_str);

    CreateBasePanel();
    if(the_kind == 1)
      CreateCompOnPanel_Add();

    this.setSize(300, 200);
    this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    this.add(jLbl_explan, null);
    this.add(jPanel_1, null);
    this.add(jPanel_2, null);
  }

  public double get_Minvalue(){
	  
	  double dmin_val = 0.0;
	  
	  try{
	    // Double.parseDouble ignores surrounding whitespace, so padded defaults such as " 0"
	    // parse.
	    dmin_val = Double.parseDouble(jTxtf_1L1.getText());
	  }catch(NullPointerException e) {
	      err_val ++;
	  }catch(Exception e3){
		  err_val += 2;
	  }
	  
    if(the_kind == 1){
      double m_val = 0.0;
      double s_val = 0.0;
      try{
        // If the minute field fails to parse, the second field is not read and both stay 0.
        m_val = Double.parseDouble(jTxtf_2L1.getText()) ;
        s_val = Double.parseDouble(jTxtf_3L1.getText()) ;
      }
      catch(NullPointerException e) {
        err_val += 4;
      }catch(Exception e3){
  		  err_val += 8;
  	  }

      // Converts hours, minutes and seconds to degrees at 15 degrees per hour; e.g. 23h 59m 59s
      // gives 345 + 14.75 + 0.2458 = 359.9958.
      dmin_val = s_val/240 + (m_val)/4 + dmin_val * 15.0;

    }

    return dmin_val;
  }

  /**
   * Mirror of get_Minvalue for the second row, reporting failures in err_val2.
   */
  public double get_Maxvalue(){
	  double dmax_val = 0.0 ;
	  
	  try{
	    dmax_val = Double.parseDouble( jTxtf_1L2.getText());
	  }catch(NullPointerException e) {
	       err_val2 ++;
	  }catch(Exception e3){
  		  err_val2 += 2;
  	  }
	  
    if(the_kind == 1){
      double m_val = 0.0;
      double s_val = 0.0;
      try{
        m_val=Double.parseDouble(jTxtf_2L2.getText());
        s_val = Double.parseDouble(jTxtf_3L2.getText());
      }
      catch(NullPointerException e) {
        err_val2 += 4;
      }catch(Exception e3){
    	  err_val2 += 8;
      }
      dmax_val = s_val/240 + (m_val)/4 + dmax_val * 15.0;
    }

    
    return dmax_val;
  }

  public void SetInitValLat(){
    if(jTxtf_1L1 != null)
      jTxtf_1L1.setText("-90");
    if(jTxtf_1L2 != null)
      jTxtf_1L2.setText(" 90");
  }

  /**
   * The null checks let this run on any kind, since the minute and second fields exist only when
   * the_kind is 1.
   */
  public void SetInitValLng(){
    if(jTxtf_1L1 != null)
      jTxtf_1L1.setText(" 0");
    if(jTxtf_2L1 != null)
      jTxtf_2L1.setText(" 0");
    if(jTxtf_3L1 != null)
      jTxtf_3L1.setText(" 0");
    if(jTxtf_1L2 != null)
      jTxtf_1L2.setText("23");
    if(jTxtf_2L2 != null)
      jTxtf_2L2.setText("59");
    if(jTxtf_3L2 != null)
      jTxtf_3L2.setText("59");
  }

  public void SetInitValZom(){
    if(jTxtf_1L1 != null)
      jTxtf_1L1.setText("  1");
    if(jTxtf_1L2 != null)
      jTxtf_1L2.setText("100");
  }
	
  
}

package zenvatra;

import dataio.PlanetData;
import dataio.PlanetMassDiv;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.geom.Point2D;

import dorlator.SolvKeplerEqu;

import utility.DeciCalc;
import utility.FileioUtility;
import utility.TransValue;

/**<PRE>
 * 惑星の軌道データ格納と軌道表現のためのクラス
 *
 *  public static void set_Norbpl_pos(int new_value){}
 *                                        軌道長半径0の惑星の位置を変更
 *  public static int get_Norbpl_pos(){}
 *                                        軌道長半径0の惑星の位置を取得
 *  public Initialize(){}
 *                                        内部変数の初期化
 *                                        配列の領域割り当てだけはこのメソッドで行う
 *  public Clear(){}
 *                                        内部に保持するデータを消去する
 *  public String StrOutputConten(){}
 *                                         文字列に内容を出力するメソッド
 *  public void SetValues(PlanetData pln_data, int the_option){}
 *                                         各種変数を設定する
 *                                         引数：ＰｌａｎｅｔＤａｔａのリファレンス
 *                                                             オプション：ＰｌａｎｅｔＤａｔａの内容を使用するのが１
 *                                                                                 それ以外の数値だと質量から決まる大きさ,色となる。
 *  public void SetValues(String the_name, double mj_axs, double eccent,
 *                         double ang_omega, double ang_inc, double ang_per,
 *                         double the_mass, double the_peri)
 *                                                    各種変数を設定する（プログラムから新規に追加する場合にはこっちを使う）
 *
 *  public void SetOrbColor(int the_red, int the_green, int the_blue, int the_alpha)
 *                                                    軌道のカラーを指定する
 *                                                    範囲：0～255まで
 *  public void setSzClrfromMass()
 *                                                     惑星の質量から表記のサイズと色を指定する
 *  public void setSizefromMass()
 *                                                     惑星の質量から表記のサイズだけを変更し
 *                                                      カラーは変更しない
 *  public int ChangeOrbDev(int orb_dvnum)
 *                                                      分割割り当て数を変更する（値が0以下の際は入力無効）
 *  public int CalcOrbOnScr(double v_rasc, double v_dec, double max_dis, Point2D.Double trans_fct)
 *                                                        軌道の位置を画面上の座標に変更して軌道をつくる
 *  public void DrawOrbline(Graphics grp)
 *                                                        軌道線をカラー設定に従い描く
 *  public CalcKequRightVal()
 *                                                       ケプラー方程式の右辺の値を計算する
 *  public int CalcMovePOnScrForEanom(double eccAnom, double v_rasc, double v_dec,
 *                                          double max_dis, Point2D.Double trans_fct)
 *                                                        惑星位置の座標変換値を内部に代入する
 *  public void DrawMovePoint(Graphics grp)
 *                                                        惑星を描く
 *  public void CalcDrawOrbForTime(Graphics grp, double view_rascrad, double view_declrad,
 *                              double view_dist, Point2D.Double trans_fct, double motion_t)
 *                                                指定時刻での惑星の位置を計算して描く
 *  public void CalcDrawOrbForTmstep(Graphics grp, double view_rascrad, double view_declrad,
 *                              double view_dist, Point2D.Double trans_fct, double tmstep)
 *                                                タイマーによる惑星のプロット
 *
 * -- メンバ変数 --
 * String planame        惑星の名前
 * double plmass          惑星質量
 * double smjaxs          軌道長半径
 * double eccorb          軌道離心率
 * double smnaxs          軌道短半径
 * double lgascNode       昇交点黄経
 * double orbinc          軌道傾斜角
 * double argper          近日点引数
 * double period          公転周期
 * Color orbcolor         軌道表現用の色
 *
 * int devnum                     軌道線の分割数
 * int plnSize                    惑星の位置を表す円の大きさ
 * double x_move                  変換後座標
 * double y_move                  変換後座標
 * int cur_mnum                   惑星の現在の移動番号
 * double curr_time               惑星の現在の経過日数
 * short param_flag          惑星位置・軌道が表現可能かどうかを表すフラグ
 *                                   --> 最下位ビットからのビット構成を以下に示す
 *                                   0　＝　離心率が有効かどうか, 0--->有効　　1-->無効
 *                                   1　＝　軌道傾斜角が有効かどうか
 *                                   2　＝　近日点引数が有効かどうか
 *
 * int massClass               惑星の質量クラス
 *                                   負の値のときは、質量から不明
 *
 * int[] x_carry            スクリーン上の軌道座標位置
 * int[] y_carry             -〃-
 *
 * -- statics of class --
 * static int PLNAME_DIV   軌道の既定の分割数
 *
 * static int NORBPL_POS   軌道長半径0の惑星の位置を表す
 * </PRE>
 */
class GraphPnOrbUnit {
///////////////////////////////////////////////////////////////
// ----- Constants and variables in class -----

     static int PLNAME_DIV = 40;
         /** 軌道をなす軌線の分割数 */

    static int NORBPL_POS = 10;
        /** 軌道長半径0の惑星を置く座標 */

////////////////////////////////////////////////////////////////
// ----- Variables of class -----

    String planame;
        /** 惑星の名前 */

    double plmass, smjaxs, eccorb, smnaxs;
        /** 惑星質量（木星質量）,長・短半径,軌道離心率, */

    double lgascNode, orbinc, argper;
       /** 昇交点黄経,軌道傾斜角,近日点引数 */

    double period;
        /** 公転周期 */

    java.awt.Color orbcolor;
        /** 軌道のカラー */

    int[] x_carry, y_carry;
        /** 軌道ループ上のｘ座標群・ｙ座標群 */

    int plnSize;
        /** 惑星の大きさ*/

    int devnum;
        /** 軌線の分割数 */

    Point2D.Double x_move, y_move;
        /**  ｘ座標・ｙ座標の変換後の結果群 */

    int cur_mnum;
        /** 惑星の現在の移動番号 */

    double curr_time;
        /** 惑星の現在の経過日数 */

    short param_flag;
        /** ------惑星位置・軌道が表現可能かどうかを表すフラグ
                   0--->有効　　　　1-->無効
                   離心率の有効性          -->ビット0
                   軌道傾斜角の有効性      -->ビット1
                   近日点引数の有効性      -->ビット2
                   ------------------- */

    int massClass;
        /** 惑星の質量クラス（PlanetMassDivのクラスを参照） */

/////////////////////////////////////////////////

    /**
     * 軌道長半径0の惑星の位置を変更
     * @param new_value 新規の座標値
     */
    public static void set_Norbpl_pos(int new_value){
        // This value is static and shared by all units; GraphPnOrb raises it during one projection
        // and restores it afterwards.
        NORBPL_POS = new_value;
    }

    /**
     * 軌道長半径0の惑星の位置を取得
     * @return 現在の座標値
     */
    public static int get_Norbpl_pos(){
        return NORBPL_POS;
    }

    /** Creates a new instance of GraphPnOrbUnit */
    public GraphPnOrbUnit() {
        /** 内部変数の初期化 */
        Initialize();
    }

    /**
     * コピーコンストラクタ
     * @param the_source ソースのインスタンス参照
     */
    public GraphPnOrbUnit(GraphPnOrbUnit the_source){
        // The copy recomputes massClass from plmass and restarts motion at time zero instead of
        // copying those values.
        planame = the_source.planame;

        /** 物理数値をコピーする */
        plmass = the_source.plmass;
        smjaxs = the_source.smjaxs;
        eccorb = the_source.eccorb;
        smnaxs = the_source.smnaxs;
        lgascNode = the_source.lgascNode;
        orbinc = the_source.orbinc;
        argper = the_source.argper;
        period = the_source.period;

        if(the_source.orbcolor != null){
            int r = the_source.orbcolor.getRed();
            int g = the_source.orbcolor.getGreen();
            int b = the_source.orbcolor.getBlue();
            int alp = the_source.orbcolor.getAlpha();
            orbcolor = new Color(r,g,b,alp);
        }else{
            orbcolor = null;
        }


        massClass = PlanetMassDiv.GetMassClass(plmass);

        devnum = the_source.devnum;

        /* 配列の領域確保とデータコピー
         * --> 2ordered point arrays, as like x and y */
        if(the_source.x_carry != null && the_source.y_carry != null){
            // The source arrays must hold at least devnum entries.
            x_carry = new int[devnum];
            y_carry = new int[devnum];
            for(int index=0; index < devnum; index++){
                x_carry[index] = the_source.x_carry[index];
                y_carry[index] = the_source.y_carry[index];
            }
        }else{
            /** 領域を確保しない */
            x_carry = null;
            y_carry = null;
        }

        plnSize = the_source.plnSize;

        if(the_source.x_move != null){
            x_move = new Point2D.Double();
            x_move.x = the_source.x_move.x;
            x_move.y = the_source.x_move.y;
        }else{
            x_move = null;
        }

        if(the_source.y_move != null){
            y_move = new Point2D.Double();
            y_move.x = the_source.y_move.x;
            y_move.y = the_source.y_move.y;
        }else{
            y_move = null;
        }

        // Motion state is not copied; the copy starts at mean anomaly zero.
        cur_mnum = 0;

        curr_time = 0;

        param_flag = the_source.param_flag;

    }

    /**
     * 内部変数の初期化
     * 配列の領域割り当てだけはこのメソッドで行う
     */
    public void Initialize(){
        planame = null;

        plmass = 0.0d;
        smjaxs = 0.0d;
        eccorb = 0.0d;
        smnaxs = 0.0d;
        lgascNode = 0.0d;
        orbinc = 0.0d;
        argper = 0.0d;
        period = 0.0d;

        orbcolor = null;
        x_carry = null;
        // devnum is set to the same PLNAME_DIV below, so loops over devnum stay inside these
        // arrays.
        x_carry = new int[PLNAME_DIV];
        y_carry = null;
        y_carry = new int[PLNAME_DIV];
        plnSize = 2;
        devnum = PLNAME_DIV;

        x_move = new Point2D.Double();
        y_move = new Point2D.Double();

        cur_mnum = 0;

        curr_time = 0;

        /** 最下位ビットからのビット構成を以下に示す
         *  0　＝　離心率が有効かどうか,
         *       0--->有効　　1-->無効     --> ビット0
         */
        param_flag = 0;

        massClass = -1;    // 負の値のときは、質量から不明
    }

    /**
     * 内部に保持した配列・参照インスタンスを消去する
     */
    public void Clear(){
         planame = null;

        plmass = 0.0d;
        smjaxs = 0.0d;
        eccorb = 0.0d;
        smnaxs = 0.0d;
        lgascNode = 0.0d;
        orbinc = 0.0d;
        argper = 0.0d;
        period = 0.0d;

        orbcolor = null;
        // After Clear the arrays and move points are null, so SetValues or Initialize must run
        // before projecting or drawing. devnum keeps its value.
        x_carry = null;
        y_carry = null;
        plnSize = 2;
        x_move = null;
        y_move = null;

        cur_mnum = 0;

        curr_time = 0;

        param_flag = 0;

        massClass = -1;    // 負の値のときは、質量から不明
    }

    /**
     * 文字列に内容を出力するメソッド
     * @return 変数・配列の内容を文字列として返す
     */
    public String StrOutputConten(){
        String the_cont = null;

        /** 計算に必要な数値を計算する
         *  ラジアンから角度への変換 */
        /** param_flagのビットの配置については、Initializeを参照すること
         **/
        double deg_lnode = TransValue.TransRadToDegArg(lgascNode);
        double deg_orbinc = TransValue.TransRadToDegArg(orbinc);
        double deg_argper = TransValue.TransRadToDegArg(argper);

        // Angles are shown in degrees to 2 decimal places, and the semi-minor axis to 4.
        double deg_tlnd = DeciCalc.RouoffDbl(deg_lnode, 2);
        double deg_inc = DeciCalc.RouoffDbl(deg_orbinc, 2);
        double deg_omega = DeciCalc.RouoffDbl(deg_argper, 2);
        double de_smnaxs = DeciCalc.RouoffDbl(smnaxs, 4);

        String ret_code = FileioUtility.br_code;

        /** 離心率・軌道傾斜角・近日点引数はそれぞれのビットが立っていたら
         *  データが無いことを示す文字列を設定する  */
        String ecc_str = null;
        // Bit 0 marks missing eccentricity, bit 1 inclination and bit 2 argument of periapsis; a
        // set bit prints "no data" instead of the placeholder zero.
        if(((param_flag >> 0) & 0x01) == 1){
            ecc_str = new String("離心率  データなし");
        }else{
            ecc_str = new String("離心率 "+eccorb);
        }

        String incag_str = null;
        if (((param_flag >> 1) & 0x01) == 1) {
            incag_str = new String("軌道傾斜角データなし  ");
        } else {
            incag_str = new String("軌道傾斜角 " +
                    deg_inc + "(度) ");
        }

        String omeg_str = null;
        if (((param_flag >> 2) & 0x01) == 1) {
            omeg_str = new String("近日(星)点引数 データなし  ");
        } else {
            omeg_str = new String("近日(星)点引数 "
                    + deg_omega + "(度)");
        }
        the_cont = new String(  "惑星名  " + planame + ret_code +
                                "惑星質量:" + plmass +"(Mj)" + ret_code +
                                "軌道長半径 " + smjaxs + "(au)" + ret_code +
                                "短半径" + de_smnaxs + "(au)" + ret_code +
                                ecc_str + ret_code +
                                "昇交点黄経 " + deg_tlnd + "(度)" + ret_code +
                                incag_str + ret_code +
                                omeg_str + ret_code +
                                "公転周期" + DeciCalc.RouoffDbl(period, 2) + "(日)");

        String massCls = PlanetMassDiv.ClassName(massClass);
        // An empty class name is shown as unknown.
        if(!massCls.equals("")){
            the_cont += ret_code + "質量クラス:" + massCls;
        }else{
            the_cont += ret_code + "質量クラス:不明";
        }
        return the_cont;
    }

    /**
     * 各種変数を設定する
     * @param pln_data PlanetDataのリファレンス
     * @param the_option オプション：ＰｌａｎｅｔＤａｔａの内容を使用するのが１
     *                                       それ以外の数値だと質量から決まる大きさ,色となる。
     */
    public void SetValues(PlanetData pln_data, int the_option){
        // The Initialize call below resets param_flag to 0, so the flag bits added here reflect
        // only this data.
        int[] clr_info = null;
        /** 領域と変数の初期化 */
        Initialize();

        /** 各種変数をセットする */
        planame = new String(pln_data.getPlaname());

        /** 色の配列はオプションが設定されている場合にだけ用意される */

        plmass = pln_data.getPlmass();
        smjaxs = pln_data.getSmjaxs();

        // Semi-minor axis example for the formula below: a = 2 au with e = 0.6 gives 2·sqrt(0.64)
        // = 1.6 au.
        eccorb = pln_data.getEccorb();

        // -1.0 marks missing eccentricity; a circle (e = 0) is drawn in its place.
        if(eccorb == -1.0){
            param_flag++;

            /** エラー情報とするため代入を待避し、まずは数値として表現可能な近似値として設定する */
            eccorb = 0.0d;
        }

        /**　短半径を計算する
         *  a' = a * sqrt( 1 - e*e )
         *   a : 長半径,  a': 短半径
        */
        smnaxs = (smjaxs * Math.sqrt(1 - Math.pow(eccorb, 2)));

        /** 角度データを度からラジアンへ変換する */
        /** 昇交点黄経 */
        lgascNode = TransValue.TransArgToRad(pln_data.getOmegang());

        double arg_orbinc = pln_data.getIncang();
        /** エラー情報とするため代入を待避し、まずは数値として表現可能な近似値として設定する */
        if(arg_orbinc == 1000){
            param_flag += (1<<1);
            arg_orbinc = 0.0d;
        }
        orbinc = TransValue.TransArgToRad(arg_orbinc);

        double arg_argper = pln_data.getPerang();
        // Exactly -1.0 marks a missing argument of periapsis, which is replaced by 0.
        if(arg_argper == -1.0){
            param_flag += (1<<2);
            /** エラー情報とするため代入を待避し、まずは数値として表現可能な近似値として設定する */
            arg_argper = 0.0d;
        }
        argper = TransValue.TransArgToRad(arg_argper);
        period =  pln_data.getPeriod(); // 公転周期

        // Option 1 takes size and RGBA colour from the data; other values use the mass-based size
        // and colour.
        if(the_option == 1){
            plnSize = pln_data.getPlnSize();
            clr_info = new int[4];
            pln_data.getColorInfo(clr_info);
            orbcolor =  new Color(clr_info[0], clr_info[1], clr_info[2], clr_info[3]);
        }else{
            setSzClrfromMass();
        }
        /** 惑星の質量区分け */
        massClass = PlanetMassDiv.GetMassClass(plmass);
    }

    /**
     * 各種変数を設定する（プログラムから新規に追加する場合に利用）
     * @param the_name 惑星名
     * @param mj_axs 軌道長半径
     * @param eccent 軌道離心率
     * @param ang_omega 昇交点黄経
     * @param ang_inc 軌道傾斜角
     * @param ang_per 近日点引数
     * @param the_mass 惑星質量
     * @param the_peri 公転周期
     */
    public void SetValues(String the_name, double mj_axs, double eccent,
                            double ang_omega, double ang_inc, double ang_per,
                            double the_mass, double the_peri){
        /** 領域と変数の初期化 */
        Initialize();

        /** 各種変数をセットする */
        planame = new String(the_name);

        // Unlike the PlanetData overload, this one leaves orbcolor null and plnSize 2; the caller
        // sets them afterwards, as both GraphPnOrb overloads do.
        plmass = the_mass;
        smjaxs = mj_axs;

        eccorb = eccent;

        // The sentinels are the same as in the PlanetData overload: -1.0 for eccentricity, 1000
        // for inclination and -1.0 for argument of periapsis.
        if(eccorb == -1.0){
            param_flag++;

            /** エラー情報とするため代入を待避し、まずは数値として表現可能な近似値として設定する */
            eccorb = 0.0d;
        }

        /**　短半径を計算する
         *  a' = a * sqrt( 1 - e*e )
         *   a : 長半径,  a': 短半径
        */
        smnaxs = (smjaxs * Math.sqrt(1 - Math.pow(eccorb, 2)));

        /** 角度データを度からラジアンへ変換する */
        /** 昇交点黄経 */
        lgascNode = TransValue.TransArgToRad(ang_omega);

        /** エラー情報とするため代入を待避し、まずは数値として表現可能な近似値として設定する */
        double arg_orbinc = ang_inc;
        if(arg_orbinc == 1000){
            param_flag += (1<<1);
            arg_orbinc = 0.0d;
        }
        orbinc = TransValue.TransArgToRad(arg_orbinc);

        if(ang_per == -1.0){
            param_flag += (1<<2);
            /** エラー情報とするため代入を待避し、まずは数値として表現可能な近似値として設定する */
            ang_per = 0.0d;
        }
        argper = TransValue.TransArgToRad(ang_per);
        period =  the_peri; // 公転周期

        massClass = PlanetMassDiv.GetMassClass(plmass);
    }

    /**
     * 軌道のカラーを指定する<br>
     * 範囲：0～255まで
     * @param the_red 赤
     * @param the_green 緑
     * @param the_blue 青
     * @param the_alpha 透明度
     */
    public void SetOrbColor(int the_red, int the_green, int the_blue, int the_alpha){

        // Each component must be 0 to 255, or Color throws IllegalArgumentException.
        orbcolor = new Color(the_red, the_green, the_blue, the_alpha);
    }

    /**
     * 惑星の質量から表記のサイズと色を再設定する<br>
     * 質量が小さい順に 青緑, 緑, 青, 黄色, オレンジ, 赤<br>
     */
    public void setSzClrfromMass(){
        orbcolor = null;

        // Masses are in Jupiter masses and the upper bounds are inclusive; zero, negative and
        // unknown masses fall into the smallest class.
        if( plmass <= 0.0094 ){
            orbcolor = new Color(128, 255, 255);    //青緑
            plnSize = 2;
        }else if( plmass <= 0.0315 ){
            orbcolor = new Color(0, 255, 0);            //緑
            plnSize = 3;
        }else if( plmass <= 0.06292 ){
            orbcolor = new Color(0, 0, 255);
            plnSize = 4;
        }else if( plmass <= 0.4719 ){
            orbcolor = new Color(255, 255, 0);   //黄色
            // The fourth and fifth classes share size 5 and differ only in colour.
            plnSize = 5;
        }else if( plmass <= 10.0 ){
            orbcolor = new Color(255, 128, 0);    //オレンジ
            plnSize = 5;
        }else{
            orbcolor = new Color(128, 0, 0);      //赤
            plnSize = 6;
        }
    }

    /**
     * 惑星の質量から表記のサイズだけを変更し
     * カラーは変更しない
     */
    public void setSizefromMass(){
        // These thresholds must stay equal to those in setSzClrfromMass so that size matches
        // colour.
        if( plmass <= 0.0094 ){
            plnSize = 2;
        }else if( plmass <= 0.0315 ){
            plnSize = 3;
        }else if( plmass <= 0.06292 ){
            plnSize = 4;
        }else if( plmass <= 0.4719 ){
            plnSize = 5;
        }else if( plmass <= 10.0 ){
            plnSize = 5;
        }else{
            plnSize = 6;
        }
    }

    /**
     * 分割割り当て数を変更する（値が0以下の際は入力無効）
     * @param orb_dvnum 新規の分割数
     * @return 1-->正常にセットされた， 0-->失敗した
     */
    public int ChangeOrbDev(int orb_dvnum){
        // Zero or negative leaves the arrays and devnum unchanged. Otherwise the old projection is
        // dropped, and CalcOrbOnScr must run again before drawing.
        if(orb_dvnum > 0){
            x_carry = null;
            y_carry = null;

            devnum = orb_dvnum;

            x_carry = new int[devnum];
            y_carry = new int[devnum];

            return 1;
        }
        return 0;
    }

    /** 軌道の位置を画面上の座標に変更して軌道をつくる
         * @param v_rasc 放射赤経（Qx -> 1になる）
         * @param v_dec 放射赤緯（Qy--> 1になる)
         * @param max_dis 現状での最大距離
         * @param trans_fct 変換係数のセット（それぞれＸ成分・Ｙ成分のセット）
     * @return 正常終了の場合０が，軌道長半径が0の場合（要するに全く動かない場合）は
     *           NORBPL_POSを返す
         */
    public  int CalcOrbOnScr(double v_rasc, double v_dec, double max_dis,
                             Point2D.Double trans_fct){

        /** 2π / div_num によって軌線の更新を行い軌道を画面上の座標に変更し、配列に代入する
         */
        double u_angPar = (2 * Math.PI) / devnum;
        // The angle step is 2π/devnum (9 degrees for 40). Subtracting a·e puts the focus, not the
        // centre, at the origin: with a = 1 and e = 0.2, angle 0 gives 0.8 and angle π gives -1.2.
        double x_shift = smjaxs * eccorb;

        double strpos_x = -1, strpos_y = 1;

        double x_orb = 0.0d, y_orb = 0.0d;
        double trncf_1 = 0.0d, trncf_2 = 0.0d, trncf_3 = 0.0d;
        double x_temp = 0.0d,y_temp = 0.0d,z_temp = 0.0d;
        if(smjaxs != 0.0d){
            for(int the_roop = 0; the_roop < devnum; the_roop++){
                x_orb = smjaxs
                            * Math.cos(u_angPar * the_roop) - x_shift; /** 座標変換  x軸参照系へ */
                y_orb = smnaxs *  Math.sin(u_angPar * the_roop);

                /** 軌道面上からの座標回転変換を行う */
                trncf_1 = Math.cos(argper) * x_orb - Math.sin(argper) * y_orb;
                // Rotate by the argument of periapsis within the orbit plane, tilt by the
                // inclination, then rotate by the longitude of the ascending node.
                trncf_2 = Math.sin(argper) * x_orb + Math.cos(argper) * y_orb;
                trncf_3 = Math.cos(orbinc) * trncf_2;
                x_temp = Math.cos(lgascNode) * trncf_1 - Math.sin(lgascNode) * trncf_3;
                y_temp =  Math.sin(lgascNode) * trncf_1 + Math.cos(lgascNode) * trncf_3;
                z_temp = Math.sin(orbinc) * trncf_2;

                // This projects onto the view plane with the same formula StarBirdEyesView uses
                // for star dots.
                x_orb = -Math.sin(v_rasc) * x_temp + Math.cos(v_rasc) * y_temp;
                y_orb = -Math.sin(v_dec) * (Math.cos(v_rasc) * x_temp + Math.sin(v_rasc) * y_temp)
                    + Math.cos( v_dec ) * z_temp;

                /** -- Normalize between -1.0 to 1.0 */
                x_orb = x_orb / max_dis;
                // Dividing by max_dis maps that distance to ±1.
                y_orb = y_orb / max_dis;

                /** 座標変換　スクリーン座標へ */
                x_carry[the_roop] = TransValue.ValueTransferToOnScreen(
                                                     0, x_orb, strpos_x, trans_fct.x);
                // Both the value and the origin are flipped for y, because AWT screen y grows
                // downward.
                y_carry[the_roop] = TransValue.ValueTransferToOnScreen(
                                                     0, -y_orb, -strpos_y, trans_fct.y);
               }
               return 0;
        }else{
            /* 軌道半径が0ならば惑星は見えないが、一応惑星の座標を計算しておく */
            for(int the_roop = 0; the_roop < devnum; the_roop++){
                // With no orbit, x holds plnSize and y holds the stacking position, so the marker
                // touches the left edge NORBPL_POS pixels down; plnSize 3 gives x = 3.
                x_carry[the_roop] = plnSize;
                y_carry[the_roop] = NORBPL_POS;
            }
            // Returning NORBPL_POS tells GraphPnOrb to move the next zero-orbit planet down.
            return NORBPL_POS;
        }
    }

    /**
     * 軌道線をカラー設定に従い描く
     * @param grp グラフィックス
     */
    public void DrawOrbline(Graphics grp){
        grp.setColor(orbcolor);
        // The loop draws devnum-1 segments and the line below closes the loop; the arrays must be
        // allocated and devnum at least 1.
        for(int the_roop = 0; the_roop < (devnum - 1); the_roop++){
            grp.drawLine(x_carry[the_roop], y_carry[the_roop],
                                x_carry[the_roop + 1], y_carry[the_roop + 1]);
        }
        grp.drawLine(x_carry[devnum - 1], y_carry[devnum - 1],
                            x_carry[0], y_carry[0]);

        /** Put the oval shape of planet to find the position */
        int the_diam = plnSize * 2;     /** radius --> diam */
        // The marker sits on point 0, at angle 0, which is periapsis after the a·e shift.
        grp.fillOval(x_carry[0] - plnSize, y_carry[0] - plnSize,
                            the_diam, the_diam);
    }

    /**
     * 指定座標が軌道上の惑星の描画位置と重なっているか判断する
     * @param x_pos X座標
     * @param y_pos Y座標
     * @return 0 -->重なってない, 1--->重なっている
     * <br><br>
     */
    public int InnerPos(int x_pos, int y_pos){
        /**  0 -->重なってない, 1--->重なっている  */
        if(x_pos >= (x_carry[0] - plnSize) && x_pos <= (x_carry[0] + plnSize)    &&
                y_pos >= (y_carry[0] - plnSize) && y_pos <= (y_carry[0] + plnSize)){
            return 1;
        }else{
            return 0;
        }
    }

    /**
     * ケプラー方程式の右辺の値を計算する
     * @param dinc_time 経過日数の増分
     * @return 右辺の値
     */
    public double CalcKequRightVal(double dinc_time){
        // This uses the time before advancing: period 100 with curr_time 25 returns π/2, then
        // dinc_time is added. Wrapping subtracts one period, so curr_time stays below period only
        // while each step is shorter than a period.
        double result_val = 2 * Math.PI * curr_time / period;

        curr_time = curr_time + dinc_time;
        if(curr_time >= period){
            curr_time = curr_time - period;
        }
        return result_val;
    }

    /**
     * 惑星位置の座標変換値を内部に代入する
     * @param eccAnom 離心近点角
     * @param v_rasc 放射赤経（Qx -> 1になる）
     * @param v_dec 放射赤緯（Qy--> 1になる)
     * @param max_dis 現状での最大距離
     * @param trans_fct 変換係数のセット（それぞれＸ成分・Ｙ成分のセット）
     * @return 1-->正常終了, 0-->離心近点角が負の値
     */
    public int CalcMovePOnScrForEanom(double eccAnom, double v_rasc, double v_dec, double max_dis,
                                Point2D.Double trans_fct){
        double strpos_x = -1, strpos_y = 1;

        double x_orb, y_orb;
        double trncf_1, trncf_2, trncf_3;
        double x_temp, y_temp, z_temp;

        // A negative eccentric anomaly resets both points to zero and returns 0.
        if(eccAnom >= 0.0d){
            /** 離心近点角を用いて軌道平面上の座標にする */
            x_move.setLocation(smjaxs * (Math.cos(eccAnom) - eccorb), 0);
            // The sqrt(1 - e²) factor scales to the semi-minor axis, b = a·sqrt(1 - e²).
            y_move.setLocation(smjaxs * Math.sin(eccAnom)
                        * Math.sqrt(1 - eccorb*eccorb), 0);

            /** 軌道面上からの座標回転変換を行う */
            trncf_1 = Math.cos(argper) * x_move.x - Math.sin(argper) * y_move.x;
            trncf_2 = Math.sin(argper) * x_move.x + Math.cos(argper) * y_move.x;
            trncf_3 = Math.cos(orbinc) * trncf_2;
            x_temp = Math.cos(lgascNode) * trncf_1 - Math.sin(lgascNode) * trncf_3;
            y_temp =  Math.sin(lgascNode) * trncf_1 + Math.cos(lgascNode) * trncf_3;
            z_temp = Math.sin(orbinc) * trncf_2;

            x_orb = -Math.sin(v_rasc) * x_temp + Math.cos(v_rasc) * y_temp;
            y_orb = -Math.sin(v_dec) * (Math.cos(v_rasc) * x_temp + Math.sin(v_rasc) * y_temp)
                    + Math.cos( v_dec ) * z_temp;

            /** -- Normalize between -1.0 to 1.0 */
            x_orb = x_orb / max_dis;
            y_orb = y_orb / max_dis;

            /** 座標変換　スクリーン座標へ */
            x_move.y = TransValue.ValueTransferToOnScreen(
                                                 0, x_orb, strpos_x, trans_fct.x);
            y_move.y = TransValue.ValueTransferToOnScreen(
                                                 0, -y_orb, -strpos_y, trans_fct.y);

            return 1;
        }else{
            // The marker then draws at the top-left corner, offset by plnSize.
            x_move.setLocation(0,0);
            y_move.setLocation(0, 0);
            return 0;
        }
    }

    /**
     * 惑星を描く
     * @param grp グラフィクス
     */
    public void DrawMovePoint(Graphics grp){
        // The screen position comes from the .y components filled by CalcMovePOnScrForEanom.
        grp.setColor(orbcolor);
        grp.fillOval((int)(x_move.y) - plnSize, (int)(y_move.y) - plnSize,
                                2 * plnSize, 2 * plnSize);
    }

    /** 指定時刻での惑星の位置を計算して描く */
    public void CalcDrawOrbForTime(Graphics grp, double view_rascrad, double view_declrad, double view_dist,
                        Point2D.Double trans_fct, double motion_t){
        /** 1公転周期あたりでのタイムティックなので */
        double mv_time = motion_t % period;
        // Only the phase within one orbit matters: period 365 with motion_t 400 gives 35 days, so
        // the mean anomaly is 2π·35/365.
        double motion_tm = 2 * Math.PI * mv_time / period;

        double ecc_Anom = 0.0d;

        /** ケプラー方程式を解いて離心近点角を求める */
        SolvKeplerEqu.SetEccentricity(eccorb);
        // The solver's eccentricity is set through a static call, so it must be set just before
        // each solve.
        ecc_Anom = SolvKeplerEqu.solveEquation2(motion_tm);

        /**  画面上における惑星の位置を保存する。 */
        CalcMovePOnScrForEanom(ecc_Anom, view_rascrad, view_declrad, view_dist, trans_fct);

        /** 上記のメソッドによって計算した値を元に惑星を描き込む */
        DrawMovePoint(grp);
    }

    /** タイマーによる時間刻みでの惑星のプロット */
    public void CalcDrawOrbForTmstep(Graphics grp, double view_rascrad, double view_declrad, double view_dist,
                        Point2D.Double trans_fct, double tmstep){
        // This advances curr_time as a side effect, so each call moves the planet on by tmstep.
        double motion_tm = CalcKequRightVal(tmstep);

        double ecc_Anom = 0.0d;

        /** ケプラー方程式を解いて離心近点角を求める */
        SolvKeplerEqu.SetEccentricity(eccorb);
        ecc_Anom = SolvKeplerEqu.solveEquation2(motion_tm);

        /**  画面上における惑星の位置を保存する。 */
        CalcMovePOnScrForEanom(ecc_Anom, view_rascrad, view_declrad, view_dist, trans_fct);

        /** 上記のメソッドによって計算した値を元に惑星を描き込む */
        DrawMovePoint(grp);
    }
}

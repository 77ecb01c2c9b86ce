/*
 * Converts angles between degrees and radians, turns right ascension in hours, minutes and seconds
 * and declination in degrees, arcminutes and arcseconds into radians, and maps a computed
 * coordinate to an integer screen position by linear scaling.
 */
package utility;

public class TransValue {
	public static double TransArgToRad(double arg_unit){
  	  double rad_unit=Math.PI * arg_unit/180.0;//ラジアン
  	  return rad_unit;
    }

    public static double TransRadToDegArg(double rad_unit){
  	  double deg_unit=180.0 * rad_unit/Math.PI ;//arg
  	  return deg_unit;
    }

    public static double TranRAsceURad(short r_asch,short r_ascm,double r_ascs){
  	  //赤経値をラジアンに変換
  	  double min_edge=60.0, hour_edge=60.0* min_edge, half_edge=12.0*hour_edge;//赤経単位表示での半円の単位幅
  	  // Total seconds over the 43200 seconds in twelve hours, times PI: 6h 0m 0s gives
  	  // 21600/43200*PI, which is PI/2.
  	  double rad_rasc=Math.PI*(r_ascs+min_edge*r_ascm+hour_edge*r_asch)/half_edge;//赤経の単位をラジアンに変換
  	  return rad_rasc;
    }

    public static double TranDeclURad(short c_deld,short c_delm,double c_dels){
  	  //赤緯値をラジアンに変換
      final double degs_edge=3600,min_edge=60,hour_edge=180;//一度の秒数、一分の秒数、半円の度数
      double rad_decl=Math.PI*
				    	      (c_dels+min_edge*c_delm+degs_edge*c_deld)/
							      degs_edge/
							      hour_edge;//赤緯の単位をラジアンに変換
  	  return rad_decl;
    }

    //極座標操作関数まとめ
    public static int ValueTransferToOnScreen(int initial_value,//スクリーン上の基準値
	    							   		  double real_value,//極座標での計算値
								   		      double standard_start,//基準値のずれ
								   		      double trns_fc){//変換係数
	  // Shifts by the offset, scales, then adds the base; the cast truncates toward zero, so
	  // 100+(2.5-0.5)*10 gives 120.
	  return (int)(initial_value +(real_value - standard_start) *trns_fc);
    }
}

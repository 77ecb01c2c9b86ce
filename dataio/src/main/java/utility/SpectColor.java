/*
 * Maps a spectral-type string to one of seven color indices by its first letter, and holds a table
 * of AWT colors indexed by those same constants, filled once in a static block.
 */
package utility;

import java.awt.Color;

public class SpectColor{
	//各種定数定義
   //スペクトル型の色インデックス
   public static final int DEF_CLR=			0;
   public static final int WBLU_CLR=			1;//O,B
   public static final int WHIT_CLR=			2;
   public static final int LYEL_CLR=			3;
   public static final int YEL_CLR=			4;
   public static final int ORNG_CLR=		5;
   public static final int RED_CLR=			6;
	
   
   public static Color sptl_clr[]=new Color[7];
   static{
	   //スペクトル型の色ごとに対応
	   sptl_clr[DEF_CLR]=new Color(185,185,185);
	   sptl_clr[WBLU_CLR]=new Color(30,30,255);
	   sptl_clr[WHIT_CLR]=new Color(255,255,255);
	   sptl_clr[LYEL_CLR]=new Color(255,255,100);
	   sptl_clr[YEL_CLR]=new Color(255,255,0);
	   sptl_clr[ORNG_CLR]=new Color(255,128,0);
	   sptl_clr[RED_CLR]=new Color(255,0,0);
   }
   public static  int GetSpec_index(String str_spec){
	 int spec_index=DEF_CLR;
   
	 try{
		 switch(str_spec.charAt(0)){
		 case 'O':
		 case 'B':
			spec_index=WBLU_CLR;
			break;
		 case 'A':
			 spec_index=WHIT_CLR;
			 break;
		 case 'F':
			 spec_index=LYEL_CLR;
			 break;
		 case 'G':
			 spec_index=YEL_CLR;
			 break;
		 case 'K':
			 spec_index=ORNG_CLR;
			 break;
		 case 'M':
			 spec_index=RED_CLR;
			 break;
		 }
		 return spec_index;
	}catch (Exception e){
		return spec_index;
   }
  }
}

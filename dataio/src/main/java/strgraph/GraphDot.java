/*
 * Holds one star's screen centre, radius, colour and name, paints it as a filled circle with an
 * optional name label, and tests whether a point lies on it. The label switch is static, so
 * changing it affects every dot the next time it is painted.
 */
package strgraph;

import java.awt.Color;
import java.awt.Graphics;

/**
* 恒星系俯瞰図の上で一つの恒星を表す点
* 画面上の位置, 大きさ, 色, 恒星名を持つ
* @see StarBirdEyesView
*/
public class GraphDot {
	/** 恒星名を点の横に表示するかどうか */
	static boolean st_title = false;
	/** 恒星名を表示するかどうかを切り替える */
	public static void ChangestTitle(boolean the_flag){
		st_title = the_flag;
	}
	/** 画面上の座標 */
	private int x_pos,y_pos;
	/** 点の大きさ(半径) */
	private int dot_size;
	/** 点の色 */
	private Color dot_color;
	/** 恒星名 */
	private String str_name;
	public GraphDot(int x_pos,int y_pos,int dot_size,Color dot_color,String str_name){
		this.x_pos = x_pos;
		this.y_pos = y_pos;
		this.dot_size = dot_size;
		this.dot_color = dot_color;
		this.str_name = str_name;
	}
	/** 点(と恒星名)を描く */
	public void DrawDot(Graphics grp){
		grp.setColor(dot_color);
		// fillOval takes a top-left corner and a width and height, so the box starts one radius
		// before the centre; for example, centre (100,50) and size 3 give a 6x6 box at (97,47).
		grp.fillOval(x_pos - dot_size,y_pos - dot_size,2 * dot_size,2 * dot_size);
		if(st_title){
			// The name's baseline sits at the dot's centre height, 2 pixels right of the dot's
			// edge.
			grp.drawString(str_name,x_pos + dot_size + 2,y_pos);
		}
	}
	/** 指定座標が点と重なっているか判断する
	 * @return	0:重なってない 1:重なっている */
	public int InnerPos(int x_pos,int y_pos){
		// The test uses the bounding square rather than the circle, so the square's corners count
		// as hits, and every edge is inclusive.
		if(x_pos >= this.x_pos - dot_size && x_pos <= this.x_pos + dot_size && y_pos >= this.y_pos - dot_size && y_pos <= this.y_pos + dot_size){
			return 1;
		}
		return 0;
	}
}

package main;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.image.ImageObserver;

/**
 * 太陽系描画のための各種メソッドを用意する
 *
 */
public interface SsysdrawMethod {
  /**
   * 赤緯の基準値を設定
   *
   * @param declrad 基準値とする赤緯[rad]
   */
  public void SetDeclrad(double declrad);

  /**
   * 赤経の基準値を設定
   *
   * @param rascrad 基準値とする赤経[rad]
   */
  public void SetRascrad(double rascrad);

  /**
   * dNormのGetter
   *
   * @return dNorm
   */
  public double GetdNorm();

  /**
   * 描画内容の設定
   */
  public void DrawContents();

  /**
   * 座標をベクトルから再算定
   * 
   * @param rng_pc 表示範囲の割合
   */
  public void RecalcPlanPos(double rng_pc);
  
  /**
   * 表示範囲を指定して位置を再計算し, 再描画を行う
   * 
   * @param rng_pc 表示範囲の割合
   */
  public void DrawForNewParam(double rng_pc);
  
  /**
   * 再描画の際色・クラス選択などの変更を反映
   * 
   *
   */
  public void HandleForArgChange();
  
  /**
   * view range 変更を受けた描画が必要なデータの変更
   */
  public void HandleForVRngChange(double rng_pc);
  
  /**
   * 描画を行う
   * 
   * @param g Graphicsオブジェクト
   * @param obs ImageObserverオブジェクト
   */
  public void PaintCore(Graphics g,ImageObserver obs);
  
  /**
   * クリックした画面上の位置にある天体を調べる
   *
   * @param point クリックした位置
   * @return 俯瞰図では恒星のインデックス（-1の場合恒星なし），軌道図では-2の場合惑星，-3の場合中心の恒星，-1の場合該当なし
   */
  public int HandleForClicked(Point point);
  
  /**
   * 描画する対照となる恒星系の変更（保有する本データの読み込み）
   * 
   * @param starId 恒星系ID（最後の恒星系がSun）
   * @param rng_pc 表示範囲の割合
   * @return -1の場合変更なし
   */
  public int HandleForChgStarSys(int starId,int rng_pc);
}

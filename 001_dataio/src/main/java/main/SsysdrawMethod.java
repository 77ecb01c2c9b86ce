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
   */
  public void RecalcPlanPos(double energy);
  
  /**
   * HighlightやListからの参照の場合に再描画を行う
   * 
   */
  public void DrawForNewParam(double energy);
  
  /**
   * 再描画の際色・クラス選択などの変更を反映
   * 
   *
   */
  public void HandleForArgChange();
  
  /**
   * view range 変更を受けた描画が必要なデータの変更
   */
  public void HandleForVRngChange(double vRange);
  
  /**
   * 描画を行う
   * 
   * @param g Graphicsオブジェクト
   * @param obs ImageObserverオブジェクト
   */
  public void PaintCore(Graphics g,ImageObserver obs);
  
  /**
   * ReNewChartPanelにおいて，Targetのチャート画面での位置のピクセル標記からPoiListにおけるIndexの取得を行う
   *
   * @param point 標記位置
   * @return PoiList内インデックス（-1の場合consを示す，-2の場合アーク上，-3の場合該当なし）
   */
  public int HandleForClicked(Point point);
  
  /**
   * 描画する対照となる恒星系の変更（保有する本データの読み込み）
   * 
   * @param starId 恒星系ID（0の場合Sun）
   * @param pId planetActionTimelineのIndex（0の場合Initialtimelineを表す）
   */
  public int HandleForChgStarSys(int starId,int pId);
}

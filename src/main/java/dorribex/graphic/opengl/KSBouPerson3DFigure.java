package dorribex.graphic.opengl;

/**ボーンで構成された3Dのモデルデータを取得する為のクラスです。
 * 
 *
 */
public interface KSBouPerson3DFigure {
	/** データ取得
	 * 
	 * @param type 0:体  1:腕  2:脚
	 * @param animidx 体位置(所謂モーションデータの分割)
	 * @return ボーンデータの配列
	 */
	public float[] getFigure(int type, int animidx);

	/** モーションの数(分割数)を取得
	 * 
	 * @return モーションの数(分割数)
	 */
	public int getNum();
}

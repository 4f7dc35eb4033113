package alvelia.geom;

/**
 * 図形の範囲を操作する部品です。
 */
public class AreaControl {
}

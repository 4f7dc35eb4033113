/*
 * Implemented by primitives that expose their child primitives as a Vector.
 */
package alvelia.geom.primitive;

import java.util.Vector;

/**
 * 子図形を持つ図形です。
 */
public interface IChildGeometorys {

	Vector<Geometory> getChildGeometorys();
}

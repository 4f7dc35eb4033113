/*
 * Parent and child link operations for geometries, extending IChildGeometorys; GdGeometry
 * implements each method by forwarding to its GdGeometryGraphImpl.
 */
package option.gad.client.geom.primitive;

import java.util.Collection;

import alvelia.geom.primitive.Geometory;
import alvelia.geom.primitive.IChildGeometorys;

/**
 * 親子関係を持つ図形のインターフェース
 */
public interface GdGeometryGraph extends IChildGeometorys {

    void setParent(Geometory parent);

    Collection<Geometory> getParentGeometries();

    void addParentGeometry(Geometory geometry);

    void removeParentGeometry(Geometory geometry);

    void clearParentGeometries();

    <G extends Geometory> G getParent();

    void setChild(Geometory child);

    /**
     * GdGeometry.updateShape and GdGeometryBasic.getCopy walk this collection and cast each
     * element to their own type.
     */
    Collection<Geometory> getChildGeometries();

    void addChildGeometry(Geometory geometry);

    void removeChildGeometry(Geometory geometry);

    void clearChildGeometries();

    /**
     * When clearGeometory is true, each child's own links are cleared too before it is removed.
     */
    void clearChildGeometries(boolean clearGeometory);

    <G extends Geometory> G getChild();

    void clear();

    void clear(boolean clearGeometory);

    /**
     * GdGeometry.load calls this once its graph has loaded links from a saved folder.
     */
    void repairRelation();
}

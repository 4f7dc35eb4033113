/*
 * Keeps a geometry's parent and child links on behalf of an owner shape, and keeps each link
 * two-sided. Adding or removing a relation here also updates the other shape's opposite list
 * whenever that shape is itself a GdGeometryGraph. Clearing and loading call back through the
 * owner rather than this object, so the owner's own add, remove and clear methods take part. save
 * writes only the related shapes' IDs into an ObjectFolder. load turns those IDs back into objects
 * by searching a collection of shapes that are already loaded, so every referenced shape must be
 * in that collection before load runs.
 */
package option.gad.client.geom.primitive;

import com.kt.util.tree.ObjectFolder;
import com.kt.util.tree.ObjectNode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Vector;

import alvelia.geom.primitive.Geometory;

import option.gad.client.util.GdGeomUtil;
import option.gad.core.util.ListNotNullDecorator;
import option.gad.core.util.ListUniqueDecorator;

public class GdGeometryGraphImpl<T extends Geometory & GdGeometryGraph> implements Serializable, GdGeometryGraph {

	/**
	 * The shape whose relations are stored here; it is the value put into other shapes' lists,
	 * never this helper object.
	 */
	private T owner = null;
	
	// 親形状を保持する。追加削除の場合は、IGdGeometryGraphを実装している限り
	// 関連は両側（自オブジェクトの関連と相手オブジェクトの関連）で設定されるため、
	// どちらか片方のみの操作でよい。
	// 親の対象が自形状1つのみの場合は clear() -> add(親) とすればよい。
	private List<Geometory> parentGeometries = new ListNotNullDecorator(new ListUniqueDecorator(new ArrayList()));
	// 子形状を保持する。親形状と同様
	private List<Geometory> childGeometries = new ListNotNullDecorator(new ListUniqueDecorator(new ArrayList()));
	
	// オーナー形状
	public GdGeometryGraphImpl(T owner) {
		this.owner = owner;
	}
	
	
	/**
	 * {@inheritDoc IGdGeometry}
	 */
	public Collection<Geometory> getParentGeometries() {
		// Returns the live list rather than a copy, so a caller editing it changes the relations
		// here without touching the other side.
		return parentGeometries;
	}
	
	/**
	 * {@inheritDoc IGdGeometry}
	 */
	public void addParentGeometry(Geometory parentGeometry) {
		// Adding on this side before calling the parent ends the mutual calls: when the parent's
		// addChildGeometry checks the owner's parent list (assuming the owner reports this list),
		// it already finds the parent and does not call back.
		parentGeometries.add(parentGeometry);
		if (parentGeometry instanceof GdGeometryGraph) {
			GdGeometryGraph parentGeom = (GdGeometryGraph) parentGeometry;
			if (!parentGeom.getChildGeometries().contains(this.owner)) {
				parentGeom.addChildGeometry(this.owner);
			}
		}
	}
	
	/**
	 * {@inheritDoc IGdGeometry}
	 */
	public void removeParentGeometry(Geometory geom) {
		// A null argument changes nothing on either side.
		if (geom == null) {
			return;
		}
		
		// Removing here first lets the parent's removeChildGeometry find the link already gone and
		// stop instead of calling back.
		parentGeometries.remove(geom);
		if (geom instanceof GdGeometryGraph) {
			GdGeometryGraph parentGeom = (GdGeometryGraph) geom;
			if (parentGeom.getChildGeometries().contains(this.owner)) {
				parentGeom.removeChildGeometry(this.owner);
			}
		}
	}
	
	
	/**
	 * {@inheritDoc IGdGeometryGraph}
	 */
	public void clearParentGeometries() {
		// Loops over a copy because each removal through the owner can shrink parentGeometries
		// during the loop; each removal also drops the owner from that parent's child list.
		for (Geometory parent : new ArrayList<Geometory>(parentGeometries)) {
			this.owner.removeParentGeometry(parent);
		}
	}
	
	
	/**
	 * {@inheritDoc IGdGeometry}
	 */
	@Deprecated
	public Vector<Geometory> getChildGeometorys() {
		// Builds a new Vector, so changes to the result leave the child list untouched.
		return new Vector<Geometory>(childGeometries);
	}
	
	/**
	 * {@inheritDoc IGdGeometryGraph}
	 */
	public Collection<Geometory> getChildGeometries() {
		return childGeometries;
	}
	
	/**
	 * {@inheritDoc IGdGeometryGraph}
	 */
	public void addChildGeometry(Geometory childGeometry) {
		// Mirror of addParentGeometry. For example, P.addChildGeometry(C) adds C here, then
		// C.addParentGeometry(P) adds P to C's parents, finds C already in P's child list and
		// stops after one round trip.
		childGeometries.add(childGeometry);
		if (childGeometry instanceof GdGeometryGraph) {
			GdGeometryGraph childGeom = (GdGeometryGraph) childGeometry;
			if (!childGeom.getParentGeometries().contains(this.owner)) {
				childGeom.addParentGeometry(this.owner);
			}
		}
	}
	
	/**
	 * {@inheritDoc IGdGeometryGraph}
	 */
	public void removeChildGeometry(Geometory geom) {
		if (geom == null) {
			return;
		}
		childGeometries.remove(geom);
		if (geom instanceof GdGeometryGraph) {
			GdGeometryGraph childGeom = (GdGeometryGraph) geom;
			if (childGeom.getParentGeometries().contains(this.owner)) {
				childGeom.removeParentGeometry(this.owner);
			}
		}
	}
	
	/**
	 * {@inheritDoc IGdGeometryGraph}
	 */
	public void clearChildGeometries() {
		// Passes false, so children are only unlinked and never handed to
		// GdGeomUtil.clearGeometry.
		this.owner.clearChildGeometries(false);
	}
	
	/**
	 * {@inheritDoc IGdGeometryGraph}
	 */
	public void clearChildGeometries(boolean clearGeometory) {
		
		// Works on a copy because each removal edits childGeometries; with clearGeometory true,
		// each child goes to GdGeomUtil.clearGeometry before its link is removed.
		for (Geometory geom : new ArrayList<Geometory>(childGeometries)) {
			if (clearGeometory) {
				GdGeomUtil.clearGeometry(geom);
			}
			this.owner.removeChildGeometry(geom);
		}
	} 
	
	/**{@inheritDoc IGdGeometryGraph}*/
	public void clear() {
		// Same as clear(false): children are unlinked, not cleared.
		this.owner.clear(false);
	}
	
	/**{@inheritDoc IGdGeometryGraph}*/
	public void clear(boolean clearGeometory) {
		// Children are handled before parents, and both go through the owner so every removal is
		// mirrored on the related shape.
		this.owner.clearChildGeometries(clearGeometory);
		this.owner.clearParentGeometries();
	}

	/**
	 * 本オブジェクトの形状関係
	 * {@inheritDoc IGdGeometryGraph}
	 */
	public void save(ObjectFolder parentFolder) {
		// A null folder writes nothing.
		if (parentFolder == null) {
			return;
		}
		
		// 親形状を保存
		saveRelations(parentFolder, "parentGeometry", parentGeometries);
		// 子形状を保存
		saveRelations(parentFolder, "childGeometry", childGeometries);
	}

	/**
	 * geomsから作図図形のIDのみ保存
	 * @param parentFolder 
	 * @param geomsTag
	 * @param geomColl
	 * 
	 */
	private void saveRelations(ObjectFolder parentFolder, String geomsTag, Collection<Geometory> geomColl) {
		
		// Writes one folder per related shape, holding only an "id" node. For example, parents
		// with IDs 5 and 7 give two parentGeometry folders with ids 5 and 7; an empty list writes
		// nothing.
		for (Geometory geom : geomColl) {
			ObjectFolder relationFolder = new ObjectFolder(geomsTag);
			relationFolder.addChild(new ObjectNode("id", Integer.valueOf(geom.getID())));
			
			parentFolder.addChild(relationFolder, true);
		}
	}

	/**
	 * {@inheritDoc IGdGeometryGraph}
	 */
	public void load(ObjectFolder parentFolder, Collection<Geometory> geoms) {
		if (parentFolder == null) {
			return;
		}
		
		// 親形状
		loadParentRelations(parentFolder, "parentGeometry", geoms);
		// 子形状
		loadChildRelations(parentFolder, "childGeometry", geoms);
	}

	/**
	 * parentFolderからgeomsTagが指す作図図形のみ読み込み
	 * @param parentFolder 
	 * @param geomsTag
	 * @param geoms
	 */
	private void loadParentRelations(ObjectFolder parentFolder, String geomsTag, Collection<Geometory> geoms) {
		
		// When the tag is absent the result is null and nothing is loaded.
		Collection<ObjectNode> geomFolders = parentFolder.getNamedElement(geomsTag);
		
		if (geomFolders == null) {
			return;
		}

		// A list copy of the candidates is searched once for each stored ID.
		ArrayList<Geometory> geomList = new ArrayList<Geometory>(geoms);
		
		for (ObjectNode node : geomFolders) {
			// Entries under the tag that are not folders are skipped.
			if (!(node instanceof ObjectFolder)) {
				continue;
			}
			ObjectFolder relationFolder = (ObjectFolder) node;
			
			int refID = ObjectNode.getNodeInt((relationFolder).getNode("id"));
			
			Geometory relatedGeom = GdGeomUtil.findGeometry(geomList, refID);
			
			// Goes through the owner, so the found parent also receives the owner as a child.
			this.owner.addParentGeometry(relatedGeom);
		}
	}

	
	/**
	 * parentFolderからgeomsTagが指す作図図形のみ読み込み
	 * @param parentFolder 
	 * @param geomsTag
	 * @param geoms
	 */
	private void loadChildRelations(ObjectFolder parentFolder, String geomsTag, Collection<Geometory> geoms) {
		
		Collection<ObjectNode> geomFolders = parentFolder.getNamedElement(geomsTag);
		
		if (geomFolders == null) {
			return;
		}
		
		ArrayList<Geometory> geomList = new ArrayList<Geometory>(geoms);
		
		for (ObjectNode node : geomFolders) {
			if (!(node instanceof ObjectFolder)) {
				continue;
			}
			ObjectFolder relationFolder = (ObjectFolder) node;
			
			int refID = ObjectNode.getNodeInt((relationFolder).getNode("id"));
			
			Geometory relatedGeom = GdGeomUtil.findGeometry(geomList, refID);

			// Goes through the owner, so the found child also receives the owner as a parent.
			this.owner.addChildGeometry(relatedGeom);
		}
		
	}

	/**
	 * {@inheritDoc IGdGeometryGraph}
	 */
	public void repairRelation() {
	}
	
	/**
	 * 親形状が単一の場合
	 * {@inheritDoc IGdGeometryGraph}
	 */
	public void setParent(Geometory parent) {
		// Replaces the list directly: unlike addParentGeometry, neither the old parents nor the
		// new one get their child lists updated. A null argument leaves the list empty.
		this.parentGeometries.clear();
		if (parent != null) {
			this.parentGeometries.add(parent);
		}
	}
	

	/**
	 * 親形状が単一の場合
	 * {@inheritDoc IGdGeometryGraph}
	 */
	@SuppressWarnings("unchecked")
	public <G extends Geometory> G getParent() {
		G result = null;
		if (!this.parentGeometries.isEmpty()) {
			// Takes the first parent in list order, or returns null when there is none. Because
			// the cast is unchecked, a wrong G shows up as a ClassCastException at the caller.
			result = (G) this.parentGeometries.iterator().next();
		}
		return result;
	}

	
	/**
	 * 子形状が単一の場合
	 * {@inheritDoc IGdGeometryGraph}
	 */
	public void setChild(Geometory child) {
		// Like setParent, this bypasses the two-sided linking done by addChildGeometry.
		this.childGeometries.clear();
		if (child != null) {
			this.childGeometries.add(child);
		}
	}
	

	/**
	 * 子形状が単一の場合
	 * {@inheritDoc IGdGeometryGraph}
	 */
	@SuppressWarnings("unchecked")
	public <G extends Geometory> G getChild() {
		G result = null;
		if (!this.childGeometries.isEmpty()) {
			// First child in list order, or null when the list is empty.
			result = (G) this.childGeometries.iterator().next();
		}
		return result;
	}
	
}

/*
 * Static helpers over trees and graphs of Geometory objects. They collect a node with its
 * descendants or ancestors, filter by class, find a node by id, extreme position or distance to a
 * point, compute bounds, sort, clone by type and renumber ids. Several searches first flatten a
 * node with collectGeometry and then scan the result, so their order follows that method's
 * insertion order: the node, then each child's subtree in turn, with a repeat kept at its first
 * position. Results are built in LinkedHashSet-backed sets wrapped by SetNotNullDecorator. Scans
 * that keep a best candidate use strict comparisons, so ties go to the earlier element.
 */
package option.gad.client.util;

import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.Set;

import jp.cynevex.kwt.Area;

import alvelia.geom.primitive.GPoint2Df;
import alvelia.geom.primitive.Geometory;
import alvelia.geom.primitive.IChildGeometorys;

import option.gad.client.geom.primitive.GdGeometry;
import option.gad.client.geom.primitive.GdGeometryGraph;
import option.gad.core.inject.GdInstanceFactory;
import option.gad.core.util.Closure;
import option.gad.core.util.CollectionUtil;
import option.gad.core.util.SetNotNullDecorator;
import option.gad.core.util.Tuple;

public class GdGeomUtil {
	
	/**
	 * constructor
	 */
	protected GdGeomUtil(){
		
	}

	/**
	 * 複数のgeoemtryから全ての子孫geoemtryを取得する
	 * (最後の子孫 -> 最初の親先祖とは限らない)
	 * @param p_geometories 対象のgeometry
	 * @return 複数のgeoemtryから全ての子孫geoemtry
	 */
	@SuppressWarnings("unchecked")
	public static<T extends Geometory> Collection<Geometory> collectGeometry(Collection<T> p_geometories){
		//親孫
		Set<Geometory> _result = new SetNotNullDecorator<Geometory>(new LinkedHashSet<Geometory>());
		//親一覧
		for (Geometory _geometory : p_geometories){
			//追加
			_result.addAll(collectGeometry(_geometory));
		}
		// Each input's subtree is merged into one set, so a geometry reachable from several inputs
		// appears once, at its first position.
		return _result;
	}

	/**
	 * 一つのgeoemtryから全ての子孫geoemtryを取得する
	 * (最後の子孫 -> 最初の親先祖とは限らない)
	 * @param p_geometory 対象のgeometry
	 * @return 一つのgeoemtryから全ての子孫geoemtry
	 */
	@SuppressWarnings("unchecked")
	public static Collection<Geometory> collectGeometry(Geometory p_geometory){

		//親孫
		Set<Geometory> _result = new SetNotNullDecorator<Geometory>(new LinkedHashSet<Geometory>());
		// The node is added before its children, which gives pre-order. The recursion keeps no
		// visited set, so it relies on the child links forming no cycle.
		_result.add(p_geometory);

		//子供一覧
		if (p_geometory instanceof IChildGeometorys){
			Collection<Geometory> _childGeometoryCollection = ((IChildGeometorys)p_geometory).getChildGeometorys();
			for (Geometory _childGeometory : _childGeometoryCollection){
				//孫を追加
				_result.addAll(collectGeometry(_childGeometory));
			}
		}

		// A node that does not implement IChildGeometorys yields a set holding only itself.
		return _result;
	}

	
	/**
	 * geometoryの関係を解除する
	 * @param p_geometory
	 */
	public static void clearGeometry(Geometory p_geometory){
		
		//子供一覧
		if (p_geometory instanceof IChildGeometorys){
			Collection<Geometory> _childGeometoryCollection = ((IChildGeometorys)p_geometory).getChildGeometorys();
			for (Geometory _childGeometory : _childGeometoryCollection){
				//孫を処理
				clearGeometry(_childGeometory);
			}
		}
		
		// Descendants were handled above, before this node drops its links. Nodes that are not
		// GdGeometryGraph are still walked but keep their links.
		if (p_geometory instanceof GdGeometryGraph){
			GdGeometryGraph _geometory = (GdGeometryGraph)p_geometory;
			_geometory.clearChildGeometries();
			_geometory.clearParentGeometries();
		}


	}
	

	
	/**
	 * 一つのgeoemtryから全ての先祖geoemtryを取得する
	 * (最初の先祖 -> 最後の子孫とは限らない)
	 * @param p_geometory 対象のgeometry
	 * @return 一つのgeoemtryと全ての先祖geoemtry
	 */
	public static Set<Geometory> collectParentGeometry(Geometory p_geometory){

		//親孫
		Set<Geometory> _result = new SetNotNullDecorator<Geometory>(new LinkedHashSet<Geometory>());
		_result.add(p_geometory);

		// Only GdGeometryGraph exposes parents, so the upward walk stops at any other type. As in
		// the downward walk, there is no visited set, so the parent links must form no cycle.
		if (p_geometory instanceof GdGeometryGraph){
			for (Geometory _parentGeometory : (((GdGeometryGraph)p_geometory).getParentGeometries())){
				//先祖を処理
				_result.addAll(collectParentGeometry(_parentGeometory));
			}
		}

		return _result;
	}
	
	/**
	 * 子供一覧からidのgeometryを取得する
	 * @param p_geometories
	 * @param p_id
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public static <T extends Geometory, U extends Geometory >  T findGeometry(Collection<U> p_geometories, int p_id){
		T _result = null;
		for (Geometory _geometory : p_geometories){
			// Returns the first match in iteration order, or null when none matches. Because the
			// cast is unchecked, a wrong T shows up only as ClassCastException where the caller
			// assigns the result.
			if (_geometory.getID() == p_id){
				_result = (T)_geometory;
				break;
			}
		}
		return _result;
	}
	
	
	/**
	 * geometryを一つ取得する
	 * @param p_geometories
	 * @param p_class
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public static <T, U extends Geometory >  T findGeometry(Collection<U> p_geometories, Class<T> p_class){
		Collection<T> _geometories = collectGeometry(p_geometories, p_class);
		// Exactly one match is required among the inputs and all their descendants; zero matches
		// and two or more matches both throw.
		if (_geometories.size() != 1)throw new IllegalStateException();
		return _geometories.iterator().next();
	}	
	
	/**
	 * 一つのgeometryを取得する
	 * @param p_geometory
	 * @param p_class
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public static <T >  T findGeometry(Geometory p_geometory, Class<T> p_class){
		Collection<T> _geometories = collectGeometry(p_geometory, p_class);
		// Applies the same single-match rule to one geometry and its descendants.
		if (_geometories.size() != 1)throw new IllegalStateException();
		return _geometories.iterator().next();
	}
	
	
	/**
	 * geometoryから最左端のgeometoryを取得する
	 * @return Geometory
	 */
	public static Geometory findMinXGeometry(Geometory p_geometory){
		return findMinXGeometry(GdGeomUtil.collectGeometry(p_geometory));
	}

	/**
	 * geometoryから最左端のgeometoryを取得する
	 * @return Geometory
	 */
	public static <T extends Geometory> Geometory findMinXGeometry(Collection<T> p_geometories){
		return findEndGeometry(p_geometories, new Closure<Tuple<Area, Area>, Boolean>(){
			//候補のminXが現在より小さければ採用
			public Boolean execute(Tuple<Area, Area> p_areas){
				// Strict less-than keeps the first of equal minX values. For example, once a
				// geometry with minX 5 is current, one with minX 3 replaces it, and a later one
				// with minX 3 does not.
				return p_areas.getFirst().minX < p_areas.getSecond().minX;
			}
		});
	}
	
	/**
	 * geometoryから最右端のgeometoryを取得する
	 * @return Geometory
	 */
	public static Geometory findMaxXGeometry(Geometory p_geometory){
		return findMaxXGeometry(GdGeomUtil.collectGeometry(p_geometory));
	}

	/**
	 * geometoryから最右端のgeometoryを取得する
	 * @return Geometory
	 */
	public static <T extends Geometory> Geometory findMaxXGeometry(Collection<T> p_geometories){
		return findEndGeometry(p_geometories, new Closure<Tuple<Area, Area>, Boolean>(){
			//候補のmaxXが現在より大きければ採用
			public Boolean execute(Tuple<Area, Area> p_areas){
				// Strict greater-than likewise keeps the earliest of equal maxX values.
				return p_areas.getFirst().maxX > p_areas.getSecond().maxX;
			}
		});
	}
	
	
	/**
	 * geometoryからclosureの条件による端のgeometoryを取得する
	 * @return Geometory
	 */
	public static Geometory findEndGeometry(Geometory p_geometory, Closure<Tuple<Area, Area>, Boolean> p_closure){
		// The closure sees the geometry itself and all its descendants as candidates.
		return findEndGeometry(GdGeomUtil.collectGeometry(p_geometory), p_closure);
	}

	/**
	 * geometoryからclosureの条件による端のgeometoryを取得する
	 * closureには(候補のArea, 現在のArea)が渡される
	 * @return Geometory
	 */
	public static <T extends Geometory> Geometory findEndGeometry(Collection<T> p_geometories, Closure<Tuple<Area, Area>, Boolean> p_closure){
		
		Geometory _result = null;
		// The starting area and each candidate area both come from maximize() before being filled,
		// so the closure decides whether the first candidate beats that start. An empty collection
		// returns null.
		Area _current = new Area();
		_current.maximize();		
		for (Geometory _geometory : p_geometories){
			//判定
			Area _currentCandidate = new Area();
			_currentCandidate.maximize();		
			_geometory.updateMinMax(_currentCandidate);
			// The closure receives the candidate first and the current best second; a true result
			// makes the candidate the new best.
			if ( p_closure.execute(new Tuple<Area, Area>(_currentCandidate, _current))  ) { 
				_result = _geometory;
				_current = _currentCandidate;
			}
		}
		return _result;
	}
	
	
	/**
	 * geometoryから最左端,最右端,最上端,最下端の値を取得する
	 * @return Area
	 */
    public static <T extends Geometory> Area calcGeometryArea(T p_geometory){
    	Area _result = new Area();
    	_result.maximize();
    	// The geometry's own area is folded into a freshly maximized area rather than returned
    	// directly.
    	_result.updateMinMax(p_geometory.getArea());
    	return _result;
    }
	
	
	/**
	 * geometoryから最左端,最右端,最上端,最下端の値を取得する
	 * @return Area
	 */
    public static <T extends Geometory> Area calcGeometryArea(Collection<T> p_geometoryList){
    	Area _result = new Area();
    	_result.maximize();
    	for (Geometory _geometory : p_geometoryList){
    		// Each geometry updates the shared result, so the bounds accumulate across the list.
    		// An empty list returns the area as maximize() left it.
    		_geometory.updateMinMax(_result);
    	}
    	return _result;
    }	
    

    /**
	 * geoemtryを一覧から取得する
	 * @param p_geometoryList
	 * @param p_class
	 * @return p_classのgeometry一覧
	 */
	@SuppressWarnings("unchecked")
	public static <T, U extends Geometory> Collection<T> collectGeometry(Collection<U> p_geometoryList, Class<T> p_class){
		Set<T> _result = new SetNotNullDecorator<T>(new LinkedHashSet<T>());
		for (Geometory _geometory : p_geometoryList){
			// Filtering happens for each input over its whole subtree, and the set drops repeats
			// across inputs.
			_result.addAll(collectGeometry(_geometory, p_class));
		}
		return _result;
	}
    
	
	   /**
	    * 1つのgeometryとその子孫からp_classのgeometryを取得する
	    * @param p_geometory
	    * @param p_class
	    * @return
	    */
	   public static <T>  Collection<T > collectGeometry(Geometory p_geometory, Class<T> p_class){
			Set<T> _result = new SetNotNullDecorator<T>(new LinkedHashSet<T>());
			Collection<Geometory> _geometories = collectGeometry(p_geometory);
			for (Geometory _geometory : _geometories){
				// isInstance also admits subclasses of p_class, and the order follows the
				// pre-order of collectGeometry.
				if (p_class.isInstance(_geometory)){
					_result.add((T)_geometory);
				}
		    }
		    return _result;
	   }

	   
		/**
		 * 距離による一番近いgeometryを取得する
		 * @param p_geometories
		 * @param p_class
		 * @param p_x
		 * @param p_y
		 * @return
		 */
		public static <T extends Geometory> T getNearGeometry(Collection<T> p_geometories, Class<T> p_class, float p_x , float p_y){		
			return getNearGeometry(p_geometories, p_class, p_x, p_y, null);
		}		   
		
		/**
		 * 距離による一番近いgeometryを取得する
		 * @param p_geometories
		 * @param p_class
		 * @param p_x
		 * @param p_y
		 * @param p_maxDistance 最大距離
		 * @return
		 */
		public static <T extends Geometory> T getNearGeometry(Collection<T> p_geometories, Class<T> p_class, float p_x , float p_y, Float p_maxDistance){		
			return getNearGeometry(p_geometories, p_class, p_x, p_y, p_maxDistance, null);
		}
			   
			/**
			 * 距離による一番近いgeometryを取得する
			 * @param p_geometories 対象のgeometories
			 * @param p_class 対象のgeometoryの型
			 * @param p_x 対象とする地点のx
			 * @param p_y 対象とする地点のy
			 * @param p_maxDistance 最大距離
			 * @param p_closure 検索条件クロージャ
			 * @return ジオメトリ
			 */
			@SuppressWarnings("unchecked")
			public static <T extends Geometory> T getNearGeometry(Collection<T> p_geometories, Class<T> p_class, float p_x , float p_y, Float p_maxDistance, Closure<T, Boolean> p_closure){
				Geometory _result = null;
				float _setDistance = Float.POSITIVE_INFINITY;
				for (Geometory _geometory : p_geometories){
					// A null p_class turns off the type filter.
					if (p_class != null){
						if (!p_class.isInstance(_geometory)){
							continue;
						}
					}
					// This distance decides the choice below. A distance of 0 never wins, and ties
					// keep the earlier geometry. For example, distances 0, 4, 2, 2 with limit 3
					// select the first geometry at distance 2. The result is null if nothing
					// qualifies.
					float _distance = _geometory.getDistanceToPoint(p_x , p_y);
					if (p_maxDistance != null) {
						// The limit is inclusive: only distances strictly above p_maxDistance are
						// skipped.
						if (_geometory.getDistanceToPoint(p_x , p_y) > p_maxDistance){
							continue;
						}
					}
					if (p_closure != null){
						if (!p_closure.execute((T)_geometory)) continue; 
					}
					//距離0のものは除外
					if (	_distance > 0 &&
							_setDistance  > _distance){
						_result = _geometory;
						_setDistance = _distance;
					}
				}
				return (T)_result;
				
			}

			/**
			 * 距離による次点のgeometryを取得する
			 * @param p_geometories 対象のgeometories
			 * @param p_fromGeometory 起点のgeometory
			 * @param p_x 対象とする地点のx
			 * @param p_y 対象とする地点のy
			 * @return 次ジオメトリ
			 */
			public static <T extends Geometory> T getNextGeometry(Collection<T> p_geometories, T p_fromGeometory, float p_x , float p_y){		   
				return getNextGeometry(p_geometories, p_fromGeometory, p_x, p_y, null);
			}			   
			   
			/**
			 * 距離による次点のgeometryを取得する
			 * @param p_geometories 対象のgeometories
			 * @param p_fromGeometory 起点のgeometory
			 * @param p_x 対象とする地点のx
			 * @param p_y 対象とする地点のy
			 * @param p_closure 検索条件クロージャ
			 * @return 次ジオメトリ
			 */
			@SuppressWarnings("unchecked")
			public static <T extends Geometory> T getNextGeometry(Collection<T> p_geometories, T p_fromGeometory, float p_x , float p_y, Closure<T, Boolean> p_closure){
				//ベースgeometory
				if (p_fromGeometory == null) return null;
				
				Geometory _result = null;
				float _setDistance = Float.POSITIVE_INFINITY;
				for (Geometory _geometory : p_geometories){
					// Candidates must be instances of the starting geometry's runtime class, which
					// includes its subclasses. The starting object itself is excluded by identity,
					// not by equals.
					if (!(p_fromGeometory.getClass()).isInstance(_geometory)){
						continue;
					}
					//同じものは外す
					if (_geometory == p_fromGeometory) continue;	
					
					if (p_closure != null){
						if (!p_closure.execute((T)_geometory)) continue; 
					}
					//距離0のものは除外
					float _distance = _geometory.getDistanceToPoint(p_x , p_y);
					// As in getNearGeometry, exact hits at distance 0 are skipped and the first of
					// equal distances is kept.
					if (	_distance > 0 &&
							_setDistance  > _distance){
						_result = _geometory;
						_setDistance = _distance;
					}
				}		
				return (T)_result;
			}		
    
	
	/**
	 *  geometoryを優先度の昇順でソートする
	 * @param p_geometories
	 */
	public static <T extends Geometory> void sortGeometryByPriorityAsc(Collection<T> p_geometories){
		
		CollectionUtil.sort(p_geometories, new Comparator<T>(){

			@Override
			public int compare(T p_geo0, T p_geo1) {
				int _p0 = 0;
				int _p1 = 0;
				// Geometries that are not GdGeometry count as priority 0, so they sort among
				// priority-0 items. The order of equal priorities is left to CollectionUtil.sort.
				if (p_geo0 instanceof GdGeometry) _p0 = ((GdGeometry)p_geo0).getPriority();
				if (p_geo1 instanceof GdGeometry) _p1 = ((GdGeometry)p_geo1).getPriority();
				int _result = 0;		
				if (_p0 < _p1) _result = -1;
				if (_p0 > _p1) _result = 1;
				return _result;
			}
		});
	}
	
	/**
	 *  geometoryを優先度の降順でソートする
	 * @param p_geometories
	 */
	public static <T extends Geometory> void sortGeometryByPriorityDesc(Collection<T> p_geometories){
		
		CollectionUtil.sort(p_geometories, new Comparator<T>(){

			@Override
			public int compare(T p_geo0, T p_geo1) {
				int _p0 = 0;
				int _p1 = 0;
				if (p_geo0 instanceof GdGeometry) _p0 = ((GdGeometry)p_geo0).getPriority();
				if (p_geo1 instanceof GdGeometry) _p1 = ((GdGeometry)p_geo1).getPriority();
				int _result = 0;
				// The signs are reversed from the ascending comparator, so higher priorities come
				// first.
				if (_p0 < _p1) _result = 1;
				if (_p0 > _p1) _result = -1;
				return _result;
			}
		});
	}
	
	/**
	 * Orders points by ascending x only. y is ignored, so points sharing an x compare as equal.
	 */
	public static <T extends GPoint2Df> void sortPoints(Collection<T> p_points){
		
		CollectionUtil.sort(p_points, new Comparator<T>(){

			@Override
			public int compare(T p_geo0, T p_geo1) {
				float _x0 = p_geo0.x;
				float _x1 = p_geo1.x;
				int _result = 0;
				if (_x0 < _x1) _result = -1;
				if (_x0 > _x1) _result = 1;
				return _result;
			}
		});
	}
	
	
	/**
	 * p_typeの型ならそのまま返し、違えばp_typeの新しいインスタンスを生成する
	 * @param p_type
	 * @param p_geometory
	 * @return
	 */
	public static <T extends Geometory> T clone(Class<T> p_type, Object p_geometory){
		
		//型指定がない
		if (p_type == null) throw new IllegalStateException();
		
		//型一致
		if (p_type.isInstance(p_geometory)){
			// An object that is already of p_type is returned as it is, not copied.
			return (T)p_geometory;
		}
		
		//生成
		GdInstanceFactory _factory = GdInstanceFactory.getInstance();
		// Otherwise a new prototype instance of p_type is created with no arguments. Nothing from
		// p_geometory is carried over, and a null p_geometory also ends up here.
		T _result = _factory.getPrototypeInstance(p_type, new Object[0]);
		return _result;
	}
	
	/**
	 * Assigns ids 1 to n in the collection's iteration order, so three geometries get 1, 2 and 3
	 * whatever ids they held before.
	 */
	public static <T extends Geometory> void renumberID(Collection<T> p_geometories){
		int _counter = 0;
		for (Geometory _geometory : p_geometories){
			_counter += 1; 
			_geometory.setID(_counter);
		}
	}
	
}

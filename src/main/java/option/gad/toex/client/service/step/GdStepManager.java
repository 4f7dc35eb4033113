/*
 * Owns the steps from configSteps, keyed by state, plus the current state, and moves between steps
 * one hop at a time. A move starts from the current layer's state. For each hop it runs the
 * current logic's before, to and after hooks, sets the new state and inits that step's logic. It
 * then refreshes the navigation bar and selected component and calls boot. Hooks can redirect a
 * move with GdChangeStepException or stop it with GdTransitionException.
 */
package option.gad.toex.client.service.step;

import java.util.HashMap;
import java.util.Map;

import option.gad.client.util.AlveLiaUtil;
import option.gad.core.inject.GdInstanceFactory;
import option.gad.toex.client.doc.GdToexLayer;
import option.gad.toex.client.gui.step.GdNavigationBar;
import option.gad.toex.client.gui.step.GdStepComponentManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class GdStepManager {
	
	protected Log mLog = LogFactory.getLog(GdStepManager.class);
	
	/** ステップマップ */
	protected Map<GdStepState, GdStep> mStepMap = new HashMap<GdStepState, GdStep>();
	
	/** ステップ状態 */
	protected GdStepState mState = null;
	
	
	///////////////////////////////////////////////////////////////////////////
	/**
	 * コンストラクタ
	 * 
	 */
	protected GdStepManager(){
		// load runs here, so a subclass's configSteps is called before that subclass's own field
		// initializers. The first configured step becomes current, and an empty step array fails
		// with ArrayIndexOutOfBoundsException.
		load();
	}
	
	///////////////////////////////////////////////////////////////////////////
	/**
	 * ステップを設定します。
	 * 
	 * @return
	 */
	abstract protected GdStep[] configSteps();
	
	/**
	 * May return null; setTransition and updateNavigationBar both treat null as having no bar, and
	 * it is called again on each use.
	 */
	protected abstract GdNavigationBar configNavigationBar();
	
	///////////////////////////////////////////////////////////////////////////
	/**
	 * 各種設定を行います。
	 * 
	 */
	protected void load(){
		
		/* ステップ登録 */
		for(GdStep step : getSteps()){
			// A later step with an equal state replaces an earlier one in the map.
			mStepMap.put(step.state, step);
		}
		
		/* ステップ状態設定 */
		setState( getSteps()[0].state );
		
	}
	
	///////////////////////////////////////////////////////////////////////////
	/**
	 * ステップ状態をセットします。
	 * 
	 * @param state
	 */
	public void setState(GdStepState state){
		// Stores the state only; no hooks, bar refresh or component selection run, unlike toStep.
		mState = state;
	}
	
	///////////////////////////////////////////////////////////////////////////
	/**
	 * ステップ状態を取得します。
	 * 
	 * @return
	 */
	public GdStepState getState(){
		return mState;
	}
	
	///////////////////////////////////////////////////////////////////////////
	/**
	 * 現在のステップ制御オブジェクトを取得します。
	 * 
	 * @return
	 */
	public GdStepLogic getLogic(){
		return getLogic(mState);
	}
	
	///////////////////////////////////////////////////////////////////////////
	/**
	 * ステップ制御オブジェクトを取得します。
	 * 
	 * @param state
	 * @return
	 */
	public GdStepLogic getLogic(GdStepState state){
		// A state missing from mStepMap makes this throw NullPointerException.
		return mStepMap.get(state).logic;
	}
	
	///////////////////////////////////////////////////////////////////////////
	/**
	 * 指定のステップへ遷移可能かどうかを取得します。
	 * 
	 * @param state
	 * @return
	 */
	public boolean canTransit(GdStepState state){
		
		// The target's stored flag is checked first; only if it allows transit is the current
		// step's logic consulted about the target.
		if( mStepMap.get(state).transition == false ){
			return false;
		}
		else{
			if( mStepMap.get(mState).logic.canTransit(state) == false ){
				
				return false;
			}	
		}
		return true;
	}
	
	///////////////////////////////////////////////////////////////////////////
	/**
	 * ステップの遷移可能制御状態を設定します。
	 * 
	 * @param state
	 * @param transition
	 */
	public void setTransition(GdStepState state, Boolean transition){
		
	    // With no bar the method returns early, so the stored flag in mStepMap is left unchanged
	    // too.
	    GdNavigationBar stepBar = configNavigationBar();
	    if(stepBar == null){
	        return;
	    }
	    
		// The second argument is the button's selected flag, which is false here;
		// updateNavigationBar passes to == state in the same place.
		stepBar.setState(state, false, transition);
		
		mStepMap.get(state).transition = transition;
	}
	
	///////////////////////////////////////////////////////////////////////////
	public void setTransitions(Map<GdStepState, Boolean> transitions){
		
		// Entries are applied one by one in the map's iteration order.
		for ( GdStepState state : transitions.keySet()) {
			setTransition(state, transitions.get(state));
		}
		
	}
	
	
	///////////////////////////////////////////////////////////////////////////
	/**
	 * 次のステップへ移動させます。
	 */
	public void goNext( ) {
		// The target is derived from the current layer's step state, not from mState; with no
		// current layer nothing happens.
		GdToexLayer layer = AlveLiaUtil.getCurrentLayer();
		if( layer == null ) return;
		
		GdStepState to = layer.getStepState().next();
		toStep(to);
		
	}
	
	///////////////////////////////////////////////////////////////////////////
	/**
	 * 前のステップへ移動させます。
	 */
	public void goPrev( ) {
		GdToexLayer layer = AlveLiaUtil.getCurrentLayer();
		if( layer == null ) return;
		
		GdStepState to = layer.getStepState().prev();
		toStep(to);
	}
	
	/**
	 * Same path as goPrev: one step before the layer's state.
	 */
	public void toPrev(){
		GdToexLayer layer = AlveLiaUtil.getCurrentLayer();
		if( layer == null ) return;
		
		GdStepState to = layer.getStepState().prev();
		toStep(to);
	}
		
	public void toNext(){
		GdToexLayer layer = AlveLiaUtil.getCurrentLayer();
		if( layer == null ) return;
		
		GdStepState to = layer.getStepState().next();
		toStep(to);
		
	}
	
	///////////////////////////////////////////////////////////////////////////
	/**
	 * 指定のステップへ移動させます。
	 * 
	 * @param to
	 */
	public void toStep(GdStepState to) {
		// from is the layer's state, so if it differs from mState the layer's value wins.
		GdToexLayer layer = AlveLiaUtil.getCurrentLayer();
		if( layer == null ) return;
		
		GdStepState from = layer.getStepState();
		toStep(from, to);
		
	}
	
	///////////////////////////////////////////////////////////////////////////
	public void toStep(GdStepState from, GdStepState to) {
		
		// Moving to the same state runs no hooks and does no bar refresh.
		if( from == to ) return;
		
		moveStep(from, to);
		
	}
	
	
	///////////////////////////////////////////////////////////////////////////
	/**
	 * ステップを移動させます。
	 * 
	 * @param from
	 * @param to
	 */
	protected void moveStep(GdStepState from, GdStepState to) throws GdTransitionException{
		
		if( from == to ) return;
		
		GdStepState current = from;
		// Hooks run on the logic for mState, not for from; after each hop it is refetched for the
		// new state.
		GdStepLogic logic = getLogic();
		try {
			// Direction is chosen by getNum, and equal numbers go forward. For example, moving
			// from step 3 to step 1 runs beforePrev(3,1), toPrev and afterPrev(3,1) on step 3's
			// logic, sets state 2 and inits it, then runs the same on step 2's logic and lands on
			// 1.
			if( to.getNum() < from.getNum() ){
				
				while(current != to){
					GdStepState prev = current.prev();
					// Without a previous state the move ends here with no bar refresh and no boot,
					// keeping whatever state was last set.
					if(prev == null) return;
					try {
						// current advances only after toPrev returns, so a GdTransitionException
						// from beforePrev or toPrev leaves current at the last completed hop.
						logic.beforePrev(from, to);
						logic.toPrev();
						current = prev;
						logic.afterPrev(from, to);
					} catch (GdChangeStepException e) {
						// A non-null state from GdChangeStepException replaces both the state set
						// below and the final target, and the move jumps there with the layer.
						GdStepState changed = e.getStepState();
						if( changed != null ){
							prev = changed;
							to = changed;
							current = changed;
							( (GdToexLayer)AlveLiaUtil.getCurrentLayer() ).setStepState(changed);
						}
					}
					// Runs on both the normal and the redirect path, so the next hop always uses
					// the newly set step's logic.
					setState(prev);
					logic = getLogic();
					logic.init();
				}
				
			}
			else{
				
				while(current != to){
					GdStepState next = current.next();
					// Without a next state the move ends here with no bar refresh and no boot.
					if(next == null) return;
					try {
						// Mirrors the backward loop: before may stop the move before toNext
						// changes the project's state.
						logic.beforeNext(from, to);
						logic.toNext();
						current = next;
						logic.afterNext(from, to);
					} catch (GdChangeStepException e) {
						// Same redirect as in the backward loop: a non-null state becomes next, to
						// and current, and is set on the layer.
						GdStepState changed = e.getStepState();
						if( changed != null ){
							next = changed;
							to = changed;
							current = changed;
							( (GdToexLayer)AlveLiaUtil.getCurrentLayer() ).setStepState(changed);
						}
					}
					setState(next);
					logic = getLogic();
					logic.init();
				}
			}
			
		} catch (GdTransitionException e) {
			// A GdTransitionException stops the move at the last state reached. to is reset so the
			// bar and component show that state. Stopped before leaving from, the step stays as it
			// is, with its panel and message.
			if( current == from ) return;
			// Reset so the bar and component show the step actually reached.
			to = current;
			setState(current);
		}
		
		// Uses the possibly redirected or reset to, so the bar selection matches where the move
		// ended.
		stepMoved(from, to);
		// boot runs on the logic last fetched in the loop.
		logic.boot();
	}
	
	///////////////////////////////////////////////////////////////////////////
	/**
	 * @param from
	 * @param to
	 */
	protected void stepMoved(GdStepState from, GdStepState to) {
		
		// The bar is refreshed before the component is selected; with no bar, selection still
		// happens.
		updateNavigationBar(from, to);
		selectStepComponent(to);
		
	}
	
	///////////////////////////////////////////////////////////////////////////
	/**
	 * @param from
	 * @param to
	 */
	protected void updateNavigationBar(GdStepState from, GdStepState to) {
		
	    GdNavigationBar stepBar = configNavigationBar();
	    if(stepBar == null){
	        return;
	    }
	    
		/* ボタン設定 */
		for(int i = 0, len = getSteps().length; i < len; i++){
			// getSteps calls configSteps again on every iteration.
			GdStepState state = getSteps()[i].state;
			
			// Each button is selected only for the target step and enabled by its stored transition
			// flag and its own step's logic, not the current one.
			stepBar.setState(state, to == state, mStepMap.get(state).transition && getLogic(state).canTransit(state));
		}
	}
	
	///////////////////////////////////////////////////////////////////////////
	/**
	 * @param to
	 */
	protected void selectStepComponent(GdStepState to) {
		// The GdStepComponentManager is looked up through GdInstanceFactory on each call.
		GdInstanceFactory.getInstance().getInstance(GdStepComponentManager.class).select(to);
		
	}
	
	
	///////////////////////////////////////////////////////////////////////////
	/**
	 * ステップを取得します。
	 * 
	 * @return
	 */
	public GdStep[] getSteps() {
		// Not cached: each call runs configSteps anew, while mStepMap is filled only by load.
		return configSteps();
	}
	
}

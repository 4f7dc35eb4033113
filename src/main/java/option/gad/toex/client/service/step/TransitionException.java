/*
 * Checked exception holding a message and, optionally, the LayerManager that caused it, read
 * through getCauseLayer.
 */
package option.gad.toex.client.service.step;

import alvelia.doc.LayerManager;

public class TransitionException extends Exception{
	
	/**
	 * Stays null when the one-argument constructor is used.
	 */
	LayerManager mCauseLayer;
	
	public TransitionException(String mess)
	{
		super(mess);
	}
	
	public TransitionException(String mess, LayerManager cause)
	{
		super(mess);
		mCauseLayer = cause;
	}

	public LayerManager getCauseLayer() { return mCauseLayer; }
}

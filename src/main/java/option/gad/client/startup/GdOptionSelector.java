/*
 * Sets the OptionSelector directory to an empty string, then returns the network adapter it
 * creates.
 */
package option.gad.client.startup;

import startup.OptionSelector;
import startup.RequestAdapter;

public class GdOptionSelector {

	public static RequestAdapter createNetworkAdapter() {
		OptionSelector.setDir("");
		return OptionSelector.createNetworkAdapter();
	}

}

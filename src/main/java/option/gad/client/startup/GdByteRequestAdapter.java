/*
 * Joins GdRequestAdapterExtend and RequestAdapter without adding any members.
 */
package option.gad.client.startup;

import startup.RequestAdapter;

interface GdByteRequestAdapter extends GdRequestAdapterExtend, RequestAdapter
{

}

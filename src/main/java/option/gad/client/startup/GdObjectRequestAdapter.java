/*
 * Package-private interface that only extends GdRequestAdapterExtend and adds no members.
 */
package option.gad.client.startup;

interface GdObjectRequestAdapter extends GdRequestAdapterExtend
{

}

/*
 * Empty package-private interface that both request adapter interfaces extend.
 */
package option.gad.client.startup;

interface GdRequestAdapterExtend
{

}

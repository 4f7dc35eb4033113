/*
 * Declares callbacks for the mouse entering and exiting, each given three ints named x, y and z.
 */
package option.misc.command;

public interface IExtCommand
{
	public void mouseEntered(int x,int y,int z);
	public void mouseExited(int x,int y,int z);
}

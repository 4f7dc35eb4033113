/*
 * Base for sub-commands. It supplies default handlers that decline double-clicks, wheel and
 * key-release events by returning false, match no geometry and have no message; subclasses
 * override what they handle, and mTargetGeom holds a typed target for them.
 */
package option.gad.client.command;

import alvelia.geom.primitive.Geometory;
import alvelia.ui.command.SubCommand;

public abstract class GdSubCommand<T> extends SubCommand {

	protected T mTargetGeom;

	public boolean isTarget(Geometory geom) {
		return false;
	}

	public boolean mouseDoubleClicked(int mx, int my, int modifiers) {
		return false;
	}

	public boolean wheelUp(int mx, int my, int modifiers) {
		return false;
	}

	public boolean wheelDown(int mx, int my, int modifiers) {
		return false;
	}

	public boolean keyReleased(int keycode) {
		return false;
	}

	public String getMessage() {
		return null;
	}
}

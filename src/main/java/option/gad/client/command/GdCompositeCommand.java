/*
 * Combines several commands so that one command object forwards each lifecycle, drawing, key,
 * mouse and wheel callback to every child. Children get the calls in the set's iteration order,
 * which for the LinkedHashSet underneath is insertion order. Because the children are held in a
 * set, adding the same command twice stores it once. The component, command info, context menu,
 * listener and continue methods throw UnsupportedOperationException, so the composite works only
 * as a dispatcher. Children that are GdCommand instances still run their own context refresh and
 * guard on each forwarded call.
 */
package option.gad.client.command;

import com.kt.gui.event.CallBackListener;

import java.awt.Component;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import jp.cynevex.kwt.IContextMenu;
import jp.cynevex.kwt.IRichGraphics;
import jp.cynevex.kwt.KContextMenu;

import alvelia.ui.command.Command;
import alvelia.ui.command.ICommandInfo;

import option.gad.core.util.SetNotNullDecorator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class GdCompositeCommand extends Command {

    private static final Log mLog = LogFactory
            .getLog(GdCompositeCommand.class);

    /**
     * Dispatch list; its iteration order is the order in which children receive callbacks.
     */
    private Set<Command> children;

    public GdCompositeCommand() {
        children = new SetNotNullDecorator(new LinkedHashSet<Command>());
    }

    /**
     * Adds the given commands in argument order.
     */
    public GdCompositeCommand(Command... commands) {
        children = new SetNotNullDecorator(new LinkedHashSet<Command>());
        children.addAll(Arrays.asList(commands));
    }

    /**
     * Returns this so additions can be chained, as in new GdCompositeCommand().add(a).add(b).
     */
    public GdCompositeCommand add(Command command) {
        children.add(command);
        return this;
    }

    public GdCompositeCommand addAll(Collection<Command> commands) {
        children.addAll(commands);
        return this;
    }

    public void remove(Command command) {
        children.remove(command);
    }

    public void clear() {
        children.clear();
    }

    /**
     * Returns the first child, in dispatch order, that is an instance of type or one of its
     * subclasses, or null when there is none. The unchecked cast holds because only candidates
     * passing isInstance are kept.
     */
    @SuppressWarnings("unchecked")
    public <T extends Command> T findCommand(Class<T> type) {
        Command command = null;
        for (Command candidate : children) {
            if (type.isInstance(candidate)) {
                command = candidate;
                break;
            }
        }

        return (T) command;
    }

    public void addCallBackListener(CallBackListener listener) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Component createComponent(ICommandInfo commandInfo) {
        throw new UnsupportedOperationException();
    }

    public ICommandInfo getCommandInfo() {
        throw new UnsupportedOperationException();
    }

    public Component getComponent() {
        throw new UnsupportedOperationException();
    }

    @Override
    public KContextMenu getContextMenu() {
        throw new UnsupportedOperationException();
    }

    public void setComponent(Component component) {
        throw new UnsupportedOperationException();
    }

    public void setContextMenu(IContextMenu contextmenu) {
        throw new UnsupportedOperationException();
    }

    public void setContinue(boolean isContinue) {
        throw new UnsupportedOperationException();
    }

    /**
     * Each forwarding method loops the same way; an exception from one child ends the loop, so
     * later children miss that call.
     */
    @Override
    public void play() {
        for (Command command : children) {
            command.play();
        }
    }

    @Override
    public void accelerate() {
        for (Command command : children) {
            command.accelerate();
        }
    }

    @Override
    public void drawCommand(IRichGraphics g) {
        for (Command command : children) {
            command.drawCommand(g);
        }
    }

    @Override
    public void end() {
        for (Command command : children) {
            command.end();
        }
    }

    @Override
    public void frameClosing() {
        for (Command command : children) {
            command.frameClosing();
        }
    }

    @Override
    public void initInterface() {
        for (Command command : children) {
            command.initInterface();
        }
    }

    @Override
    public void restoration() {
        for (Command command : children) {
            command.restoration();
        }
    }

    /**
     * Uses |= rather than ||, so every child sees the key even after one has used it; child
     * results false, true, false give true.
     */
    @Override
    public boolean keyPress(int keyCode, int mode) {
        boolean result = false;
        for (Command command : children) {
            result |= command.keyPress(keyCode, mode);
        }
        return result;
    }

    @Override
    public void keyReleased(int keyCode) {
        for (Command command : children) {
            command.keyReleased(keyCode);
        }
    }

    @Override
    public void mouseDoubleClicked(int x, int y, int mode) {
        for (Command command : children) {
            command.mouseDoubleClicked(x, y, mode);
        }
    }

    @Override
    public void mouseDrag(int x, int y, int mode) {
        for (Command command : children) {
            command.mouseDrag(x, y, mode);
        }
    }

    @Override
    public void mouseMove(int x, int y, int mode) {
        for (Command command : children) {
            command.mouseMove(x, y, mode);
        }
    }

    @Override
    public void mousePress(int x, int y, int mode) {
        for (Command command : children) {
            command.mousePress(x, y, mode);
        }
    }

    @Override
    public void mouseRelease(int x, int y, int mode) {
        for (Command command : children) {
            command.mouseRelease(x, y, mode);
        }
    }

    @Override
    public void updateInterface() {
        for (Command command : children) {
            command.updateInterface();
        }
    }

    @Override
    public void wheelDown(int x, int y, int mode) {
        for (Command command : children) {
            command.wheelDown(x, y, mode);
        }
    }

    @Override
    public void wheelUp(int x, int y, int mode) {
        for (Command command : children) {
            command.wheelUp(x, y, mode);
        }
    }

}

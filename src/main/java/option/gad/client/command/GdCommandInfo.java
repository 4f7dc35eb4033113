/*
 * Holds a command's title, description and icon file name, fixed at construction, and returns them
 * through the ICommandInfo getters.
 */
package option.gad.client.command;

import alvelia.ui.command.ICommandInfo;

public class GdCommandInfo implements ICommandInfo {
    private String title;

    private String description;

    private String iconFileName;

    public GdCommandInfo(String title, String description, String iconFileName) {
        this.title = title;
        this.description = description;
        this.iconFileName = iconFileName;
    }

    public String getCommandDiscriptio() {
        return description;
    }

    public String getCommandIconImageFileName() {
        return iconFileName;
    }

    public String getCommandTitle() {
        return title;
    }
}

package option.gad.client.command;

import alvelia.ui.command.ICommandInfo;

/**
 * Returns the three strings exactly as passed to the constructor, null included.
 */
public class GdCommandInfo implements ICommandInfo {
    private String title;

    private String description;

    private String iconFileName;

    public GdCommandInfo(String t, String d, String i) {
        title = t;
        description = d;
        iconFileName = i;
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

package option.gui;

/**
 * Icon experimental implements.
 */
class InfoIconPanel extends IconPanel {
}

/*
 * Non-modal dialog showing a bar label of repeated characters above a message label. Showing it
 * through the three-argument setVisible starts a MsgThread that redraws the bar one character
 * longer every delay milliseconds and wraps back to empty. Hiding it stops that thread. As a
 * TipsMessage it shows messages in the lower label, and update repacks the dialog to fit.
 */
package jp.cynevex.kwtex;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;

import jp.cynevex.richui.TipsMessage;

import alvelia.ui.gui.AlveliaCommonDialog;

public class KProgressBar extends AlveliaCommonDialog implements TipsMessage
{
    public KProgressBar(Frame parent, String title, int length) {
        // Default step interval of 750 ms.
        this(parent, title, length, 750);
    }


	public KProgressBar(Frame parent, String title, int length, long delay) {
        super(parent, title, false);

        this.delay = delay;

        // The full bar text is kept in barText as the animation's source before the label is
        // cleared.
        barLabel = createBar(length);
        barText = barLabel.getText();

        Panel mainPanel = new Panel();
		mainPanel.setBackground(getBackground());
        GridBagLayout gbl = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();

        mainPanel.setLayout(gbl);
        int gridy = 0;

        // Both rows share these constraints and differ only in gridy, with 10 px above and below
        // and 5 px on the sides.
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.gridheight = 1;
        gbc.gridwidth = 10;

        gbc.gridx = 0;  gbc.gridy = gridy++;
        gbc.weightx = 1;  gbc.weighty = 1;
        gbc.insets = new Insets(10, 5, 10, 5);
        gbl.setConstraints(barLabel, gbc);
        mainPanel.add(barLabel);

        messageLabel = new Label();
        gbc.gridy = gridy++;
        gbl.setConstraints(messageLabel, gbc);
        mainPanel.add(messageLabel);

        setUI(mainPanel);

	}
    /**
     * 単純なプログレスバー
     * @param length int
     * @return Label
     */
    private Label createBar(int length) {
        // A length of zero or less is rejected; length 20 gives a 20-character bar.
        if (length <= 0) {
            throw new IllegalArgumentException("illegal progressbar length " +
                                               length + " <= 0");
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            sb.append("\u25A0");

        }
        Label label = new Label(sb.toString());
        label.setForeground(new Color(0x08, 0x24, 0x6b));

        return label;
    }

    /**
     * ラベルはスレッドからもセットするので (,,゚Д゚) ｶﾞﾝﾊﾞ
     * @param text String
     */
    private void setBarText(String text) {
        barLabel.setText(text);
        barLabel.repaint();
    }

    public void setVisible(boolean b) {
        // Only hiding has an extra effect here; showing through this overload starts no animation,
        // so the bar stays at whatever text it last had.
        if (!b) {
            stopMsgThread();
        }
        super.setVisible(b);
    }

    public void setVisible(boolean b, Component parentComponent, int centerType) {

        if (b) {
            startMsgThread();
        }
        super.setVisible(b, parentComponent, centerType);
    }

    private void startMsgThread() {
        // Stopping any running thread first means only one thread updates the bar at a time.
        if (msgThread != null) {
            stopMsgThread();
        }

    	msgThread = new MsgThread(barText, delay);
        // Clearing the label makes the first frame start empty instead of flashing the full bar.
        barLabel.setText("");
    	msgThread.start();
    }

    private void stopMsgThread() {
        if (msgThread != null) {
            // stopShowing only clears a flag; the thread ends after its current sleep, up to one
            // delay later.
            msgThread.stopShowing();
            // Dropping the reference lets the next start create a new thread, because a finished
            // Thread cannot be started again.
            msgThread = null;
        }

    }


    public void close() {

    }

    // TipsMessageの実装

    public Component getComponenet() {
        return messageLabel;
    }

    public String getNullMessage() {
        return "";
    }

    public void setMessage(String message) {

        messageLabel.setText(message);

    }

    public void setNullMessage(String message) {

    }

    /**
     * Repacking lets the dialog resize to fit a new message.
     */
    public void update() {
        pack();
    }

    private class MsgThread extends Thread
    {
        public MsgThread(String text, long delay) {
            this.text = text;
            length = text.length();
            position = 0;
            KProgressBar.this.delay = delay;
        }

        /**
         * 実行中をやめる
         */
        public synchronized void stopShowing() {
            // Both accessors are synchronized so the flag written from another thread is seen by
            // the run loop.
            showing = false;
        }

        /**
         * 表示中か
         * @return boolean
         */
        private synchronized boolean isShowing() {
            return showing;
        }

        /**
         * 実行
         */
        public void run() {
            while(isShowing()) {
                // position runs from 0 to length inclusive, so a cycle has length+1 frames; with
                // length 20 and 750 ms one cycle takes 15750 ms.
                if (position > length)
                    position = 0;

                setBarText(text.substring(0, position));
                position++;
                try {
                    // The step interval is the delay; an interrupt only shortens one step.
                    sleep(delay);
                } catch (InterruptedException ex) {
                }
            }
        }

        private final String text;
        private final int length;
        private int position;
        private boolean showing = true;

    }



    private Label messageLabel;
    private Label barLabel;
    private String barText;

    private MsgThread msgThread;
    private long delay;
}

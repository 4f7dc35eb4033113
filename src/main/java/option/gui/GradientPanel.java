/*
 * Paints a JPanel's background as vertical gradients. Each GradientDefine gives its start and end
 * heights as fractions of the visible height. By default one gradient runs from the panel's
 * background color at construction, at the top, to white at the bottom.
 */
package option.gui;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JPanel;

/**
 * グラデーションを表現するためのパネル
 * 
 *
 */
public class GradientPanel extends JPanel {
    /** グラデーション色指定用 Gradient Defines */
    protected GradientDefine[] mGradientDefines;

    /**
     * コンストラクタ
     */
    public GradientPanel() {
        setGradientDefines(new GradientDefine[]{
                new GradientDefine(0.0f, 0.0f, getBackground(), 0.0f, 1.0f, Color.white)
        });
    }

    /**
     * グラデーション色指定
     * @param defines グラデーション定義
     */
    public void setGradientDefines(GradientDefine[] defines) {
        mGradientDefines = defines;
    }
    
    /**
     * 描画
     * @param g グラフィックリソース
     */
    public void paintComponent(Graphics g) {
        Graphics2D g2d = (Graphics2D)g;
        Object org_antialias = g2d.getRenderingHint(RenderingHints.KEY_ANTIALIASING);

        // アンチエイリアシングOFF
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
        for(GradientDefine gradientDefine : mGradientDefines) {
            // With a visible height of 200 and fractions 0.5 and 0.8, the gradient runs from y =
            // 100 to y = 160; above and below that band the end colors continue unchanged.
            int y1 = (int)(getVisibleRect().height * gradientDefine.mY1);
            int y2 = (int)(getVisibleRect().height * gradientDefine.mY2);
            GradientPaint gp = new GradientPaint(0, y1, gradientDefine.mColor1,
                                                 0, y2, gradientDefine.mColor2);
            g2d.setPaint(gp);
            // Each define fills the whole visible rectangle, so a later entry covers the earlier
            // ones.
            g2d.fill(getVisibleRect());
        }

        // 与えられたグラフィックリソースのパラメータを復元
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, org_antialias);
    }
}

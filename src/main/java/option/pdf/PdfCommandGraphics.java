/*
 * Implements java.awt.Graphics by turning each drawing call into a one-line text command and
 * handing it to a PdfCommand, instead of painting pixels. The object holds the current drawing
 * state: colour, font, line width and dash pattern, and a translation origin. Each command
 * serializes the parts of that state it needs. Positions are offset by the origin and then mapped
 * through the command's user-to-page X/Y conversions, while lengths go through its width/height
 * conversions; both are formatted with at most four decimals. Image commands send a descriptive
 * line first and then the pixel or byte data. dispose() ends the page and restores default state,
 * and the Graphics methods this model cannot express throw InternalError.
 */
package option.pdf;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.image.ImageObserver;
import java.awt.image.PixelGrabber;
import java.text.AttributedCharacterIterator;
import java.text.DecimalFormat;

public class PdfCommandGraphics extends Graphics {

    public static final String PATTERN_STAR = "Pt101d";

    public static final String SHADING_TYPE2 = "Sh201d";

    /**
     * Default dash pattern; two zero entries are what a solid line serializes as through
     * appendLinePattern.
     */
    public static final float[] SOLID_LINE = {0.0F, 0.0F};

    /**
     * SPACE_FOR_PITCH and SPACE_FOR_CHAR are the only spacingMode values for which drawString
     * emits the spacing fields; any other mode drops them.
     */
    public static final String SPACE_FOR_PITCH = "spaceX";

    public static final String SPACE_FOR_CHAR = "scaleX";

    /**
     * Field separator used inside shape, image, clip and link commands; text commands use "*"
     * instead, so the text body and its fields stay apart.
     */
    public static final String SEPARATOR_GRAPHICS = ",";

    public static final String CMD_CLIP = "clip";

    public static final String CMD_UNCLIP = "unclip";

    /**
     * Slant written for italic fonts in the text command; the drawString parameter of the same
     * name is a separate, caller-chosen slant and is written after it.
     */
    private float slant = 20.0F;

    private PdfCommand command;

    private Color mColor;

    private float lineWidth;

    private float[] linePattern;

    private String fontName;

    private int fontStyle;

    private float fontSize;

    private boolean fontEmbedded;

    /**
     * Accumulated translation added to every user position before page conversion; sizes, widths
     * and angles are not offset.
     */
    private float originX;

    private float originY;

    /**
     * Formats with no grouping and up to four fraction digits, e.g. 12.0 becomes "12" and 3.14159
     * becomes "3.1416".
     */
    private DecimalFormat numberFormat;

    /**
     * Initial state comes from reset(), so a new instance and one that has been disposed start out
     * the same.
     */
    protected PdfCommandGraphics(PdfCommand command) {
        this.command = command;
        this.numberFormat = new DecimalFormat("####0.####");
        reset();
    }

    /**
     * Restores colour, font name, style, size, line settings and origin; fontEmbedded is left as
     * it was, so an embed setting carries across dispose().
     */
    protected void reset() {
        mColor = new Color(0, 0, 0);
        fontName = "MS GOTHIC";
        fontStyle = Font.PLAIN;
        fontSize = 12.0F;
        lineWidth = 1.0F;
        linePattern = SOLID_LINE;
        originX = 0.0F;
        originY = 0.0F;
    }

    /**
     * Ends the current page on the command before clearing state, so the same instance can go on
     * drawing the next page with default settings.
     */
    public void dispose() {
        command.endPage();
        reset();
    }

    public void translate(int dx, int dy) {
        translate((float)dx, (float)dy);
    }

    /**
     * Offsets add up: translate(10,0) followed by translate(5,2) leaves the origin at (15,2) until
     * reset.
     */
    public void translate(float dx, float dy) {
        originX += dx;
        originY += dy;
    }

    public void setClip(int x, int y, int width, int height) {
        setClip((float)x, (float)y, (float)width, (float)height);
    }

    /**
     * Emits "clip x1,y1,x2,y2" from the same corner logic as drawRect; each call sends a fresh
     * clip command, and releaseClip() sends the matching "unclip".
     */
    public void setClip(float x, float y, float width, float height) {
        StringBuffer sb = new StringBuffer();
        sb.append(CMD_CLIP);
        sb.append(" ");
        appendRect(x, y, width, height, sb, SEPARATOR_GRAPHICS);
        command.draw(sb.toString());
    }

    public void releaseClip() {
        command.draw(CMD_UNCLIP);
    }

    /**
     * Returns a new Color built from the stored components, alpha included; only red, green and
     * blue are ever written into commands.
     */
    public Color getColor() {
        return new Color(mColor.getRed(), mColor.getGreen(), mColor.getBlue(), mColor.getAlpha());
    }

    /**
     * The reference is stored as given; null is rejected here because every later appendColor call
     * reads from it.
     */
    public void setColor(Color c) {
        if (c == null) {
            throw new NullPointerException();
        }
        this.mColor = c;
    }

    /**
     * The float size is truncated by the int cast, so a size of 10.5 comes back as a 10-point
     * Font.
     */
    public Font getFont() {
        return new Font(fontName, fontStyle, (int)fontSize);
    }

    public String getFontName() {
        return fontName;
    }

    public int getFontStyle() {
        return fontStyle;
    }

    public float getFontSize() {
        return fontSize;
    }

    public boolean isFontEmbedded() {
        return fontEmbedded;
    }

    /**
     * Font.getSize() is an int, so fractional sizes can only be set through
     * setFont(String,int,float) or setFontSize.
     */
    public void setFont(Font font) {
        setFontName(font.getName());
        setFontStyle(font.getStyle());
        setFontSize(font.getSize());
    }

    public void setFont(String name, int style, float size) {
        setFontName(name);
        setFontStyle(style);
        setFontSize(size);
    }

    /**
     * Null is rejected because the name is appended verbatim into every text command.
     */
    public void setFontName(String name) {
        if (name == null) {
            throw new IllegalArgumentException();
        }
        this.fontName = name;
    }

    public void setFontStyle(int fontStyle) {
        this.fontStyle = fontStyle;
    }

    /**
     * Zero is accepted and only negative sizes are rejected; the value is later converted as a
     * width when written.
     */
    public void setFontSize(float size) {
        if (size < 0) {
            throw new IllegalArgumentException();
        }
        this.fontSize = size;
    }

    public void setFontEmbed(boolean embed) {
        this.fontEmbedded = embed;
    }

    /**
     * Copies the caller's array entry by entry, so later changes to that array do not alter what
     * is drawn; appendLinePattern needs at least one entry.
     */
    public void setLinePattern(float[] linePattern) {
        this.linePattern = new float[linePattern.length];
        for (int i = 0; i < linePattern.length; i++) {
            if (linePattern[i] < 0.0F) {
                throw new IllegalArgumentException("negative line pattern");
            }
            this.linePattern[i] = linePattern[i];
        }
    }

    /**
     * Returns a copy, so callers cannot change the stored pattern through the result.
     */
    public float[] getLinePattern() {
        float[] buffer = new float[linePattern.length];
        for (int i = 0; i < buffer.length; i++) {
            buffer[i] = linePattern[i];
        }
        return buffer;
    }

    /**
     * Unlike font size, zero is rejected here as well as negative values.
     */
    public void setLineWidth(float lineWidth) {
        if (lineWidth <= 0) {
            throw new IllegalArgumentException("negative or 0 line width");
        }
        this.lineWidth = lineWidth;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void drawArc(int x, int y, int width, int height, int startAngle, int arcAngle) {
        drawArc(x, y, width, height, startAngle, arcAngle, false);
    }

    public void fillArc(int x, int y, int width, int height, int startAngle, int arcAngle) {
        drawArc(x, y, width, height, startAngle, arcAngle, true);
    }

    /**
     * Emits "arc cx,cy,rx,ry,start,extent,r,g,b,fill,lineWidth,pattern". The bounding box becomes
     * a centre point plus radii, and the angles are formatted without conversion.
     */
    public void drawArc(float x, float y, float width, float height, float startAngle, float arcAngle, boolean isFill) {
        StringBuffer sb = new StringBuffer();
        sb.append("arc");
        sb.append(" ");
        // In bottom-to-top coordinates the box is moved down by its height, so y acts as its top
        // edge. For example, x=0, y=100, w=40, h=20 gives centre (20,90); in top-to-bottom
        // coordinates the centre is (20,110).
        if (command.getUserCoordinateDirectionY() == PdfCommand.BOTTOM_TO_TOP) {
            y = y - height;
        }
        appendPosition(sb, SEPARATOR_GRAPHICS, (x + width / 2.0F), (y + height / 2.0F));
        sb.append(SEPARATOR_GRAPHICS);
        // Radii go through the width/height conversions rather than the position conversions, so
        // the origin is not added to them.
        appendSize(sb, SEPARATOR_GRAPHICS, (width / 2.0F), (height / 2.0F));
        sb.append(SEPARATOR_GRAPHICS);
        sb.append(formatNumber(startAngle));
        sb.append(SEPARATOR_GRAPHICS);
        sb.append(formatNumber(arcAngle));
        sb.append(SEPARATOR_GRAPHICS);
        appendColor(sb, SEPARATOR_GRAPHICS);
        sb.append(SEPARATOR_GRAPHICS);
        sb.append(isFill ? "1" : "0");
        sb.append(SEPARATOR_GRAPHICS);
        appendLineWidth(sb);
        sb.append(SEPARATOR_GRAPHICS);
        appendLinePattern(sb, SEPARATOR_GRAPHICS);
        command.draw(sb.toString());
    }

    /**
     * Prefixes a grouped polygon with "pattern <name>,"; the polygon is always written as filled,
     * whatever the current fill setting.
     */
    public void drawPatternedGroupPolygon(String name, float[] xPoints, float[] yPoints, int[] nPoints) {
        StringBuffer sb = new StringBuffer();
        sb.append("pattern");
        sb.append(" ");
        sb.append(name);
        sb.append(SEPARATOR_GRAPHICS);
        appendGroupPolygon(sb, xPoints, yPoints, nPoints, true);
        command.draw(sb.toString());
    }

    public void drawShadingGroupPolygon(String shadingId, float[] xPoints, float[] yPoints, int[] nPoints) {
        StringBuffer sb = new StringBuffer();
        sb.append("shading");
        sb.append(" ");
        sb.append(shadingId);
        sb.append(SEPARATOR_GRAPHICS);
        appendGroupPolygon(sb, xPoints, yPoints, nPoints, true);
        command.draw(sb.toString());
    }

    public void drawGroupPolygon(float[] xPoints, float[] yPoints, int[] nPoints, boolean isFill) {
        StringBuffer sb = new StringBuffer();
        appendGroupPolygon(sb, xPoints, yPoints, nPoints, isFill);
        command.draw(sb.toString());
    }

    /**
     * Writes "grouppolygon r,g,b,fill,groupCount" followed by each group's point count and its
     * points. xPoints/yPoints hold every group's points one after another, and their length must
     * be at least the sum of nPoints.
     */
    private void appendGroupPolygon(StringBuffer sb, float[] xPoints, float[] yPoints, int[] nPoints, boolean isFill) {
        sb.append("grouppolygon");
        sb.append(" ");
        appendColor(sb, SEPARATOR_GRAPHICS);
        sb.append(SEPARATOR_GRAPHICS);
        sb.append(isFill ? "1" : "0");
        sb.append(SEPARATOR_GRAPHICS);
        sb.append(nPoints.length);
        // Runs across groups rather than restarting at zero, so with nPoints {3,4} the second
        // group reads entries 3 to 6.
        int index = 0;
        for (int i = 0; i < nPoints.length; i++) {
            sb.append(SEPARATOR_GRAPHICS);
            sb.append(nPoints[i]);
            for (int k = 0; k < nPoints[i]; k++) {
                sb.append(SEPARATOR_GRAPHICS);
                appendPosition(sb, SEPARATOR_GRAPHICS, xPoints[index], yPoints[index]);
                ++index;
            }
        }
        sb.append(SEPARATOR_GRAPHICS);
        appendLineWidth(sb);
        sb.append(SEPARATOR_GRAPHICS);
        appendLinePattern(sb, SEPARATOR_GRAPHICS);
    }

    public boolean drawImage(Image img, int x, int y, ImageObserver observer) {
        return drawImage(img, (float)x, (float)y, observer);
    }

    public boolean drawImage(Image img, int x, int y, int width, int height, ImageObserver observer) {
        return drawImage(img, (float)x, (float)y, (float)width, (float)height, observer);
    }

    /**
     * Copies a sub-rectangle of the source image into the destination rectangle. Corners may come
     * in either order, since each axis is normalized with min and abs before grabbing.
     */
    public boolean drawImage(Image img, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2,
        ImageObserver observer) {
        PixelGrabber grabber;
        int[] pixels;
        // For example, sx1=50 and sx2=10 give a 40-pixel width starting at x=10.
        int pixelWidth = Math.abs(sx2 - sx1);
        int pixelHeight = Math.abs(sy2 - sy1);
        int startX = (sx1 < sx2) ? sx1 : sx2;
        int startY = (sy1 < sy2) ? sy1 : sy2;
        pixels = new int[pixelWidth * pixelHeight];
        // Scansize equals the grabbed width, so the pixel array is row-major with no padding
        // between rows.
        grabber = new PixelGrabber(img, startX, startY, pixelWidth, pixelHeight, pixels, 0, pixelWidth);
        try {
            grabber.grabPixels();
        } catch (InterruptedException ex) {
            System.err.println("interrupted waiting for pixels");
            return false;
        }
        // An aborted or errored grab returns false before any command is sent, so no image header
        // goes out without its pixels.
        if ((grabber.getStatus() & ImageObserver.ABORT) != 0) {
            System.err.println("image fetch aborted or errored");
            return false;
        }
        // The destination's top-left corner is passed with the source pixel size and the
        // destination size; the size in the image header is the pixel grid, not the destination
        // area.
        return drawPixels(
            pixels, (dx1 < dx2 ? dx1 : dx2), (dy1 < dy2 ? dy1 : dy2), pixelWidth, pixelHeight, Math.abs(dx2 - dx1),
            Math.abs(dy2 - dy1), 0.0F);
    }

    /**
     * The destination size is given by the caller, and the source size is the image's own pixel
     * size as reported through the observer.
     */
    public boolean drawImage(Image img, float x, float y, float width, float height, ImageObserver observer) {
        if (img == null) {
            return false;
        }
        int imageWidth = img.getWidth(observer);
        int imageHeight = img.getHeight(observer);
        return drawGrabbedImage(img, x, y, imageWidth, imageHeight, width, height, 0.0F);
    }

    public boolean drawImage(String imageName, float x, float y) {
        if (imageName == null) {
            return false;
        }
        return drawImage(imageName, x, y, 0.0F, 0.0F);
    }

    /**
     * x2 and y2 are passed as the destination width and height with a source size of 0, so only a
     * name reference is emitted and no data follows.
     */
    public boolean drawImage(String imageName, float x1, float y1, float x2, float y2) {
        if (imageName == null) {
            return false;
        }
        return drawImageCommand(imageName, x1, y1, 0.0F, 0.0F, x2, y2, 0.0F);
    }

    public boolean drawImageAsJpeg(String imageName, float x1, float y1, float x2, float y2) {
        if (imageName == null) {
            return false;
        }
        return drawTypedImageCommand("jpeg", imageName, x1, y1, 0.0F, 0.0F, x2, y2, 0.0F);
    }

    /**
     * The destination size is the image's pixel size multiplied by a fixed factor, so the image
     * keeps its proportions.
     */
    public boolean drawImage(Image img, float x, float y, ImageObserver observer) {
        if (img == null) {
            return false;
        }
        int width = img.getWidth(observer);
        int height = img.getHeight(observer);
        return drawGrabbedImage(img, x, y, width, height, width * 0.35278347F, height * 0.35278347F, 0.0F);
    }

    private boolean drawGrabbedImage(Image img, float xd, float yd, float x1, float y1, float x2, float y2,
        float rotationAngle) {
        // The float source size is truncated to whole pixels for the grab.
        int pixels[] = grabPixels(img, (int)x1, (int)y1);
        if (pixels == null) {
            return false;
        }
        return drawPixels(pixels, xd, yd, x1, y1, x2, y2, rotationAngle);
    }

    /**
     * Sends a "jpeg" header under the command's current image name, then the raw bytes; that order
     * lets the command pair the data with its description.
     */
    public boolean drawImageAsJpeg(byte[] jpegBytes, float xd, float yd, float x1, float y1, float x2, float y2,
        float rotationAngle) {
        boolean result =
            drawTypedImageCommand("jpeg", command.getImageName(), xd, yd, x1, y1, x2, y2, rotationAngle);
        if (!result) {
            return false;
        }
        command.draw(jpegBytes);
        return true;
    }

    /**
     * Header first, then the grabbed ARGB pixels, under the name returned by
     * command.getImageName().
     */
    private boolean drawPixels(int[] pixels, float xd, float yd, float x1, float y1, float x2, float y2,
        float rotationAngle) {
        boolean result = drawImageCommand(command.getImageName(), xd, yd, x1, y1, x2, y2, rotationAngle);
        if (!result) {
            return false;
        }
        command.draw(pixels);
        return true;
    }

    /**
     * Draws an image with the specified image name, destination position in this page, source data size,
     * destination drawing area size, and rotation angle.
     * @param imageName image name
     * @param xd the x position of the destination drawing area in this page
     * @param yd the y position of the destination drawing area in this page
     * @param xs width of source image
     * @param ys height of source image
     * @param width width of the destination drawing area
     * @param height height of the destination drawing area
     * @param rotationAngle rotation angle
     */
    private boolean drawImageCommand(String imageName, float xd, float yd, float xs, float ys, float width, float height,
        float rotationAngle) {
        // xs and ys are appended in Float's default text form, e.g. "100.0", rather than through
        // numberFormat; the rotation angle is appended the same way.
        StringBuffer sb = new StringBuffer();
        sb.append("image");
        sb.append(" ");
        sb.append(imageName);
        sb.append(SEPARATOR_GRAPHICS);
        sb.append(xs);
        sb.append(SEPARATOR_GRAPHICS);
        sb.append(ys);
        sb.append(SEPARATOR_GRAPHICS);
        // The second corner's y follows the page direction: yd=10 and height=5 give 15 for
        // top-to-bottom coordinates and 5 otherwise.
        float y2 = yd;
        if (command.getUserCoordinateDirectionY() == PdfCommand.TOP_TO_BOTTOM) {
            y2 += height;
        } else {
            y2 -= height;
        }
        appendPosition(sb, SEPARATOR_GRAPHICS, xd, yd);
        sb.append(SEPARATOR_GRAPHICS);
        appendPosition(sb, SEPARATOR_GRAPHICS, xd + width, y2);
        sb.append(SEPARATOR_GRAPHICS);
        sb.append(rotationAngle);
        command.draw(sb.toString());
        return true;
    }

    /**
     * Draws an image with the specified graphics command, image name, destination position in this page, source
     * data size, destination drawing area size, and rotation angle.
     * @param type graphics command
     * @param imageName image name
     * @param xd the x position of the destination drawing area in this page
     * @param yd the y position of the destination drawing area in this page
     * @param xs width of source image
     * @param ys height of source image
     * @param width width of the destination drawing area
     * @param height height of the destination drawing area
     * @param rotationAngle rotation angle
     */
    private boolean drawTypedImageCommand(String type, String imageName, float xd, float yd, float xs, float ys,
        float width, float height, float rotationAngle) {
        // Builds the same layout as drawImageCommand, except that the leading keyword is the given
        // type instead of "image".
        StringBuffer sb = new StringBuffer();
        sb.append(type);
        sb.append(" ");
        sb.append(imageName);
        sb.append(SEPARATOR_GRAPHICS);
        sb.append(xs);
        sb.append(SEPARATOR_GRAPHICS);
        sb.append(ys);
        sb.append(SEPARATOR_GRAPHICS);
        float y2 = yd;
        if (command.getUserCoordinateDirectionY() == PdfCommand.TOP_TO_BOTTOM) {
            y2 += height;
        } else {
            y2 -= height;
        }
        appendPosition(sb, SEPARATOR_GRAPHICS, xd, yd);
        sb.append(SEPARATOR_GRAPHICS);
        appendPosition(sb, SEPARATOR_GRAPHICS, xd + width, y2);
        sb.append(SEPARATOR_GRAPHICS);
        sb.append(rotationAngle);
        command.draw(sb.toString());
        return true;
    }

    /**
     * Grabs the image from its top-left corner; it returns null when interrupted or when the grab
     * reports ABORT, and callers treat null as a failed draw.
     */
    private int[] grabPixels(Image img, int width, int height) {
        int[] pixels = new int[width * height];
        PixelGrabber grabber = new PixelGrabber(img, 0, 0, width, height, pixels, 0, width);
        try {
            grabber.grabPixels();
        } catch (InterruptedException ex) {
            System.err.println("interrupted waiting for pixels");
            return null;
        }
        if ((grabber.getStatus() & ImageObserver.ABORT) != 0) {
            System.err.println("image fetch aborted or errored");
            return null;
        }
        return pixels;
    }

    /**
     * Writes "itemimage <id> <colors> <patterns>" separated by spaces, passing the colour and
     * pattern strings through unchanged.
     */
    public void drawItemImage(String imageId, String colors, String patterns) {
        StringBuffer sb = new StringBuffer();
        sb.append("itemimage");
        sb.append(" ");
        sb.append(imageId);
        sb.append(" ");
        sb.append(colors);
        sb.append(" ");
        sb.append(patterns);
        command.draw(sb.toString());
    }

    /**
     * Empty or null text sends nothing. Otherwise the text sits between '#' marks, followed by the
     * colour and font strings passed through unchanged and split by '*'.
     */
    public void drawItemString(String text, String colors, String fonts) {
        if (text == null || text.length() == 0) {
            return;
        }
        StringBuffer sb = new StringBuffer();
        sb.append("itemtext");
        sb.append(" ");
        sb.append("#");
        sb.append(text);
        sb.append("#");
        sb.append(colors);
        sb.append("*");
        sb.append(fonts);
        command.draw(sb.toString());
    }

    /**
     * Both corners go through the origin and position conversion; the trailing width is converted
     * as a length, not as a position.
     */
    public void drawLink(String href, float x1, float y1, float x2, float y2, float width) {
        StringBuffer sb = new StringBuffer();
        sb.append("link");
        sb.append(" ");
        sb.append(href);
        sb.append(SEPARATOR_GRAPHICS);
        appendPosition(sb, SEPARATOR_GRAPHICS, x1, y1);
        sb.append(SEPARATOR_GRAPHICS);
        appendPosition(sb, SEPARATOR_GRAPHICS, x2, y2);
        sb.append(SEPARATOR_GRAPHICS);
        appendUserWidth(sb, width);
        command.draw(sb.toString());
    }

    public void drawLine(int x1, int y1, int x2, int y2) {
        drawLine((float)x1, (float)y1, (float)x2, (float)y2);
    }

    /**
     * Writes "line x1,y1,x2,y2,r,g,b,lineWidth,pattern"; a line has no fill flag.
     */
    public void drawLine(float x1, float y1, float x2, float y2) {
        StringBuffer sb = new StringBuffer();
        sb.append("line");
        sb.append(" ");
        appendPosition(sb, SEPARATOR_GRAPHICS, x1, y1);
        sb.append(SEPARATOR_GRAPHICS);
        appendPosition(sb, SEPARATOR_GRAPHICS, x2, y2);
        sb.append(SEPARATOR_GRAPHICS);
        appendColor(sb, SEPARATOR_GRAPHICS);
        sb.append(SEPARATOR_GRAPHICS);
        appendLineWidth(sb);
        sb.append(SEPARATOR_GRAPHICS);
        appendLinePattern(sb, SEPARATOR_GRAPHICS);
        command.draw(sb.toString());
    }

    public void drawOval(int x, int y, int width, int height) {
        drawOval((float)x, (float)y, (float)width, (float)height);
    }

    public void drawOval(float x, float y, float width, float height) {
        drawArc(x, y, width, height, 0.0F, 360.0F, false);
    }

    public void fillOval(int x, int y, int width, int height) {
        fillOval((float)x, (float)y, (float)width, (float)height);
    }

    public void fillOval(float x, float y, float width, float height) {
        drawArc(x, y, width, height, 0.0F, 360.0F, true);
    }

    /**
     * Same layout as the float overload; the int coordinates are first widened by toFloats.
     */
    public void drawPolyline(int[] xPoints, int[] yPoints, int nPoints) {
        StringBuffer sb = new StringBuffer();
        sb.append("polyline");
        sb.append(" ");
        appendColor(sb, SEPARATOR_GRAPHICS);
        sb.append(SEPARATOR_GRAPHICS);
        sb.append(nPoints);
        sb.append(SEPARATOR_GRAPHICS);
        appendPositions(sb, SEPARATOR_GRAPHICS, toFloats(xPoints), toFloats(yPoints), nPoints);
        sb.append(SEPARATOR_GRAPHICS);
        appendLineWidth(sb);
        sb.append(SEPARATOR_GRAPHICS);
        appendLinePattern(sb, SEPARATOR_GRAPHICS);
        command.draw(sb.toString());
    }

    public void drawPolyline(float[] xPoints, float[] yPoints, int nPoints) {
        StringBuffer sb = new StringBuffer();
        sb.append("polyline");
        sb.append(" ");
        appendColor(sb, SEPARATOR_GRAPHICS);
        sb.append(SEPARATOR_GRAPHICS);
        sb.append(nPoints);
        sb.append(SEPARATOR_GRAPHICS);
        appendPositions(sb, SEPARATOR_GRAPHICS, xPoints, yPoints, nPoints);
        sb.append(SEPARATOR_GRAPHICS);
        appendLineWidth(sb);
        sb.append(SEPARATOR_GRAPHICS);
        appendLinePattern(sb, SEPARATOR_GRAPHICS);
        command.draw(sb.toString());
    }

    public void drawPolygon(Polygon p) {
        drawPolygon(p.xpoints, p.ypoints, p.npoints);
    }

    public void drawPolygon(int[] xPoints, int[] yPoints, int nPoints) {
        drawPolygon(toFloats(xPoints), toFloats(yPoints), nPoints, false);
    }

    public void fillPolygon(Polygon p) {
        fillPolygon(p.xpoints, p.ypoints, p.npoints);
    }

    public void fillPolygon(int[] xPoints, int[] yPoints, int nPoints) {
        drawPolygon(toFloats(xPoints), toFloats(yPoints), nPoints, true);
    }

    /**
     * Widens the whole array, not just the first nPoints entries.
     */
    private float[] toFloats(int[] orgs) {
        float[] buffer = new float[orgs.length];
        for (int i = 0; i < orgs.length; i++) {
            buffer[i] = orgs[i];
        }
        return buffer;
    }

    /**
     * Same "pattern <name>," prefix as the grouped form, but around a single polygon that is
     * always filled.
     */
    public void drawPatternedPolygon(String name, float[] xPoints, float[] yPoints, int nPoints) {
        StringBuffer sb = new StringBuffer();
        sb.append("pattern");
        sb.append(" ");
        sb.append(name);
        sb.append(SEPARATOR_GRAPHICS);
        appendPolygon(sb, xPoints, yPoints, nPoints, true);
        command.draw(sb.toString());
    }

    public void drawShadingPolygon(String name, float[] xPoints, float[] yPoints, int nPoints) {
        StringBuffer sb = new StringBuffer();
        sb.append("shading");
        sb.append(" ");
        sb.append(name);
        sb.append(SEPARATOR_GRAPHICS);
        appendPolygon(sb, xPoints, yPoints, nPoints, true);
        command.draw(sb.toString());
    }

    public void drawPolygon(float[] xPoints, float[] yPoints, int nPoints, boolean isFill) {
        StringBuffer sb = new StringBuffer();
        appendPolygon(sb, xPoints, yPoints, nPoints, isFill);
        command.draw(sb.toString());
    }

    /**
     * Writes "polygon r,g,b,fill,count" followed by the points and the line settings; closing the
     * shape is left to the command, since the first point is not repeated.
     */
    private void appendPolygon(StringBuffer sb, float[] xPoints, float[] yPoints, int nPoints, boolean isFill) {
        sb.append("polygon");
        sb.append(" ");
        appendColor(sb, SEPARATOR_GRAPHICS);
        sb.append(SEPARATOR_GRAPHICS);
        sb.append(isFill ? "1" : "0");
        sb.append(SEPARATOR_GRAPHICS);
        sb.append(nPoints);
        sb.append(SEPARATOR_GRAPHICS);
        appendPositions(sb, SEPARATOR_GRAPHICS, xPoints, yPoints, nPoints);
        sb.append(SEPARATOR_GRAPHICS);
        appendLineWidth(sb);
        sb.append(SEPARATOR_GRAPHICS);
        appendLinePattern(sb, SEPARATOR_GRAPHICS);
    }

    public void drawRect(int x, int y, int width, int height) {
        drawRect(x, y, width, height, false);
    }

    public void fillRect(int x, int y, int width, int height) {
        drawRect(x, y, width, height, true);
    }

    /**
     * Writes "rect x1,y1,x2,y2,r,g,b,fill,lineWidth,pattern"; the two opposite corners come from
     * appendRect.
     */
    public void drawRect(float x, float y, float width, float height, boolean isFill) {
        StringBuffer sb = new StringBuffer();
        sb.append("rect");
        sb.append(" ");
        appendRect(x, y, width, height, sb, SEPARATOR_GRAPHICS);
        sb.append(SEPARATOR_GRAPHICS);
        appendColor(sb, SEPARATOR_GRAPHICS);
        sb.append(SEPARATOR_GRAPHICS);
        sb.append(isFill ? "1" : "0");
        sb.append(SEPARATOR_GRAPHICS);
        appendLineWidth(sb);
        sb.append(SEPARATOR_GRAPHICS);
        appendLinePattern(sb, SEPARATOR_GRAPHICS);
        command.draw(sb.toString());
    }

    /**
     * Turns origin plus size into two corners; the second corner's x is always x+width, and its y
     * goes up or down depending on the page direction.
     */
    private void appendRect(float x, float y, float width, float height, StringBuffer sb, String sep) {
        appendPosition(sb, sep, x, y);
        sb.append(sep);
        float y2 = y;
        if (command.getUserCoordinateDirectionY() == PdfCommand.TOP_TO_BOTTOM) {
            y2 += height;
        } else {
            y2 -= height;
        }
        appendPosition(sb, sep, x + width, y2);
    }

    public void drawRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
        drawRoundRect(x, y, width, height, arcWidth, arcHeight, false);
    }

    public void fillRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
        drawRoundRect(x, y, width, height, arcWidth, arcHeight, true);
    }

    /**
     * Built from primitives: four corner arcs, then either two overlapping rectangles for a fill
     * or four edge lines for an outline. Each piece is sent as its own command.
     */
    public void drawRoundRect(
        float x, float y, float width, float height, float arcWidth, float arcHeight, boolean isFill) {
        // x2..x3 and y2..y3 are where the straight edges meet the corners. With x=0, y=0, w=100,
        // h=50, arc 20x10 in top-to-bottom coordinates, they are 10..90 and 5..45, with y4=50 and
        // y5=40.
        float x2 = x + arcWidth / 2.0F;
        float x3 = x + width - arcWidth / 2.0F;
        float y2;
        float y3;
        float y1;
        float y4;
        float y5;
        // In bottom-to-top coordinates every vertical offset is negated, because y then names the
        // top edge and the shape extends downward.
        if (command.getUserCoordinateDirectionY() == PdfCommand.TOP_TO_BOTTOM) {
            y2 = y + arcHeight / 2.0F;
            y3 = y + height - arcHeight / 2.0F;
            y1 = y;
            y4 = y + height;
            y5 = y + height - arcHeight;
        } else {
            y2 = y - arcHeight / 2.0F;
            y3 = y - height + arcHeight / 2.0F;
            y1 = y;
            y4 = y - height;
            y5 = y - height + arcHeight;
        }
        drawArc(x, y, arcWidth, arcHeight, 90.0F, 180.0F, isFill);
        drawArc(x + width - arcWidth, y, arcWidth, arcHeight, 0.0F, 90.0F, isFill);
        drawArc(x, y5, arcWidth, arcHeight, 180.0F, 270.0F, isFill);
        drawArc(x + width - arcWidth, y5, arcWidth, arcHeight, 270.0F, 360.0F, isFill);
        // The fill uses a full-height strip inset by half the arc width and a full-width strip
        // inset by half the arc height, so together with the filled corners they cover the rounded
        // shape.
        if (isFill) {
            drawRect(x2, y1, width - arcWidth, height, isFill);
            drawRect(x, y2, width, height - arcHeight, isFill);
        } else {
            drawLine(x2, y1, x3, y1);
            drawLine(x2, y4, x3, y4);
            drawLine(x, y2, x, y3);
            drawLine(x + width, y2, x + width, y3);
        }
    }

    public void drawString(String str, int x, int y) {
        drawString(str, (float)x, (float)y);
    }

    public void drawString(String text, float x, float y, boolean bold, float slant) {
        drawString(text, x, y, bold, slant, 0.0F, null);
    }

    public void drawString(String text, float x, float y, float slant) {
        drawString(text, x, y, false, slant);
    }

    public void drawString(String text, float x, float y, boolean bold) {
        drawString(text, x, y, bold, 0.0F);
    }

    public void drawString(String text, float x, float y) {
        drawString(text, x, y, false, 0.0F, 0.0F, null);
    }

    public void drawString(String text, float x, float y, float spacing, String spacingMode) {
        drawString(text, x, y, false, 0.0F, spacing, spacingMode);
    }

    /**
     * Writes "text #<text>#x*y*font*size*r*g*b", followed by optional '*'-separated fields. Their
     * number is set by the highest feature in use; empty or null text sends nothing.
     */
    public void drawString(String text, float x, float y, boolean bold, float slant, float spacing, String spacingMode) {
        if (text == null || text.length() == 0) {
            return;
        }
        StringBuffer sb = new StringBuffer();
        sb.append("text");
        sb.append(" ");
        sb.append("#");
        sb.append(text);
        sb.append("#");
        // Position fields use '*' here, matching the rest of the text command.
        appendPosition(sb, "*", x, y);
        sb.append("*");
        appendFont(sb, "*");
        sb.append("*");
        appendColor(sb, "*");
        // Only one of the 16/8/4/2/1 steps is added, but every later check uses >=, so each level
        // also writes all the fields below it. For example, a non-embedded italic font with no
        // slant gives index 4: the bold flag, the bold-style digit and the italic slant.
        int index = 0;
        if (isFontEmbedded()) {
            index += 32;
        }
        // Spacing takes priority when it is positive and its mode is one of the two known values;
        // a spacing with any other mode falls through to the slant and style checks.
        if (spacing > 0.0F && spacingMode != null && (spacingMode.equals(SPACE_FOR_CHAR) || spacingMode.equals(
            SPACE_FOR_PITCH))) {
            index += 16;
        } else if (slant != 0.0F) {
            index += 8;
        } else if ((getFontStyle() & Font.ITALIC) != 0) {
            index += 4;
        } else if ((getFontStyle() & Font.BOLD) != 0) {
            index += 2;
        } else if (bold) {
            index += 1;
        }
        if (index >= 1) {
            sb.append("*");
            if (bold) {
                sb.append("1");
            } else {
                sb.append("0");
            }
        }
        if (index >= 2) {
            sb.append("*");
            // "2" marks a bold font style, separate from the bold argument written just before it.
            sb.append((fontStyle & Font.BOLD) == 0 ? "0" : "2");
        }
        if (index >= 4) {
            sb.append("*");
            // Italic fonts get the fixed slant field, not the caller's slant argument.
            sb.append((fontStyle & Font.ITALIC) == 0 ? 0.0F : this.slant);
        }
        if (index >= 8) {
            sb.append("*");
            sb.append(slant);
        }
        // At this level the spacing is converted as a width and is followed by the mode string as
        // given.
        if (index >= 16) {
            sb.append("*");
            appendSpacing(sb, spacing);
            sb.append("*");
            sb.append(spacingMode);
        }
        // Only reached when the font is marked as embedded, since only that adds 32.
        if (index >= 32) {
            sb.append("*");
            sb.append("1");
        }
        command.draw(sb.toString());
    }

    /**
     * The only place where the origin and the page conversion are applied to single points, so
     * translate() reaches every shape that writes positions through here.
     */
    public void appendPosition(StringBuffer sb, String sep, float x, float y) {
        sb.append(formatNumber(command.userXToPageX(originX + x)));
        sb.append(sep);
        sb.append(formatNumber(command.userYToPageY(originY + y)));
    }

    /**
     * Writes nPoints positions joined by sep; the last point is written after the loop so no
     * trailing separator appears. With nPoints of 0 or less it still writes the first point.
     */
    private void appendPositions(StringBuffer sb, String sep, float[] xPoints, float[] yPoints, int nPoints) {
        int index = 0;
        for (index = 0; index < nPoints - 1; index++) {
            appendPosition(sb, sep, xPoints[index], yPoints[index]);
            sb.append(sep);
        }
        appendPosition(sb, sep, xPoints[index], yPoints[index]);
    }

    private void appendSize(StringBuffer sb, String sep, float width, float height) {
        appendUserWidth(sb, width);
        sb.append(sep);
        appendUserHeight(sb, height);
    }

    /**
     * Writes only red, green and blue; alpha from the current colour is not part of any command.
     */
    public void appendColor(StringBuffer sb, String sep) {
        Color color = getColor();
        sb.append(color.getRed());
        sb.append(sep);
        sb.append(color.getGreen());
        sb.append(sep);
        sb.append(color.getBlue());
    }

    /**
     * The font size is converted as a width, so it scales with the same user-to-page factor as
     * horizontal lengths.
     */
    private void appendFont(StringBuffer sb, String sep) {
        sb.append(fontName);
        sb.append(sep);
        appendUserWidth(sb, fontSize);
    }

    private void appendSpacing(StringBuffer sb, float spacing) {
        appendUserWidth(sb, spacing);
    }

    public void appendLineWidth(StringBuffer sb) {
        appendUserWidth(sb, lineWidth);
    }

    /**
     * Writes each entry converted as a width and joined by sep; the last entry is written outside
     * the loop, so the pattern must have at least one entry.
     */
    public void appendLinePattern(StringBuffer sb, String sep) {
        int index = linePattern.length - 1;
        for (int i = 0; i < index; i++) {
            appendUserWidth(sb, linePattern[i]);
            sb.append(sep);
        }
        appendUserWidth(sb, linePattern[index]);
    }

    /**
     * Lengths use the width conversion without the origin, unlike appendPosition.
     */
    private void appendUserWidth(StringBuffer sb, float width) {
        sb.append(formatNumber(command.userWidthToPageWidth(width)));
    }

    private void appendUserHeight(StringBuffer sb, float height) {
        sb.append(formatNumber(command.userHeightToPageHeight(height)));
    }

    private String formatNumber(float value) {
        return numberFormat.format(value);
    }

    /**
     * Null bytes return false before any command is sent. Otherwise the "3d" header goes first and
     * the bytes follow it, as with JPEG images.
     */
    public boolean draw3D(
            byte[] jpegBytes, float xd, float yd, float x1, float y1, float thickness) {
        if (jpegBytes == null)  {
            return false;
        }
        boolean result =
            draw3DCommand(command.getImageName(), xd, yd, x1, y1, thickness);
        if (!result) {
            return false;
        }
        command.draw(jpegBytes);
        return true;
    }

    /**
     * Writes "3d name,x,y,x1,y1,0,r,g,b,thickness". Both points go through the origin and position
     * conversions, and the thickness is appended unconverted in Float's default text form.
     */
    private boolean draw3DCommand(
            String imageName, float xd, float yd, float x1, float y1, float thickness) {
        StringBuffer sb = new StringBuffer();
        sb.append("3d");
        sb.append(" ");
        sb.append(imageName);
        sb.append(",");
        sb.append(formatNumber(command.userXToPageX(originX + xd)));
        sb.append(",");
        sb.append(formatNumber(command.userYToPageY(originY + yd)));
        sb.append(",");
        sb.append(formatNumber(command.userXToPageX(originX + x1)));
        sb.append(",");
        sb.append(formatNumber(command.userYToPageY(originY + y1)));
        sb.append(",");
        sb.append(0);
        sb.append(",");
        appendColor(sb, ",");
        sb.append(",");
        sb.append(thickness);
        command.draw(sb.toString());
        return true;
    }

    /**
     * Throws InternalError, an Error rather than an Exception, so a catch of Exception in a caller
     * does not stop it.
     */
    private void unsupported() {
        throw new InternalError("sorry! this method is not supported");
    }

    public void clearRect(int x, int y, int width, int height) {
        unsupported();
    }

    public void clipRect(int x, int y, int width, int height) {
        unsupported();
    }

    public void copyArea(int x, int y, int width, int height, int dx, int dy) {
        unsupported();
    }

    /**
     * Java requires the return statements after unsupported() because the compiler cannot tell
     * that the call always throws.
     */
    public Graphics create() {
        unsupported();
        return null;
    }

    public Graphics create(int x, int y, int width, int height) {
        unsupported();
        return null;
    }

    public void draw3DRect(int x, int y, int width, int height, boolean raised) {
        unsupported();
    }

    public void drawBytes(byte[] data, int offset, int length, int x, int y) {
        unsupported();
    }

    public void drawChars(char[] data, int offset, int length, int x, int y) {
        unsupported();
    }

    public boolean drawImage(Image img, int x, int y, Color bgcolor, ImageObserver observer) {
        unsupported();
        return false;
    }

    public boolean drawImage(Image img, int x, int y, int width, int height, Color bgcolor, ImageObserver observer) {
        unsupported();
        return false;
    }

    public boolean drawImage(
        Image img, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2, Color bgcolor,
        ImageObserver observer) {
        unsupported();
        return false;
    }

    public void drawString(AttributedCharacterIterator iterator, int x, int y) {
        unsupported();
    }

    public void fill3DRect(int x, int y, int width, int height, boolean raised) {
        unsupported();
    }

    public Shape getClip() {
        unsupported();
        return null;
    }

    public Rectangle getClipBounds() {
        unsupported();
        return null;
    }

    public Rectangle getClipBounds(Rectangle r) {
        unsupported();
        return null;
    }

    public FontMetrics getFontMetrics() {
        unsupported();
        return null;
    }

    public FontMetrics getFontMetrics(Font font) {
        unsupported();
        return null;
    }

    public boolean hitClip(int x, int y, int width, int height) {
        unsupported();
        return false;
    }

    public void setClip(Shape clip) {
        unsupported();
    }

    public void setPaintMode() {
        unsupported();
    }

    public void setXORMode(Color c1) {
        unsupported();
    }

    /**
     * Sends a caller-built command string unchanged, bypassing origin, colour and number
     * formatting.
     */
    public void draw(String commandString) {
        command.draw(commandString);
    }

}

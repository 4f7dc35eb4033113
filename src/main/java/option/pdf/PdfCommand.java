/*
 * Turns drawing into a line-based text command stream, not PDF bytes. Lines such as "pdfstart",
 * "filestart,name", "pagestart,n", "pagesize,...", "format,...", "pageend,n", "fileend,name" and
 * "pdfend" go into an AbstFile buffer, while image arrays are kept in a Hashtable under keys
 * "im0", "im1" and so on. The constructor opens the stream and the file, getGraphics opens a page
 * when none is open, draw(...) appends commands only while a page is open, end closes page, file
 * and stream in that order, and getData hands back the buffer, the encoding and the images in one
 * map. Coordinates pass from user units to viewport fractions (0..1) to page millimetres.
 */
package option.pdf;

import com.kt.io.AbstFile;

import java.awt.Dimension;
import java.awt.Graphics;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

/**
 * PDFコマンド
 */
public class PdfCommand {
    /**
     * ページサイズ：A1
     */
    public static final int A1 = 0;

    /**
     * ページサイズ：A2
     */
    public static final int A2 = 1;

    /**
     * ページサイズ：A3
     */
    public static final int A3 = 2;

    /**
     * ページサイズ：A4
     */
    public static final int A4 = 3;

    /**
     * ページサイズ：A5
     */
    public static final int A5 = 4;

    /**
     * ページサイズ：A6
     */
    public static final int A6 = 5;

    /**
     * ページサイズ：A7
     */
    public static final int A7 = 6;

    /**
     * ページサイズ：A8
     */
    public static final int A8 = 7;

    /**
     * ページサイズ：A9
     */
    public static final int A9 = 8;

    /**
     * ページサイズ：A10
     */
    public static final int A10 = 9;

    /**
     * ページサイズ：B1
     */
    public static final int B1 = 10;

    /**
     * ページサイズ：B2
     */
    public static final int B2 = 11;

    /**
     * ページサイズ：B3
     */
    public static final int B3 = 12;

    /**
     * ページサイズ：B4
     */
    public static final int B4 = 13;

    /**
     * ページサイズ：B5
     */
    public static final int B5 = 14;

    /**
     * ページサイズ：B6
     */
    public static final int B6 = 15;

    /**
     * ページサイズ：B7
     */
    public static final int B7 = 16;

    /**
     * ページサイズ：B8
     */
    public static final int B8 = 17;

    /**
     * ページサイズ：B9
     */
    public static final int B9 = 18;

    /**
     * ページサイズ：B10
     */
    public static final int B10 = 19;

    /**
     * ページサイズ名称リスト
     */
    private static final String[] PAGE_SIZE_NAMES =  {
        "A1", "A2", "A3", "A4", "A5", "A6", "A7", "A8", "A9", "A10",
        "B1", "B2", "B3", "B4", "B5", "B6", "B7", "B8", "B9", "B10"};

    /**
     * ページサイズ（単位：ミリメートル）
     */
    private static final float[][] PAGE_SIZES = {
            // A
            {594, 841},  {420, 594},  {297, 420},  {210, 297},  {148, 210},
            {105, 148},  { 74, 105},  { 52,  74},  { 37,  52},  { 26,  37},
            // B
            {728, 1030}, {515, 728},  {364, 515},  {257, 364},  {182, 257},
            {128, 182},  { 91, 128},  { 64,  91},  { 45,  64},  { 32,  45}
    };

    /**
     * 縦方向
     */
    public static final int PORTRAIT = 0;

    /**
     * 横方向
     */
    public static final int LANDSCAPE = 1;

    /**
     * ユーザ座標Yの方向：上->下
     */
    public static final int TOP_TO_BOTTOM = 0;

    /**
     * ユーザ座標Yの方向：下->上
     */
    public static final int BOTTOM_TO_TOP = 1;

    /**
     * Used to open the AbstFile buffer and returned under "ENCODING" by getData; the one-argument
     * constructor supplies "MS932".
     */
    private String encoding;

    /**
     * 画像イメージ保存テーブル
     */
    private Hashtable dataTable;

    /**
     * 出力データ
     */
    private AbstFile output;

    /**
     * ファイル名
     */
    private String fileName;

    /**
     * ページの位置
     */
    private int pageIndex;

    /**
     * PDF ファイル出力中フラグ
     */
    private boolean pdfOpened;

    /**
     * ファイル出力中フラグ
     */
    private boolean fileOpened;

    /**
     * ページ描画中フラグ
     */
    private boolean pageOpened;

    /**
     * ページサイズ
     */
    private int pageSizeIndex;

    /**
     * ページの方向
     */
    private int pageDirection;

    /**
     * ドット数/インチ
     */
    private float pageDpi;

    /**
     * 画像イメージの番号
     */
    private int imageIndex;

    /**
     * ユーザ座標系の左端
     */
    private float userMinX;

    /**
     * ユーザ座標系の下端
     */
    private float userMinY;

    /**
     * ユーザ座標系の右端
     */
    private float userMaxX;

    /**
     * ユーザ座標系の上端
     */
    private float userMaxY;

    /**
     * ビューポートの左端
     */
    private float[] viewportX0;

    /**
     * ビューポートの下端
     */
    private float[] viewportY0;

    /**
     * ビューポートの右端
     */
    private float[] viewportX1;

    /**
     * ビューポートの上端
     */
    private float[] viewportY1;

    /**
     * ビューポートの最大数
     */
    private int viewportCount;

    /**
     * 次のビューポートのインデックス
     */
    private int nextViewport;

    /**
     * 現在のビューポートのインデックス
     */
    private int currentViewport;

    /**
     * With TOP_TO_BOTTOM, userYToViewY mirrors y. endPage does not reset this, so a direction set
     * once holds for later pages.
     */
    private int userCoordinateDirectionY = TOP_TO_BOTTOM;

    /**
     * ページの幅
     */
    private float pageWidth;

    /**
     * ページの高さ
     */
    private float pageHeight;

    /**
     * Counts only the string commands written by draw(String); stored images do not add to it.
     */
    int count = 0;

    /**
     * Format strings written as "format," lines each time a page starts. They are kept across
     * pages until setFormat replaces them.
     */
    private Vector formats;

    /**
     * PDFグラフィックス出力用オブジェクト
     */
    private PdfCommandGraphics mPdfGraphics;

    /**
     * コンストラクタ
     */
    public PdfCommand(String fileName) {
        this(fileName, "MS932");
    }

    public PdfCommand(String fileName, String encoding) {
        this.encoding = encoding;
        // The graphics object is built before open() and receives this command object, so
        // getGraphics can return it as soon as a page is open.
        mPdfGraphics = new PdfCommandGraphics(this);

        // Order matters: startFile requires an open PDF. The page then starts as A4 portrait at 72
        // dpi with 8 viewport slots, and user coordinates equal to the page size.
        this.open();
        this.startFile(fileName);
        this.setPageInfo(PdfCommand.A4, PdfCommand.PORTRAIT, 72);
        this.createViewport(8);
        count = 0;
    }

    /**
     * PDF 作成を開始する
     */
    private void open() {
        // Calling open twice throws. Each call starts a fresh buffer with "pdfstart" and resets
        // the image table, counters, flags and formats.
        if (this.pdfOpened) throw new InternalError("PDF is alread opened");

        this.output = new AbstFile();
        output.openNewFileToBuffer("", encoding);
        this.output.writeStringToBufferln("pdfstart");
        this.dataTable = new Hashtable();
        this.pageIndex = 0;
        this.imageIndex = 0;
        this.fileName = null;
        this.fileOpened = false;
        this.pageOpened = false;
        this.pdfOpened = true;
        this.formats = new Vector();
    }

    /**
     * PDF 作成を終了する
     */
    private void close() {
        // Returns when nothing is open, so a second end() writes no second "pdfend".
        if (!this.pdfOpened) return;

        this.output.writeStringToBufferln("pdfend");
        this.output.closeNewFileToBuffer();
        this.pdfOpened = false;
    }

    public void setPageInfo(int size, int dir) {
        // Uses the default of 72 dpi. At that value startPage leaves the dpi off the pagesize
        // line.
        setPageInfo(size, dir, 72);
    }

    public void setPageInfo(int size, int dir, float dpi ) {
        // Also resets the user range to the page size in millimetres, e.g. 0..210 by 0..297 for A4
        // portrait. The pagesize line of a page that is already open is not rewritten, because
        // startPage writes it only when the page opens.
        setPageInformation(size, dir, dpi);
        setUserCoordinate(0, 0, pageWidth, pageHeight);
    }

    /**
     * ページサイズの設定
     * @param size ページサイズ
     * @param dir ページの方向
     */
    protected void setPageInformation(int size, int dir, float dpi) {
        // Size must be an index into PAGE_SIZE_NAMES (A1..B10, 0..19), the direction PORTRAIT or
        // LANDSCAPE, and dpi above zero. Otherwise IllegalArgumentException is thrown before any
        // field changes.
        if (size < 0 || size >= PAGE_SIZE_NAMES.length)
            throw new IllegalArgumentException("illegal page size");

        if (dir != PORTRAIT && dir != LANDSCAPE)
            throw new IllegalArgumentException("illegal page direciton");

        if( dpi <= 0 ) throw new IllegalArgumentException("illegal dpi");

        this.pageSizeIndex = size;
        this.pageDirection = dir;
        this.pageDpi = dpi;

        // LANDSCAPE swaps the table's width and height: A4 {210, 297} becomes 297 wide by 210
        // high.
        float[] pageSize = PAGE_SIZES[this.pageSizeIndex];
        if (this.pageDirection == PORTRAIT) {
            this.setPageDimension(pageSize[0], pageSize[1]);
        } else {
            this.setPageDimension(pageSize[1], pageSize[0]);
        }
    }

    /**
     * PDFファイルを出力する
     */
    public void end() {
        // Closes page, then file, then stream. Each step returns quietly when its part is not
        // open.
        this.endPage();
        this.endFile();
        this.close();
    }

    /**
     * ファイルを出力する
     * @param fileName ファイル名
     */
    private void startFile(String fileName) {
        // Needs an open stream and no open file. The constructor meets this by calling open()
        // first.
        if (fileName == null)
            throw new IllegalArgumentException("file name is null");

        if (!this.pdfOpened)
            throw new InternalError("PDF is not opend");

        if (this.fileOpened)
            throw new InternalError("file is already opend");

        this.fileName = fileName;
        this.output.writeStringToBufferln(
                "filestart," + this.fileName);
        // Page numbers restart at 0 for each file.
        this.pageIndex = 0;
        this.fileOpened = true;
    }

    /**
     * ファイルの出力を終了する
     */
    private void endFile() {
        if (!this.fileOpened) return;

        this.output.writeStringToBufferln(
                "fileend," + this.fileName);
        this.fileOpened = false;
    }

    /**
     * ページの描画を開始する
     * @param pageSizeName ページのサイズ名称
     * @param direction ページの方向
     */
    private void startPage(String pageSizeName, int direction) {
        // A page may start only inside an open file and when no page is open.
        if (!this.fileOpened)
            throw new InternalError("file is not opend");

        if (this.pageOpened)
            throw new InternalError("page is already opend");

        // pageIndex is increased only in endPage, so the first page is written as "pagestart,0".
        StringBuffer sb = new StringBuffer("pagestart,");
        sb.append(this.pageIndex);
        this.output.writeStringToBufferln(sb.toString());

        // For example "pagesize,A4,0" at 72 dpi, or "pagesize,A4,1,150.0" for A4 landscape at 150
        // dpi, since a float is appended with a decimal part.
        sb = new StringBuffer("pagesize,");
        sb.append(pageSizeName);
        sb.append(",");
        sb.append(direction);
        // 72dpi 以外の場合のみ dpi を出力する
        if( pageDpi != 72 ) {
            sb.append(",");
            sb.append(pageDpi);
        }

        this.output.writeStringToBufferln(sb.toString());

        // The format lines follow the pagesize line on every page, so each page carries the
        // current format list.
        this.writeFormats();

        this.pageOpened = true;
    }

    /**
     * ページの描画を終了する
     */
    protected void endPage() {
        // Does nothing without an open page. Otherwise it writes "pageend,n" and then advances
        // pageIndex for the next page.
        if (!this.pageOpened) return;

        this.output.writeStringToBufferln(
                "pageend," + this.pageIndex++);
        this.pageOpened = false;

        // The next page starts with the full-page viewport and the page-sized user range. Formats
        // and the Y direction carry over.
        this.resetViewport();
        this.setUserCoordinate(0, 0, pageWidth, pageHeight);
    }

    /**
     * フォーマットを設定する
     * @param format フォーマット
     */
    public void setFormat(String format) {
        // Replaces the whole list. A null or empty argument therefore leaves the list empty.
        if(formats.size() > 0) formats.removeAllElements();
        this.addFormat(format);
    }

    /**
     * フォーマットを設定する
     * @param format フォーマット
     */
    public void addFormat(String format) {
        // Null and empty strings are ignored.
        if (format == null || format.length() <= 0) return;

        this.formats.addElement(format);
    }

    /**
     * フォーマットを出力する
     */
    private void writeFormats() {
        for (int i = 0; i < formats.size(); i++) {
            String format = (String)this.formats.elementAt(i);
            this.output.writeStringToBufferln("format," + format);
        }
    }

    /**
     * PdfGraphics を取得する
     * @return PdfGraphics
     */
    public Graphics getGraphics() {
        // This call is what opens a page, using the stored size and direction. After endPage, the
        // next call opens the next page.
        if (!this.pageOpened) {
            this.startPage(PAGE_SIZE_NAMES[this.pageSizeIndex],
                    this.pageDirection);
        }

        return mPdfGraphics;
    }

    /**
     * PDF 出力用のデータを取得する
     * @return 出力用データ
     */
    public Map<String, Object> getData() {
        // The text buffer and the encoding go into the same table that holds the image arrays, and
        // that table itself is returned.
        this.dataTable.put("DATA", this.output.getData());
        this.dataTable.put("ENCODING", this.encoding);

        return this.dataTable;
    }

    /**
     * 画像イメージ名称を取得する
     * @return 画像イメージ名称
     */
    public String getImageName() {
        // The number the next stored image will get, without the "im" prefix: after one image has
        // been stored this returns "1".
        return String.valueOf(this.imageIndex);
    }

    public Dimension getPageDimension() {
        // Width and height are in millimetres, cut to int, e.g. A5 portrait gives 148 by 210.
        return new Dimension((int)pageWidth, (int)pageHeight);
    }

    /**
     * Slot 0 is always the full page, so the count must be at least 1.
     */
    public void createViewport(int count) {
        this.viewportCount = count;
        this.viewportX0 = new float[this.viewportCount];
        this.viewportY0 = new float[this.viewportCount];
        this.viewportX1 = new float[this.viewportCount];
        this.viewportY1 = new float[this.viewportCount];

        this.resetViewport();
    }

    /**
     * Slot 0 covers the whole page (0..1 on both axes) and becomes current; further viewports fill
     * slots from 1.
     */
    public void resetViewport() {
        this.currentViewport = 0;
        this.viewportX0[0] = 0;
        this.viewportY0[0] = 0;
        this.viewportX1[0] = 1.0f;
        this.viewportY1[0] = 1.0f;
        this.nextViewport = 1;
    }

    /**
     * Coordinates are fractions of the page. For example (0.5, 0, 1, 0.5) covers x 0.5..1 and y
     * 0..0.5. Slots are not reused before resetViewport, so createViewport(8) allows seven calls
     * per page.
     */
    public void setViewport(float x0, float y0, float x1, float y1) {
        this.viewportX0[this.nextViewport] = x0;
        this.viewportY0[this.nextViewport] = y0;
        this.viewportX1[this.nextViewport] = x1;
        this.viewportY1[this.nextViewport] = y1;
        this.currentViewport = this.nextViewport;
        this.nextViewport++;
    }

    /**
     * Min and max must differ on each axis, because every conversion divides by max minus min.
     */
    public void setUserCoordinate(float minX, float minY, float maxX, float maxY) {
        this.userMinX = minX;
        this.userMinY = minY;
        this.userMaxX = maxX;
        this.userMaxY = maxY;
    }

    /**
     * TOP_TO_BOTTOM
     * BOTTOM_TO_TOP
     */
    public void setUserCoordinateDirectionY(int y) {
        // Any value other than TOP_TO_BOTTOM is treated as bottom-to-top by userYToViewY.
        userCoordinateDirectionY = y;
    }

    public int getUserCoordinateDirectionY() {
        return userCoordinateDirectionY;
    }

    /**
     * ページ幅、ページ高さ
     */
    protected void setPageDimension(float width, float height) {
        this.pageWidth = width;
        this.pageHeight = height;
    }

    /**
     * Scales by viewport width over user width. With A4 portrait, the full viewport and a user
     * range of 0..100, a width of 10 becomes 1 * 210 * 10 / 100 = 21. Math.abs keeps reversed
     * ranges positive.
     */
    protected float userWidthToPageWidth(float width){
      return Math.abs((viewportX1[currentViewport]-viewportX0[currentViewport])
                        *pageWidth
                        *width
                        /(userMaxX -userMinX )
                        );
    }
    /**
     * Same as userWidthToPageWidth, using the viewport's height, pageHeight and the user y range.
     */
    protected float userHeightToPageHeight(float height){
      return Math.abs((viewportY1[currentViewport]-viewportY0[currentViewport])
                        *pageHeight
                        *height
                        /(userMaxY -userMinY )
                        );
    }

    /**
     * Passes through the viewport fraction to the page. With user 0..100, viewport x 0.5..1 and
     * width 210, x = 50 gives rate 0.5, view 0.75 and page 157.5.
     */
    protected float userXToPageX(float x){
      x = userXToViewX(x);
      return viewXToPageX(x);

    }

    protected float userYToPageY(float y){
      y = userYToViewY(y);
      return viewYToPageY(y);
    }

    /**
     * Has no Math.abs, so a reversed user range mirrors x.
     */
    protected float userXToViewX(float x){
      float rate_ux = (x -userMinX )/(userMaxX -userMinX );
      return rate_ux*(viewportX1[currentViewport]-viewportX0[currentViewport])+viewportX0[currentViewport];
    }

    protected  float userYToViewY(float y){
      // TOP_TO_BOTTOM mirrors y within userMinY..userMaxY. With user range 0..297, y = 0 maps to
      // view 1.0, the top of the viewport.
      if( getUserCoordinateDirectionY() == TOP_TO_BOTTOM ) y = userMaxY + userMinY - y;
      // The rate is the place of y in the user range from 0 to 1. With 0..297 and TOP_TO_BOTTOM, y
      // = 297 first becomes 0, giving rate 0, the viewport's lower edge.
      float rate_uy = (y -userMinY )/(userMaxY -userMinY );
      return rate_uy*(viewportY1[currentViewport]-viewportY0[currentViewport])+viewportY0[currentViewport];
    }

    /**
     * A view fraction times the page size, with no offset added.
     */
    protected float viewXToPageX(float x){
      return x* pageWidth;
    }

    protected float viewYToPageY(float y){
      return y* pageHeight;
    }

    /**
     * 文字列を書き込む
     * @param format フォーマット
     */
    protected void draw(String format) {

        // Writing is allowed only between getGraphics opening a page and endPage. Otherwise
        // InternalError is thrown.
        if (!this.canWrite())
            throw new InternalError("graphics is not ready");

        this.output.writeStringToBufferln(format);
        count++;
    }

    /**
     * 画像データを保存する
     * @param imgData 画像データ
     */
    protected void draw(int[] imgData) {

        // The array is stored as given under "im" plus the index, then the index advances. The
        // int[] and byte[] versions share the counter, so keys do not collide. Nothing is written
        // to the text stream.
        if (!this.canWrite())
            throw new InternalError("graphics is not ready");

        this.dataTable.put(
                "im" + imageIndex++,
                imgData);
        
    }


    /**
     * 画像データを保存する
     * @param imgData 画像データ
     */
    protected void draw(byte[] imgData) {

        // Same as the int[] version; stored under the next "im" key from the shared counter.
        if (!this.canWrite())
            throw new InternalError("graphics is not ready");

        this.dataTable.put(
                "im" + imageIndex++,
                imgData);
        
    }

    /**
     * 文字列の書き込める状態かを返す
     * @return true: 書き込める状態 false: 書き込めない状態
     */
    protected boolean canWrite() {
        // The stream, the file and a page must all be open.
        if (!this.pdfOpened || !this.fileOpened)
            return false;

        if (!this.pageOpened)
            return false;

        return true;
    }
}

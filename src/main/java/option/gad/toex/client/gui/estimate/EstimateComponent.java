/*
 * Builds a Swing panel with an editable estimate table (name, code, quantity, catalog price and
 * amount columns) and a button bar below it. Callers feed row objects through addEstimateRow. It
 * adds a category comment row whenever the category changes, and tags each detail row with the row
 * object's hashCode. A read-only total row sits after the details. calculate checks the quantity
 * and price cells, then writes each line's amount and their sum into that total row.
 * getEstimateRows turns the table back into row objects, borrowing data from the nearest tagged
 * neighbor for rows the user added by hand.
 */
package option.gad.toex.client.gui.estimate;

import com.kt.util.StringUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;

import jp.cynevex.richui.table.CellGroup;
import jp.cynevex.richui.table.ITableKeyListener;
import jp.cynevex.richui.table.Table;

import option.gad.core.util.ObjectUtil;
import option.gad.core.util.Tuple;
import option.gad.estsys.common.entity.EstimateRow;
import option.gad.toex.client.statics.EstimateDefine;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 見積書作成コンポーネントです。
 *
 * @param <ER>
 */
public class EstimateComponent<ER extends EstimateRow> extends JPanel{

	/**
	 * Used only to log, at debug level, each row rebuilt by getEstimateRow.
	 */
	private static Log mLog = LogFactory.getLog(EstimateComponent.class);

    /**
     * Header texts in column order; the DEF_INDEX_* constants below point into this same order.
     */
    protected static final String[] DEF_COLUMN_HEADERS = {"呼称", "コード", "数量", "カタログ価格", "金額"};
    /**
     * Text placed in the first cell of the total row; getEstimateRow compares against it to leave
     * the total row out of its results.
     */
    protected static final String ROW_TOTAL_NAME = "\u3000 \u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u5408\u3000\u3000\u3000\u3000\u3000\u3000\u8a08\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000";
    /**
     * Column widths as fractions of mWidth, one per header; getColumnWidths turns them into
     * pixels.
     */
    protected static final float[] DEF_COLUMN_WIDTHS = {0.87f, 0.10f, 0.04f, 0.10f, 0.10f};
    protected static final int DEF_WIDTH = 700;
    protected static final int DEF_HEIGHT = 500;

    /**
     * Column positions used by every cell getter and setter below; they must follow the header
     * order.
     */
    protected static final int DEF_INDEX_NAME = 0;
    protected static final int DEF_INDEX_PRODUCT_CODE = 1;
    protected static final int DEF_INDEX_QUANTITY = 2;
    protected static final int DEF_INDEX_UNITPRICE = 3;
    protected static final int DEF_INDEX_AMOUNT = 4;

    /** detail */
    protected Table mDetail;

    /**
     * Row objects passed to addEstimateRow, in the order added. A table row finds its object by
     * comparing the row identify with each object's hashCode.
     */
    protected List<ER> mEstimateRow = new ArrayList<>();

    /** 明細内編集ボタン */
    protected Container mButtonContainer;
    /**
     * All three edit buttons start disabled in createEditButtons and are switched on by
     * updateButtons.
     */
    protected JButton mBtnAddDetail;
    protected JButton mBtnDelDetail;
    protected JButton mBtnCalc;

    /**
     * Error lines built by calculate when validation fails and read by showMessage; null until the
     * first failure.
     */
    protected String[] mMessage;

    /**
     * Requested size. mWidth also scales the column widths, and both are applied to the table in
     * createDetail.
     */
    protected int mWidth;
    protected int mHeight;

    /**
     * Optional target for error messages; when null, showMessage prints to standard output
     * instead.
     */
    protected IMessageComponent mMsgComp = null;

    /**
     * コンストラクタです。
     */
    public EstimateComponent() {
        this(DEF_WIDTH, DEF_HEIGHT);
    }

    /**
     * コンストラクタです。
     *
     * @param width
     * @param height
     */
    public EstimateComponent(int width, int height) {

        // The size must be stored before initInterface, because getColumnWidths and createDetail
        // read it.
        mWidth = width;
        mHeight = height;
        // initInterface runs inside this constructor, so subclass overrides of it and of the
        // create and get hooks run before any subclass field initializers.
        initInterface();
    }

    /**
     * インターフェースの生成を行います。
     */
    protected void initInterface() {
        setLayout(new BorderLayout(0, 0));
        add(createDetail(), BorderLayout.CENTER);
        add(createEditButtons(), BorderLayout.SOUTH);
    }

    protected Component createDetail() {
        mDetail = new Table(new int[][]{{EstimateDefine.DISP_CLASS_CLASSIFIER}});
        mDetail.setBackground(Color.WHITE);

        mDetail.setColumnHeader(getColumnHeaders());
        mDetail.setTableEditable(true);
        mDetail.setColumnAlignment(DEF_INDEX_PRODUCT_CODE, 1);

        int columnCount = mDetail.getColumnCount();
        for (int i = DEF_INDEX_QUANTITY; i < columnCount; i++) {
            mDetail.setColumnAlignment(i, 2);
        }

        mDetail.setAutoResizeColumnWidth(false);
        int[] columnWidth = getColumnWidths();
        for (int i = 0; i < columnWidth.length; i++) {
            mDetail.setColumnWidth(i, columnWidth[i]);
        }

        mDetail.showRowHeader();
        // Amount cells are read-only because calculate writes them.
        mDetail.setColumnEditable(DEF_INDEX_AMOUNT, false);

        // The total row is added while the table is still empty, so it starts as the only row and
        // getDetailCount is 0.
        addDetailTotal();

        mDetail.setSize(mWidth, mHeight);

        return mDetail;
    }

    /**
     * Override point for the header texts; the base returns the shared static array itself, not a
     * copy.
     */
    protected String[] getColumnHeaders() {
        return DEF_COLUMN_HEADERS;
    }

    /**
     * Multiplies each fraction by mWidth and truncates; with the default width 700 this gives 609,
     * 70, 28, 70 and 70 pixels.
     */
    protected int[] getColumnWidths() {
        int[] columnWidth = new int[DEF_COLUMN_WIDTHS.length];
        for (int i = 0; i < columnWidth.length; i++) {
            columnWidth[i] = (int) (DEF_COLUMN_WIDTHS[i] * mWidth);
        }
        return columnWidth;
    }

    /**
     * Inserts a read-only comment row just above the total row, with only the first cell filled.
     * Its DISP_CLASS_COMMENT type makes calculate and checkDetails skip it.
     */
    protected void addComment(String comment) {
        int index = getDetailCount();
        mDetail.insertRow(new String[] {comment,"","","","",}, index, EstimateDefine.DISP_CLASS_COMMENT);
        mDetail.setRowEditable(index, false);
    }

    protected void addDetailTotal() {

        mDetail.addRow(new String[]{ROW_TOTAL_NAME, "", "", "", "0"});
        // Computed after the append, getDetailCount is the index of the row just added, which is
        // the one locked here.
        int index = getDetailCount();
        mDetail.setRowEditable(index, false);
    }

    protected Component createEditButtons() {

        JPanel buttonPanel = new JPanel(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();

        // Shared constraints: every control goes in grid row 0 with a 6 pixel top gap.
        c.fill = GridBagConstraints.NONE;
        c.anchor = GridBagConstraints.EAST;
        c.weightx = 0;
        c.weighty = 0;
        c.gridy = 0;
        c.gridx = 0;
        c.gridheight = 1;
        c.gridwidth = 1;
        c.insets = new Insets(6, 0, 0, 0);

        // A stretching empty panel at gridx 0 takes all spare width and pushes the buttons to the
        // right edge.
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1;
        c.gridx  = 0;
        buttonPanel.add(new JPanel(), c);

        // Buttons keep their preferred size, and each takes the next column to the right.
        c.fill = GridBagConstraints.NONE;
        c.weightx = 0;
        c.gridx++;
        mBtnAddDetail = new JButton("明細行を追加");
        mBtnAddDetail.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                addRow();
            }
        });
        // Stays disabled until the first row change calls updateButtons.
        mBtnAddDetail.setEnabled(false);
        buttonPanel.add(mBtnAddDetail, c);

        c.gridx++;
        mBtnDelDetail = new JButton("明細行を削除");
        mBtnDelDetail.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                removeRow();
            }
        });
        mBtnDelDetail.setEnabled(false);
        buttonPanel.add(mBtnDelDetail, c);

        c.gridx++;
        mBtnCalc = new JButton("金額の再計算");
        mBtnCalc.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // On failure, calculate has already selected the bad row and stored the message
                // that showMessage reports here.
                if (!calculate()) {
                    showMessage();
                }
            }
        });
        mBtnCalc.setEnabled(false);
        buttonPanel.add(mBtnCalc, c);

        // Kept so addOperationComponent and setOperationComponentEnabled can reach this panel.
        mButtonContainer = buttonPanel;

        return buttonPanel;
    }


    public void setMessageComponent(IMessageComponent msgComp) {
        mMsgComp = msgComp;
    }

    /**
     *
     * @param comp
     */
    public void addOperationComponent(Component comp) {
        GridBagConstraints c = new GridBagConstraints();

        c.fill = GridBagConstraints.NONE;
        c.anchor = GridBagConstraints.EAST;
        c.weightx = 0;
        c.weighty = 0;
        c.gridy = 0;
        c.gridx = 0;
        c.gridheight = 1;
        c.gridwidth = 1;
        c.insets = new Insets(6, 0, 0, 0);

        // Uses the current child count as the column, so each added component lands right of the
        // filler and the three buttons; the first one goes to gridx 4.
        c.gridx = mButtonContainer.getComponentCount();
        mButtonContainer.add(comp, c);
    }

    /**
     *
     * @param comp
     */
    public void addOperationComponent(Component[] comp) {
        for (Component c : comp) {
            addOperationComponent(c);
        }
    }

    /**
     * 子コンポーネントの活性設定をまとめて行います。
     *
     * 【仕様】
     *  子コンポーネントは setEnabled を元にボタンのようなコンポーネントを想定しています。
     *
     * @param enable
     */
    public void setOperationComponentEnabled(boolean enable) {
        // Covers every child, including the filler panel and the three edit buttons. Enabling here
        // therefore also enables delete and recalculate even when updateButtons would leave them
        // off.
        int count = mButtonContainer.getComponentCount();
        for (int i = 0; i < count; i++) {
            mButtonContainer.getComponent(i).setEnabled(enable);
        }
    }

    protected void updateButtons() {

        // Add is always enabled, while delete and recalculate need at least one row.
        int detailCount = getDetailCount();
        // getDetailCount counts comment rows too, so a single category comment is enough to enable
        // delete and recalculate.
        boolean flag = (detailCount > 0);
        mBtnAddDetail.setEnabled(true);
        mBtnDelDetail.setEnabled(flag);
        mBtnCalc.setEnabled(flag);
    }

    protected void addRow() {
        // Needs a selected row. The blank row goes in at that index, so selecting the total row
        // inserts just above it.
        int idx = mDetail.getSelectedRow();
        if (idx >= 0) {
            mDetail.insertRow(getDefaultRowItems(), idx);
            updateButtons();
        }
    }

    /**
     * One empty string per column, so the new row reads as quantity 0 and price 0.
     */
    protected String[] getDefaultRowItems() {
        int size = mDetail.getColumnCount();
        String[] items = new String[size];
        for (int i = 0; i < size; i++) {
            items[i] = "";
        }
        return items;
    }

    protected void removeRow() {
        // Indices at or past getDetailCount are refused, so the total row cannot be removed here;
        // mEstimateRow keeps its entry for the removed row.
        int idx = mDetail.getSelectedRow();
        int detailCount = getDetailCount();
        if (0 <= idx && idx < detailCount) {
            mDetail.removeRow(idx);
            updateButtons();
        }
    }

    public String[] getMessage() {
        return mMessage;
    }

    /**
     * setter of mMessage
     */
    protected void setMessage(String[] message) {
        mMessage = message;
    }

    /**
     * 入力された情報から合計金額を計算します。
     *
     */
    public boolean calculate() {

        // Validation comes first, so no amount is written while any row is bad.
        int errIndex = checkDetails();
        if (errIndex >= 0) {
            mDetail.selectRow(errIndex);
            // The message shows the failing row's raw quantity and price strings, so unparsable
            // text appears exactly as typed.
            setMessage(new String[] {
                "入力された内容に誤りがあります。",
                "[ 数量：" + getQuantityString(errIndex)
                  + ", カタログ価格：" + getUnitPriceString(errIndex) + " ]"
            });
            return false;
        }

        int total = 0;
        int size = getDetailCount();
        for (int index = 0; index < size; index++) {
            // Only rows typed below DISP_CLASS_COMMENT count as details; comment rows are skipped
            // and keep their empty amount.
            if (mDetail.getRowTypeAt(index) < EstimateDefine.DISP_CLASS_COMMENT) {
                int amount = getQuantity(index) * getUnitPrice(index);
                // Example: quantities 2 and 1 at prices 1500 and 500 give amounts 3000 and 500 and
                // a total of 3500.
                total += amount;
                setAmount(index, amount);
            }
        }

        // size is getDetailCount, which is the total row's index while that row is last.
        setAmount(size, total);

        // Repaints so the rewritten amount cells show at once.
        mDetail.repaint();

        return true;
    }

    protected int checkDetails() {

        // Set to each detail row before it is parsed, so the catch below reports the row whose
        // quantity or price failed.
        int errIndex = 0;
        try {
            // Minus one leaves out the trailing total row.
            int size = mDetail.getRowCount() -1;

            for (int index = 0; index < size; index++) {
                if (mDetail.getRowTypeAt(index) < EstimateDefine.DISP_CLASS_COMMENT) {
                    errIndex = index;
                    int quantity = getQuantity(index);
                    // Quantity must be positive, and an empty cell reads as 0 and fails. The price
                    // is parsed only so a bad value throws, which means an empty price passes as
                    // 0.
                    if (quantity > 0) {
                        getUnitPrice(index);
                    }
                    else {
                        return index;
                    }
                }
            }

            // -1 means every detail row passed.
            return -1;
        }
        catch (NumberFormatException nfe) {
            return errIndex;
        }
    }

    public void clearSelection() {
        mDetail.clearSelection();
    }

    /**
     * {@link EstimateRow} を監視対象に編入します。
     *
     * @param erow 見積書行
     */
    public void addEstimateRow(ER erow) {

        // Compared with the previously added object, not with the table, so categories A, B, A
        // added in turn get three headings.
        String lastCategoryCode = null;
        if (!mEstimateRow.isEmpty()) {
            lastCategoryCode = mEstimateRow.get(mEstimateRow.size() - 1).mCategoryCode;
        }

        // A heading is added only when the category code changes and the category name is
        // non-empty; the first row always counts as a change.
        if ((lastCategoryCode == null || !lastCategoryCode.equals(erow.mCategoryCode))
                && !StringUtil.isEmpty(erow.mCategoryName)) {
            addComment("\u2212" + erow.mCategoryName + "\u2212" );
        }

        // Insert position is just above the total row.
        int index = getDetailCount();
        int column = 0;
        String[] values = new String[5];
        values[column++] = StringUtil.emptyToZeroString(erow.mName);
        values[column++] = StringUtil.emptyToZeroString(erow.mCode);
        values[column++] = Integer.toString(erow.mQuantity.intValue());
        values[column++] = Integer.toString(erow.mPrice.intValue());
        // Quantity and price must be non-null; the amount cell is their product, e.g. 3 at 1200
        // gives 3600.
        values[column++] = Integer.toString(erow.mQuantity.intValue() * erow.mPrice.intValue());
        // Type 0 marks a detail row, the only type getEstimateRow and findNearRow accept.
        mDetail.insertRow(values, index, 0);
        // Links the table row back to erow for findEstimateRowByIdentify.
        mDetail.setRowIdentify(index, erow.hashCode());

        mEstimateRow.add(erow);

        // Selection is cleared after each insert, and the buttons are refreshed because the table
        // now has at least one row.
        clearSelection();
        updateButtons();
    }

    /**
     * estimate row を複数追加します。
     *
     * @param productList
     */
    public void addEstimateRows(Collection<ER> productList) {
        for (ER erow : productList) {
            addEstimateRow(erow);
        }
    }

    /**
     * すべての明細行を削除します。
     */
    public void removeAllDetails() {
        // The total row is re-added because getDetailCount, calculate and getTotalAmount treat the
        // last row as the total.
        mDetail.removeAll();
        mEstimateRow.clear();
        addDetailTotal();
    }

    /**
     * 指定したインデックスの明細行を削除します。
     *
     * @param index
     */
    public void removeDetail(int index) {
        // Unlike removeRow there is no range check, and mEstimateRow and the buttons are left
        // unchanged.
        mDetail.removeRow(index);
    }

    /**
     * 有効な明細行の数を取得します。
     *
     * @return 有効な明細行の数。
     */
    public int getDetailCount() {
        // Subtracts only the total row, so comment rows are counted too; the result is also the
        // total row's index.
        return (mDetail.getRowCount() - 1);
    }

// - - - - - - - - - - - - - - - - - - - - - -
// Estimate Rows
// - - - - - - - - - - - - - - - - - - - - - -

    /**
     * @param identify hashcode
     * @return
     */
    protected ER findEstimateRowByIdentify(int identify) {

        // Linear scan in insertion order: with equal hash codes the first added object wins, and
        // null means no match.
        ER erow = null;
        for (ER fEstimateRow : mEstimateRow) {
            if (fEstimateRow.hashCode() == identify) {
                erow = fEstimateRow;
                break;
            }
        }

        return erow;
    }

    public ER getEstimateRow(int rowIndex) {

        // Only detail rows (type 0) become row objects; comments and other rows give null.
        if (mDetail.getRow(rowIndex).getType() != 0) {
            return null;
        }

        ER erow = createEstimateRow();

        Tuple<ER, Boolean> pair = findNearRow(rowIndex);
        if (pair == null) {
            return null;
        }

        // Starts from the matched object's fields, so values not shown in the table, such as ids
        // and category, carry over.
        if (pair.value1 != null) {
            ObjectUtil.shallowCopy(pair.value1, erow);
        }

        // A neighbor's object lends its category but not its ids, so the ids are blanked.
        if (!pair.value2) {
            erow.mId = "";
            erow.mSubId = "";
        }

        // When StringUtil.isEmpty reports the category code empty, both code and name are set to
        // empty strings.
        if (StringUtil.isEmpty(erow.mCategoryCode)) {
            erow.mCategoryCode = "";
            erow.mCategoryName = "";
        }

        // Table cells override the copied values, and any unparsable quantity or price makes the
        // whole result null.
        try {
            erow.mCode = getProductCode(rowIndex);
            erow.mName = getName(rowIndex);
            erow.mPrice = getUnitPrice(rowIndex);
            erow.mQuantity = getQuantity(rowIndex);
        }
        catch(NumberFormatException nfe) {
            erow = null;
        }

        if (erow != null) {
            mLog.debug("row[" + ObjectUtil.toString(erow) + "]");
            // Drops the total row: its name is ROW_TOTAL_NAME, and its empty code, price and
            // quantity cells read as empty, 0 and 0.
            if (erow.mCode.equals("") && erow.mName.equals(ROW_TOTAL_NAME)
                    && erow.mPrice.intValue() == 0 && erow.mQuantity.intValue() == 0) {
                erow = null;
            }
        }
        return erow;
    }

    protected ER createEstimateRow() {
        // Base factory for getEstimateRow; the cast to ER is unchecked.
        return (ER) new EstimateRow();
    }

    /**
     * 指定した明細にもっとも近い position の明細を保持している見積書行を取得します。
     *
     * @param rowIndex
     * @return
     */
    protected Tuple<ER, Boolean> findNearRow(int rowIndex) {

        CellGroup crow = mDetail.getRow(rowIndex);
        if (crow.getType() != 0) {
            return null;
        }

        // Stays true when the row's own tag matches and also when nothing is found; it becomes
        // false only when a neighbor supplied the object.
        boolean bexact = true;
        ER erow = findEstimateRowByIdentify(crow.getIdentify());

        // 無い場合は、上位からみて近い明細
        if (erow == null && mDetail.getRowCount() > 1) {

            // Walks upward over consecutive detail rows and stops at the first comment or other
            // row, so a row above a comment is never used.
            int idx = rowIndex - 1;
            for (; idx >= 0; idx--) {
                crow = mDetail.getRow(idx);
                if (crow == null || crow.getType() != 0) {
                    break;
                }
                erow = findEstimateRowByIdentify(crow.getIdentify());
                if (erow != null) {
                    // 近い行にセル情報が見つかったマーク
                    bexact = false;
                    break;
                }
            }
        }

        // さらに無い場合は、下位からみて近い明細
        if (erow == null && mDetail.getRowCount() > rowIndex) {

            // Walks downward the same way and stops before the last row, the total row.
            int idx = rowIndex + 1;
            for (; idx < mDetail.getRowCount() - 1; idx++) {
                crow = mDetail.getRow(idx);
                if (crow == null || crow.getType() != 0) {
                    break;
                }
                erow = findEstimateRowByIdentify(crow.getIdentify());
                if (erow != null) {
                    // 近い行にセル情報が見つかったマーク
                    bexact = false;
                    break;
                }
            }
        }

        // Example: row 0 is a comment, row 1 is tagged A, row 2 is blank and row 3 is tagged B.
        // For row 2 the upward walk returns (A, false). If row 1 were also blank, that walk would
        // stop at the comment and the downward walk would return (B, false).
        return new Tuple<ER, Boolean>(erow, bexact);
    }


    /**
     * 見積書行から見積書Dto を生成します。
     *
     * @return 見積書行
     */
    public Collection<ER> getEstimateRows() {

        // Visits every row, the total row included, and keeps only non-null results, so comments,
        // the total and unparsable rows are left out.
        Collection<ER> list = new ArrayList<ER>();

        for (int index = 0; index < mDetail.getRowCount(); index++) {
            ER erow = getEstimateRow(index);
            if (erow == null) {
                continue;
            }
            list.add(erow);
        }
        return list;
    }

    /**
     * 入力された情報から合計金額を計算します。

     * @return 金額
     */
    public int getTotalAmount() {

        // Runs a full recalculation that rewrites every amount; on failure it selects the bad row
        // and stores the message without showing it, and this method returns 0.
        if (!calculate()) {
            return 0;
        }

        int total = 0;
        try {
            // 合計行は最後の明細行の次にある
            int index = getDetailCount();
            total = getAmount(index);
        }
        catch(NumberFormatException nfe) {
            total = 0;
        }

        return total;
    }

    /**
     * 明細行の製品名を返します。
     *
     * @param index 明細インデックス
     * @return 製品名
     */
    protected String getName(int index) {
        return mDetail.getValueAt(index, DEF_INDEX_NAME);
    }

    /**
     * 明細行の製品コードを返します。
     *
     * @param index 明細インデックス
     * @return 製品コード
     */
    protected String getProductCode(int index) {
        return mDetail.getValueAt(index, DEF_INDEX_PRODUCT_CODE);
    }

    /**
     * 明細行の数量を返します。
     *
     * @param index 明細インデックス
     * @return 数量
     */
    protected int getQuantity(int index) throws NumberFormatException {

        String quantity = getQuantityString(index);
        // A null or empty cell reads as 0; anything else goes through Integer.valueOf, so "12"
        // gives 12 while "1.5" or " 12" throws NumberFormatException.
        if (quantity == null || quantity.equals("")) {
            return 0;
        }
        return Integer.valueOf(quantity);
    }

    /**
     * 明細行の数量を返します。
     *
     * @param index 明細インデックス
     * @return 数量
     */
    protected String getQuantityString(int index) {
        return mDetail.getValueAt(index, DEF_INDEX_QUANTITY);
    }

    /**
     * 明細行の単価を返します。
     *
     * @param index 明細インデックス
     * @return 単価
     */
    protected int getUnitPrice(int index) {

        // Same parsing rule as getQuantity.
        String unitPrice = getUnitPriceString(index);
        if (unitPrice == null || unitPrice.equals("")) {
            return 0;
        }
        return Integer.valueOf(unitPrice);
    }

    /**
     * 明細行の単価を返します。
     *
     * @param index 明細インデックス
     * @return 単価
     */
    protected String getUnitPriceString(int index) {
        return mDetail.getValueAt(index, DEF_INDEX_UNITPRICE);
    }

    /**
     * 明細行の金額を返します。
     *
     * @param index 明細インデックス
     * @return 金額
     */
    protected int getAmount(int index) {

        // Same parsing rule; getTotalAmount uses it to read the total cell.
        String sAmount = getAmountString(index);
        if (sAmount == null || sAmount.equals("")) {
            return 0;
        }
        return Integer.valueOf(sAmount);
    }

    /**
     * 明細行の金額を返します。
     *
     * @param index 明細インデックス
     * @return 金額
     */
    protected String getAmountString(int index) {
        return mDetail.getValueAt(index, DEF_INDEX_AMOUNT);
    }

    /**
     *
     * @param index
     * @param amount
     */
    protected void setAmount(int index, int amount) {
        // Writes the decimal string, e.g. 3500 becomes "3500"; calculate also uses it for the
        // total row.
        mDetail.setValueAt(index, DEF_INDEX_AMOUNT, String.valueOf(amount));
    }

    protected void showMessage() {
        // Without a message component each line goes to standard output. The message must be
        // non-null here, which holds after a failed calculate.
        if (mMsgComp != null) {
            mMsgComp.showMessage(getMessage(), IMessageComponent.MSG_TYPE_ERROR);
        }
        else {
            String[] m = getMessage();
            for (int i = 0; i < m.length; i++) {
                System.out.println(m[i]);
            }
        }
    }

    /**
     *
     * @param listener
     */
    public void addTableKeyListener(ITableKeyListener listener) {
        // Registers the listener with the table for the Enter key on the product code column.
        mDetail.addKeyHandler(DEF_INDEX_PRODUCT_CODE, -1, KeyEvent.VK_ENTER, listener);
    }
}

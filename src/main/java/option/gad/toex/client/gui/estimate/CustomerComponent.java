/*
 * A Swing form that shows and edits one customer record for an estimate. The constructor builds a
 * bordered panel holding a label/field grid and a button row. Subclasses supply the label and
 * field factories, the Customer instance and the file load and save steps. The loadCustomer
 * overloads copy a Customer's fields into the widgets and the saveCustomer overloads copy the
 * widget text back. The two suffix radio buttons stand for one string field, which is written as
 * either the ONCHU or the SAMATEI name.
 */
package option.gad.toex.client.gui.estimate;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import alvelia.doc.Document;

import option.gad.core.util.ObjectUtil;
import option.gad.ext.lixil.estsys.entity.Customer;

/**
 * Abstract because it cannot find its Customer, create its widgets or touch files by itself; a
 * subclass must implement all seven abstract methods.
 */
public abstract class CustomerComponent extends JPanel {
  //
  // ／／＞メンバ変数
  //
  protected JTextField mTxfEstimateNo;
  /**
   * Fields whose label starts with "お客様" hold the customer side; the mTxfEt fields below hold the
   * estimating side. All are set in createEditComoponent and read or written by loadCustomer and
   * saveCustomer.
   */
  protected JTextField mTxfCmCompany;
  protected JTextField mTxfCmChargePerson;
  protected JTextField mTxfCreateDate;
  protected JTextField mTxfSubject;
  protected JTextField mTxfSubjectPlace;
  protected JTextField mTxfDueEstimateDate;
  protected JTextField mTxfPaymentCondition;
  protected JTextField mTxfDueDate;
  protected JTextField mTxfDeliveryPlace;
  
  protected JTextField mTxfEtCompany;
  protected JTextField mTxfEtBranch;
  protected JTextField mTxfEtDepartment;
  protected JTextField mTxfEtChargeParson;
  protected JTextField mTxfEtPostCode;
  protected JTextField mTxfEtAddress;
  protected JTextField mTxfEtTel;
  protected JTextField mTxfEtFax;

  /**
   * Both buttons share one ButtonGroup, so at most one is selected; saveCustomer reads only the
   * ONCHU button's state.
   */
  protected JRadioButton mChBoxCompanySuffixOnchu;
  protected JRadioButton mChBoxCompanySuffixSamatei;
  
  //
  // ／／＞コンストラクタ
  //
  public CustomerComponent() {
    // Runs from the superclass constructor, so createDefaultLabel and createDefaultTextField
    // overrides execute before the subclass's own field initializers and constructor body; they
    // must not depend on subclass instance state.
    initInterface();
  }
  
  //
  // ／／＞メンバメソッド
  //
  protected void initInterface() {
    // The form goes in the center and the buttons below it, so the buttons always sit under the
    // last form row.
    JPanel view = new JPanel(new BorderLayout());

    view.add(createEditComoponent(), BorderLayout.CENTER);
    view.add(createButtons(), BorderLayout.SOUTH);
    
    // A plain JPanel uses FlowLayout, so the form keeps its preferred size inside the black border
    // instead of stretching to fill this panel.
    JPanel leftView = new JPanel();
    leftView.setBorder(BorderFactory.createLineBorder(Color.BLACK));
    leftView.add(view);
    this.setLayout(new BorderLayout());
    this.add(leftView, BorderLayout.CENTER);
  }
  
  /**
   * The buttons call these hooks: load calls loadCustomerFromFile between two shallowCopy calls,
   * and save calls updateCustomer and then saveCustomerToFile.
   */
  protected abstract void loadCustomerFromFile();
  protected abstract void saveCustomerToFile();
  protected abstract void updateCustomer();
  
  protected abstract JLabel createDefaultLabel(String text);
  protected abstract JTextField createDefaultTextField(int cols);
  
  /**
   * Builds an 18-row grid, rows 0 to 17, reusing one GridBagConstraints. Each row puts a label at
   * gridx 0 with width 1 and a field at gridx 1 with width 4, so columns 1 to 4 are shared by
   * every field. Row 1 instead splits them into a width-2 field and two radio buttons.
   */
  protected JComponent createEditComoponent() {
    JPanel view = new JPanel();
    
    GridBagLayout layout = new GridBagLayout();
    GridBagConstraints cons = new GridBagConstraints();
    view.setLayout(layout);
    
    cons.fill = GridBagConstraints.BOTH;
    cons.insets = new Insets(1, 3, 1, 3);
    cons.gridheight = 1;
    cons.gridwidth = 1;
    cons.gridx = 0;
    cons.gridy = 0;
    
    // 見積番号
    JLabel lbl = createDefaultLabel("見積番号");
    // GridBagLayout stores a clone of the constraints passed here, so changing cons afterwards
    // does not move components that were already added.
    layout.setConstraints(lbl, cons);
    view.add(lbl);
    
    // 見積番号のテキストボックス
    cons.gridwidth = 4;
    cons.gridx = 1;
    // Asks the subclass for a 60-column field; every text field in the form uses the same width
    // request.
    mTxfEstimateNo = createDefaultTextField(60);
    layout.setConstraints(mTxfEstimateNo, cons);
    view.add(mTxfEstimateNo);
    
    // お客様の会社名(邸名)のラベル
    cons.gridy++;
    // Every row resets gridx, fill and gridwidth, because the previous row left gridwidth at 4 and
    // gridx at 1 or beyond.
    cons.gridx = 0;
    cons.fill = GridBagConstraints.BOTH;
    cons.gridwidth = 1;
    lbl = createDefaultLabel("お客様・会社名(邸名)");
    layout.setConstraints(lbl, cons);
    view.add(lbl);

    // お客様の会社名のテキストボックス
    cons.gridwidth = 2;
    cons.gridx = 1;
    mTxfCmCompany = createDefaultTextField(60);
    layout.setConstraints(mTxfCmCompany, cons);
    view.add(mTxfCmCompany);
    
    // 会社名の敬称のRadio
    ButtonGroup group = new ButtonGroup();
    // ONCHU starts selected, so a new form saves the ONCHU name until the user picks the other
    // button.
    mChBoxCompanySuffixOnchu = new JRadioButton(CompanySuffixType.ONCHU.mName, true);
    mChBoxCompanySuffixSamatei = new JRadioButton(CompanySuffixType.SAMATEI.mName, false);
    group.add(mChBoxCompanySuffixOnchu);
    group.add(mChBoxCompanySuffixSamatei);
    cons.fill = GridBagConstraints.BOTH;
    // Places the radios right after the company field: gridx 1 + width 2 = 3 for ONCHU, then 3 + 1
    // = 4 for SAMATEI. Both end inside the same four columns the other fields span.
    cons.gridx += cons.gridwidth;
    cons.gridwidth = 1;
    layout.setConstraints(mChBoxCompanySuffixOnchu, cons);
    view.add(mChBoxCompanySuffixOnchu);
    
    cons.gridx += cons.gridwidth;
    cons.gridwidth = 1;
    layout.setConstraints(mChBoxCompanySuffixSamatei, cons);
    view.add(mChBoxCompanySuffixSamatei);
    
    // お客様の担当者名(お施主様名)のラベル
    cons.gridy++;
    cons.gridx = 0;
    cons.fill = GridBagConstraints.BOTH;
    cons.gridwidth = 1;
    lbl = createDefaultLabel("お客様・担当者名(お施主様名)");
    layout.setConstraints(lbl, cons);
    view.add(lbl);
    
    // お客様の担当者名のテキストボックス
    cons.gridwidth = 4;
    cons.gridx = 1;
    mTxfCmChargePerson = createDefaultTextField(60);
    layout.setConstraints(mTxfCmChargePerson, cons);
    view.add(mTxfCmChargePerson);

    // 作成日のラベル
    cons.gridy++;
    cons.gridx = 0;
    cons.fill = GridBagConstraints.BOTH;
    cons.gridwidth = 1;
    lbl = createDefaultLabel("作成日");
    layout.setConstraints(lbl, cons);
    view.add(lbl);
    
    // 作成日のテキストボックス
    cons.gridwidth = 4;
    cons.gridx = 1;
    mTxfCreateDate = createDefaultTextField(60);
    layout.setConstraints(mTxfCreateDate, cons);
    view.add(mTxfCreateDate);

    // 工事名のラベル
    cons.gridy++;
    cons.gridx = 0;
    cons.fill = GridBagConstraints.BOTH;
    cons.gridwidth = 1;
    lbl = createDefaultLabel("工事名");
    layout.setConstraints(lbl, cons);
    view.add(lbl);
    
    // 工事名のテキストボックス
    cons.gridwidth = 4;
    cons.gridx = 1;
    mTxfSubject = createDefaultTextField(60);
    layout.setConstraints(mTxfSubject, cons);
    view.add(mTxfSubject);

    // 工事場所のラベル
    cons.gridy++;
    cons.gridx = 0;
    cons.fill = GridBagConstraints.BOTH;
    cons.gridwidth = 1;
    lbl = createDefaultLabel("工事場所");
    layout.setConstraints(lbl, cons);
    view.add(lbl);
    
    // 工事場所のテキストボックス
    cons.gridwidth = 4;
    cons.gridx = 1;
    mTxfSubjectPlace = createDefaultTextField(60);
    layout.setConstraints(mTxfSubjectPlace, cons);
    view.add(mTxfSubjectPlace);
    
    // 見積期限のラベル
    cons.gridy++;
    cons.gridx = 0;
    cons.fill = GridBagConstraints.BOTH;
    cons.gridwidth = 1;
    lbl = createDefaultLabel("見積期限");
    layout.setConstraints(lbl, cons);
    view.add(lbl);
    
    // 見積期限のテキストボックス
    cons.gridwidth = 4;
    cons.gridx = 1;
    mTxfDueEstimateDate = createDefaultTextField(60);
    layout.setConstraints(mTxfDueEstimateDate, cons);
    view.add(mTxfDueEstimateDate);

    // 支払条件のラベル
    cons.gridy++;
    cons.gridx = 0;
    cons.fill = GridBagConstraints.BOTH;
    cons.gridwidth = 1;
    lbl = createDefaultLabel("支払条件");
    layout.setConstraints(lbl, cons);
    view.add(lbl);
    
    
    // 支払条件のテキストボックス
    cons.gridwidth = 4;
    cons.gridx = 1;
    mTxfPaymentCondition = createDefaultTextField(60);
    layout.setConstraints(mTxfPaymentCondition, cons);
    view.add(mTxfPaymentCondition);

    // 納期のラベル
    cons.gridy++;
    cons.gridx = 0;
    cons.fill = GridBagConstraints.BOTH;
    cons.gridwidth = 1;
    lbl = createDefaultLabel("納期");
    layout.setConstraints(lbl, cons);
    view.add(lbl);
    
    // 納期のテキストボックス
    cons.gridwidth = 4;
    cons.gridx = 1;
    mTxfDueDate = createDefaultTextField(60);
    layout.setConstraints(mTxfDueDate, cons);
    view.add(mTxfDueDate);

    // 受渡場所のラベル
    cons.gridy++;
    cons.gridx = 0;
    cons.fill = GridBagConstraints.BOTH;
    cons.gridwidth = 1;
    lbl = createDefaultLabel("受渡場所");
    layout.setConstraints(lbl, cons);
    view.add(lbl);
    
    // 受渡場所のテキストボックス
    cons.gridwidth = 4;
    cons.gridx = 1;
    mTxfDeliveryPlace = createDefaultTextField(60);
    layout.setConstraints(mTxfDeliveryPlace, cons);
    view.add(mTxfDeliveryPlace);

    // 見積側の会社名のラベル
    cons.gridy++;
    cons.gridx = 0;
    cons.fill = GridBagConstraints.BOTH;
    cons.gridwidth = 1;
    lbl = createDefaultLabel("見積側・会社名");
    layout.setConstraints(lbl, cons);
    view.add(lbl);
    
    // 見積側の会社名のテキストボックス
    cons.gridwidth = 4;
    cons.gridx = 1;
    mTxfEtCompany = createDefaultTextField(60);
    layout.setConstraints(mTxfEtCompany, cons);
    view.add(mTxfEtCompany);

    // 見積側の営業所名のラベル
    cons.gridy++;
    cons.gridx = 0;
    cons.fill = GridBagConstraints.BOTH;
    cons.gridwidth = 1;
    lbl = createDefaultLabel("見積側・営業所名");
    layout.setConstraints(lbl, cons);
    view.add(lbl);
    
    // 見積側の営業所名のテキストボックス
    cons.gridwidth = 4;
    cons.gridx = 1;
    mTxfEtBranch = createDefaultTextField(60);
    layout.setConstraints(mTxfEtBranch, cons);
    view.add(mTxfEtBranch);

    // 見積側の部課名のラベル
    cons.gridy++;
    cons.gridx = 0;
    cons.fill = GridBagConstraints.BOTH;
    cons.gridwidth = 1;
    lbl = createDefaultLabel("見積側・部課名");
    layout.setConstraints(lbl, cons);
    view.add(lbl);
    
    // 見積側の部課名のテキストボックス
    cons.gridwidth = 4;
    cons.gridx = 1;
    mTxfEtDepartment = createDefaultTextField(60);
    layout.setConstraints(mTxfEtDepartment, cons);
    view.add(mTxfEtDepartment);

    // 見積側の担当者名のラベル
    cons.gridy++;
    cons.gridx = 0;
    cons.fill = GridBagConstraints.BOTH;
    cons.gridwidth = 1;
    lbl = createDefaultLabel("見積側・担当者名");
    layout.setConstraints(lbl, cons);
    view.add(lbl);
    
    // 見積側の担当者名のテキストボックス
    cons.gridwidth = 4;
    cons.gridx = 1;
    mTxfEtChargeParson = createDefaultTextField(60);
    layout.setConstraints(mTxfEtChargeParson, cons);
    view.add(mTxfEtChargeParson);

    // 見積側の郵便番号のラベル
    cons.gridy++;
    cons.gridx = 0;
    cons.fill = GridBagConstraints.BOTH;
    cons.gridwidth = 1;
    lbl = createDefaultLabel("見積側・郵便番号");
    layout.setConstraints(lbl, cons);
    view.add(lbl);
    
    // 見積側の郵便番号のテキストボックス
    cons.gridwidth = 4;
    cons.gridx = 1;
    mTxfEtPostCode = createDefaultTextField(60);
    layout.setConstraints(mTxfEtPostCode, cons);
    view.add(mTxfEtPostCode);

    // 見積側の住所のラベル
    cons.gridy++;
    cons.gridx = 0;
    cons.fill = GridBagConstraints.BOTH;
    cons.gridwidth = 1;
    lbl = createDefaultLabel("見積側・住所");
    layout.setConstraints(lbl, cons);
    view.add(lbl);
    
    // 見積側の住所のテキストボックス
    cons.gridwidth = 4;
    cons.gridx = 1;
    mTxfEtAddress = createDefaultTextField(60);
    layout.setConstraints(mTxfEtAddress, cons);
    view.add(mTxfEtAddress);

    // 見積側の電話番号のラベル
    cons.gridy++;
    cons.gridx = 0;
    cons.fill = GridBagConstraints.BOTH;
    cons.gridwidth = 1;
    lbl = createDefaultLabel("見積側・電話番号");
    layout.setConstraints(lbl, cons);
    view.add(lbl);
    
    // 見積側の電話番号のテキストボックス
    cons.gridwidth = 4;
    cons.gridx = 1;
    mTxfEtTel = createDefaultTextField(60);
    layout.setConstraints(mTxfEtTel, cons);
    view.add(mTxfEtTel);

    // 見積側のFAX番号のラベル
    cons.gridy++;
    cons.gridx = 0;
    cons.fill = GridBagConstraints.BOTH;
    cons.gridwidth = 1;
    lbl = createDefaultLabel("見積側・FAX 番号");
    layout.setConstraints(lbl, cons);
    view.add(lbl);
    
    // 見積側のFAX番号のテキストボックス
    cons.gridwidth = 4;
    cons.gridx = 1;
    mTxfEtFax = createDefaultTextField(60);
    layout.setConstraints(mTxfEtFax, cons);
    view.add(mTxfEtFax);

    cons.gridy++;
    cons.gridx = 0;
    
    
    
    return view;
  }

  protected JComponent createButtons() {
    // Centered row with 15 px between buttons and 5 px above and below.
    JPanel view = new JPanel(new FlowLayout(FlowLayout.CENTER, 15, 5));
    // お客様情報のロード
    JButton btnCustomerLoad = new JButton("お客様情報の読込");
    btnCustomerLoad.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        // Takes a shallow copy of the current customer before the file load; the cast requires
        // shallowCopy to return a Customer.
        Customer tmp = (Customer) ObjectUtil.shallowCopy(getCustomer());
        
        // Subclass hook that reads customer data from a file.
        loadCustomerFromFile();
        
        // Passes the saved copy and the customer returned by getCustomer() after the load to the
        // two-argument shallowCopy. If loadCustomerFromFile replaced the customer object, this
        // call sees the new one.
        ObjectUtil.shallowCopy(tmp, getCustomer());
      }
    });
    view.add(btnCustomerLoad);
    
    // お客様情報の保存
    JButton btnCustomerSave = new JButton("お客様情報の保存");
    btnCustomerSave.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        // updateCustomer runs first, so whatever it changes in the customer is in place before
        // saveCustomerToFile writes it out.
        updateCustomer();
        
        saveCustomerToFile();
      }
    });
    view.add(btnCustomerSave);
    
    return view;
  }
  
  /**
   * Delegates to the Customer overload with the subclass's current customer; a null result fails
   * on its first field read.
   */
  public void loadCustomer() {
    loadCustomer(getCustomer());
  }

  /**
   * Same as above, but the subclass picks the customer from the given Document.
   */
  public void loadCustomer(Document doc) {
    loadCustomer(getCustomer(doc));
  }
  
  /**
   * Copies every Customer field into its widget. A null string clears its JTextField, because
   * JTextComponent.setText treats null as empty text.
   */
  public void loadCustomer(Customer customer) {
    mTxfEstimateNo.setText(customer.mEstimateNo);
    mTxfCmCompany.setText(customer.mCmCompany);
    // Calling equals on the constant keeps a null suffix from throwing. If the suffix matches
    // neither name, both buttons get setSelected(false); a ButtonGroup ignores deselecting its
    // selected button, so the earlier choice stays and is written back on the next save.
    mChBoxCompanySuffixOnchu.setSelected(CompanySuffixType.ONCHU.mName.equals(customer.mCmCompanySuffix));
    mChBoxCompanySuffixSamatei.setSelected(CompanySuffixType.SAMATEI.mName.equals(customer.mCmCompanySuffix));
    mTxfCmChargePerson.setText(customer.mCmChargePerson);
    mTxfCreateDate.setText(customer.mCreateDate);
    mTxfSubject.setText(customer.mSubject);
    mTxfSubjectPlace.setText(customer.mSubjectPlace);
    mTxfDueEstimateDate.setText(customer.mDueEstimateDate);
    mTxfPaymentCondition.setText(customer.mPaymentCondition);
    mTxfDueDate.setText(customer.mDueDate);
    mTxfDeliveryPlace.setText(customer.mDeliveryPlace);
    
    mTxfEtCompany.setText(customer.mEtCompany);
    mTxfEtBranch.setText(customer.mEtBranch);
    mTxfEtDepartment.setText(customer.mEtDepartment);
    mTxfEtChargeParson.setText(customer.mEtChargeParson);
    mTxfEtPostCode.setText(customer.mEtPostCode);
    mTxfEtAddress.setText(customer.mEtAddress);
    mTxfEtTel.setText(customer.mEtTel);
    mTxfEtFax.setText(customer.mEtFax);
  }
  
  /**
   * Writes the widget values into the subclass's current customer.
   */
  public void saveCustomer() {
    saveCustomer(getCustomer());
  }
  
  /**
   * Writes the widget values into the customer the subclass picks from the Document.
   */
  public void saveCustomer(Document doc) {
    saveCustomer(getCustomer(doc));
  }

  /**
   * Overwrites all eighteen text fields on the customer with the widget text; empty fields are
   * written as empty strings, never null.
   */
  public void saveCustomer(Customer customer) {
    customer.mEstimateNo = mTxfEstimateNo.getText();
    customer.mCmCompany = mTxfCmCompany.getText();
    // Any state other than ONCHU selected maps to SAMATEI, so the stored suffix is always one of
    // the two names.
    customer.mCmCompanySuffix = mChBoxCompanySuffixOnchu.isSelected() ? CompanySuffixType.ONCHU.mName : CompanySuffixType.SAMATEI.mName;
    customer.mCmChargePerson = mTxfCmChargePerson.getText();
    customer.mCreateDate = mTxfCreateDate.getText();
    customer.mSubject = mTxfSubject.getText();
    customer.mSubjectPlace = mTxfSubjectPlace.getText();
    customer.mDueEstimateDate = mTxfDueEstimateDate.getText();
    customer.mPaymentCondition = mTxfPaymentCondition.getText();
    customer.mDueDate = mTxfDueDate.getText();
    customer.mDeliveryPlace = mTxfDeliveryPlace.getText();
    
    customer.mEtCompany = mTxfEtCompany.getText();
    customer.mEtBranch = mTxfEtBranch.getText();
    customer.mEtDepartment = mTxfEtDepartment.getText();
    customer.mEtChargeParson = mTxfEtChargeParson.getText();
    customer.mEtPostCode = mTxfEtPostCode.getText();
    customer.mEtAddress = mTxfEtAddress.getText();
    customer.mEtTel = mTxfEtTel.getText();
    customer.mEtFax = mTxfEtFax.getText();
  }
  
  /**
   * Both button handlers and the no-argument load and save overloads go through this method, so it
   * must return the same live instance that the file hooks read and write.
   */
  protected abstract Customer getCustomer();
  protected abstract Customer getCustomer(Document doc);
}

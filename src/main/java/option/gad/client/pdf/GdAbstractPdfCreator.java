package option.gad.client.pdf;

import java.util.Map;

import alvelia.doc.Layer;
import alvelia.doc.Project;

import option.gad.client.util.AlveLiaUtil;
import option.pdf.PdfCommand;

/**
 * PDFを生成するためのクラスです。
 * 本クラスを継承したクラスをインスタンス化させ、ユーティリティクラス {@link PdfCommand}を用いてPDFを生成します。
 *
 */
public abstract class GdAbstractPdfCreator {

	/**
	 * PDFファイルのエンコーディングを保持します。
	 */
	private String encoding = "MS932";

	/**
	 * PDFファイル名を保持します。
	 * このフィールドがnullの場合、{@link #execute()}は例外を投げます。
	 */
	private String fileName = null;

	protected PdfCommand mPdfCommand = null;

	/**
	 * PDFファイルを生成します。
	 *
	 * PDFコマンドを生成して{@link #executeMain()}を実行し、
	 * カレントレイヤを実行前の状態に戻してからPDFの出力を終了します。
	 */
	public void execute() {
		if (fileName == null) {
			throw new IllegalStateException("fileName is null.");
		}

		mPdfCommand = new PdfCommand(fileName, encoding);
		final Project prj = AlveLiaUtil.getProject();
		// The current layer is saved before executeMain so that layer switches made by subclasses
		// are undone afterwards, by layer name.
		final Layer svLayer = AlveLiaUtil.getCurrentLayer();

		// The layer restore and end() run even if executeMain throws.
		try {
			executeMain();
		} finally {
			prj.setCurrentLayer(svLayer.getName());

			mPdfCommand.end();
		}
	}

	/**
	 * PDFファイルの内容を生成します。
	 *
	 * 具象クラスはPDFファイル生成処理を本メソッドとして実装します。
	 */
	protected abstract void executeMain();

	/**
	 * PDFファイルのエンコーディングを設定します。
	 *
	 * @param pEncoding PDFファイルのエンコード
	 */
	public void setEncoding(final String pEncoding) {
		encoding = pEncoding;
	}

	/**
	 * PDFの出力先を設定します。
	 *
	 * PDFファイル出力処理を行う {@link #execute()}を呼び出す前に本メソッドでファイル名を設定します。
	 *
	 * @param pFileName PDFファイル名
	 */
	public void setFileName(final String pFileName) {
		fileName = pFileName;
	}

	/**
	 * PDFコマンドのデータを返します。
	 *
	 * @return PDFコマンドのデータ
	 */
	public Map<String, Object> getPdfData() {
		// Usable only after execute() has created mPdfCommand; each execute replaces it.
		return mPdfCommand.getData();
	}

}

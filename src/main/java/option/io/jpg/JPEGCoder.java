/*
 * Encodes ARGB pixels as one baseline JPEG stream. The static block builds the zigzag map and the
 * DCT cosine table. The constructor derives canonical Huffman codes from the four standard tables.
 * encodePixels scales the quantisation tables, writes the headers, then encodes each 8×8 block in
 * raster order as Y, Cb and Cr, with DC prediction per component. Bits go through BitOutStream,
 * which is flushed after the end marker.
 */
package option.io.jpg;

import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.plugins.jpeg.JPEGHuffmanTable;
import javax.imageio.plugins.jpeg.JPEGQTable;

/**
 * ARGBのピクセル列をベースラインJPEG(JFIF、YCbCr 4:4:4、規格の標準ハフマンテーブル)に符号化します．
 * アルファは無視します．エントロピー符号化部は{@link BitOutStream}で書き出します．
 */
public class JPEGCoder {

	/** ジグザグ順の番号からブロック内の位置(y*8+x)への表 */
	private static final int[] ZIGZAG = new int[64];

	/** COS[u][x] = C(u)/2 * cos((2x+1)uπ/16) */
	private static final double[][] COS = new double[8][8];

	/** 標準ハフマンテーブル(輝度DC、輝度AC、色差DC、色差AC) */
	private static final JPEGHuffmanTable[] HUFFMAN = { JPEGHuffmanTable.StdDCLuminance,
			JPEGHuffmanTable.StdACLuminance, JPEGHuffmanTable.StdDCChrominance, JPEGHuffmanTable.StdACChrominance };

	static {
		int i = 0;
		// Walks the 15 anti-diagonals s = y + x, reversing direction on even s and skipping cells
		// outside the block; s = 1 gives positions 1 then 8, and s = 2 gives 16, 9, 2.
		for (int s = 0; s < 15; s++) {
			for (int t = 0; t <= s; t++) {
				int y = s % 2 == 0 ? s - t : t;
				if (y < 8 && s - y < 8) {
					ZIGZAG[i++] = y * 8 + s - y;
				}
			}
		}
		for (int u = 0; u < 8; u++) {
			for (int x = 0; x < 8; x++) {
				// With C(0) = √½ and the factor 1/2, a row pass followed by a column pass gives
				// the standard 1/4·C(u)C(v) scaling.
				COS[u][x] = (u == 0 ? Math.sqrt(0.5) : 1) * Math.cos((2 * x + 1) * u * Math.PI / 16) / 2;
			}
		}
	}

	private OutputStream mOut;

	/** 品質係数(1〜10、5で規格の標準量子化テーブル) */
	private int mQFactor = 5;

	/** 量子化テーブル(輝度、色差。自然順) */
	private int[][] mQTable;

	/** ハフマン符号と符号長(テーブルごと、値で引く) */
	private int[][] mCode = new int[4][256];

	private int[][] mCodeSize = new int[4][256];

	/**
	 * @param out 書き出し先
	 */
	public JPEGCoder(OutputStream out) {
		mOut = out;
		// Canonical codes count up within one length, and after each length the next code is
		// shifted left. Two codes of length 2 and one of length 3 give 00, 01, then 100. The
		// arrays are indexed by symbol value.
		for (int t = 0; t < 4; t++) {
			short[] lengths = HUFFMAN[t].getLengths();
			short[] values = HUFFMAN[t].getValues();
			int code = 0;
			int k = 0;
			for (int len = 1; len <= 16; len++) {
				for (int n = 0; n < lengths[len - 1]; n++, k++) {
					mCode[t][values[k]] = code++;
					mCodeSize[t][values[k]] = len;
				}
				code <<= 1;
			}
		}
	}

	/**
	 * @param q 品質係数(1〜10。大きいほど高画質、5で規格の標準量子化テーブル)
	 */
	public void setQFactor(int q) {
		mQFactor = q;
	}

	/**
	 * ピクセル列をJPEGとして書き出し、書き出し先をフラッシュします。
	 *
	 * @param pixels ARGBのピクセル列(左上から行順)
	 * @param width 幅
	 * @param height 高さ
	 */
	public void encodePixels(int[] pixels, int width, int height) throws IOException {
		// q is turned into a quality clamped to 1–100. q 5 gives 50 and scale 1.0, q 1 gives 10
		// and scale 5.0, and q 10 gives 100 and scale 0, where the forceBaseline flag keeps each
		// entry within 1–255.
		int quality = Math.max(1, Math.min(100, mQFactor * 10));
		float scale = (quality < 50 ? 5000f / quality : 200 - quality * 2) / 100f;
		mQTable = new int[][] { JPEGQTable.K1Luminance.getScaledInstance(scale, true).getTable(),
				JPEGQTable.K2Chrominance.getScaledInstance(scale, true).getTable() };
		BitOutStream out = new BitOutStream(mOut);
		writeHeaders(out, width, height);
		float[][] block = new float[3][64];
		// DC predictors start at 0 and are kept per component across all blocks.
		int[] pred = new int[3];
		for (int by = 0; by < height; by += 8) {
			for (int bx = 0; bx < width; bx += 8) {
				for (int i = 0; i < 64; i++) {
					// 右端・下端からはみ出す分は端の画素を繰り返す
					int p = pixels[Math.min(by + i / 8, height - 1) * width + Math.min(bx + i % 8, width - 1)];
					int r = p >> 16 & 0xFF;
					int g = p >> 8 & 0xFF;
					int b = p & 0xFF;
					// Y is level-shifted by 128, and Cb and Cr are left without their +128 offset,
					// so all three are centred on zero for the DCT.
					block[0][i] = 0.299f * r + 0.587f * g + 0.114f * b - 128;
					block[1][i] = -0.168736f * r - 0.331264f * g + 0.5f * b;
					block[2][i] = 0.5f * r - 0.418688f * g - 0.081312f * b;
				}
				for (int c = 0; c < 3; c++) {
					// Table 0 is used for Y and table 1 for both chroma components, matching the
					// quantisation and Huffman selectors in the headers.
					pred[c] = encodeBlock(out, block[c], c == 0 ? 0 : 1, pred[c]);
				}
			}
		}
		// EOI(write は先に端数のビットを1で埋める)
		out.write(0xFF);
		out.write(0xD9);
		out.flush();
	}

	private void writeHeaders(BitOutStream out, int width, int height) throws IOException {
		out.write(new byte[] { (byte) 0xFF, (byte) 0xD8, // SOI
				(byte) 0xFF, (byte) 0xE0, 0, 16, 'J', 'F', 'I', 'F', 0, 1, 1, 0, 0, 1, 0, 1, 0, 0 }); // APP0
		// Length 132 is 2 plus two tables of one id byte and 64 entries each, written in zigzag
		// order from the natural-order tables.
		out.write(new byte[] { (byte) 0xFF, (byte) 0xDB, 0, (byte) 132 }); // DQT
		for (int t = 0; t < 2; t++) {
			out.write(t);
			for (int k = 0; k < 64; k++) {
				out.write(mQTable[t][ZIGZAG[k]]);
			}
		}
		// Length 17 covers precision 8, 16-bit height and width, and three components with 1×1
		// sampling each, so none is subsampled.
		out.write(new byte[] { (byte) 0xFF, (byte) 0xC0, 0, 17, 8, (byte) (height >> 8), (byte) height,
				(byte) (width >> 8), (byte) width, 3, 1, 0x11, 0, 2, 0x11, 1, 3, 0x11, 1 }); // SOF0
		// Each table adds a class/id byte, 16 count bytes and its values.
		int length = 2;
		for (JPEGHuffmanTable table : HUFFMAN) {
			length += 17 + table.getValues().length;
		}
		out.write(new byte[] { (byte) 0xFF, (byte) 0xC4, (byte) (length >> 8), (byte) length }); // DHT
		for (int t = 0; t < 4; t++) {
			// Gives 0x00, 0x10, 0x01, 0x11: DC then AC for table id 0, then the same for id 1.
			out.write(t % 2 << 4 | t / 2);
			for (short v : HUFFMAN[t].getLengths()) {
				out.write(v);
			}
			for (short v : HUFFMAN[t].getValues()) {
				out.write(v);
			}
		}
		// Components 1–3 use DC/AC tables 0/0, 1/1 and 1/1; the spectral range 0–63 with no
		// approximation suits sequential baseline.
		out.write(new byte[] { (byte) 0xFF, (byte) 0xDA, 0, 12, 3, 1, 0x00, 2, 0x11, 3, 0x11, 0, 63, 0 }); // SOS
	}

	/**
	 * 1ブロックをDCT、量子化して符号化します。
	 *
	 * @param table 0:輝度、1:色差
	 * @param pred 直前のブロックのDC値
	 * @return このブロックのDC値
	 */
	private int encodeBlock(BitOutStream out, float[] data, int table, int pred) throws IOException {
		// Row pass: tmp[y*8+u] holds the one-dimensional DCT of row y.
		double[] tmp = new double[64];
		for (int y = 0; y < 8; y++) {
			for (int u = 0; u < 8; u++) {
				for (int x = 0; x < 8; x++) {
					tmp[y * 8 + u] += COS[u][x] * data[y * 8 + x];
				}
			}
		}
		int[] zz = new int[64];
		// The column pass is computed only for the coefficient at zigzag index k. zz is therefore
		// already in zigzag order, and it is quantised with the natural-order entry ZIGZAG[k].
		for (int k = 0; k < 64; k++) {
			int v = ZIGZAG[k] / 8;
			int u = ZIGZAG[k] % 8;
			double f = 0;
			for (int y = 0; y < 8; y++) {
				f += COS[v][y] * tmp[y * 8 + u];
			}
			zz[k] = (int) Math.round(f / mQTable[table][ZIGZAG[k]]);
		}
		// DC is coded as the difference from the previous block of the same component.
		writeValue(out, table * 2, 0, zz[0] - pred);
		int run = 0;
		for (int k = 1; k < 64; k++) {
			if (zz[k] == 0) {
				run++;
				continue;
			}
			// Each ZRL stands for 16 zeros; a run of 20 before the value 3 becomes one ZRL
			// followed by symbol (4, 2).
			for (; run > 15; run -= 16) {
				writeValue(out, table * 2 + 1, 15, 0); // ZRL
			}
			writeValue(out, table * 2 + 1, run, zz[k]);
			run = 0;
		}
		// Trailing zeros end with EOB; if coefficient 63 is nonzero, no EOB is written.
		if (run > 0) {
			writeValue(out, table * 2 + 1, 0, 0); // EOB
		}
		return zz[0];
	}

	/**
	 * (ゼロの連続数, 値のビット数)のハフマン符号に続けて値のビットを書きます。
	 */
	private void writeValue(BitOutStream out, int t, int run, int value) throws IOException {
		// size is the bit length of |value| and is 0 for 0, so EOB, ZRL and a zero DC difference
		// write only the code. For 5, size is 3 and the symbol is run<<4|3.
		int size = 32 - Integer.numberOfLeadingZeros(Math.abs(value));
		int symbol = run << 4 | size;
		out.writeBits(mCode[t][symbol], mCodeSize[t][symbol]);
		// For -5 the written bits are the low three bits of -6, that is 010.
		if (size > 0) {
			// 負の値は1の補数(value-1の下位ビット)で表す
			out.writeBits(value < 0 ? value - 1 : value, size);
		}
	}
}

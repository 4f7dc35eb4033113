/*
 * Packs codes of up to 24 bits, most significant bit first, into bytes for a JPEG entropy-coded
 * stream. An extra 0x00 is written after each 0xFF it emits. Leftover bits wait in buffer and
 * bitCount. write(int) and close first pad a partial byte with 1 bits, and write(int) sends its
 * byte without stuffing.
 */
package option.io.jpg;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * ビットストリームのデータを1byteずつ書き出す．(JPEG専用)
 * 0xFFの場合は0xFF0x00とする
 */
public class BitOutStream extends FilterOutputStream{
    private int buffer = 0;
    private int bitCount = 0;

    public BitOutStream (OutputStream out) {
        super (out);
    }

    public void write (int b) throws IOException {
        alignToByte ();
        out.write (b);
    }

    public void writeBits (int b, int count) throws IOException {
        if (count > 24)
            throw new IOException ();
        buffer <<= count;
        int bits = 32 - count;
        // Shifting left and then unsigned-right by 32 - count keeps only the low count bits of b.
        buffer |= b << bits >>> bits;
        bitCount += count;
        flushFullBytes ();
    }

    private void flushFullBytes () throws IOException {
        while (bitCount >= 8) {
        	int data=buffer >> (bitCount -= 8) & 0xFF; 
            out.write (data);
            if (data==0xFF)
            	out.write (0);
        }
    }
    
    private void alignToByte () throws IOException {
        if (bitCount % 8 > 0) {
            buffer <<= 8 - bitCount % 8;
            // For bitCount 3 the buffer shifts by 5 and gains 0xFF >>> 3 = 0x1F, which is five
            // one-bits.
            buffer |= 0xFF >>> bitCount % 8;
            bitCount += 8 - bitCount % 8;
        }
        flushFullBytes ();
    }

    public void close () throws IOException {
        alignToByte ();
        out.close ();
    }

}

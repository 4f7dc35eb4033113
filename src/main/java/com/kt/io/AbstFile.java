/*
 * In-memory file buffer. To write, openNewFileToBuffer creates a byte stream, lines are encoded
 * and appended, and closeNewFileToBuffer moves the bytes into mData. To read, data is set with
 * setData or loaded from a file, openReadFileFromBuffer wraps mData in a reader, and lines are
 * read until null. Both paths share mData and mEncoding, so the encoding set when the last write
 * buffer was opened also decodes later reads.
 */
package com.kt.io;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.file.Files;

/**
 * メモリ上のファイルバッファです。
 * 書き込み(open → write → close → 取得)と読み込み(データ設定 → open → read → close)を行います。
 */
public class AbstFile {

	/** 既定の文字コード */
	public static final String DEFAULT_ENCODING = "MS932";

	private String mName = "";

	private String mEncoding = DEFAULT_ENCODING;

	/**
	 * Non-null only between openNewFileToBuffer and closeNewFileToBuffer.
	 */
	private ByteArrayOutputStream mOut = null;

	private byte[] mData = new byte[0];

	private BufferedReader mReader = null;

	public void openNewFileToBuffer(String name) {
		openNewFileToBuffer(name, DEFAULT_ENCODING);
	}

	public void openNewFileToBuffer(String name, String encoding) {
		mName = name;
		mEncoding = encoding;
		mOut = new ByteArrayOutputStream();
	}

	public OutputStream getOutpuStreamToBuffer() throws IOException {
		if (mOut == null) {
			throw new IOException("buffer is not open: " + mName);
		}
		return mOut;
	}

	/**
	 * Must follow openNewFileToBuffer; an encoding the platform does not support raises
	 * UnsupportedEncodingException, which is rethrown as IllegalStateException.
	 */
	public void writeStringToBufferln(String line) {
		try {
			mOut.write((line + "\n").getBytes(mEncoding));
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public void closeNewFileToBuffer() {
		if (mOut != null) {
			// Keeps the written bytes and drops the stream, so getData returns mData from now on
			// and writing needs a new open.
			mData = mOut.toByteArray();
			mOut = null;
		}
	}

	public void BufferToOutputStream(OutputStream out) {
		try {
			out.write(mData);
			out.flush();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public boolean InputStreamToBuffer(File f) {
		try {
			mData = Files.readAllBytes(f.toPath());
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	public void setData(byte[] data) {
		mData = data;
	}

	/**
	 * バッファの内容を返します。
	 */
	public Object getData() {
		// While a write is open this returns a copy of what has been written so far.
		return mOut != null ? mOut.toByteArray() : mData;
	}

	public BufferedReader openReadFileFromBuffer() {
		try {
			// An unsupported encoding leaves the reader null, so readLineFromBuffer then returns
			// null at once.
			mReader = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(mData), mEncoding));
		} catch (IOException e) {
			mReader = null;
		}
		return mReader;
	}

	public String readLineFromBuffer() {
		try {
			return mReader == null ? null : mReader.readLine();
		} catch (IOException e) {
			return null;
		}
	}

	public void closeReadFileFromBuffer() {
		mReader = null;
	}

	public InputStream getReadInputStreamFromBuffer() {
		// Each call returns a new stream that starts at the beginning of mData.
		return new ByteArrayInputStream(mData);
	}
}

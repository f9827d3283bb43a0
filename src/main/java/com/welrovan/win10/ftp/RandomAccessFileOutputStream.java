/*
 * Adapts a RandomAccessFile to OutputStream: each byte written goes to the handle at its current
 * file pointer, and closing the stream closes that handle.
 */
package com.welrovan.win10.ftp;

import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;

class RandomAccessFileOutputStream extends OutputStream {

	// 为目标文件创建输出流的虚拟文件
	final VirtualFile virtualFile;

	// 文件随机访问句柄
	final RandomAccessFile raf;

	RandomAccessFileOutputStream(VirtualFile virtualFile, RandomAccessFile raf) {
		this.virtualFile = virtualFile;
		this.raf = raf;
	}

	@Override
	public void close() throws IOException {
		raf.close();
	}

	@Override
	public void write(int i) throws IOException {
		raf.write(i);
	}

}

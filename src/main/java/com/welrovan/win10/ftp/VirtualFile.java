/*
 * Wraps a java.io.File and answers the FTP file queries directly from it; children come back as
 * the subclass type X through createFile. Reads and writes start at a byte offset, so transfers
 * can resume.
 */
package com.welrovan.win10.ftp;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

/**
 * An FTP file over a device file: the FtpFile members that UserFtpFile leaves to its base.
 * Paths are the device's own absolute paths.
 */
public abstract class VirtualFile<X> {

	protected final File file;

	public VirtualFile(File file) {
		this.file = file;
	}

	/**
	 * Wraps one child File in the subclass type; listFiles calls it once for each child.
	 */
	protected abstract X createFile(File file);

	public String getAbsolutePath() {
		return file.getAbsolutePath();
	}

	public String getName() {
		return file.getName();
	}

	public boolean isHidden() {
		return file.isHidden();
	}

	public boolean isDirectory() {
		return file.isDirectory();
	}

	public boolean isFile() {
		return file.isFile();
	}

	public boolean doesExist() {
		return file.exists();
	}

	public boolean isReadable() {
		return file.canRead();
	}

	public boolean isWritable() {
		// A missing file counts as writable when its parent folder is, so a new upload into a
		// writable folder is allowed.
		return file.exists() ? file.canWrite() : file.getParentFile() != null && file.getParentFile().canWrite();
	}

	public boolean isRemovable() {
		return file.exists() && file.canWrite();
	}

	/**
	 * Fixed counts, not read from the file system.
	 */
	public int getLinkCount() {
		return file.isDirectory() ? 3 : 1;
	}

	public long getLastModified() {
		return file.lastModified();
	}

	public boolean setLastModified(long time) {
		return file.setLastModified(time);
	}

	public long getSize() {
		return file.length();
	}

	public boolean mkdir() {
		return file.mkdir();
	}

	public boolean delete() {
		return file.delete();
	}

	public boolean move(VirtualFile dest) {
		// renameTo returns false rather than copying, e.g. across volumes.
		return file.renameTo(dest.file);
	}

	public List<X> listFiles() {
		File[] children = file.listFiles();
		// Returns null, not an empty list, for a non-directory or an unreadable one.
		if (children == null) {
			return null;
		}
		List<X> list = new ArrayList<>();
		for (File child : children) {
			list.add(createFile(child));
		}
		return list;
	}

	public OutputStream createOutputStream(long offset) throws IOException {
		RandomAccessFile raf = new RandomAccessFile(file, "rw");
		// The file is cut or grown to offset before writing, e.g. offset 100 on a 500-byte file
		// keeps bytes 0 to 99 and writes from byte 100; offset 0 starts the file afresh.
		raf.setLength(offset);
		raf.seek(offset);
		return new RandomAccessFileOutputStream(this, raf);
	}

	public InputStream createInputStream(long offset) throws IOException {
		FileInputStream in = new FileInputStream(file);
		// Moving the channel position skips the first offset bytes.
		in.getChannel().position(offset);
		return in;
	}
}

package com.welrovan.win10.ftp;

import java.io.File;
import java.io.IOException;

/**
 * File system view based on user home directories.
 */
public abstract class AbstractFileSystemView<T extends VirtualFile<X>, X> {

	/**
	 * Home directory of the view.
	 */
	private final File homeDir;

	/**
	 * Starts at the home directory and is only replaced by a directory that passes the
	 * home-directory check.
	 */
	private T workingDir;

	/**
	 * Constructor - sets the home directory of the view.
	 */
	public AbstractFileSystemView(File homeDir) {
		super();

		// homeDir must be assigned before createHomeDirObj runs, because that method reads it.
		this.homeDir = homeDir;
		// initialize the current directory
		workingDir = createHomeDirObj();
	}

	/**
	 * Creates the file object for the home directory.
	 *
	 * @return The file object that represents the home directory
	 */
	private T createHomeDirObj() {
		T file = createFile(homeDir);
		return file;
	}

	/**
	 * Change the current directory.
	 *
	 * @return true if successful
	 */
	public boolean changeWorkingDirectory(String dir) {

		File dirObj = new File(dir);

		String oldWorkingDir = workingDir.getAbsolutePath();

		if (!dirObj.isAbsolute()) {
			// A relative path is joined textually to the working directory. Segments such as ".."
			// stay in the string until isInsideHome resolves them canonically.
			dir = oldWorkingDir + File.separator + dir;
		}
		File newDir = new File(dir);
		if (!newDir.isDirectory() || !isInsideHome(newDir)) {
			return false;
		}
		String newWorkingDir = newDir.getAbsolutePath();

		// The same absolute path keeps the existing working directory object.
		boolean same = newWorkingDir.equals(oldWorkingDir);
		if (same) {
			return true;
		}
		// now cd to the new directory
		workingDir = createFile(new File(dir));
		return true;
	}

	/**
	 * Returns a file object for the path specified. The path can be either
	 * relative to current working directory or absolute.
	 *
	 * @param dir
	 *            The file path
	 * @return The file object that represents the file
	 */
	public T getFile(String dir) {
		File dirObj = new File(dir);
		File target;
		if (dirObj.isAbsolute()) {
			target = dirObj;
		} else {
			String filePath = workingDir.getAbsolutePath() + File.separator + dir;
			target = new File(filePath);
		}
		// Paths that escape the home directory yield null, so callers must handle null. Existence
		// is not checked.
		if (!isInsideHome(target)) {
			return null;
		}
		return createFile(target);
	}

	/**
	 * Checks whether the given file lies within the home directory.
	 */
	private boolean isInsideHome(File file) {
		try {
			// Canonical paths resolve ".." and symbolic links, so a link pointing outside home is
			// rejected.
			String base = homeDir.getCanonicalPath();
			String path = file.getCanonicalPath();
			// The trailing separator stops a sibling from matching. With home "/srv/bob",
			// "/srv/bob2" is outside but "/srv/bob/a" is inside.
			String prefix = base.endsWith(File.separator) ? base : base + File.separator;
			return path.equals(base) || path.startsWith(prefix);
		} catch (IOException e) {
			// A path that cannot be resolved is treated as outside home.
			return false;
		}
	}

	protected abstract T createFile(File newFullPath);

	/**
	 * Builds a new object on every call.
	 */
	public T getHomeDirectory() {
		return createHomeDirObj();
	}

	public T getWorkingDirectory() {

		return workingDir;
	}

	/**
	 * Dispose file system view - does nothing.
	 */
	public void dispose() {
	}

	/**
	 * Is the file system view random accessible?
	 */
	public boolean isRandomAccessible() {
		return true;
	}
}

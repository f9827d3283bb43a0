package com.welrovan.win10.ftp;

import java.io.File;

import org.apache.ftpserver.ftplet.FtpFile;
import org.apache.ftpserver.ftplet.User;

/**
 * File object that belongs to an FTP user.
 */
public class UserFtpFile extends VirtualFile<FtpFile> implements FtpFile {

	private final User user;

	/**
	 * Constructor.
	 */
	public UserFtpFile(File file, User user) {
		super(file);
		this.user = user;
	}

	@Override
	public String getGroupName() {
		// The group name is the user's name, the same as the owner name.
		return user.getName();
	}

	/**
	 * Get owner name.
	 */
	@Override
	public String getOwnerName() {
		return user.getName();
	}

	/**
	 * Returns the {@link User}
	 * 
	 * @return the user
	 */
	public User getUser() {
		return user;
	}

	@Override
	public boolean move(FtpFile dest) {
		// dest must be a VirtualFile, or the cast throws ClassCastException.
		return super.move((VirtualFile) dest);
	}

	@Override
	protected FtpFile createFile(File dest) {
		// Files derived from this one keep the same user.
		return new UserFtpFile(dest, user);
	}

	@Override
	public Object getPhysicalFile() {
		return null;
	}
}

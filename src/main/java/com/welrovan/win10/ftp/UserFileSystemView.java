/*
 * Gives the FTP server a view of a user's home directory: the base class resolves and confines
 * paths, and this class turns each resolved File into a UserFtpFile built with the user field.
 */
package com.welrovan.win10.ftp;

import java.io.File;

import org.apache.ftpserver.ftplet.FileSystemView;
import org.apache.ftpserver.ftplet.FtpFile;
import org.apache.ftpserver.ftplet.User;

public class UserFileSystemView extends AbstractFileSystemView<UserFtpFile, FtpFile> implements FileSystemView {
	private final User user;
	public UserFileSystemView(File homeDir,User user) {
		super(homeDir);
		this.user=user;
	}

	@Override
	protected UserFtpFile createFile(File newFullPath) {
		return new UserFtpFile(newFullPath,user);
	}
}

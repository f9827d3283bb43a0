/*
 * Gives each FTP user a UserFileSystemView rooted at the start directory from the service's
 * prefsBean. It reads prefsBean on every call rather than once at construction.
 */
package com.welrovan.win10.services;

import com.welrovan.win10.ftp.UserFileSystemView;

import org.apache.ftpserver.ftplet.FileSystemFactory;
import org.apache.ftpserver.ftplet.FileSystemView;
import org.apache.ftpserver.ftplet.User;

class FtpFileSystemFactory implements FileSystemFactory {

    final FtpServerService ftpServer;

    FtpFileSystemFactory(final FtpServerService ftpServer) {

        this.ftpServer = ftpServer;
    }

    @Override
    public FileSystemView createFileSystemView(User arg0) {

        return new UserFileSystemView(this.ftpServer.prefsBean.getStartDir(), arg0);
    }
}

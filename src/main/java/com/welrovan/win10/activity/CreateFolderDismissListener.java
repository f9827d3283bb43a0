package com.welrovan.win10.activity;

class CreateFolderDismissListener extends ContextHolder {

    CreateFolderDismissListener(FileExplorerFragment fragment) {
        super(fragment);
    }
}

package com.welrovan.win10.activity;

class PasteDismissListener extends ContextHolder {

    PasteDismissListener(FileExplorerFragment fragment) {
        super(fragment);
    }
}

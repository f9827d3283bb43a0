package com.welrovan.win10.activity;

/**
 * Calls setFlags on holder.fragment.mcontext, which must be a MainActivity or the cast throws.
 */
class MainFlagsRunnable implements Runnable {
    final ExplorerDismissListener holder;

    MainFlagsRunnable(ExplorerDismissListener contextHolder) {
        this.holder = contextHolder;
    }

    @Override
    public void run() {
        ((MainActivity) this.holder.fragment.mcontext).setFlags();
    }
}

package com.welrovan.win10.activity;

/**
 * Calls setFlags on listener.fragment.mcontext, which must be a MainActivity or the cast throws.
 */
class MainFlagsRunnable implements Runnable {
    final ExplorerDismissListener listener;

    MainFlagsRunnable(ExplorerDismissListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        ((MainActivity) this.listener.fragment.mcontext).setFlags();
    }
}

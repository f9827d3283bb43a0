package com.welrovan.win10.activity;

/**
 * Calls setFlags on holder.activity.mcontext, which must be a MainActivity or the cast throws.
 */
class MainFlagsRunnable implements Runnable {
    final ContextHolder holder;

    MainFlagsRunnable(ContextHolder contextHolder) {
        this.holder = contextHolder;
    }

    @Override
    public void run() {
        ((MainActivity) this.holder.activity.mcontext).setFlags();
    }
}

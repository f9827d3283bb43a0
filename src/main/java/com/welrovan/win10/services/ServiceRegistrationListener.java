/*
 * Receives network service discovery registration callbacks for an FtpServerService. Each callback
 * body is empty, so success and failure, along with their error codes, lead to no action.
 */
package com.welrovan.win10.services;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

class ServiceRegistrationListener implements NsdManager.RegistrationListener
    {

        final FtpServerService ftpServerService;

        ServiceRegistrationListener(final FtpServerService ftpServerService) {

            this.ftpServerService = ftpServerService;
        }

        @Override
        public void onRegistrationFailed(NsdServiceInfo serviceInfo, int errorCode)
        {

        }

        @Override
        public void onUnregistrationFailed(NsdServiceInfo serviceInfo, int errorCode)
        {

        }

        @Override
        public void onServiceUnregistered(NsdServiceInfo arg0)
        {
            // Service has been unregistered. This only happens when you call
            // NsdManager.unregisterService() and pass in this listener.
        }

        /**
         * The registered info may carry a name the system changed to resolve a conflict, but it is
         * not read here.
         */
        @Override
        public void onServiceRegistered(NsdServiceInfo NsdServiceInfo)
        {

        }

    };

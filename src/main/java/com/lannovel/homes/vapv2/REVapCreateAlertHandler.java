/*
 * A message handler that decides whether to show the create-alert prompt for an ad page fragment.
 * Messages 10 and 11 both require the fragment to be added and the ad data to have a seller
 * snippet. Each then calls tick() on the provider's requirement constants: 10 shows the alert when
 * tick returns false, and 11 when it returns true. Any other message code is ignored.
 */
package com.lannovel.homes.vapv2;

import android.os.Handler;
import android.os.Message;

import androidx.fragment.app.Fragment;

import com.lannovel.homes.constants.RERequirementConstants;
import com.lannovel.homes.models.vap.VapMain;

public class REVapCreateAlertHandler extends Handler
    {
        public final Fragment fragment;
        
        /**
         * The provider is cast to Fragment, so it must be a Fragment that implements DataProvider,
         * or the constructor throws ClassCastException.
         */
        public REVapCreateAlertHandler(final DataProvider dataProvider)
        {
            fragment=(Fragment)dataProvider;
        }

        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);

            switch (msg.what)
            {
                case 10:
                    if (((REVapCreateAlertHandler.DataProvider) (fragment)).getFragment().isAdded() && ((DataProvider) fragment).getVapMain().getData().getVertical().getSellerSnippet() != null)
                    {
                        // tick is called only after both checks pass.
                        boolean flag = ((REVapCreateAlertHandler.DataProvider) (fragment)).getRequirementConstants().tick();
                        if (!flag)
                        {
                            ((REVapCreateAlertHandler.DataProvider) (fragment)).showCreateAlert();
                        }
                    }
                    break;

                case 11:
                    if (((REVapCreateAlertHandler.DataProvider) (fragment)).getFragment().isAdded() && ((REVapCreateAlertHandler.DataProvider) (fragment)).getVapMain().getData().getVertical().getSellerSnippet() != null)
                    {
                        boolean flag = ((REVapCreateAlertHandler.DataProvider) (fragment)).getRequirementConstants().tick();
                        if (flag)
                        {
                            ((REVapCreateAlertHandler.DataProvider) (fragment)).showCreateAlert();
                        }
                    }
                    break;
            }
        }
        
        public interface DataProvider
        {
            public RERequirementConstants getRequirementConstants();

            public VapMain getVapMain();

            public Fragment getFragment();

            void showCreateAlert();
        }
    }

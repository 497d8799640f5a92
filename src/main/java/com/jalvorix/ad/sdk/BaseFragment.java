package com.jalvorix.ad.sdk;

import android.app.Fragment;
import android.widget.Toast;

/**
 * Base of the SDK's content screens.
 */
public class BaseFragment extends Fragment {

    protected void showToast(String message) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }
}

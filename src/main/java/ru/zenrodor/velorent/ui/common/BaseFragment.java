package ru.zenrodor.velorent.ui.common;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's plain fragments. Written in Java so that subclasses override
 * getFragmentTag() and callers can still read it as the property fragmentTag.
 */
public abstract class BaseFragment extends Fragment implements BackButtonListener {

    public abstract String getFragmentTag();

    /**
     * Nothing is consumed by default.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }
}

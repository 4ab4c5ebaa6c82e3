package com.taldetor.didihf;

import android.support.v4.app.Fragment;

/**
 * @desc
 * Fragment 的基类.
 */
public abstract class BaseFragment extends Fragment{
    /**
     * onBackPressed if it is handled in this fragment> return true, else return false which will let the Activity handle.
     *
     * @return true: if this back event can be handled in this fragment; false: let the activity to handle this back event
     */
    public abstract boolean onBackPressed();
}

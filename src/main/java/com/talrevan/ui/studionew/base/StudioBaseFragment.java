package com.talrevan.ui.studionew.base;

import com.talrevan.ui.base.BasePresenter;
import com.talrevan.ui.base.ITalrevanFragment;
import com.talrevan.ui.studio.StudioFragmentManager;
import com.talrevan.ui.studionew.NewStudioActivity;
import com.trello.rxlifecycle3.components.support.RxFragment;

/**
 * Base Fragment used for every Studio Fragment
 */
public class StudioBaseFragment extends RxFragment {

    private BasePresenter mPresenter;
    protected boolean mVisible = true;

    protected void bindPresenter(BasePresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    /**
     * The cast assumes the host is a NewStudioActivity, and it returns null when the fragment is
     * detached.
     */
    protected NewStudioActivity getStudioActivity() {
        return (NewStudioActivity) getLifecycleActivity();
    }

    protected StudioFragmentManager getStudioFragmentManager() {
        // Returns null when detached, so callers can check before using it.
        return getLifecycleActivity() == null ? null : ((NewStudioActivity) getLifecycleActivity()).getStudioFragmentManager();
    }

    /**
     * Detaches the bound presenter, if one was bound, before the fragment itself is destroyed.
     */
    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only fragments marked visible get onResumeFragment and onStopFragment, so hiding a
        // fragment silences both and keeps them paired.
        if (mVisible && this instanceof ITalrevanFragment) {
            ((ITalrevanFragment) this).onResumeFragment();
        }
    }

    @Override
    public void onPause() {
        if (mVisible && this instanceof ITalrevanFragment) {
            ((ITalrevanFragment) this).onStopFragment();
        }
        super.onPause();
    }

    /**
     * Set before onResume and onPause run so the two callbacks see the same value.
     */
    public void markFragmentVisible(boolean visible) {
        this.mVisible = visible;
    }

    /**
     * Complete this method if the fragment has something to do before going back
     * @return false if it allows onBackPressed call on the activity. true if it intercepts
     * the onBackPressed call
     */
    public boolean consumeOnBackPressed() {
        return false;
    }
}

package com.talrevan.ui.studio.base;

import androidx.fragment.app.FragmentActivity;

import com.talrevan.ui.base.BasePresenter;
import com.talrevan.ui.base.ITalrevanFragment;
import com.talrevan.ui.studio.NewStudioActivity;
import com.talrevan.ui.studio.StudioFragmentManager;
import com.trello.rxlifecycle3.components.support.RxFragment;

/**
 * <p>
 * Base Fragment for Studio fragments.
 * <br>
 * By default Fragment is marked as visible. Visibility is changed through {@link #markFragmentVisible(boolean)}.
 * <br>
 * Only while marked visible, {@link #onResume()} and {@link #onPause()} are forwarded to
 * {@link ITalrevanFragment#onResumeFragment()} and {@link ITalrevanFragment#onStopFragment()}.
 * </p>
 */

public class StudioBaseFragment extends RxFragment {

    private BasePresenter mPresenter;
    /**
     * Starts true, so the lifecycle forwarding works without an explicit markFragmentVisible call.
     */
    protected boolean mVisible = true;

    protected void bindPresenter(BasePresenter presenter) {
        mPresenter = presenter;
    }

    protected FragmentActivity getLifecycleActivity() {
        return getActivity();
    }

    protected NewStudioActivity getStudioActivity() {
        return (NewStudioActivity) getActivity();
    }

    /**
     * Returns null while detached. Throws if the host is not NewStudioActivity.
     */
    protected StudioFragmentManager getStudioFragmentManager() {
        if (getActivity() == null) {
            return null;
        }

        return ((NewStudioActivity) getActivity()).getStudioFragmentManager();
    }

    @Override
    public void onDestroy() {
        // Detaching before super.onDestroy keeps the presenter from reaching a destroyed view.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResumeFragment runs after super.onResume and onStopFragment before super.onPause, so
        // the hooks always see a resumed fragment.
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
     * Does not call the hooks itself. The change takes effect at the next resume or pause.
     */
    public void markFragmentVisible(boolean visible) {
        mVisible = visible;
    }

    /**
     * Returns if needed from subclass ( along with logic ) that onBackPressed was consumed from Fragment.
     *
     * @return boolean
     */
    public boolean consumeOnBackPressed() {
        return false;
    }
}

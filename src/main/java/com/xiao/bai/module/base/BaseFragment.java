/*
 * Base fragment that builds its content view once and reuses it across view recreation, running
 * the subclass hooks in a fixed order: findViews, then setListeners, then process. process runs at
 * most once per instance. It runs either during the first view creation, if the fragment is
 * already visible, or on the first later setUserVisibleHint(true). Every visibility change is also
 * forwarded to onResumeEx or onPauseEx.
 */
package com.xiao.bai.module.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.UUID;

/**
 * Fragment基类
 */
public abstract class BaseFragment extends Fragment {

    private boolean mIsProcessCalled;
    private boolean mIsOnCreateViewCalled;


    protected String mUuid;


    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is cached in mContentView, so later calls return the same view without
        // rerunning the setup hooks.
        if (mContentView == null) {
            int layout = getContentLayout();
            // A zero layout id means the subclass must supply its view by overriding
            // getContentView; the base version returns mContentView, still null here, so without
            // an override this throws.
            mContentView = layout == 0 ? getContentView() : inflater.inflate(layout, container, false);
            if (mContentView == null) {
                throw new RuntimeException("content view is null.");
            }
            findViews(mContentView);
            setListeners();
            // When the fragment is not yet visible, process waits for setUserVisibleHint to report
            // visibility.
            if (getUserVisibleHint()) {
                mIsProcessCalled = true;
                process();
            }
            // Set only after setup, so setUserVisibleHint never calls process before findViews has
            // bound the views.
            mIsOnCreateViewCalled = true;
        }

        // The cached view may still be attached to its previous container and a view can have only
        // one parent, so it is detached before being returned.
        if (mContentView.getParent() != null) {
            ((ViewGroup) mContentView.getParent()).removeView(mContentView);
        }

        return mContentView;
    }

    private View mContentView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new random id for each created fragment instance, available to subclasses.
        mUuid = UUID.randomUUID().toString();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Returns null when no arguments were set or the key is absent.
     */
    protected String getStringArgument(String key) {
        Bundle args = getArguments();
        return args != null ? args.getString(key) : null;
    }

    protected View getContentView() {
        return mContentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs the deferred process only once the view exists and only if it has not run yet.
        if (isVisibleToUser && mIsOnCreateViewCalled && !mIsProcessCalled) {
            mIsProcessCalled = true;
            process();
        }
        // Called on every hint change, even before the view has been created.
        if (isVisibleToUser) {
            onResumeEx();
        } else {
            onPauseEx();
        }
    }

    public void onResumeEx() {

    }

    public void onPauseEx() {

    }

    public abstract void findViews(View contentView);

    public abstract void process();

    public abstract int getContentLayout();

    public abstract void setListeners();
}

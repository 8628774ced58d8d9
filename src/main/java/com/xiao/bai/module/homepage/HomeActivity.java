/*
 * Main screen with two tab pages, bookshelf and recommendations, in a pager linked to a tab strip.
 * It also has a left drawer with login and sign-out entries and a popup menu opened from the
 * top-right icon. One onClick handles every clickable view by its id. onResume sets the drawer's
 * login and sign-out visibility from CurrentUserApi, and signOut calls it again after clearing the
 * user. Leaving the screen takes two back presses within 2 seconds.
 */
package com.xiao.bai.module.homepage;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.tabs.TabLayout;
import com.xiao.bai.R;
import com.xiao.bai.api.CurrentUserApi;
import com.xiao.bai.api.LoginOutApi;
import com.xiao.bai.dto.BaseDTO;
import com.xiao.bai.module.base.BaseActivity;
import com.xiao.bai.module.base.BaseFragment;
import com.xiao.bai.module.base.SwipeBackActivity;
import com.xiao.bai.network.HttpDelegate;
import com.xiao.bai.uiwidget.MYAlertDialog;
import com.xiao.bai.uiwidget.MiYaViewPager;
import com.xiao.bai.utils.MYUtils;
import com.xiao.bai.utils.StatusBarCompat;
import com.xiao.bai.utils.UiNavigation;

@SwipeBackActivity.DisableSwipeBack
public class HomeActivity extends BaseActivity implements View.OnClickListener, HomeTopRightView.OnClickEditBookShelfListener {

    @BindView(R.id.left_hide_view)
    View mLeftHideView;
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.search_view)
    View mSearchView;
    @BindView(R.id.home_top_left_view)
    ImageView mHomeTopLeftView;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayoutView;

    @BindView(R.id.home_top_right_view)
    ImageView mHomeTopRightView;

    private TabAdapter mTabAdapter;
    @BindView(R.id.page_view)
    MiYaViewPager mViewPager;
    @BindView(R.id.book_cache_view)
    TextView mBookCacheView;
    @BindView(R.id.praise_view)
    TextView mPraiseView;
    @BindView(R.id.about_view)
    TextView mAboutView;
    private PopupWindow mPopupWindow;
    @BindView(R.id.user_icon_view)
    SimpleDraweeView mUserIconView;
    @BindView(R.id.login_button_view)
    View mLoginButView;
    @BindView(R.id.sign_out_view)
    View mSignOutView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity);
        // Fills the @BindView fields, so it must run before any of them is used below.
        ButterKnife.bind(this);
        StatusBarCompat.adjustTopNavigationHeight(this, mHeader);
        mTabAdapter = new TabAdapter(mViewPager, getSupportFragmentManager());
        mViewPager.setAdapter(mTabAdapter);
        // The tab strip takes its titles from TabAdapter.getPageTitle.
        mTabLayoutView.setupWithViewPager(mViewPager);

        mViewPager.setCanNotScroll(false);
        mHomeTopLeftView.setOnClickListener(this);
        mHomeTopRightView.setOnClickListener(this);
        mSearchView.setOnClickListener(this);
        mLeftHideView.setOnClickListener(this);
        mUserIconView.setOnClickListener(this);
        mLoginButView.setOnClickListener(this);
        mBookCacheView.setOnClickListener(this);
        mPraiseView.setOnClickListener(this);
        mAboutView.setOnClickListener(this);
        mSignOutView.setOnClickListener(this);

        // The popup is built once here and reused for every tap on the right icon.
        initPopWindow();
    }

    private void initPopWindow() {
        // The popup's content view reports its menu actions back to this activity, and each
        // handler dismisses the popup.
        HomeTopRightView rightView = new HomeTopRightView(this);
        rightView.setListener(this);
        mPopupWindow = new PopupWindow(this);
        mPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.gradual));
        mPopupWindow.setContentView(rightView);
        // With the background set above, a touch outside the popup can dismiss it.
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_top_left_view:
                mDrawerLayout.openDrawer(Gravity.LEFT);
                break;
            case R.id.home_top_right_view:
                if (mPopupWindow != null) {
                    // Drops the popup below the right icon, shifted 100 px left and 30 px up.
                    mPopupWindow.showAsDropDown(mHomeTopRightView, -100, -30);
                }
                break;
            case R.id.search_view:
                UiNavigation.startSearchActivity(this);
                break;
            // The user icon and the login button share one action: open login only when no user is
            // logged in, and close the drawer either way.
            case R.id.user_icon_view:
            case R.id.login_button_view:
                if (!CurrentUserApi.isLogin()) {
                    UiNavigation.startLoginActivity(this);
                }
                mDrawerLayout.closeDrawers();
                break;
            case R.id.book_cache_view:
                break;
            case R.id.praise_view:
                mDrawerLayout.closeDrawers();
                break;
            case R.id.about_view:
                mDrawerLayout.closeDrawers();
                break;
            case R.id.sign_out_view:
                showSignOut();
                break;
            default:
                break;
        }
    }

    private void showSignOut() {
        // Builds a confirmation dialog titled "Log out" that asks "Are you sure you want to log
        // out?". Cancel only dismisses it, and Confirm runs signOut and then dismisses it.
        MYAlertDialog alertDialog = new MYAlertDialog(this, "退出登录");
        alertDialog.setMessage("您确认要退出登录？");
        alertDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
            }
        });
        alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                signOut();
                alertDialog.dismiss();
            }
        });
        alertDialog.show();

    }

    private void signOut() {
        // The progress indicator shown here is dismissed in onRequestFinish.
        showProgressLoading();
        LoginOutApi.getLoginOut(new HttpDelegate<BaseDTO>() {
            @Override
            public void onRequestSuccess(BaseDTO response) {
                super.onRequestSuccess(response);
                // Clears the stored user and shows "Logged out successfully".
                CurrentUserApi.clear();
                MYUtils.showToastMessage("退出成功");
                // Calls onResume directly to refresh the drawer's login and sign-out buttons
                // without leaving the screen.
                onResume();
                mDrawerLayout.closeDrawers();
            }

            @Override
            public void onRequestFinish() {
                super.onRequestFinish();
                dismissProgressLoading();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen re-reads the login state: logged in shows sign-out and hides
        // login, and logged out does the reverse.
        mLoginButView.setVisibility(CurrentUserApi.isLogin() ? View.GONE : View.VISIBLE);
        mSignOutView.setVisibility(CurrentUserApi.isLogin() ? View.VISIBLE : View.GONE);
        if (CurrentUserApi.isLogin()) {
            // When logged in, the drawer is closed, for example on returning from the login
            // screen.
            mDrawerLayout.closeDrawers();
        }
    }

    @Override
    public void onClickEditBookShelf() {
        // Selecting this menu action closes the popup.
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    @Override
    public void onUploadFile() {
        // This action also closes the popup.
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    @Override
    public int preferredStatusBarBackgroundColor() {
        return Color.TRANSPARENT;
    }

    @Override
    public int preferredStatusBarStyle() {
        return 0;
    }

    private class TabAdapter extends TabFragmentPagerAdapter {

        public TabAdapter(ViewPager viewPager, FragmentManager fragmentManager) {
            super(viewPager, fragmentManager);
        }

        /**
         * Position 0 gives the bookshelf fragment and any other position gives the recommendation
         * fragment; getCount limits positions to 0 and 1.
         */
        @Override
        public BaseFragment getItemFragment(int position) {
            if (position == 0) {
                return HomeFragment.newInstance();
            } else {
                return HomeRecommendFragment.newInstance();
            }

        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public int getItemPosition(Object object) {
            // Tells the pager that no page keeps its position, so a data-set change rebuilds every
            // page.
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0) {
                // The tab titles are "Bookshelf" for position 0 and "Recommended" for the other
                // tab.
                return "书架";
            } else {
                return "推荐";
            }
        }
    }

    /**
     * Starts at 0, so the first back press is always far outside the window and only shows the
     * toast.
     */
    private long mBackPressTime;

    @Override
    public void onBackPressed() {
        // For example, a press at 5000 ms stores 5000. A second press at 6500 ms is 1500 apart,
        // which is within 2000, so the screen exits. A press at 7500 ms instead is 2500 apart, so
        // it stores the new time and shows the toast again.
        if (System.currentTimeMillis() - mBackPressTime <= 2000) {
            super.onBackPressed();
        } else {
            mBackPressTime = System.currentTimeMillis();
            MYUtils.showToastMessage(R.string.home_exit_alert);
        }
    }
}

/*
 * Guide page fragment. It adjusts the header for the status bar and wires seven images to open
 * fixed web pages in the in-app web view, all under the same title. The other BaseFragment hooks
 * are empty, so the page keeps no state and loads no data of its own.
 */
package com.xiao.bai.module.hometab;

import android.view.View;

import com.xiao.bai.R;
import com.xiao.bai.module.base.BaseFragment;
import com.xiao.bai.utils.StatusBarCompat;
import com.xiao.bai.utils.UiNavigation;

/**
 * 攻略页面
 */
public class GongLueFragment extends BaseFragment {
    @Override
    public int getContentLayout() {
        return R.layout.gong_lue_fragment;
    }

    @Override
    public void findViews(View rootView) {
        // Gives the header and the host activity to StatusBarCompat so the header's top height is
        // adjusted for the status bar.
        StatusBarCompat.adjustTopNavigationHeight(getActivity(), rootView.findViewById(R.id.header));
        // Each of image_0 to image_6 opens its own fixed page; each id must exist in
        // gong_lue_fragment, or findViewById returns null and this call throws. To add an entry,
        // copy a block with a new id and address.
        rootView.findViewById(R.id.image_0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getContext() is read when the click happens, so it refers to the context the
                // fragment is attached to at that moment.
                UiNavigation.startWebViewActivity(getContext(),
                        "https://mapp.to8to.com/specialTopic/detail/13", "必读攻略");
            }
        });
        rootView.findViewById(R.id.image_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiNavigation.startWebViewActivity(getContext(),
                        "https://mapp.to8to.com/specialTopic/detail/16", "必读攻略");
            }
        });
        rootView.findViewById(R.id.image_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiNavigation.startWebViewActivity(getContext(),
                        "https://mapp.to8to.com/specialTopic/detail/12", "必读攻略");
            }
        });
        rootView.findViewById(R.id.image_3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiNavigation.startWebViewActivity(getContext(),
                        "https://mapp.to8to.com/specialTopic/detail/3", "必读攻略");
            }
        });
        rootView.findViewById(R.id.image_4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiNavigation.startWebViewActivity(getContext(),
                        "https://mapp.to8to.com/specialTopic/detail/5", "必读攻略");
            }
        });
        rootView.findViewById(R.id.image_5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiNavigation.startWebViewActivity(getContext(),
                        "https://mapp.to8to.com/specialTopic/detail/33", "必读攻略");
            }
        });
        rootView.findViewById(R.id.image_6).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiNavigation.startWebViewActivity(getContext(),
                        "https://mapp.to8to.com/specialTopic/detail/25", "必读攻略");
            }
        });
    }

    /**
     * Nothing runs after the views are set up, because the page content is static.
     */
    @Override
    public void process() {
    }

    /**
     * Click listeners are already set in findViews.
     */
    @Override
    public void setListeners() {

    }

    private void loadData() {
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}

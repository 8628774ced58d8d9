/*
 * Activity that only runs the base class's onCreate and adds nothing of its own.
 */
package com.xiao.bai.module.hometab;

import android.os.Bundle;

import com.xiao.bai.module.base.BaseActivity;

public class HomeItemDetailActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}

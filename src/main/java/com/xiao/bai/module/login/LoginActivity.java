/*
 * Login screen: it checks that both fields are filled, sends them through LoginApi, and on a zero
 * code stores the returned user with CurrentUserApi and closes. Error codes and network failures
 * get HttpDelegate's default toasts, and the screen stays open.
 */
package com.xiao.bai.module.login;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.xiao.bai.R;
import com.xiao.bai.api.CurrentUserApi;
import com.xiao.bai.api.LoginApi;
import com.xiao.bai.dto.LoginDTO;
import com.xiao.bai.module.base.BaseActivity;
import com.xiao.bai.network.HttpDelegate;
import com.xiao.bai.utils.MYUtils;

/**
 * 登录页面: 账号和密码
 */
public class LoginActivity extends BaseActivity {

    private EditText mAccountView;
    private EditText mPasswordView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // mHeader is set by setContentView, so this line needs the layout to contain a
        // CommonHeader with id header.
        mHeader.getTitleTextView().setText("登录");

        mAccountView = findViewById(R.id.login_account_et);
        mPasswordView = findViewById(R.id.login_password_et);
        findViewById(R.id.login_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    private void login() {
        String account = mAccountView.getText().toString();
        String password = mPasswordView.getText().toString();
        // Neither field is trimmed, so input of only spaces passes this check and is sent as
        // typed.
        if (account.isEmpty() || password.isEmpty()) {
            MYUtils.showToastMessage("请输入账号和密码");
            return;
        }
        LoginApi.login(account, password, new HttpDelegate<LoginDTO>() {
            @Override
            public void onRequestSuccess(LoginDTO dto) {
                // The base method is empty; it is called so a later default in HttpDelegate still
                // runs.
                super.onRequestSuccess(dto);
                CurrentUserApi.saveUser(dto.data);
                MYUtils.showToastMessage("登录成功");
                finish();
            }
        });
    }
}

/*
 * Feedback screen: the button checks the text field and either shows a toast asking for input or
 * shows a thank-you toast and closes the activity. The entered text is only checked for emptiness
 * here.
 */
package com.xiao.bai.module.hometab;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.xiao.bai.R;
import com.xiao.bai.module.base.BaseActivity;

public class FeedBackActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);

        Button button = findViewById(R.id.feed_back_btn);
        EditText editText = findViewById(R.id.feed_back_et);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty string is refused; text made only of spaces passes.
                if(editText.getText().toString().isEmpty()){
                    Toast.makeText(FeedBackActivity.this, "反馈信息不可为空", Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(FeedBackActivity.this, "谢谢你的反馈, 我们会尽快处理", Toast.LENGTH_SHORT).show();
                    // Closing right after the toast returns the user to the previous screen; the
                    // toast stays visible because it is shown by the system.
                    finish();
                }
            }
        });
    }

    @Override
    public int preferredStatusBarStyle() {
        return 2;
    }
}

/*
 * Search screen: a trimmed keyword is sent to SearchApi for page 1 only, and each successful reply
 * replaces the whole list in the RecyclerView adapter. Rows are HomeBookItemView instances built
 * in code, not inflated, and bound to each BookInfo in convert.
 */
package com.xiao.bai.module.search;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xiao.bai.R;
import com.xiao.bai.api.SearchApi;
import com.xiao.bai.dto.BookListDTO;
import com.xiao.bai.model.BookInfo;
import com.xiao.bai.module.base.BaseActivity;
import com.xiao.bai.module.homepage.HomeBookItemView;
import com.xiao.bai.network.HttpDelegate;
import com.xiao.bai.utils.MYUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页面: 按关键字搜索书籍
 */
public class SearchActivity extends BaseActivity {

    private EditText mKeywordView;
    private MYAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        mHeader.getTitleTextView().setText("搜索");

        mKeywordView = findViewById(R.id.search_et);
        RecyclerView recyclerView = findViewById(R.id.search_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with an empty mutable list, so the RecyclerView is ready before any search.
        mAdapter = new MYAdapter(new ArrayList<BookInfo>());
        recyclerView.setAdapter(mAdapter);
        findViewById(R.id.search_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
    }

    private void search() {
        String keyword = mKeywordView.getText().toString().trim();
        // A keyword of only spaces trims to empty and is rejected here.
        if (keyword.isEmpty()) {
            MYUtils.showToastMessage("请输入搜索关键字");
            return;
        }
        SearchApi.searchBooks(keyword, 1, new HttpDelegate<BookListDTO>() {
            @Override
            public void onRequestSuccess(BookListDTO dto) {
                super.onRequestSuccess(dto);
                // Replaces the list instead of appending, so repeated searches show only the
                // latest result.
                mAdapter.setNewData(dto.data);
            }
        });
    }

    class MYAdapter extends BaseQuickAdapter<BookInfo, BaseViewHolder> {
        public MYAdapter(List<BookInfo> data) {
            super(R.layout.home_item_view, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BookInfo item) {
            ((HomeBookItemView) helper.itemView).setData(item);
        }

        @Override
        protected View getItemView(int layoutResId, ViewGroup parent) {
            // The layout id serves only as the item type key; the row is built in code, so that
            // layout is not inflated for rows.
            if (layoutResId == R.layout.home_item_view) {
                return new HomeBookItemView(parent.getContext());
            }
            return super.getItemView(layoutResId, parent);
        }
    }
}

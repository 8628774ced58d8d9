/*
 * Base callback whose defaults show the server message or a network error toast, each only while
 * needShowError returns true; subclasses override only the callbacks they need.
 */
package com.xiao.bai.network;

import android.text.TextUtils;

import com.xiao.bai.dto.BaseDTO;
import com.xiao.bai.utils.MYUtils;

/**
 * 请求回调，都在主线程执行。顺序：先 onRequestFinish，再 onRequestSuccess(code 为 0)、
 * onRequestError(其它 code) 或 onNetworkFailure(网络或解析失败)之一。
 */
public abstract class HttpDelegate<T extends BaseDTO> {

    public void onRequestSuccess(T dto) {
    }

    public void onRequestError(BaseDTO dto) {
        // Nothing is shown for a null DTO or an empty message.
        if (needShowError() && dto != null && !TextUtils.isEmpty(dto.message)) {
            MYUtils.showToastMessage(dto.message);
        }
    }

    public void onNetworkFailure(Exception e) {
        if (needShowError()) {
            MYUtils.showNetworkErrorToast();
        }
    }

    public void onRequestFinish() {
    }

    /**
     * 是否提示错误信息
     */
    protected boolean needShowError() {
        return true;
    }

    /**
     * 服务维护时是否跳过提示
     */
    public boolean skipServerRepair() {
        return false;
    }
}

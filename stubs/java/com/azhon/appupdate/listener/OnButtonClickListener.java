// Stand-in for the update library's dialog button listener (com.azhon.appupdate.listener.OnButtonClickListener):
// id 0 = upgrade, 1 = cancel.
package com.azhon.appupdate.listener;

public interface OnButtonClickListener {
    void onButtonClick(int id);
}

// Stand-in for the Umeng app-update service (com.umeng.update): the update-check callback.
package com.umeng.update;

public interface UmengUpdateListener {

    /** updateStatus: 0 有更新, 1 无更新, 2 非 Wi-Fi, 3 超时 */
    void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}

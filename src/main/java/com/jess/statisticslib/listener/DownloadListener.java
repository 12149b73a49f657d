/*
 * Callback for the certificate download, given either the saved file path or a bare failure.
 */
package com.jess.statisticslib.listener;

/**
 * 下载结果，在主线程回调
 */
public interface DownloadListener {

    void onSuccess(String filePath);

    void onFaile();
}

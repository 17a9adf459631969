package com.dratelor.doushu.listener;

/**
 * The url is passed with the folder and file name kept separate.
 */
public interface DownLoadFinishCallBack {
    /**
     *  下载文件成功后的回调
     *
     * @param url 下载网址
     * @param filePath 文件存放路径
     * @param fileName 文件名称
     */
    void onDownLoadFinish(String url, String filePath, String fileName);
}

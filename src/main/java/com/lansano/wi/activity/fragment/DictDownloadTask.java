/*
 * Background job that downloads and enables a category dictionary. It fetches the server's JSON
 * dictionary list, finds the entry whose name equals dictName, builds a download URL from the host
 * and that entry's url path, downloads a zip into the app's files/dict folder, unzips it into
 * dict/catdict and asks the fragment to import it. Each failure path shows a toast and unchecks
 * the preference that started the download, so the checkbox reflects whether the dictionary is
 * active.
 */
package com.lansano.wi.activity.fragment;

import android.os.Handler;
import android.os.Looper;
import android.preference.CheckBoxPreference;

import com.lansano.wi.define.ServerUrls;
import com.lansano.wi.util.FileUtils;
import com.lansano.wi.util.StringUtils;
import com.lansano.wi.util.ToastUtil;
import com.lansano.wi.util.network.NetworkClient;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DictDownloadTask implements Runnable {
    final CheckBoxPreference checkBox;
    final String dictName;
    final String dictFileName;
    final UserDictFragment fragment;

    DictDownloadTask(UserDictFragment fragment, CheckBoxPreference checkBox, String dictName, String dictFileName) {
        this.fragment = fragment;
        this.checkBox = checkBox;
        this.dictName = dictName;
        this.dictFileName = dictFileName;
    }

    @Override
    public void run() {
        try {
            String dictListJson = NetworkClient.fetch(ServerUrls.DICT_LIST_URL);
            // An empty response is handled like a failed download, as a network failure.
            if (!StringUtils.isEmpty(dictListJson)) {
                JSONArray dictList = new JSONArray(dictListJson);
                String downloadUrl = "";

                JSONObject dictInfo;
                for(int i = 0; i < dictList.length(); ++i) {
                    dictInfo = dictList.getJSONObject(i);
                    // The first entry whose name matches wins; if none match, downloadUrl stays
                    // empty and the "not on server" branch below runs.
                    if (dictInfo.getString("name").equals(this.dictName)) {
                        String urlpath = dictInfo.getString("url");
                        downloadUrl = "http://" + ServerUrls.HOST + urlpath;
                        dictInfo.getString("description");
                        break;
                    }
                }

                // For dictFileName "abc" the zip lands at <filesDir>/dict/abc.zip, and importDict
                // later reads abc.txt and abcWord.txt from dict/catdict.
                String dictPath = this.fragment.context.getFilesDir() + "/dict/" + this.dictFileName + ".zip";
                if (StringUtils.isEmpty(downloadUrl)) {
                    ToastUtil.show(this.fragment.context, "服务器上没有该词库!");
                    this.uncheck();
                } else if (FileUtils.download(downloadUrl, dictPath)) {
                    try {
                        FileUtils.unzip(dictPath, this.fragment.context.getFilesDir() + "/dict/catdict", true);
                        this.fragment.importDict(this.dictFileName);
                        ToastUtil.show(this.fragment.context, "词库已经完成下载和解压,启用成功!");
                    } catch (IOException e) {
                        ToastUtil.show(this.fragment.context, "解压失败! ");
                        this.uncheck();
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.show(this.fragment.context, "网络连接失败!");
                    this.uncheck();
                }
            } else {
                ToastUtil.show(this.fragment.context, "网络连接失败!");
                this.uncheck();
            }
        } catch (JSONException e) {
            ToastUtil.show(this.fragment.context, "词库列表有误!");
            this.uncheck();
            e.printStackTrace();
        }
    }

    // 复选框只在主线程修改
    private void uncheck() {
        // run() executes on the worker thread started by enableDict, so the checkbox change is
        // posted to the main looper.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                DictDownloadTask.this.checkBox.setChecked(false);
            }
        });
    }
}

/*
 * Fetches the server's file list on a background thread and downloads the two handwriting data
 * files named in it into the app's files directory. It then finishes the setup that
 * HandwritingScreenFunction put off while those files were missing. If the fetch or a download
 * fails, it shows a toast and calls the owner's setEnabled(false), which shuts the recognizer down
 * and stores the off state.
 */
package com.lansano.wi.function;

import android.widget.Toast;

import com.lansano.wi.define.ServerUrls;
import com.lansano.wi.jni.WIInputMethod;
import com.lansano.wi.util.FileUtils;
import com.lansano.wi.util.StringUtils;
import com.lansano.wi.util.ToastUtil;
import com.lansano.wi.util.network.NetworkClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class HandwritingDownloader
    implements Runnable
{

    @Override
    public void run()
    {
        try
        {
            // An empty or null response counts as a network failure before any JSON is parsed.
            String list = NetworkClient.fetch(ServerUrls.listUrl);
            if (StringUtils.isEmpty(list))
            {
                ToastUtil.show(owner.context, "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25!");
                owner.setEnabled(false);
                return;
            }
            JSONArray files = new JSONArray(list);
            // Starts true and is ANDed with each download result, so one failed download fails the
            // run. If neither expected entry is in the list, nothing is downloaded and it stays
            // true.
            boolean downloaded = true;
            for (int i = 0; i < files.length(); i++)
            {
                String url;
                JSONObject file = (JSONObject)files.get(i);
                String name = file.getString("name");
                if (name.equals("\u624b\u5199"))
                {
                    url = file.getString("url");
                    url = (new StringBuilder("http://")).append(ServerUrls.fileHost).append(url).toString();
                    file.getString("description");
                    // The target is the files directory plus the first name passed in, which is
                    // the same path the owner checks before loading.
                    downloaded &= FileUtils.download(url, (new StringBuilder(String.valueOf(owner.context.getFilesDir()))).append("/").append(firstFileName).toString());
                } else
                if (name.equals("\u624b\u51991"))
                {
                    url = file.getString("url");
                    url = (new StringBuilder("http://")).append(ServerUrls.fileHost).append(url).toString();
                    file.getString("description");
                    downloaded &= FileUtils.download(url, (new StringBuilder(String.valueOf(owner.context.getFilesDir()))).append("/").append(secondFileName).toString());
                }
            }
            if (!downloaded)
            {
                ToastUtil.show(owner.context, "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25!");
                owner.setEnabled(false);
                return;
            }
            ToastUtil.show(owner.context, "\u914d\u7f6e\u5b8c\u6210!");
            // Uses the same order as the owner's own load path: recognizer settings, then the
            // drawing bitmap, then the dictionary.
            owner.applyConfig();
            owner.createCanvas();
            WIInputMethod.LoadDict();
            ToastUtil.show(owner.context, "\u70b9\u51fb\u8f93\u5165\u6846\u5f39\u51fa\u624b\u5199\u753b\u5e03\uff0c\u5355\u51fb\u753b\u5e03\u53ef\u4ee5\u4f7f\u753b\u5e03\u6d88\u5931\u54e6", Toast.LENGTH_LONG);
        }
        catch (JSONException e)
        {
            // A malformed list ends the run here with no toast and no setEnabled call.
            e.printStackTrace();
        }
    }

    final HandwritingScreenFunction owner;
    final String firstFileName;
    final String secondFileName;

    HandwritingDownloader(HandwritingScreenFunction owner, String firstFileName, String secondFileName)
    {
        this.owner = owner;
        this.firstFileName = firstFileName;
        this.secondFileName = secondFileName;
    }
}

package com.lansano.wi.util.network;

import android.os.AsyncTask;

import java.util.Map;

/**
 * Posts a form in the background; onPostExecute gets the answer, or null when the request failed
 * or was refused.
 */
public abstract class PostTask extends AsyncTask<Void, Void, String> {

    private final String url;
    private final Map<String, String> params;

    public PostTask(String url, Map<String, String> params) {
        this.url = url;
        this.params = params;
    }

    @Override
    protected String doInBackground(Void... nothing) {
        return NetworkClient.post(url, params);
    }

    @Override
    protected abstract void onPostExecute(String answer);
}

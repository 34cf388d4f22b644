package com.lansano.wi.function;

import android.content.Context;
import android.os.AsyncTask;

import com.lansano.wi.util.FileUtils;
import com.lansano.wi.datastruct.LRUCache;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;

class LoadSymbolCacheTask extends AsyncTask<Void, Void, Void>
{

    protected Void loadCache(Void... avoid)
    {
        String s = context.getFilesDir() + "/frequent_symbol";
        if (FileUtils.exists(s))
        {
            try (FileInputStream file = new FileInputStream(s); ObjectInputStream in = new ObjectInputStream(file))
            {
                LRUCache cache = (LRUCache)in.readObject();
                owner.frequentCache = cache;
            }
            catch (IOException ioexception)
            {
                ioexception.printStackTrace();
            }
            catch (ClassNotFoundException classnotfoundexception)
            {
                classnotfoundexception.printStackTrace();
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
        }
        if (owner.frequentCache == null)
        {
            owner.frequentCache = new LRUCache(50);
        }
        return null;
    }

    @Override
    protected Void doInBackground(Void... avoid)
    {
        return loadCache(avoid);
    }

    protected void onLoadFinished(Void result)
    {
        owner.setLoading(false);
    }

    @Override
    protected void onPostExecute(Void result)
    {
        onLoadFinished(result);
    }

    final Context context;
    final SymbolManager owner;

    LoadSymbolCacheTask(SymbolManager symbolmanager, Context context1)
    {
        owner = symbolmanager;
        context = context1;
    }
}

/*
 * Restores SymbolManager's frequent-symbol cache from a serialized file on a background thread.
 * Afterward, onPostExecute clears the manager's loading flag on the main thread.
 */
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

    protected Void loadCache(Void... params)
    {
        String path = context.getFilesDir() + "/frequent_symbol";
        if (FileUtils.exists(path))
        {
            try (FileInputStream file = new FileInputStream(path); ObjectInputStream in = new ObjectInputStream(file))
            {
                // The file holds one serialized LRUCache. Any read failure is printed and leaves
                // frequentCache as it was.
                owner.frequentCache = (LRUCache)in.readObject();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            catch (ClassNotFoundException e)
            {
                e.printStackTrace();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        // Falls back to an empty cache with capacity 50, but only when no cache was read and none
        // was already set.
        if (owner.frequentCache == null)
        {
            owner.frequentCache = new LRUCache(50);
        }
        return null;
    }

    @Override
    protected Void doInBackground(Void... params)
    {
        return loadCache(params);
    }

    protected void onLoadFinished(Void result)
    {
        // Called from onPostExecute, so the flag clears only after the cache has been assigned.
        owner.setLoading(false);
    }

    @Override
    protected void onPostExecute(Void result)
    {
        onLoadFinished(result);
    }

    final Context context;
    final SymbolManager owner;

    LoadSymbolCacheTask(SymbolManager owner, Context context)
    {
        this.owner = owner;
        this.context = context;
    }
}

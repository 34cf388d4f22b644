/*
 * Writes SymbolManager's frequent-symbol cache to a file on a background thread. On the main
 * thread, it then reports the result through the manager's dirty and saving flags.
 */
package com.lansano.wi.function;

import android.os.AsyncTask;

import com.lansano.wi.util.FileUtils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

class SaveSymbolCacheTask extends AsyncTask<Void, Void, Void>
{

    protected Void saveCache(Void... params)
    {
        String path = owner.context.getFilesDir() + "/frequent_symbol";
        // The old file is removed before the new one is opened.
        FileUtils.deleteFile(path);
        try (FileOutputStream file = new FileOutputStream(path); ObjectOutputStream out = new ObjectOutputStream(file))
        {
            out.writeObject(owner.frequentCache);
            out.close();
            // Set only when writeObject and close both return without an IOException.
            saved = true;
            // Stores the frequent-file version as 1, writing it only when the stored value
            // differs.
            if (owner.symbolPrefs.getInt(owner.context, owner.symbolPrefs.getFrequentFileVersion()) != 1)
            {
                owner.symbolPrefs.setInt(owner.context, owner.symbolPrefs.getFrequentFileVersion(), 1);
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected Void doInBackground(Void... params)
    {
        return saveCache(params);
    }

    @Override
    protected void onPostExecute(Void result)
    {
        onSaveFinished(result);
    }

    protected void onSaveFinished(Void result)
    {
        // A failed write leaves the symbols dirty, so the next save writes them again.
        owner.setDirty(!saved);
        owner.setSaving(false);
    }

    final SymbolManager owner;
    private boolean saved;

    SaveSymbolCacheTask(SymbolManager owner)
    {
        this.owner = owner;
    }
}

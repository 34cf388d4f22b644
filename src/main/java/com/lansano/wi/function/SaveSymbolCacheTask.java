package com.lansano.wi.function;

import android.os.AsyncTask;

import com.lansano.wi.util.FileUtils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

class SaveSymbolCacheTask extends AsyncTask<Void, Void, Void>
{

    protected Void saveCache(Void... avoid)
    {
        Object obj = owner.context.getFilesDir() + "/frequent_symbol";
        FileUtils.deleteFile(((String) (obj)));
        try (FileOutputStream file = new FileOutputStream(((String) (obj))); ObjectOutputStream out = new ObjectOutputStream(file))
        {
            out.writeObject(owner.frequentCache);
            out.close();
            saved = true;
            if (owner.symbolPrefs.getInt(owner.context, owner.symbolPrefs.getFrequentFileVersion()) != 1)
            {
                owner.symbolPrefs.setInt(owner.context, owner.symbolPrefs.getFrequentFileVersion(), 1);
            }
        }
        catch (IOException ioexception)
        {
            ioexception.printStackTrace();
        }
        return null;
    }

    @Override
    protected Void doInBackground(Void... avoid)
    {
        return saveCache(avoid);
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

    SaveSymbolCacheTask(SymbolManager symbolmanager)
    {
        owner = symbolmanager;
    }
}

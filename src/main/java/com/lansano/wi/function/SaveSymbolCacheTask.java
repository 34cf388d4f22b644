package com.lansano.wi.function;

import android.os.AsyncTask;

import com.lansano.wi.util.FileUtils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

class SaveSymbolCacheTask extends AsyncTask
{

    protected Void saveCache(Void... avoid)
    {
        Object obj = owner.context.getFilesDir() + "/frequent_symbol";
        FileUtils.deleteFile(((String) (obj)));
        try
        {
            obj = new ObjectOutputStream(new FileOutputStream(((String) (obj))));
            ((ObjectOutputStream) (obj)).writeObject(owner.frequentCache);
            ((ObjectOutputStream) (obj)).close();
            if (owner.symbolPrefs.getInt(owner.context, owner.symbolPrefs.getCacheFlagKey()) != 1)
            {
                owner.symbolPrefs.setInt(owner.context, owner.symbolPrefs.getCacheFlagKey(), 1);
            }
        }
        catch (IOException ioexception)
        {
            ioexception.printStackTrace();
        }
        return null;
    }

    @Override
    protected Object doInBackground(Object aobj[])
    {
        return saveCache((Void[])aobj);
    }

    @Override
    protected void onPostExecute(Object obj)
    {
        onSaveFinished((Void)obj);
    }

    protected void onSaveFinished(Void result)
    {
        owner.setDirty(false);
        owner.setSaving(false);
    }

    final SymbolManager owner;

    SaveSymbolCacheTask(SymbolManager symbolmanager)
    {
        owner = symbolmanager;
        super();
    }
}

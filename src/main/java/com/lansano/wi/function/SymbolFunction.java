/*
 * Chooses which symbols are offered. A custom SymbolSource is used when one is set; otherwise the
 * current SymbolMainType supplies them, with the frequent and useful-expression types delegated to
 * SymbolManager. The enabled flag is read from AppConfig at construction and on reload; setEnabled
 * changes it only in memory.
 */
package com.lansano.wi.function;

import com.lansano.wi.define.FunctionName;
import com.lansano.wi.function.base.AbstractFunction;

import java.util.ArrayList;

public class SymbolFunction extends AbstractFunction
{

    public SymbolFunction()
    {
        // Overwritten by AppConfig's value below; mainType starts as CHINESE.
        enabled = false;
        mainType = SymbolMainType.CHINESE;
        customSymbols = null;
        enabled = AppConfig.getInstance().isSymbolEnabled();
    }

    public void setMainType(SymbolMainType mainType)
    {
        this.mainType = mainType;
    }

    public void setCustomSymbols(SymbolSource customSymbols)
    {
        this.customSymbols = customSymbols;
    }

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    public SymbolMainType getMainType()
    {
        return mainType;
    }

    @Override
    public FunctionName getFunctionName()
    {
        return FunctionName.DEFAULT_SYMBOL;
    }

    @Override
    public void reload()
    {
        enabled = AppConfig.getInstance().isSymbolEnabled();
    }

    public SymbolSource getCustomSymbols()
    {
        return customSymbols;
    }

    public String[] getSymbols()
    {
        String symbols[];
        // A custom source takes precedence over mainType.
        if (customSymbols == null)
        {
            if (mainType == SymbolMainType.FREQUENT)
            {
                symbols = SymbolManager.getInstance().getFrequentSymbols();
            } else
            if (mainType == SymbolMainType.USEFUL_EXPRESSION)
            {
                symbols = SymbolManager.getInstance().getUsefulExpressions();
            } else
            {
                symbols = mainType.getMainSymbols();
                // A type with no main symbols yields an empty array instead of null.
                if (symbols == null)
                {
                    symbols = new String[0];
                }
            }
        } else
        {
            symbols = customSymbols.getSymbols();
        }
        return symbols;
    }

    public ArrayList getUserWords()
    {
        ArrayList words = WordStore.getInstance().getWords();
        // Never returns null: a missing word list becomes a new empty list.
        if (words == null)
        {
            return new ArrayList(0);
        } else
        {
            return words;
        }
    }

    public boolean isPair()
    {
        // Uses the same precedence as getSymbols, custom source first.
        if (customSymbols != null)
        {
            return customSymbols.isPair();
        } else
        {
            return mainType.isPair();
        }
    }

    private boolean enabled;
    private SymbolSource customSymbols;
    private SymbolMainType mainType;
}

package com.lansano.wi.function;

import com.lansano.wi.define.FunctionName;
import com.lansano.wi.function.base.AbstractFunction;

import java.util.ArrayList;

public class SymbolFunction extends AbstractFunction
{

    public SymbolFunction()
    {
        enabled = false;
        mainType = SymbolMainType.CHINESE;
        customSymbols = null;
        enabled = AppConfig.getInstance().isSymbolEnabled();
    }

    public void setMainType(SymbolMainType symbolmaintype)
    {
        mainType = symbolmaintype;
    }

    public void setCustomSymbols(SymbolSource symbolsource)
    {
        customSymbols = symbolsource;
    }

    public void setEnabled(boolean flag)
    {
        enabled = flag;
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
        String as[];
        if (customSymbols == null)
        {
            if (mainType == SymbolMainType.FREQUENT)
            {
                as = SymbolManager.getInstance().getFrequentSymbols();
            } else
            if (mainType == SymbolMainType.USEFUL_EXPRESSION)
            {
                as = SymbolManager.getInstance().getUsefulExpressions();
            } else
            {
                as = mainType.getMainSymbols();
                if (as == null)
                {
                    as = new String[0];
                }
            }
        } else
        {
            as = customSymbols.getSymbols();
        }
        return as;
    }

    public ArrayList getUserWords()
    {
        ArrayList arraylist = WordStore.getInstance().getWords();
        if (arraylist == null)
        {
            return new ArrayList(0);
        } else
        {
            return arraylist;
        }
    }

    public boolean isPair()
    {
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

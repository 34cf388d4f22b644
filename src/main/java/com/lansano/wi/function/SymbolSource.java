/*
 * Supplies a named, indexed symbol list and says whether its symbols come in pairs.
 */
package com.lansano.wi.function;

public interface SymbolSource
{

    public abstract boolean isPair();

    public abstract String getTypeName();

    public abstract String[] getSymbols();

    public abstract int getIndex();
}

// Stand-in for Cicerone's Screen: a navigation target named by its key (by default its class name).
package ru.terrakok.cicerone;

public abstract class Screen {
    protected String screenKey = getClass().getCanonicalName();

    public String getScreenKey() { return screenKey; }
}

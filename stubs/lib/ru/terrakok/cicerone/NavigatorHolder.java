// Stand-in for Cicerone's NavigatorHolder: the place an activity attaches its Navigator while it can navigate.
package ru.terrakok.cicerone;

public interface NavigatorHolder {
    void setNavigator(Navigator navigator);

    void removeNavigator();
}

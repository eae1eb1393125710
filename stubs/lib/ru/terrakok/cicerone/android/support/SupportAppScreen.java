// Stand-in for Cicerone's SupportAppScreen: a screen shown as an androidx Fragment or started as an activity.
package ru.terrakok.cicerone.android.support;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import ru.terrakok.cicerone.Screen;

public abstract class SupportAppScreen extends Screen {
    /** The fragment to show, or null when the screen is an activity. */
    public Fragment getFragment() { return null; }

    /** The activity to start, or null when the screen is a fragment. */
    public Intent getActivityIntent(Context context) { return null; }
}

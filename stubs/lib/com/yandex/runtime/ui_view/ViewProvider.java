// Stand-in for Yandex runtime's ViewProvider: a map icon drawn from an Android view (kept, not drawn).
package com.yandex.runtime.ui_view;

import android.view.View;

public class ViewProvider {
    private final View view;

    public ViewProvider(View view) { this.view = view; }

    public View getView() { return view; }
}

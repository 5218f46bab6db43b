// Replaces SmartRefreshLayout's DefaultRefreshInitializer: sets the defaults of every
// SmartRefreshLayout made after it is installed.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshInitializer {
    void initialize(Context context, RefreshLayout layout);
}

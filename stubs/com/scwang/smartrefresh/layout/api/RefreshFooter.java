// Stand-in for SmartRefreshLayout 1.x (not served by any registry): the footer shown while a load-more runs.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {
    View getView();
}

// Plain stand-in for the carousel layout manager (not served by any registry here), written from
// this app's calls; it hands the layout on to RecyclerView's LinearLayoutManager.
package com.azoft.carousellayoutmanager;

import androidx.recyclerview.widget.LinearLayoutManager;

public class CarouselLayoutManager extends LinearLayoutManager {

    /**
     * circleLayout is ignored, so the list never loops as the library's does.
     */
    public CarouselLayoutManager(int orientation, boolean circleLayout) {
        super(null, orientation, false);
    }

    public void setPostLayoutListener(CarouselZoomPostLayoutListener postLayoutListener) {
    }

    public void setMaxVisibleItems(int maxVisibleItems) {
    }
}

// Plain stand-in for the carousel layout manager (not served by any registry here), written from
// this app's calls; it hands the layout on to RecyclerView's LinearLayoutManager.
package com.azoft.carousellayoutmanager;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Does nothing, unlike the library's listener, which centres the nearest item when scrolling
 * stops.
 */
public class CenterScrollListener extends RecyclerView.OnScrollListener {
}

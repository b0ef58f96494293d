/*
 * Callback that receives the selected page's position plus RecyclerView scroll offsets and
 * scroll-state changes.
 */
package com.beltenor.interfacecallback;

import androidx.recyclerview.widget.RecyclerView;

public interface OnPageChangeListener {
  void onPageSelected(int position);

  void onScrolled(RecyclerView recyclerView, int dx, int dy);

  void onScrollStateChanged(RecyclerView recyclerView, int newState);
}

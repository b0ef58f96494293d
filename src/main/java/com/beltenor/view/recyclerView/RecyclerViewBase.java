/*
 * An empty abstract class with no members.
 */
package com.beltenor.view.recyclerView;

public abstract class RecyclerViewBase {
}

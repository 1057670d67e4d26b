/*
 * Gives an item count, plus a type, title, subtitle and weight for each position.
 */
package com.pelvatix.base.widgets;

public interface ItemProvider {
    int getItemCount();
    int getItemType(int position);
    String getTitle(int position);
    String getSubtitle(int position);
    float getWeight(int position);

}

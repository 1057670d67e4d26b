package com.pelvatix.base.widgets;

/**
 * The slices of a {@link CircleView} under the names some screens give them: a share, a colour, a
 * tag and a value per slice. It is an {@link ItemProvider}: the share is the weight, the colour the
 * item type, the tag the title and the value the subtitle.
 */
public interface CircleAdapter extends ItemProvider {
    int getCount();

    float getPercent(int position);

    int getColor(int position);

    String getTag(int position);

    String getValue(int position);

    /**
     * Implementers write only the five methods above; these defaults map them onto ItemProvider.
     */
    @Override
    default int getItemCount() {
        return getCount();
    }

    @Override
    default int getItemType(int position) {
        // The colour doubles as the item type, so slices of the same colour share a type.
        return getColor(position);
    }

    @Override
    default String getTitle(int position) {
        return getTag(position);
    }

    @Override
    default String getSubtitle(int position) {
        return getValue(position);
    }

    @Override
    default float getWeight(int position) {
        return getPercent(position);
    }
}

package com.pelvatix.order.ui.adapter;

import com.pelvatix.order.data.protocol.response.PackageDetailResponse;
import com.pelvatix.order.ui.activity.PackageDetailActivity;

import java.util.List;

/**
 * The groups of a package under the names the package screen uses: a {@link PackageDetailAdapter}
 * whose group-delete tap goes to {@link Listener#removeGroup(int)}.
 */
public class FoodGroupAdapter extends PackageDetailAdapter {

    /** Told which group's delete icon was tapped. */
    public interface Listener {
        void removeGroup(int position);
    }

    public FoodGroupAdapter(PackageDetailActivity activity, List<PackageDetailResponse.FoodList> foodLists) {
        super(activity, foodLists);
    }

    /**
     * The listener is captured, not checked: a null one fails only when a group delete is tapped.
     */
    public void setListener(final Listener listener) {
        setOnGroupDeleteListener(new OnGroupDeleteListener() {
            @Override
            public void onGroupDelete(int index) {
                // The tapped group's index is passed through unchanged.
                listener.removeGroup(index);
            }
        });
    }
}

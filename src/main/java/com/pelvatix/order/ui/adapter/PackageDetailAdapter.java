/*
 * Shows each dish group of a package as one row with a title, an editable category name, a delete
 * icon and a nested list of its dishes. The constructor builds one PackageDishAdapter per group up
 * front from that group's getItems() result. getView reattaches that adapter to the row's list
 * view. A tap on the delete icon is passed to an OnGroupDeleteListener. The add and select buttons
 * rebuild selectedSideGroups from all groups, then open the food-selection route with the tapped
 * group's entry, asking the activity for a result with request code 1007.
 */
package com.pelvatix.order.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelvatix.base.widgets.WrapContentListView;
import com.pelvatix.order.R;
import com.pelvatix.order.data.protocol.response.PackageDetailResponse;
import com.pelvatix.order.data.protocol.response.SideFoodRes;
import com.pelvatix.order.ui.activity.PackageDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class PackageDetailAdapter extends BaseAdapter {

    PackageDetailActivity activity;
    /**
     * Built only in the constructor and indexed like foodLists. getView fetches an adapter by row
     * position, so the two lists must keep the same length and order.
     */
    List<PackageDishAdapter> boundGroupAdapters = new ArrayList<>();
    /**
     * Scratch list rebuilt on each accepted add or select tap: one SideFoodRes per group, in group
     * order, so the entry at a row's position belongs to that row's group.
     */
    ArrayList<SideFoodRes> selectedSideGroups = new ArrayList();
    private LayoutInflater inflater;
    private List<PackageDetailResponse.FoodList> foodLists;
    private OnGroupDeleteListener listener;


    public PackageDetailAdapter(PackageDetailActivity activity, List<PackageDetailResponse.FoodList> foodLists) {
        inflater = LayoutInflater.from(activity);
        this.foodLists = foodLists;
        this.activity = activity;
        for (int i = 0; i < foodLists.size(); i++) {
            ArrayList<PackageDetailResponse.FoodList.Items> dishes = foodLists.get(i).getItems();
            PackageDishAdapter packageDishAdapter = new PackageDishAdapter(activity, dishes, this, i);
            boundGroupAdapters.add(packageDishAdapter);
        }
    }

    public void setOnGroupDeleteListener(OnGroupDeleteListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return foodLists.size();
    }

    @Override
    public Object getItem(int i) {
        return foodLists.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Starts at construction time, so a tap within the first second after the adapter is built
     * counts as a repeat and is ignored. The field is shared by both buttons of every row.
     */
    long lastClickTime = System.currentTimeMillis();

    /**
     * Returns true for a tap up to 1000 ms after the last accepted one, without moving the
     * timestamp, so only accepted taps restart the window. Example: with a tap accepted at t=5000,
     * a tap at 5800 is dropped, and one at 6200 is accepted and becomes the new base. A negative
     * gap counts as a fresh tap.
     */
    private Boolean isDoubleClick() {
        long curTime = System.currentTimeMillis();
        long timeDis = curTime - lastClickTime;
        if (timeDis >= 0 && timeDis <= 1000) {
            return true;
        } else {
            lastClickTime = curTime;
            return false;
        }
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        // Rows are recycled, and the holder in the tag saves the findViewById calls. Listeners,
        // the title and button visibility are reset on every bind.
        GroupViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_add_package_detail, null);
            holder = new GroupViewHolder();
            holder.title = (TextView) view.findViewById(R.id.mTitleTv);
            holder.deleteIcon = (ImageView) view.findViewById(R.id.mDeleteIV);
            holder.nameEdit = (EditText) view.findViewById(R.id.mGroupNameNameET);
            holder.addDishes = (TextView) view.findViewById(R.id.mAddDishesTv);
            holder.selectDishes = (TextView) view.findViewById(R.id.mSelectDishesTv);
            holder.listView = (WrapContentListView) view.findViewById(R.id.listView);
            view.setTag(holder);
        } else {
            holder = (GroupViewHolder) view.getTag();
        }

        // Setting the adapter again on each bind lets a recycled row's inner list switch to the
        // dishes of the group now at this position.
        PackageDishAdapter packageDishAdapter = boundGroupAdapters.get(position);
        holder.listView.setAdapter(packageDishAdapter);
        PackageDetailResponse.FoodList bean = foodLists.get(position);

        if (bean != null) {
            // The title is written when non-empty and cleared otherwise, so a recycled row does not
            // keep its earlier title. The category name is only written when non-empty, so a name
            // typed into the row is kept when the list is redrawn.
            if (bean.getTitle() != null && !bean.getTitle().isEmpty()) {
                holder.title.setText(bean.getTitle());
            } else {
                holder.title.setText("");
            }

            // Because this is skipped when the name is empty, a recycled row can keep the category
            // name shown by the row it displayed before.
            if (bean.getFoodCategoryName() != null && !bean.getFoodCategoryName().isEmpty()) {
                holder.nameEdit.setText(bean.getFoodCategoryName());
                holder.nameEdit.setSelection(bean.getFoodCategoryName().length());
            }

            // Listeners are replaced on each bind, so the position each one captures is the row's
            // current group.
            holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Only the index is reported; removing the group and refreshing the lists
                        // is left to the listener.
                        listener.onGroupDelete(position);
                    }
                }
            });

            holder.addDishes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //防止快速点击
                    if (!isDoubleClick()) {
                        // Clearing first keeps exactly one entry per group, so get(position) below
                        // picks the tapped group's entry.
                        if (selectedSideGroups.size() > 0) {
                            selectedSideGroups.clear();
                        }
                        for (int i = 0; i < foodLists.size(); i++) {
                            List<PackageDetailResponse.FoodList.Items> items = foodLists.get(i).getItems();
                            ArrayList<SideFoodRes.FoodInfo> foodList = new ArrayList();
                            // Every item is copied field by field into a FoodInfo. The constructor
                            // takes foodKey, foodID, unitKey, foodName, price, unit and then the
                            // rest, which is not the order the getters are read in, so check the
                            // argument order when adding a field.
                            for (int i1 = 0; i1 < items.size(); i1++) {
                                PackageDetailResponse.FoodList.Items item = items.get(i1);
                                String foodID = item.getFoodID();
                                String foodName = item.getFoodName();

                                String foodKey = item.getFoodKey();
                                String unitKey = item.getUnitKey();
                                String itemID = item.getItemID();
                                String foodEstimateCost = item.getFoodEstimateCost();
                                String number = item.getNumber();
                                String addPrice = item.getAddPrice();
                                String fulfilledPrice = item.getFulfilledPrice();
                                String unit = item.getUnit();
                                String price = item.getPrice();
                                String selected = item.getSelected();
                                String limitCount = item.getLimitCount();
                                String key = item.getKey();
                                SideFoodRes.FoodInfo foodInfo = new SideFoodRes.FoodInfo(foodKey, foodID, unitKey, foodName, price, unit, itemID, foodEstimateCost, number, addPrice, fulfilledPrice, selected, limitCount, key);
                                foodList.add(foodInfo);
                            }
                            // The copied dishes are tagged with their group index i.
                            SideFoodRes sideFoodRes = new SideFoodRes(i, foodList);
                            selectedSideGroups.add(sideFoodRes);
                        }
                        // Only the tapped group's entry is sent, as a Serializable extra named
                        // side_group_info. The chosen dishes return to the activity under request
                        // code 1007.
                        ARouter.getInstance().build("/hualalapay_order/select_food")
                                .withSerializable("side_group_info", selectedSideGroups.get(position))
                                .navigation(activity, 1007);
                    }
                }
            });

            holder.selectDishes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This handler matches the addDishes one, except that a group without items is
                    // sent with no dishes. Only one of the two buttons is visible at a time.
                    if (!isDoubleClick()) {
                        if (selectedSideGroups.size() > 0) {
                            selectedSideGroups.clear();
                        }
                        for (int i = 0; i < foodLists.size(); i++) {
                            List<PackageDetailResponse.FoodList.Items> items = foodLists.get(i).getItems();
                            ArrayList<SideFoodRes.FoodInfo> foodList = new ArrayList();
                            // The items != null test in the loop condition gives a group with no
                            // items list an empty dish list instead of throwing.
                            for (int i1 = 0; items != null && i1 < items.size(); i1++) {
                                PackageDetailResponse.FoodList.Items item = items.get(i1);
                                String foodID = item.getFoodID();
                                String foodName = item.getFoodName();

                                String foodKey = item.getFoodKey();
                                String unitKey = item.getUnitKey();
                                String itemID = item.getItemID();
                                String foodEstimateCost = item.getFoodEstimateCost();
                                String number = item.getNumber();
                                String addPrice = item.getAddPrice();
                                String fulfilledPrice = item.getFulfilledPrice();
                                String unit = item.getUnit();
                                String price = item.getPrice();
                                String selected = item.getSelected();
                                String limitCount = item.getLimitCount();
                                String key = item.getKey();
                                SideFoodRes.FoodInfo foodInfo = new SideFoodRes.FoodInfo(foodKey, foodID, unitKey, foodName, price, unit, itemID, foodEstimateCost, number, addPrice, fulfilledPrice, selected, limitCount, key);
                                foodList.add(foodInfo);
                            }
                            SideFoodRes sideFoodRes = new SideFoodRes(i, foodList);
                            selectedSideGroups.add(sideFoodRes);
                        }
                        ARouter.getInstance().build("/hualalapay_order/select_food")
                                .withSerializable("side_group_info", selectedSideGroups.get(position))
                                .navigation(activity, 1007);
                    }
                }
            });

            // A group with no dishes shows only the select button. Otherwise the add button and
            // the dish list show. This decides which of the two tap handlers a user can reach.
            if (bean.getItems() == null || bean.getItems().size() == 0) {
                holder.selectDishes.setVisibility(View.VISIBLE);
                holder.addDishes.setVisibility(View.GONE);
                holder.listView.setVisibility(View.GONE);
            } else {
                holder.selectDishes.setVisibility(View.GONE);
                holder.addDishes.setVisibility(View.VISIBLE);
                holder.listView.setVisibility(View.VISIBLE);
            }
        }
        return view;
    }

    /**
     * Called with the position of the group whose delete icon was tapped.
     */
    public interface OnGroupDeleteListener {
        void onGroupDelete(int index);
    }

    public class GroupViewHolder {
        public TextView title;
        public EditText nameEdit;
        public ImageView deleteIcon;
        public TextView addDishes;
        public TextView selectDishes;
        public WrapContentListView listView;
    }

}

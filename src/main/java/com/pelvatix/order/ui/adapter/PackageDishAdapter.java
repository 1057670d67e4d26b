/*
 * Lists the dishes of one package group. Each row shows the name with its unit, an editable count
 * with minus and plus buttons, and a delete button. Count changes go both to the row's EditText
 * and to the item bean, so the numbers PackageDetailAdapter later copies out of the items carry
 * them. Delete removes the item from the list given at construction and refreshes only this list.
 */
package com.pelvatix.order.ui.adapter;

import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvatix.order.R;
import com.pelvatix.order.data.protocol.response.PackageDetailResponse;
import com.pelvatix.order.ui.activity.PackageDetailActivity;

import java.util.List;

public class PackageDishAdapter extends BaseAdapter{

    /**
     * Points at the holder of whichever row was bound last. Click handlers use the final copies
     * rowHolder and numberEdit instead, because this field changes on every getView.
     */
    DishItemHolder currentHolder = null;
    PackageDetailActivity activity;
    PackageDetailAdapter parentAdapter;
    int groupIndex;
    private List<PackageDetailResponse.FoodList.Items> items;
    private LayoutInflater inflater;

    public PackageDishAdapter(PackageDetailActivity activity, List<PackageDetailResponse.FoodList.Items> items, PackageDetailAdapter parentAdapter, int groupIndex){
        inflater = LayoutInflater.from(activity);
        this.items = items;
        this.parentAdapter = parentAdapter;
        this.groupIndex = groupIndex;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = inflater.inflate(R.layout.item_add_package_dishes, null);
            currentHolder = new DishItemHolder();
            currentHolder.nameView = (TextView) view.findViewById(R.id.mDishesNameTv);
            currentHolder.minusButton = (ImageView) view.findViewById(R.id.mMinus);
            currentHolder.addButton = (ImageView) view.findViewById(R.id.mAdd);
            currentHolder.numberEdit = (EditText) view.findViewById(R.id.mNumTv);
            currentHolder.deleteButton = (ImageView) view.findViewById(R.id.mDeleteIV);
            view.setTag(currentHolder);
        }else{
            currentHolder = (DishItemHolder) view.getTag();
        }

        final EditText numberEdit = currentHolder.numberEdit;
        final DishItemHolder rowHolder = currentHolder;
        final PackageDetailResponse.FoodList.Items bean = items.get(position);

        // The unit is only appended when both name and unit are non-empty; otherwise the view shows
        // the name alone.
        if(!bean.getFoodName().isEmpty() && !bean.getUnit().isEmpty()){
            String nameText = bean.getFoodName() + "(" + bean.getUnit() + ")";
            currentHolder.nameView.setText(nameText);
        }else{
            currentHolder.nameView.setText(bean.getFoodName());
        }

        // A missing or empty number shows 1 but leaves the bean's number as it is until a button
        // is tapped.
        if(bean.getNumber()!= null && !bean.getNumber().isEmpty()){
            currentHolder.numberEdit.setText(bean.getNumber() + "");
            currentHolder.numberEdit.setSelection(bean.getNumber().length());
        }else{
            currentHolder.numberEdit.setText(1+"");
        }

        currentHolder.minusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the EditText rather than the bean, so a typed value is the base. An empty
                // field counts as 1, and non-numeric text makes Long.parseLong throw
                // NumberFormatException.
                String numText = numberEdit.getText().toString().trim();
                Long num = numText.isEmpty() ? 1 : Long.parseLong(numText);
                num -= 1;
                // Clamps at 1: 3 becomes 2 and 2 becomes 1. At 1, the result 0 triggers the toast,
                // and 1 is written back to both the field and the bean.
                if (num < 1){
                    Toast.makeText(activity, "最小为1", Toast.LENGTH_SHORT).show();
                    numberEdit.setText(String.valueOf(1));
                    bean.setNumber(String.valueOf(1));
                    updateButtonIcons(1L,rowHolder);
                    return;
                }
                numberEdit.setText(String.valueOf(num));
                bean.setNumber(String.valueOf(num));
                updateButtonIcons(num,rowHolder);
            }
        });

        currentHolder.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String numText = numberEdit.getText().toString().trim();
                // Example: an empty field is read as 1 and becomes 2.
                Long num = numText.isEmpty() ? 1 : Long.parseLong(numText);
                // There is no upper bound. The new count goes to the EditText and the bean.
                num += 1;
                numberEdit.setText(String.valueOf(num));
                bean.setNumber(String.valueOf(num));
                updateButtonIcons(num,rowHolder);
            }
        });

        currentHolder.deleteButton.setOnClickListener(new View.OnClickListener() {

            @Override public void onClick(View view) {
                // The position captured at bind time is removed. Removal shifts later items down,
                // and notifyDataSetChanged rebinds the rows, so their delete handlers capture the
                // new positions.
                items.remove(position);
                notifyDataSetChanged();
            }
        });

        return view;
    }

    /**
     * Each icon is loaded, wrapped with DrawableCompat.wrap and set on the given row's buttons. It
     * is called with the new count after every change.
     */
    private void updateButtonIcons(Long number,DishItemHolder currentHolder){
        if (number <= 1){
            Drawable drawable = activity.getResources().getDrawable(R.drawable.hxb_minus_num);
            Drawable compat = DrawableCompat.wrap(drawable);
            currentHolder.minusButton.setImageDrawable(compat);
            drawable = activity.getResources().getDrawable(R.drawable.hxb_add_num);
            compat = DrawableCompat.wrap(drawable);
            currentHolder.addButton.setImageDrawable(compat);
        }else {
            Drawable drawable = activity.getResources().getDrawable(R.drawable.hxb_add_num);
            Drawable compat = DrawableCompat.wrap(drawable);
            currentHolder.addButton.setImageDrawable(compat);
            drawable = activity.getResources().getDrawable(R.drawable.hxb_minus_num);
            compat = DrawableCompat.wrap(drawable);
            currentHolder.minusButton.setImageDrawable(compat);
        }
    }

    public class DishItemHolder {
        TextView nameView;
        EditText numberEdit;
        ImageView minusButton;
        ImageView addButton;
        ImageView deleteButton;
    }

}

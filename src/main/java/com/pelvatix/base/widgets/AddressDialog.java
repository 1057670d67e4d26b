/*
 * Shows a full-width list dialog at the bottom of the screen for picking an address over five
 * steps: level 2 province, 3 city, 4 county and 5 town. A finished or cancelled choice reports 6.
 * Each item click fills the label for the current step, reveals the next label, raises level by
 * one and reports the pick with that new level through AreaSelectListener. updateAreas then swaps
 * in the list for the new level. Tapping the province, city or county label resets it, rolls level
 * back and may ask AreaRequestListener to load that step's list again. selectedCity and
 * selectedCounty supply the parent ids for those reloads.
 */
package com.pelvatix.base.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvatix.base.R;
import com.pelvatix.base.data.protocol.response.AreaModel;
import com.pelvatix.base.widgets.adapter.BaseListAdapter;
import com.pelvatix.base.widgets.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AddressDialog extends Dialog {
    private Context context;
    /**
     * Backs the adapter and is read by the item click handler when the click happens, so the
     * clicked position indexes whichever list updateAreas installed last.
     */
    private ArrayList<AreaModel.Area> areas;
    AreaAdapter adapter;
    public AreaSelectListener selectListener;//选择回调监听
    public AreaRequestListener requestListener;//请求回调监听
    /**
     * Set by clicks at levels 2, 4 and 5, so it holds the latest province, county or town picked.
     * The county label handler sends its parent id.
     */
    AreaModel.Area selectedCity;
    /**
     * Set only by a level-3 click, which is the city step. The city label handler sends its parent
     * id.
     */
    AreaModel.Area selectedCounty;
    /**
     * The current step: 2 to 5 while picking. The close icon and outside touches set it to 6.
     */
    private int level;

    public void setSelectListener(AreaSelectListener selectListener) {
        this.selectListener = selectListener;
    }
    public void setRequestListener(AreaRequestListener requestListener) {
        this.requestListener = requestListener;
    }
    public AddressDialog(Context context, ArrayList<AreaModel.Area> areas, int level) {
        super(context, R.style.dialogFullscreen);
        this.context = context;
        this.areas = areas;
        this.level = level;
    }

    /**
     * Clears the old list and installs the new one, then redraws the rows and scrolls to the top;
     * level becomes the step the new list belongs to. It relies on onCreate having run, because
     * adapter and the ListView are created there.
     */
    public void updateAreas(ArrayList<AreaModel.Area> areas, int level) {
        if (this.areas != null) {
            this.areas.clear();
            this.areas = areas;
        }
        adapter.setItems(this.areas);
        adapter.notifyDataSetChanged();
        this.level = level;
        ((ListView) findViewById(R.id.listview)).setSelection(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_select_address_dialog_bottom);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Plain assignment replaces every existing window flag with the dim flag alone; dimAmount
        // only has an effect while that flag is set.
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;

        // 设置背景黑暗度
        params.dimAmount = 0.5f;
        // 设置显示位置在底部
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(params);
        // Full width and content height; with bottom gravity this pins the dialog as a strip at
        // the bottom edge.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        findViewById(R.id.mCancelIV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close icon reports a null area with level 6, the same value a finished
                // level-5 pick produces. Nothing here dismisses the dialog.
                level = 6;
                if (selectListener != null) {
                    selectListener.onAreaSelected(null,level);
                }
            }
        });

        // Skipped when the dialog was built with null areas, which leaves adapter and the item
        // click handler unset.
        if (areas != null) {
            adapter = new AreaAdapter(context, areas, R.layout.item_address_list_listview);
            ((ListView) findViewById(R.id.listview)).setAdapter(adapter);
            ((ListView) findViewById(R.id.listview)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Province step: selectedCity takes the province, its name fills the province
                    // label and the city label appears.
                    if (level == 2) {//选择城市
                        AreaModel.Area area = areas.get(i);
                        String name = area.getAreaName();
                        selectedCity = area;
                        ((TextView) findViewById(R.id.mSelectAreaTv)).setText("选择城市");
                        ((TextView) findViewById(R.id.mProvinceTv)).setText(name);
                        ((TextView) findViewById(R.id.mProvinceTv)).setTextColor(Color.parseColor("#393E51"));
                        ((TextView) findViewById(R.id.mCityTv)).setVisibility(View.VISIBLE);
                    }
                    // City step: the pick goes into selectedCounty, which the city label handler
                    // reads later.
                    if (level == 3) {//选择地区
                        AreaModel.Area area = areas.get(i);
                        String name = area.getAreaName();
                        selectedCounty = area;
                        ((TextView) findViewById(R.id.mSelectAreaTv)).setText("选择地区");
                        ((TextView) findViewById(R.id.mCityTv)).setText(name);
                        ((TextView) findViewById(R.id.mCityTv)).setTextColor(Color.parseColor("#393E51"));
                        ((TextView) findViewById(R.id.mCountyTv)).setVisibility(View.VISIBLE);
                    }
                    // County step: selectedCity is overwritten with the county, and the town label
                    // appears for the last step.
                    if (level == 4) {
                        AreaModel.Area town = areas.get(i);
                        String name = town.getAreaName();
                        selectedCity = town;
                        ((TextView) findViewById(R.id.mSelectAreaTv)).setText("选择城镇");
                        ((TextView) findViewById(R.id.mCountyTv)).setText(name);
                        ((TextView) findViewById(R.id.mCountyTv)).setTextColor(Color.parseColor("#393E51"));
                        ((TextView) findViewById(R.id.mTownTv)).setVisibility(View.VISIBLE);
                    }
                    // Town step, the last one: selectedCity now holds the town, and only the town
                    // label changes.
                    if (level == 5) {
                        AreaModel.Area addressDetail = areas.get(i);
                        String detailName = addressDetail.getAreaName();
                        selectedCity = addressDetail;
                        ((TextView) findViewById(R.id.mTownTv)).setText(detailName);
                        ((TextView) findViewById(R.id.mTownTv)).setTextColor(Color.parseColor("#393E51"));
                    }
                    // Raised before the callback. E.g. a tap on row 2 at level 4 reports
                    // areas.get(2) with level 5, and any tap at level 5 reports 6.
                    level = level + 1;
                    if (selectListener != null) {
                        selectListener.onAreaSelected(areas.get(i),level);
                    }
                }
            });
        }
        //地区 城镇
        ((TextView) findViewById(R.id.mCountyTv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((TextView) findViewById(R.id.mSelectAreaTv)).setText("选择地区");
                ((TextView) findViewById(R.id.mTownTv)).setVisibility(View.GONE);
                // This handler only hides the town label and never changes its text, so the text
                // still shows whether a town was picked. Only the placeholder leads to a reload.
                String town = ((TextView) findViewById(R.id.mTownTv)).getText().toString();
                ((TextView) findViewById(R.id.mCountyTv)).setText("请选择");
                ((TextView) findViewById(R.id.mCountyTv)).setTextColor(Color.parseColor("#CD8D28"));
                ((TextView) findViewById(R.id.mCountyTv)).setVisibility(View.VISIBLE);
                if (town.equals("请选择")) {
                    level = 4;
                    if (requestListener != null && selectedCity != null) {
                        // selectedCity holds whichever of province, county or town was picked
                        // last; its parent id goes out with level 4.
                        String parentId = selectedCity.getAreaParentId();
                        requestListener.requestAreas(parentId, level);
                    }
                }
            }
        });
        //市 地区
        ((TextView) findViewById(R.id.mCityTv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((TextView) findViewById(R.id.mSelectAreaTv)).setText("选择城市");
                ((TextView) findViewById(R.id.mCountyTv)).setVisibility(View.GONE);
                ((TextView) findViewById(R.id.mTownTv)).setVisibility(View.GONE);
                // Both labels are read before the city label is reset. They decide below whether
                // the city list is requested again.
                String county = ((TextView) findViewById(R.id.mCountyTv)).getText().toString();
                String town = ((TextView) findViewById(R.id.mTownTv)).getText().toString();
                ((TextView) findViewById(R.id.mCityTv)).setText("请选择");
                ((TextView) findViewById(R.id.mCityTv)).setTextColor(Color.parseColor("#CD8D28"));
                ((TextView) findViewById(R.id.mCityTv)).setVisibility(View.VISIBLE);
                // E.g. if the county label shows a name while the town label still shows the
                // placeholder, contains() is true and the city list is reloaded.
                if (county.equals("请选择") || town.contains("请选择")) {
                    level = 3;
                    if (requestListener != null && selectedCounty != null) {
                        // selectedCounty is the area picked at the city step, so its parent id
                        // with level 3 asks again for the list that city came from.
                        String parentId = selectedCounty.getAreaParentId();
                        requestListener.requestAreas(parentId, level);
                    }
                }
            }
        });

        //省份
        ((TextView) findViewById(R.id.mProvinceTv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((TextView) findViewById(R.id.mSelectAreaTv)).setText("选择省份");
                ((TextView) findViewById(R.id.mCountyTv)).setVisibility(View.GONE);
                ((TextView) findViewById(R.id.mCityTv)).setVisibility(View.GONE);
                ((TextView) findViewById(R.id.mTownTv)).setVisibility(View.GONE);
                ((TextView) findViewById(R.id.mProvinceTv)).setText("请选择");
                ((TextView) findViewById(R.id.mProvinceTv)).setTextColor(Color.parseColor("#CD8D28"));
                ((TextView) findViewById(R.id.mProvinceTv)).setVisibility(View.VISIBLE);
                // Back to the first step. The request always uses the fixed parent id "ZP1" with
                // level 2.
                level = 2;
                if (requestListener != null) {
                    requestListener.requestAreas("ZP1", 2);
                }

            }
        });


    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Sends 6, the same cancel value the close icon sends.
        level = 6;
        if (selectListener != null) {
            selectListener.onAreaSelected(null,level);
        }
        // Returning true without calling super stops Dialog's own cancel on an outside touch, so
        // the dialog stays up unless the listener closes it.
        return true;
    }

    /**
     * Row adapter that writes each area's name into mAreaTv and skips null entries.
     */
    class AreaAdapter extends BaseListAdapter<AreaModel.Area> {

        public AreaAdapter(Context context, List<AreaModel.Area> list, int layoutId) {
            super(context, list, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, AreaModel.Area area, int position) {
            if (area != null) {
                holder.setText2(R.id.mAreaTv, area.getAreaName());
            }
        }
    }
    public interface AreaSelectListener{

        /**
         * area is null on cancel. level is the step reached after the pick, where 6 means done or
         * cancelled.
         */
        void onAreaSelected(AreaModel.Area area,int level);
    }
    public interface AreaRequestListener{

        /**
         * Called by the label handlers with a parent id and the level they rolled back to.
         */
        void requestAreas(String parentId,int level);
    }
}

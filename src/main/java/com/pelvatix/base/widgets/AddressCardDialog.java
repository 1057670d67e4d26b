/*
 * Shows a full-width list dialog anchored to the bottom of the screen, in which the user picks an
 * area step by step: level 2 for province, 3 for city and 4 for county. The caller builds it with
 * a first list and level and hears about each pick through CardAreaSelectListener. updateAreas
 * swaps in the list for the next step. Each item click fills the header label for its step, raises
 * level by one and reports the picked area with the new level. Tapping the province or city label
 * rolls level back and can ask the CardAreaRequestListener to load that step's list again.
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

public class AddressCardDialog extends Dialog {
    private Context context;
    /**
     * Backs both the adapter and the item click handler. The handler reads this field when the
     * click happens, so rows are indexed in whichever list updateAreas installed last.
     */
    private ArrayList<AreaModel.Area> areas;
    CardAreaAdapter adapter;
    public CardAreaSelectListener selectListener;//选择回调监听
    public CardAreaRequestListener requestListener;//请求回调监听
    /**
     * Set only by a level-3 item click. The city label handler reads its parent id to reload the
     * city list, and sends no request while it is still null.
     */
    AreaModel.Area selectedCity;
    /**
     * The current step. The item click handler chooses which labels to update from it and then
     * adds one; the close icon and outside touches set it to 5.
     */
    private int level;

    public void setSelectListener(CardAreaSelectListener selectListener) {
        this.selectListener = selectListener;
    }
    public void setRequestListener(CardAreaRequestListener requestListener) {
        this.requestListener = requestListener;
    }
    /**
     * Only stores the arguments, so areas may be null here. Views, adapter and listeners are built
     * in onCreate, and level is the step the first item click handles, e.g. 2 makes the first tap
     * fill the province label.
     */
    public AddressCardDialog(Context context, ArrayList<AreaModel.Area> areas, int level) {
        super(context, R.style.dialogFullscreen);
        this.context = context;
        this.areas = areas;
        this.level = level;
    }

    /**
     * Clears the list that was held before and swaps in the new one. When the dialog was built
     * with null areas, onCreate starts from an empty list, which this call replaces as well. It
     * must come after onCreate, because adapter and the ListView only exist once onCreate has run.
     */
    public void updateAreas(ArrayList<AreaModel.Area> areas, int level) {
        if (this.areas != null) {
            this.areas.clear();
            this.areas = areas;
        }
        // Points the adapter at the new list and redraws the rows. setSelection(0) below then
        // scrolls back to the top for the new step.
        adapter.setItems(this.areas);
        adapter.notifyDataSetChanged();
        this.level = level;
        ((ListView) findViewById(R.id.listview)).setSelection(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_select_address_card_dialog_bottom);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Plain assignment replaces every flag the window had with the dim flag alone; dimAmount
        // below only has an effect while that flag is set.
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;

        // 设置背景黑暗度
        params.dimAmount = 0.5f;
        // 设置显示位置在底部
        window.setGravity(Gravity.BOTTOM);
        // The edited attributes take effect only once they are written back here.
        window.setAttributes(params);
        // Full width and content height; together with bottom gravity this places the dialog as a
        // strip along the bottom of the screen.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        findViewById(R.id.mCancelIV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling reports a null area with level 5. Nothing here dismisses the dialog.
                level = 5;
                if (selectListener != null) {
                    selectListener.onAreaSelected(null,level);
                }
            }
        });

        // Without an initial list, the adapter and the item click handler start from an empty
        // list that updateAreas replaces later.
        if (areas == null) {
            areas = new ArrayList<AreaModel.Area>();
        }
        // Always true after the step above, so the adapter and the item click handler are always
        // set up.
        if (areas != null) {
            adapter = new CardAreaAdapter(context, areas, R.layout.item_address_list_listview);
            ((ListView) findViewById(R.id.listview)).setAdapter(adapter);
            ((ListView) findViewById(R.id.listview)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // At level 2 the tapped row is a province: its name fills the province label
                    // and the city label appears for the next step.
                    if (level == 2) {//选择城市
                        AreaModel.Area area = areas.get(i);
                        String name = area.getAreaName();
                        ((TextView) findViewById(R.id.mSelectAreaTv)).setText("选择城市");
                        ((TextView) findViewById(R.id.mProvinceTv)).setText(name);
                        ((TextView) findViewById(R.id.mProvinceTv)).setTextColor(Color.parseColor("#393E51"));
                        ((TextView) findViewById(R.id.mCityTv)).setVisibility(View.VISIBLE);
                    }
                    // At level 3 the row is a city. It is kept in selectedCity for the city label
                    // handler below, and the county label appears.
                    if (level == 3) {//选择地区
                        AreaModel.Area area = areas.get(i);
                        String name = area.getAreaName();
                        selectedCity = area;
                        ((TextView) findViewById(R.id.mSelectAreaTv)).setText("选择地区");
                        ((TextView) findViewById(R.id.mCityTv)).setText(name);
                        ((TextView) findViewById(R.id.mCityTv)).setTextColor(Color.parseColor("#393E51"));
                        ((TextView) findViewById(R.id.mCountyTv)).setVisibility(View.VISIBLE);
                    }
                    // Level 4 is the last step, so only the county label is filled.
                    if (level == 4) {
                        AreaModel.Area county = areas.get(i);
                        String countyName = county.getAreaName();
                        ((TextView) findViewById(R.id.mCountyTv)).setText(countyName);
                        ((TextView) findViewById(R.id.mCountyTv)).setTextColor(Color.parseColor("#393E51"));
                    }
                    // Raised before the callback, so the listener receives the next step's level.
                    // E.g. a tap on row 0 at level 2 calls onAreaSelected(areas.get(0), 3), and a
                    // tap at level 4 passes 5.
                    level = level + 1;
                    if (selectListener != null) {
                        selectListener.onAreaSelected(areas.get(i),level);
                    }
                }
            });
        }
        //市 地区
        ((TextView) findViewById(R.id.mCityTv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((TextView) findViewById(R.id.mSelectAreaTv)).setText("选择城市");
                ((TextView) findViewById(R.id.mCountyTv)).setVisibility(View.GONE);
                // This handler never changes the county label, so its text still shows whether a
                // level-4 pick has filled it. Only the placeholder text leads to a reload.
                String town = ((TextView) findViewById(R.id.mCountyTv)).getText().toString();
                ((TextView) findViewById(R.id.mCityTv)).setText("请选择");
                ((TextView) findViewById(R.id.mCityTv)).setTextColor(Color.parseColor("#CD8D28"));
                ((TextView) findViewById(R.id.mCityTv)).setVisibility(View.VISIBLE);
                if (town.equals("请选择")) {
                    level = 3;
                    if (requestListener != null && selectedCity != null) {
                        // Sends the parent id of the picked city, i.e. the id the city list it
                        // came from was loaded under, with level 3.
                        String parentId = selectedCity.getAreaParentId();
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
                ((TextView) findViewById(R.id.mProvinceTv)).setText("请选择");
                ((TextView) findViewById(R.id.mProvinceTv)).setTextColor(Color.parseColor("#CD8D28"));
                ((TextView) findViewById(R.id.mProvinceTv)).setVisibility(View.VISIBLE);
                // Rolls back to the first step. The request always uses the fixed parent id "ZP1"
                // with level 2, whatever was picked before.
                level = 2;
                if (requestListener != null) {
                    requestListener.requestAreas("ZP1", 2);
                }

            }
        });


    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch that no view in the dialog consumes is treated like the close icon: it reports
        // level 5 with a null area.
        level = 5;
        if (selectListener != null) {
            selectListener.onAreaSelected(null,level);
        }
        // Returning true without calling super keeps Dialog's default touch handling, which can
        // cancel on an outside touch, from running. The dialog stays open unless the listener
        // closes it.
        return true;
    }

    /**
     * Row adapter that writes each area's name into mAreaTv and skips null entries.
     */
    class CardAreaAdapter extends BaseListAdapter<AreaModel.Area> {

        public CardAreaAdapter(Context context, List<AreaModel.Area> list, int layoutId) {
            super(context, list, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, AreaModel.Area area, int position) {
            if (area != null) {
                holder.setText2(R.id.mAreaTv, area.getAreaName());
            }
        }
    }
    public interface CardAreaSelectListener{

        void onAreaSelected(AreaModel.Area area,int level);//level 2 省份 3 市区 4 地区 5选择完毕
    }
    public interface CardAreaRequestListener{

        /**
         * Called by the province and city label handlers with a parent id and the level they
         * rolled back to.
         */
        void requestAreas(String parentId,int level);
    }
}

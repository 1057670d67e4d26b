/*
 * Shows food categories in a RecyclerView whose order changes by dragging and whose rows can be
 * deleted. Touches on a row's drag handle and taps on its delete icon are forwarded to a
 * RecyclerTouchListener, which must be set before rows are touched. Drag callbacks reorder the
 * records list in place and report each move to the same listener.
 */
package com.pelvatix.order.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvatix.order.R;
import com.pelvatix.order.data.protocol.response.QueryShopFoodClassResponse;
import com.pelvatix.order.ui.recycler.DragCallback;
import com.pelvatix.order.ui.recycler.RecyclerTouchListener;

import java.util.ArrayList;
import java.util.Collections;

public class SortClassifyAdapter extends RecyclerView.Adapter implements DragCallback {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Stays an empty list when null is passed; otherwise the caller's list is held and reordered
     * in place.
     */
    private ArrayList<QueryShopFoodClassResponse.Records> records = new ArrayList<QueryShopFoodClassResponse.Records>();

    private RecyclerTouchListener onItemActionListener;

    public SortClassifyAdapter(Context context, ArrayList<QueryShopFoodClassResponse.Records> records){
        this.context = context;
        inflater = LayoutInflater.from(context);
        if (records != null)
            this.records = records;
    }

    public void setOnItemActionListener(RecyclerTouchListener listener){
        onItemActionListener = listener;
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        View layout = inflater.inflate(R.layout.drag_listview_hxb_item,parent,false);
        return new ViewHolder(layout);
    }

    public void bindHolder(final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final QueryShopFoodClassResponse.Records records = this.records.get(position);
        holder.nameView.setText(records.getFoodCategoryName());
        // Every touch on the handle is forwarded, and false is returned, so the handle does not
        // consume the event.
        holder.dragHandle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                onItemActionListener.onLongPress(event);
                return false;
            }
        });
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the position captured at bind time. The adapter removes nothing itself,
                // and onItemReleased rebinds every row after a drag, so the position matches the
                // new order.
                onItemActionListener.onItemSwiped(position);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        bindHolder((ViewHolder)holder,position);
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    @Override
    public void onItemMoved(RecyclerView.ViewHolder holder, int fromPosition, int toPosition) {
        // Adjacent swaps move one item and shift the ones between by one place. Example: moving
        // from 1 to 3 on [A,B,C,D] swaps (1,2) then (2,3), giving [A,C,D,B].
        if(fromPosition < toPosition){
            for (int i =fromPosition; i < toPosition; i++){
                Collections.swap(records , i, i + 1);
            }
        } else{
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(records, i, i - 1);
            }
        }
        onItemActionListener.onItemMoved(fromPosition,toPosition);
        // notifyItemMoved only animates the move without rebinding, so rows keep stale captured
        // positions until the drag is released.
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onItemSelected(RecyclerView.ViewHolder holder) {
    }

    @Override
    public void onItemReleased(RecyclerView.ViewHolder holder) {
        // Rebinds all rows when the drag ends, so the delete listeners capture positions in the
        // new order, then tells the listener to reset.
        notifyDataSetChanged();
        onItemActionListener.onReset();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        private TextView nameView;
        private ImageView dragHandle;
        private ImageView deleteButton;

        public ViewHolder(View itemView) {
            super(itemView);
            dragHandle = (ImageView) itemView.findViewById(R.id.iv_drag);
            deleteButton = (ImageView)itemView.findViewById(R.id.iv_delete);
            nameView = (TextView) itemView.findViewById(R.id.tv_info);
        }
    }
}

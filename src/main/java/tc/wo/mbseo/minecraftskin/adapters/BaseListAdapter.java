/*
 * Keeps the shared item list for the RecyclerView adapters as plain Objects, and tells
 * RecyclerView to redraw everything after each replace or append.
 */
package tc.wo.mbseo.minecraftskin.adapters;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;

public abstract class BaseListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected ArrayList<Object> mValues = new ArrayList<>();

    public Object getItem(int position){
        return mValues.get(position);
    }


    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public void setDataList(Object[] datas){
        this.mValues = new ArrayList<>();
        addDataList(datas);
    }

    /**
     * Adopts the caller's list itself, not a copy, so later changes to it show up after the next
     * notify.
     */
    public void setDataList(ArrayList<Object> datas){
        this.mValues = datas;
        notifyDataSetChanged();
    }

    public void addDataList(Object[] datas){
        Collections.addAll(this.mValues, datas);
        notifyDataSetChanged();
    }

    public ArrayList<Object> getDataList(){
        return this.mValues;
    }
}

/*
 * Adapts a list of DataModel2 items to rows inflated from row2, each showing one image view whose
 * background is the item's image resource. getView reuses recycled rows through a ViewHolder kept
 * in the row's tag, plays a slide animation chosen by scroll direction, and tags the image with
 * its position. The adapter is itself the image's click listener: onClick reads that position tag
 * back, looks up the item and shows a long Snackbar with its feature text.
 */
package so.ateya.ahmed.EkmalTahtheb_SN.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

import so.ateya.ahmed.EkmalTahtheb_SN.R;

public class Custom2 extends ArrayAdapter<DataModel2> implements View.OnClickListener{

    private ArrayList<DataModel2> dataSet;
    Context mContext;

    // View lookup cache
    private static class ViewHolder {
        ImageView info;
    }

    public Custom2(ArrayList<DataModel2> data, Context context) {
        super(context, R.layout.row2, data);
        this.dataSet = data;
        this.mContext=context;

    }

    @Override
    public void onClick(View v) {

        // The tag holds the position written by the latest getView bind, so on a recycled image it
        // matches the row currently shown, not the one first inflated.
        int position=(Integer) v.getTag();
        DataModel2 dataModel=getItem(position);

        switch (v.getId())
        {
            case R.id.item_info2:
                Snackbar.make(v, "Release date " +dataModel.getFeature(), Snackbar.LENGTH_LONG)
                        .setAction("No action", null).show();
                break;
        }
    }

    /**
     * Position of the last row bound; starting at -1 makes the first row, position 0, count as
     * moving downward.
     */
    private int lastPosition = -1;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        DataModel2 dataModel = getItem(position);
        // Check if an existing view is being reused, otherwise inflate the view
        ViewHolder viewHolder; // view lookup cache stored in tag

        final View result;

        if (convertView == null) {

            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.row2, parent, false);
            viewHolder.info = convertView.findViewById(R.id.item_info2);

            result=convertView;

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            result=convertView;
        }

        // A larger position than the previous bind means scrolling down, e.g. 4 after 3 uses
        // up_from_bottom, while 3 after 4 uses down_from_top.
        Animation animation = AnimationUtils.loadAnimation(mContext, (position > lastPosition) ? R.anim.up_from_bottom : R.anim.down_from_top);
        result.startAnimation(animation);
        lastPosition = position;

        viewHolder.info.setTag(position);
        viewHolder.info.setOnClickListener(this);

        // getImg is used as a drawable resource id.
        viewHolder.info.setBackgroundResource(dataModel.getImg());

        // Return the completed view to render on screen
        return convertView;
    }
}

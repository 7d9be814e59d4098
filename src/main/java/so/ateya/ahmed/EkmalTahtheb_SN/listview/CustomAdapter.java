/*
 * Binds DataModel items to rows inflated from myrow_item, each reduced to one image view whose
 * background comes from the item's image resource. Rows are recycled through a ViewHolder stored
 * in the row tag, so findViewById runs only when a row is first inflated. Each bind animates the
 * row by scroll direction and stores its position on the image. The adapter, registered as that
 * image's listener, turns the stored position back into an item and shows its feature text in a
 * Snackbar.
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

public class CustomAdapter extends ArrayAdapter<DataModel> implements View.OnClickListener{

    private ArrayList<DataModel> dataSet;
    Context mContext;

    // View lookup cache
    private static class ViewHolder {
        ImageView info;
    }

    public CustomAdapter(ArrayList<DataModel> data, Context context) {
        super(context, R.layout.myrow_item, data);
        this.dataSet = data;
        this.mContext=context;

    }

    @Override
    public void onClick(View v) {

        // Position stored by getView on the latest bind of this recycled image, so it matches the
        // item currently shown.
        int position=(Integer) v.getTag();
        DataModel dataModel=getItem(position);

        switch (v.getId())
        {
            case R.id.item_info:
                Snackbar.make(v, "Release date " +dataModel.getFeature(), Snackbar.LENGTH_LONG)
                        .setAction("No action", null).show();
                break;
        }
    }

    /**
     * Tracks the previously bound position across getView calls; -1 means nothing has been bound
     * yet, so position 0 first gets the upward animation.
     */
    private int lastPosition = -1;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        DataModel dataModel = getItem(position);
        // Check if an existing view is being reused, otherwise inflate the view
        ViewHolder viewHolder; // view lookup cache stored in tag

        final View result;

        // A null convertView means no recycled row is available, so the row is inflated and its
        // holder attached as the tag for later reuse.
        if (convertView == null) {

            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.myrow_item, parent, false);
            viewHolder.info = convertView.findViewById(R.id.item_info);

            result=convertView;

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            result=convertView;
        }

        // Direction is judged only against the previous bind: binding 10 after 9 slides up from
        // the bottom, and 9 after 10 slides down from the top.
        Animation animation = AnimationUtils.loadAnimation(mContext, (position > lastPosition) ? R.anim.up_from_bottom : R.anim.down_from_top);
        result.startAnimation(animation);
        lastPosition = position;

        // Tag and listener are reset on every bind because a recycled row may have belonged to
        // another position.
        viewHolder.info.setTag(position);
        viewHolder.info.setOnClickListener(this);

        viewHolder.info.setBackgroundResource(dataModel.getImg());

        // Return the completed view to render on screen
        return convertView;
    }
}

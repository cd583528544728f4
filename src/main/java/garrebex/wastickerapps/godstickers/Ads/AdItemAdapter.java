/*
 * Works like AdAppAdapter and inflates the same ad_item layout. Each row shows an AppItem's name
 * and a square Picasso icon a third of the screen wide, loaded from the moreapplink string,
 * "images/subcategory/" and the item's image path. The launcher icon serves as placeholder and
 * error image.
 */
package garrebex.wastickerapps.godstickers.Ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

import garrebex.wastickerapps.godstickers.R;

public class AdItemAdapter extends BaseAdapter {

    /**
     * Null is allowed and yields a count of zero.
     */
    private final ArrayList<AppItem> items;
    private final Context context;

    public AdItemAdapter(ArrayList<AppItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        if (items != null) {
            return items.size();
        } else
            return 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;

        // A recycled convertView is reused as is and only a missing one is inflated, so both views
        // found below are rebound on every call.
        if (view == null) {
            LayoutInflater vi = LayoutInflater.from(parent.getContext());
            view = vi.inflate(R.layout.ad_item, parent, false);
        }

        ItemImageView imgItemIcon = view.findViewById(R.id.appIcon);
        TextView txtItemName = view.findViewById(R.id.appName);

        int widthScreen = context.getResources().getDisplayMetrics().widthPixels;

        int imgWidth = widthScreen / 3;

        RequestCreator requestCreator = Picasso.get().load(context.getString(R.string.moreapplink) + "images/subcategory/" + items.get(position).getImagePath());
        requestCreator.centerCrop();
        requestCreator.resize(imgWidth, imgWidth);
        requestCreator.error(R.mipmap.ic_launcher);
        requestCreator.placeholder(R.mipmap.ic_launcher);
        // into() cancels any earlier request still bound to this recycled ImageView, so a reused
        // row does not end up showing the previous item's icon.
        requestCreator.into(imgItemIcon);

        txtItemName.setText(items.get(position).getName());
        // Selected state is what lets a marquee-ellipsized TextView scroll, if the layout uses
        // one.
        txtItemName.setSelected(true);

        return view;
    }
}

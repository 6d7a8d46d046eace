/*
 * Feeds a ViewPager one page per string in titles, inflating the item layout for each page and
 * showing its title. titles and inflater have to be set before the pager asks for its count or for
 * a page.
 */
package ui.pager;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.magicfluidswallpaper4k.fluidsimulation.fluideffects.fluidlivewallpaper3d.coolwallpaper.R;

import androidx.viewpager.widget.PagerAdapter;

public final class TextPagerAdapter extends PagerAdapter {
    public String[] titles;
    public LayoutInflater inflater;

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // attachToRoot is false because the view is added to container explicitly a few lines
        // below.
        View itemView = inflater.inflate(R.layout.item_viewpager, container, false);
        TextView textView = itemView.findViewById(R.id.text_item);
        textView.setText(titles[position]);
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
        // This works only when the item layout's root is itself a TextView; otherwise the cast
        // throws ClassCastException.
        container.removeView((TextView) view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page belongs to the view that instantiateItem returned for it, so identity is enough.
        return view == object;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

}

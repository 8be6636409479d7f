package com.calvetix.adomonline.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.text.HtmlCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.calvetix.adomonline.R;
import com.calvetix.adomonline.model.modelClass.bannerData.Bannerdatamodel;
import com.calvetix.adomonline.model.modelClass.homePageModel.HomeClass;

import java.util.List;

/**
 * The home page's latest-news pager: one page per post with its image and title. The page's click
 * is set by Home. The banner list Home passes is not read: images come through each post's
 * featured media.
 */
public class Slidingnews_Adapter extends PagerAdapter {
    private final Context context;
    private final List<HomeClass> list;

    public Slidingnews_Adapter(Context context, List<Bannerdatamodel> bannerList, List<HomeClass> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View page = LayoutInflater.from(context).inflate(R.layout.item_sliding_news, container, false);
        HomeClass data = list.get(position);
        ((TextView) page.findViewById(R.id.slideTitle)).setText(
                HtmlCompat.fromHtml(data.getTitle().getRendered(), HtmlCompat.FROM_HTML_MODE_LEGACY).toString().trim());
        CommonAdapter.loadImage(context, data, page.findViewById(R.id.slideImage));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Pages are rebuilt when the list is replaced on refresh.
        return POSITION_NONE;
    }
}

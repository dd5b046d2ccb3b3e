/*
 * Binds a list of drawable resource ids to a banner. Each page's image view is set straight from
 * the id at that page's position, so the list must hold valid drawable ids.
 */
package adapter;

import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

/**
 * Shows one drawable per page.
 */
public class BannerAdapter extends BannerImageAdapter<Integer> {

    public BannerAdapter(List<Integer> drawableIds) {
        super(drawableIds);
    }

    @Override
    public void onBindView(BannerImageHolder holder, Integer data, int position, int size) {
        holder.imageView.setImageResource(data);
    }
}

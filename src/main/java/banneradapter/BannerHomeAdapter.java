/*
 * Shows each home banner entry's image, loading it with Glide into the page's image view.
 */
package banneradapter;

import com.bumptech.glide.Glide;
import com.valmetec.mobile.entity.HomeEntity;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

/**
 * Shows each home banner's image.
 */
public class BannerHomeAdapter extends BannerImageAdapter<HomeEntity.HomeArrBean> {

    public BannerHomeAdapter() {
        // Starts with no data list.
        super(null);
    }

    @Override
    public void onBindView(BannerImageHolder holder, HomeEntity.HomeArrBean data, int position, int size) {
        // Loading through the view ties the request to it, so a recycled page replaces the earlier
        // load.
        Glide.with(holder.imageView).load(data.getImg()).into(holder.imageView);
    }
}

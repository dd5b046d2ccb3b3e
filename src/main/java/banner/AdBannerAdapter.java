/*
 * Shows each ad's image in an image banner, loading it with Glide from the ad's image address.
 */
package banner;

import com.bumptech.glide.Glide;
import com.valmetec.mobile.entity.AdEntity;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

/**
 * Shows each ad's image.
 */
public class AdBannerAdapter extends BannerImageAdapter<AdEntity> {

    public AdBannerAdapter() {
        // Starts with no data list.
        super(null);
    }

    @Override
    public void onBindView(BannerImageHolder holder, AdEntity data, int position, int size) {
        // Glide is bound to the image view, so the load follows that view's lifecycle and reuse.
        Glide.with(holder.imageView).load(data.getImg()).into(holder.imageView);
    }
}

package banneradapter;

import adapter.TextLineAdapter;

import com.valmetec.mobile.entity.HomeEntity;

/**
 * Shows each notice's title as one line of text.
 */
public class BannerNoticeAdapter extends TextLineAdapter<HomeEntity.HomeArrBean> {

    @Override
    protected CharSequence line(HomeEntity.HomeArrBean data) {
        return data.getTitle();
    }
}

package adapter;

import com.valmetec.mobile.entity.ShareEntity;

/**
 * Shows each ranking entry as name, phone and amount on one line.
 */
public class GainRankingAdapter extends TextLineAdapter<ShareEntity.GainRankingListBean> {

    @Override
    protected CharSequence line(ShareEntity.GainRankingListBean data) {
        return data.getName() + "  " + data.getMobile() + "  " + data.getFee();
    }
}
